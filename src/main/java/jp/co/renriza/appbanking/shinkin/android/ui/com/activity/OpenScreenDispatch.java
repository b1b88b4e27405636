/*
 * Deferred step of OpenScreenCallback: once TopActivity is ready it opens the screen by the stored
 * name.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

class OpenScreenDispatch implements TopActivity.Callback {
    final OpenScreenCallback callback;

    OpenScreenDispatch(OpenScreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReady() {
        this.callback.activity.openScreen(this.callback.name);
    }
}
