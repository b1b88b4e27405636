// Stand-in for the push SDK's preference helper (jp.quavalor.popinfo.sdk, served by no registry):
// the SDK's own values (popinfo id, token, message list, in-app messages, opt-in choices) in one
// SharedPreferences file of its own.
package jp.quavalor.popinfo.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    public static final String KEY_USER_ID = "popinfo_user_id";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("popinfo_sdk", Context.MODE_PRIVATE);
    }

    /** The popinfo id, or null before Popinfo.start has registered the device. */
    public static String getUserId(Context context) {
        return getString(context, KEY_USER_ID);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
