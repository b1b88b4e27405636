/*
 * Deferred step of OpenScreenOtherCallback: when TopActivity reports ready, it opens the screen
 * whose name that callback holds.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

class OpenScreenOtherDispatch implements TopActivity.Callback {
    final OpenScreenOtherCallback callback;

    OpenScreenOtherDispatch(OpenScreenOtherCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReady() {
        this.callback.activity.openScreen(this.callback.name);
    }
}
