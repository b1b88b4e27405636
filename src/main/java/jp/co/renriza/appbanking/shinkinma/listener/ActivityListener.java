/*
 * Listener pair that takes the activity being entered or left.
 */
package jp.co.renriza.appbanking.shinkinma.listener;

import android.app.Activity;

public interface ActivityListener {
    void onEnter(Activity activity);
    void onExit(Activity activity);
}
