package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;

/**
 * Holds the three arguments for openContent in final fields, so the immediate call and the queued
 * call use identical values.
 */
class OpenContentCallback implements MenuNavigator.NavigationListener {
    final String value1;
    final String value2;
    final String value3;
    final TopActivity activity;

    OpenContentCallback(TopActivity topActivity, String str, String str2, String str3) {
        this.activity = topActivity;
        this.value1 = str;
        this.value2 = str2;
        this.value3 = str3;
    }

    @Override
    public void onAuthorized() {
        // While the screen is still preparing, the transition is handed over to run later
        if (this.activity.isPreparing) {
            this.activity.runWhenReady(new OpenContentDispatch(this));
        } else {
            this.activity.openContent(this.value1, this.value2, this.value3);
        }
    }

    /**
     * Cancelling does nothing, so the current screen stays as it is.
     */
    @Override
    public void onUnauthorized() {
    }
}
