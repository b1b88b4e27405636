// Stand-in for the push SDK's manager (jp.quavalor.popinfo.sdk, served by no registry). The SDK's
// server is not rebuilt: everything is kept on the device. It holds the popinfo id, the message
// list (filled by pushes, read and unread), the in-app messages by event, the tracked events (in
// memory), the opt-in dialogs, and the app's classes registered by resources and manifest.
package jp.quavalor.popinfo.sdk.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.baseui.PopinfoNotificationDispatcher;
import jp.quavalor.popinfo.sdk.callback.PopinfoBaseCallback;
import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.common.PrefsUtil;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;
import jp.quavalor.popinfo.sdk.data.PopinfoInappMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkManager {

    public static final String EXTRA_MESSAGE_ID = "popinfo_message_id";
    public static final String EXTRA_BODY = "popinfo_body";
    public static final String EXTRA_ICON_URL = "popinfo_icon_url";
    public static final String EXTRA_PAYLOAD = "popinfo_payload";
    public static final String EXTRA_INAPP_MESSAGE = "popinfo_inapp_message";
    public static final String NOTIFICATION_TAG = "popinfo";

    private static final String KEY_MESSAGES = "popinfo_messages";
    private static final String KEY_INAPP_MESSAGES = "popinfo_inapp_messages";

    private static PopinfoBaseCallback callback;
    private static final List<String> trackedEvents = Collections.synchronizedList(new ArrayList<String>());

    /** Registers the device under a new popinfo id (also the recovery when the server lost the user). */
    public static void refreshUser(Context context) {
        String popinfoId = UUID.randomUUID().toString();
        PrefsUtil.putString(context, PrefsUtil.KEY_USER_ID, popinfoId);
        getCallback(context).onGotPopinfoId(context, popinfoId);
    }

    /** The app's callback, named by the manifest's meta-data popinfo_class_callback. */
    public static synchronized PopinfoBaseCallback getCallback(Context context) {
        if (callback == null) {
            callback = new PopinfoBaseCallback();
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String name = info.metaData == null ? null : info.metaData.getString("popinfo_class_callback");
                if (name != null) {
                    callback = (PopinfoBaseCallback) context.getClassLoader().loadClass(name).newInstance();
                }
            } catch (Exception e) {
                PLog.e("callback class: " + e);
            }
        }
        return callback;
    }

    /** The class that the app's string resource `name` names, or the fallback when there is none. */
    public static Class<?> getRegisteredClass(Context context, String name, Class<?> fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            return fallback;
        }
        try {
            return context.getClassLoader().loadClass(context.getString(id));
        } catch (ClassNotFoundException e) {
            PLog.e(name + ": " + e);
            return fallback;
        }
    }

    public static String getText(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    /** The tracked events, oldest first, each as "name [key=value, ...]". */
    public static List<String> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    public static void trackEvent(Context context, String event, List<PopinfoEventItem> items) {
        List<PopinfoEventItem> all = new ArrayList<>(items);
        all.addAll(getCallback(context).onPrepareSendingEvents(context));
        trackedEvents.add(event + " " + all);
        String url = readObject(context, KEY_INAPP_MESSAGES).optString(event, null);
        if (url != null) {
            PopinfoInappMessage message = new PopinfoInappMessage(event, url);
            if (getCallback(context).onInappMessageAppeared(context, event, "webview", message)) {
                PopinfoUiUtils.showInappMessage(context, message);
            }
        }
    }

    /**
     * Opt-in kind "information", "push" or "location": a yes/no dialog on the activity. The answer
     * sets popinfo_optin_<kind> in <package>_preferences (asked), keeps the choice, and goes to the
     * app's callback with the activity as context.
     */
    public static void startOptin(final Activity activity, final String kind, String title, String message) {
        getCallback(activity).onOptInStarted(activity);
        new AlertDialog.Builder(activity)
                .setTitle(getText(activity, title))
                .setMessage(getText(activity, message))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answerOptin(activity, kind, true))
                .setNegativeButton(getText(activity, "popinfo_init_dont_allow"),
                        (dialog, which) -> answerOptin(activity, kind, false))
                .show();
    }

    private static void answerOptin(Activity activity, String kind, boolean allowed) {
        activity.getSharedPreferences(activity.getApplicationInfo().packageName + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("popinfo_optin_" + kind, true).apply();
        PrefsUtil.putString(activity, "popinfo_" + kind + "_enabled", String.valueOf(allowed));
        PopinfoBaseCallback cb = getCallback(activity);
        if ("information".equals(kind)) {
            cb.onInformationOptInEnded(activity);
        } else if ("push".equals(kind)) {
            cb.onPushOptInEnded(activity);
        } else {
            cb.onLocationOptInEnded(activity);
            cb.onOptInEnded(activity, isEnabled(activity, "push"), PrefsUtil.getUserId(activity) != null);
        }
    }

    /** A choice the user has not refused (an opt-in not asked yet counts as allowed). */
    public static boolean isEnabled(Context context, String kind) {
        return !"false".equals(PrefsUtil.getString(context, "popinfo_" + kind + "_enabled"));
    }

    /**
     * A push for the SDK: data "inapp_event" (with "url") delivers an in-app message for that event;
     * any other push is a message (data "id", "title", "content", and the payload read by the app,
     * such as "has_detail" and "link_url"): added to the list unread, then shown as a notification
     * and a popup unless the user refused push.
     */
    public static void receivePush(Context context, Map<String, String> data) {
        if (data.containsKey("inapp_event")) {
            JSONObject inapp = readObject(context, KEY_INAPP_MESSAGES);
            put(inapp, data.get("inapp_event"), data.get("url"));
            PrefsUtil.putString(context, KEY_INAPP_MESSAGES, inapp.toString());
            return;
        }
        long messageId;
        try {
            messageId = Long.parseLong(data.get("id"));
        } catch (NumberFormatException e) {
            messageId = System.currentTimeMillis();
        }
        JSONObject message = new JSONObject(data);
        put(message, "id", messageId);
        put(message, "time", System.currentTimeMillis());
        put(message, "read", false);
        JSONArray messages = getMessages(context);
        messages.put(message);
        PrefsUtil.putString(context, KEY_MESSAGES, messages.toString());

        Intent payload = new Intent();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            payload.putExtra(entry.getKey(), entry.getValue());
        }
        PopinfoBaseCallback cb = getCallback(context);
        cb.onReceivedPushMessage(context, payload);
        if (!isEnabled(context, "push")) {
            return;
        }
        notify(context, messageId, message.optString("title"), message.optString("content"), payload);
        Class<?> popup = cb.updatePopupActivity(context);
        if (popup == null) {
            popup = getRegisteredClass(context, "popinfo_class_popup", null);
        }
        if (popup != null && cb.onPopupViewAppeared(context, PrefsUtil.getUserId(context))) {
            context.startActivity(new Intent(context, popup).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_MESSAGE_ID, messageId)
                    .putExtra(EXTRA_BODY, message.optString("content"))
                    .putExtra(EXTRA_ICON_URL, data.get("icon_url"))
                    .putExtra(EXTRA_PAYLOAD, payload));
        }
    }

    private static void notify(Context context, long messageId, String title, String body, Intent payload) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = new Intent(context, PopinfoNotificationDispatcher.class)
                .putExtra(EXTRA_MESSAGE_ID, messageId).putExtra(EXTRA_PAYLOAD, payload);
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) messageId, tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = getCallback(context).onNotificaitonAppeared(context,
                PrefsUtil.getUserId(context), title, null, contentIntent);
        if (notification == null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_TAG,
                        getText(context, "popinfo_notification_channel_name"), NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, NOTIFICATION_TAG);
            } else {
                builder = new Notification.Builder(context);
            }
            notification = builder.setSmallIcon(context.getApplicationInfo().icon != 0
                            ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                    .setContentTitle(title).setContentText(body)
                    .setContentIntent(contentIntent).setAutoCancel(true).build();
        }
        manager.notify(NOTIFICATION_TAG, (int) messageId, notification);
    }

    /** The message list, oldest first; each message holds its push data, "id", "time" and "read". */
    public static JSONArray getMessages(Context context) {
        try {
            String stored = PrefsUtil.getString(context, KEY_MESSAGES);
            return stored == null ? new JSONArray() : new JSONArray(stored);
        } catch (JSONException e) {
            PLog.e("messages: " + e);
            return new JSONArray();
        }
    }

    /** The message with this id, marked read; null when the list has none. */
    public static JSONObject readMessage(Context context, long messageId) {
        JSONArray messages = getMessages(context);
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message.optLong("id") == messageId) {
                put(message, "read", true);
                PrefsUtil.putString(context, KEY_MESSAGES, messages.toString());
                return message;
            }
        }
        return null;
    }

    private static JSONObject readObject(Context context, String key) {
        try {
            String stored = PrefsUtil.getString(context, key);
            return stored == null ? new JSONObject() : new JSONObject(stored);
        } catch (JSONException e) {
            PLog.e(key + ": " + e);
            return new JSONObject();
        }
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            PLog.e(key + ": " + e);
        }
    }
}
