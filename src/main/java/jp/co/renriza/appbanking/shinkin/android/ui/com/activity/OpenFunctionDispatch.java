/*
 * Deferred step of OpenFunctionCallback: on TopActivity's ready signal it calls openFunction with
 * the cooperationType, url and title that callback stored.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

class OpenFunctionDispatch implements TopActivity.Callback {
    final OpenFunctionCallback callback;

    OpenFunctionDispatch(OpenFunctionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReady() {
        this.callback.activity.openFunction(this.callback.cooperationType, this.callback.url, this.callback.title);
    }
}
