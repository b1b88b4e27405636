/*
 * Navigation listener that opens a named screen together with a URL after MenuNavigator
 * authorizes. While TopActivity is preparing, an OpenScreenWithExtraDispatch carries both values
 * to runWhenReady; otherwise openScreenWithExtra runs immediately. Denial does nothing.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;

class OpenScreenWithExtraCallback implements MenuNavigator.NavigationListener {
    final String name;
    final String url;
    final TopActivity activity;

    OpenScreenWithExtraCallback(TopActivity topActivity, String name, String url) {
        this.activity = topActivity;
        this.name = name;
        this.url = url;
    }

    @Override
    public void onAuthorized() {
        // While the screen is still preparing, the transition is handed over to run later
        if (this.activity.isPreparing) {
            this.activity.runWhenReady(new OpenScreenWithExtraDispatch(this));
        } else {
            this.activity.openScreenWithExtra(this.name, this.url);
        }
    }

    @Override
    public void onUnauthorized() {
    }
}
