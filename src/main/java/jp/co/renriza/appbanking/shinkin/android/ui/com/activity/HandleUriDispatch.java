/*
 * Deferred half of HandleUriCallback: once TopActivity reports it is ready, it calls handleUri
 * with the URI that callback captured.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

class HandleUriDispatch implements TopActivity.Callback {
    final HandleUriCallback callback;

    HandleUriDispatch(HandleUriCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReady() {
        this.callback.activity.handleUri(this.callback.uri);
    }
}
