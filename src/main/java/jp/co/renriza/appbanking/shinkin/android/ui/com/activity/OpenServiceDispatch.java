/*
 * Deferred step of OpenServiceCallback: when TopActivity is ready, it calls openService with the
 * type, url and title that callback captured.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

class OpenServiceDispatch implements TopActivity.Callback {
    final OpenServiceCallback callback;

    OpenServiceDispatch(OpenServiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReady() {
        this.callback.activity.openService(this.callback.type, this.callback.url, this.callback.title);
    }
}
