/*
 * A single action callback with no arguments, for listeners that carry no data.
 */
package jp.co.renriza.appbanking.shinkin.android.callbacks;

public interface VoidCallback {
    public void onAction();
}
