// Stand-in for the push SDK's entry point (jp.quavalor.popinfo.sdk.Popinfo, served by no
// registry). It works on the device only (manager.SdkManager): no SDK server is called.
package jp.quavalor.popinfo.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import jp.quavalor.popinfo.sdk.common.PrefsUtil;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;
import jp.quavalor.popinfo.sdk.manager.SdkManager;

public class Popinfo {

    private static final String VERSION_NAME = "1.0-stand-in";

    /** Keeps the push token that the app's FCM service hands over. */
    public static void setToken(Context context, String token) {
        PrefsUtil.putString(context, "popinfo_token", token);
        if (!TextUtils.isEmpty(token)) {
            SdkManager.getCallback(context).onTokenRegistered(context, token);
        }
    }

    /** Registers the device (a popinfo id) on first start and notes the wake-up time; this stand-in has no use for the flag. */
    public static void start(Context context, boolean enabled) {
        if (PrefsUtil.getUserId(context) == null) {
            SdkManager.refreshUser(context);
        }
        PrefsUtil.putString(context, "popinfo_latest_wakeup_time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    public static void startInformationOptin(Activity activity) {
        SdkManager.startOptin(activity, "information", "popinfo_information", "popinfo_init_agreement_message");
    }

    public static void startPushOptin(Activity activity) {
        SdkManager.startOptin(activity, "push", "popinfo_init_push_title", "popinfo_init_push_message");
    }

    public static void startLocationOptin(Activity activity) {
        SdkManager.startOptin(activity, "location", "popinfo_init_location_title", "popinfo_init_location_message");
    }

    /** The device's popinfo id; null until start has run. */
    public static String getPopinfoId(Context context) {
        return PrefsUtil.getUserId(context);
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static void trackEvent(Context context, String event, List<PopinfoEventItem> items) {
        SdkManager.trackEvent(context, event, items);
    }

    public static void trackEventUnsafe(Context context, String event, List<PopinfoEventItem> items) {
        SdkManager.trackEvent(context, event, items);
    }

    /** A push whose provider is popinfo, handed over by the app's FCM service. */
    public static void fcmMessageHandler(Context context, RemoteMessage message) {
        SdkManager.receivePush(context, message.getData());
    }
}
