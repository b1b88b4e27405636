package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.net.Uri;
import android.view.View;

import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;

/**
 * Hands the URI to handleUri, either at once or after the activity finishes preparing.
 */
class HandleUriCallback implements MenuNavigator.NavigationListener {
    final TopActivity activity;
    final Uri uri;

    HandleUriCallback(TopActivity topActivity, Uri uri) {
        this.activity = topActivity;
        this.uri = uri;
    }

    @Override
    public void onAuthorized() {
        // While the screen is still preparing, the transition is handed over to run later
        if (this.activity.isPreparing) {
            this.activity.runWhenReady(new HandleUriDispatch(this));
        } else {
            this.activity.handleUri(this.uri);
        }
    }

    @Override
    public void onUnauthorized() {
        // Unlike the other navigation listeners, cancel makes the main layout visible.
        this.activity.mainLayout.setVisibility(View.VISIBLE);
    }
}
