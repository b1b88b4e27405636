/*
 * Lets a component ask its host to show or hide a loading indicator.
 */
package jp.co.renriza.appbanking.shinkin.android.callbacks;

public interface LoadingCallback {
    void showLoading();
    void hideLoading();
}
