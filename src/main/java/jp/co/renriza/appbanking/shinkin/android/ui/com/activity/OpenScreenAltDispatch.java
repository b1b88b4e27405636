/*
 * Deferred step of OpenScreenAltCallback that calls openScreen with the stored name when
 * TopActivity becomes ready.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

class OpenScreenAltDispatch implements TopActivity.Callback {
    final OpenScreenAltCallback callback;

    OpenScreenAltDispatch(OpenScreenAltCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReady() {
        this.callback.activity.openScreen(this.callback.name);
    }
}
