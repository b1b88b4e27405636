/*
 * Callback contract that delivers a JSON string together with an integer code.
 */
package jp.co.renriza.appbanking.shinkin.android.passbook.callback;

public interface ResultCallback {
    void onResult(String jsonData, int code);
}
