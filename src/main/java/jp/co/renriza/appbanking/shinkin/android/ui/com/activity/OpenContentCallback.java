/*
 * Navigation listener that opens a content screen once MenuNavigator reports authorization,
 * holding name, url and headerDisplay for that call. While TopActivity is still preparing, an
 * OpenContentDispatch carries the same values into runWhenReady; otherwise openContent runs at
 * once.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;

class OpenContentCallback implements MenuNavigator.NavigationListener {
    final String name;
    final String url;
    final String headerDisplay;
    final TopActivity activity;

    OpenContentCallback(TopActivity topActivity, String name, String url, String headerDisplay) {
        this.activity = topActivity;
        this.name = name;
        this.url = url;
        this.headerDisplay = headerDisplay;
    }

    @Override
    public void onAuthorized() {
        // While the screen is still preparing, the transition is handed over to run later
        if (this.activity.isPreparing) {
            this.activity.runWhenReady(new OpenContentDispatch(this));
        } else {
            this.activity.openContent(this.name, this.url, this.headerDisplay);
        }
    }

    /**
     * Denial does nothing here, unlike HandleUriCallback, which shows the main layout.
     */
    @Override
    public void onUnauthorized() {
    }
}
