/*
 * Names the five states a boot flow can be in, starting from DEFAULT.
 */
package jp.co.renriza.appbanking.shinkin.android.state;

/**
 * ブートフローの状態
 */
public enum LaunchState {
    DEFAULT,
    READY,
    CONTENT_URL,
    MAINTENANCE_INFO,
    DEVICE_TOKEN
}
