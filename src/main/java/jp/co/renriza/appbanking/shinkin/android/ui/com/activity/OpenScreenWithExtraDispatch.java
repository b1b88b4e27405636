/*
 * Deferred step of OpenScreenWithExtraCallback: on TopActivity's ready signal it calls
 * openScreenWithExtra with the name and url stored in that callback.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

class OpenScreenWithExtraDispatch implements TopActivity.Callback {
    final OpenScreenWithExtraCallback callback;

    OpenScreenWithExtraDispatch(OpenScreenWithExtraCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReady() {
        this.callback.activity.openScreenWithExtra(this.callback.name, this.callback.url);
    }
}
