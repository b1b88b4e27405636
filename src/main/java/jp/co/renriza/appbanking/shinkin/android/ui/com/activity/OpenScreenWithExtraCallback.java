package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;

/**
 * Holds the two arguments for openScreenWithExtra, so the call can be replayed unchanged after
 * preparation ends.
 */
class OpenScreenWithExtraCallback implements MenuNavigator.NavigationListener {
    final String value1;
    final String value2;
    final TopActivity activity;

    OpenScreenWithExtraCallback(TopActivity topActivity, String str, String str2) {
        this.activity = topActivity;
        this.value1 = str;
        this.value2 = str2;
    }

    @Override
    public void onAuthorized() {
        // While the screen is still preparing, the transition is handed over to run later
        if (this.activity.isPreparing) {
            this.activity.runWhenReady(new OpenScreenWithExtraDispatch(this));
        } else {
            this.activity.openScreenWithExtra(this.value1, this.value2);
        }
    }

    /**
     * Cancelling does nothing, so the current screen is left unchanged.
     */
    @Override
    public void onUnauthorized() {
    }
}
