/*
 * Callback pair that takes the activity being entered or exited.
 */
package jp.co.renriza.appbanking.shinkinma.listener;

import android.app.Activity;

public interface ActivityCallback {
    void onEnter(Activity activity);
    void onExit(Activity activity);
}
