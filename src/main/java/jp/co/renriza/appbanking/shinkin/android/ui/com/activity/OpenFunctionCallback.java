/*
 * Navigation listener that opens a function screen after MenuNavigator authorizes, keeping
 * cooperationType, url and title for the call. If TopActivity is still preparing, an
 * OpenFunctionDispatch is queued with runWhenReady; otherwise openFunction is called immediately.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;

class OpenFunctionCallback implements MenuNavigator.NavigationListener {
    final String cooperationType;
    final String url;
    final String title;
    final TopActivity activity;

    OpenFunctionCallback(TopActivity topActivity, String cooperationType, String url, String title) {
        this.activity = topActivity;
        this.cooperationType = cooperationType;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onAuthorized() {
        // While the screen is still preparing, the transition is handed over to run later
        if (this.activity.isPreparing) {
            this.activity.runWhenReady(new OpenFunctionDispatch(this));
        } else {
            this.activity.openFunction(this.cooperationType, this.url, this.title);
        }
    }

    /**
     * Denial queues nothing and leaves the main layout untouched.
     */
    @Override
    public void onUnauthorized() {
    }
}
