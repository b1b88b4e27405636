/*
 * Opens the screen with the given name once MenuNavigator authorizes. While TopActivity is
 * preparing, the call is deferred through OpenScreanAltDispatch; otherwise openScreen runs at
 * once. Denial does nothing.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;

class OpenScreenAltCallback implements MenuNavigator.NavigationListener {
    final String name;
    final TopActivity activity;

    OpenScreenAltCallback(TopActivity topActivity, String name) {
        this.activity = topActivity;
        this.name = name;
    }

    @Override
    public void onAuthorized() {
        // While the screen is still preparing, the transition is handed over to run later
        if (this.activity.isPreparing) {
            this.activity.runWhenReady(new OpenScreenAltDispatch(this));
        } else {
            this.activity.openScreen(this.name);
        }
    }

    @Override
    public void onUnauthorized() {
    }
}
