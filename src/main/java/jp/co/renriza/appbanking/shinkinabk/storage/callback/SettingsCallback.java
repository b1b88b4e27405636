/*
 * Declares operations to save, remove and clear named string settings and to reset them.
 */
package jp.co.renriza.appbanking.shinkinabk.storage.callback;

import android.content.Context;

public interface SettingsCallback {
    void saveSetting(Context context, String setting, String value);

    void removeSetting(Context context, String setting);

    void clearSettings();

    void reset();
}
