// Stand-in for the push SDK's screens helper (jp.quavalor.popinfo.sdk, served by no registry):
// opens the classes that the app registers by string resources (popinfo_class_*).
package jp.quavalor.popinfo.sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import jp.quavalor.popinfo.sdk.data.PopinfoInappMessage;
import jp.quavalor.popinfo.sdk.manager.SdkManager;

public class PopinfoUiUtils {

    public static void showInappMessage(Context context, PopinfoInappMessage message) {
        Class<?> view = SdkManager.getRegisteredClass(context, "popinfo_class_inappmessageview", null);
        if (view != null) {
            start(context, new Intent(context, view).putExtra(SdkManager.EXTRA_INAPP_MESSAGE, message));
        }
    }

    public static void showPopinfoList(Activity activity) {
        start(activity, new Intent(activity, SdkManager.getRegisteredClass(activity, "popinfo_class_list", PopinfoList.class)));
    }

    public static void showMessageView(Context context, long messageId) {
        Class<?> view = SdkManager.getCallback(context).updateMessageActivity(context);
        if (view == null) {
            view = SdkManager.getRegisteredClass(context, "popinfo_class_messageview", PopinfoMessageView.class);
        }
        start(context, new Intent(context, view).putExtra(SdkManager.EXTRA_MESSAGE_ID, messageId));
    }

    public static void clearNotification(Context context, long messageId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(SdkManager.NOTIFICATION_TAG, (int) messageId);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
