// Stand-in for the push SDK's callback base class (jp.quavalor.popinfo.sdk, served by no registry).
// The app registers its subclass with <meta-data android:name="popinfo_class_callback"> in the
// manifest; manager.SdkManager creates it and calls it. The defaults are the SDK's own handling.
package jp.quavalor.popinfo.sdk.callback;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;
import jp.quavalor.popinfo.sdk.data.PopinfoInappMessage;

public class PopinfoBaseCallback {

    public boolean onEventActionError(Context context, String eventName, List<String> actionList, int error) {
        return false;
    }

    /** True: the SDK shows the message now; false: the app shows it itself later. */
    public boolean onInappMessageAppeared(Context context, String eventName, String viewType,
            PopinfoInappMessage popinfoInappMessage) {
        return true;
    }

    /** A tapped notification: by default the message is shown in the SDK's message view. */
    public boolean onInfoTapAction(Context context, long messageId, String actionUrl, Intent payload) {
        PopinfoUiUtils.showMessageView(context, messageId);
        return true;
    }

    /** null: the class registered by the string popinfo_class_messageview. */
    public Class<?> updateMessageActivity(Context context) {
        return null;
    }

    /** null: the class registered by the string popinfo_class_popup. */
    public Class<?> updatePopupActivity(Context context) {
        return null;
    }

    /** null: the SDK builds the notification itself. */
    public Notification onNotificaitonAppeared(Context context, String popinfoId, String title,
            Bitmap largeIcon, PendingIntent contentIntent) {
        return null;
    }

    public boolean onNotificationStarted(Context context, String popinfoId, String event, String eventId,
            Intent payload) {
        return false;
    }

    /** True: the SDK opens the popup for a received push. */
    public boolean onPopupViewAppeared(Context context, String popinfoId) {
        return true;
    }

    /** Items added to every tracked event. */
    public List<PopinfoEventItem> onPrepareSendingEvents(Context context) {
        return new ArrayList<>();
    }

    public void onInformationOptInEnded(Context context) {
    }

    public void onPushOptInEnded(Context context) {
    }

    public void onLocationOptInEnded(Context context) {
    }

    public void onOptInEnded(Context context, boolean isPushOptIn, boolean isMemberRegistered) {
    }

    public void onOptInStarted(Context context) {
    }

    public void onFindIBeaconDeviceIn(Context context, String proximityUuid, int major, int minor, int rssi) {
    }

    public void onGotPopinfoId(Context context, String popinfoId) {
    }

    public void onReceivedPushMessage(Context context, Intent intent) {
    }

    public void onTokenRegistered(Context context, String token) {
    }

    public void onUpdateLocation(Context context, Location location) {
    }
}
