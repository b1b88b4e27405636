/*
 * Navigation listener that opens a service screen after MenuNavigator authorizes, holding type,
 * url and title for the call. If TopActivity is still preparing, an OpenServiceDispatch is queued
 * through runWhenReady; otherwise openService is called at once. Denial does nothing.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;

class OpenServiceCallback implements MenuNavigator.NavigationListener {
    final String type;
    final String url;
    final String title;
    final TopActivity activity;

    OpenServiceCallback(TopActivity topActivity, String type, String url, String title) {
        this.activity = topActivity;
        this.type = type;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onAuthorized() {
        // While the screen is still preparing, the transition is handed over to run later
        if (this.activity.isPreparing) {
            this.activity.runWhenReady(new OpenServiceDispatch(this));
        } else {
            this.activity.openService(this.type, this.url, this.title);
        }
    }

    @Override
    public void onUnauthorized() {
    }
}
