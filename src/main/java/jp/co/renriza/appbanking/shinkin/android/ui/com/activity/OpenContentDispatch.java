/*
 * Deferred step of OpenContentCallback: when TopActivity signals ready, it calls openContent with
 * the name, url and headerDisplay held by that callback.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

class OpenContentDispatch implements TopActivity.Callback {
    final OpenContentCallback callback;

    OpenContentDispatch(OpenContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReady() {
        this.callback.activity.openContent(this.callback.name, this.callback.url, this.callback.headerDisplay);
    }
}
