/*
 * Names the three states of the device token: DEFAULT, READY and REFRESH.
 */
package jp.co.renriza.appbanking.shinkin.android.state;

/**
 * 端末トークンの状態
 */
public enum TokenState {
    DEFAULT,
    READY,
    REFRESH
}
