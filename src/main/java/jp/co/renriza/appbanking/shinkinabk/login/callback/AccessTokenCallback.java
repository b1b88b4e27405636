/*
 * A one-method callback that AccessTokenFlow calls once its target step has finished.
 */
package jp.co.renriza.appbanking.shinkinabk.login.callback;

public abstract class AccessTokenCallback {
  public abstract void onComplete();
}
