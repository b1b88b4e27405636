/*
 * Receives Firebase Cloud Messaging messages and either hands them to the Popinfo SDK or posts a
 * local notification itself. onMessageReceived copies title, content, pushType and push provider
 * from the data payload into fields, lets a notification body replace content, then routes on the
 * provider value. showNotification builds a tap intent to MigrateActivity, also starts a popup
 * activity when the app is not alive, creates a channel on API 26+, and posts using a static
 * counter as the notification id. onNewToken stores a refreshed token in app settings and passes
 * it to Popinfo.
 */
package jp.co.renriza.appbanking.shinkin.android.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MigrateActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.not.activity.InOutPushPopupActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.okashin.appbanking.R;
import jp.quavalor.popinfo.sdk.Popinfo;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /** 通知番号 */
    private static int notificationId = 0;
    /** プッシュ通知ビルダ */
    private NotificationCompat.Builder notificationBuilder;

    /**
     * These fields persist between messages: title, content and pushProvider are only reassigned
     * when the data payload is non-empty, so a message without data reuses the previous message's
     * values.
     */
    private String pushType = "";
    private String title;
    private String content;
    private String pushProvider;

    /**
     * プッシュ通知表示
     * @param title タイトル
     * @param content 本文
     * @param pushType プッシュ種別
     */
    private void showNotification(String title, String content, String pushType) {

        // When the user has turned notifications off, no popup is started, nothing is posted and
        // the counter stays unchanged.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // オンタップ時の処理
            Intent onTapIntent = new Intent(this, MigrateActivity.class);
            onTapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            onTapIntent.putExtra("pushType", pushType);

            // A request code taken from uptime keeps each PendingIntent distinct, so intents
            // carrying different pushType extras are not matched with one another.
            int pendingInt = (int) SystemClock.uptimeMillis();

            // FLAG_ONE_SHOT lets the intent be sent only once; FLAG_IMMUTABLE stops the receiver
            // from changing its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, pendingInt, onTapIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // 通知を表示させた時間を記録
            long currentTime = System.currentTimeMillis();

            // アプリが起動していない場合の処理
            if (!AppSettings.getInstance2().isAppAlive()) {
                // ポップアップ用のactivityを起動
                Intent popupIntent = new Intent(this, InOutPushPopupActivity.class);
                // The popup opens in its own task that stays out of recents, and it receives the
                // same title, content, id and pushType as the notification.
                popupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                popupIntent.putExtra("messageTitle", title);
                popupIntent.putExtra("messageContent", content);
                popupIntent.putExtra("notificationId", notificationId);
                popupIntent.putExtra("pushType", pushType);
                startActivity(popupIntent);
            }

            // 通知マネージャー取得
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Android 10(APIレベル29)以降
            if (android.os.Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                // 通知の詳細設定準備
                String id = getString(R.string.channel_id);
                String name = getString(R.string.channel_name);
                // HIGH importance here pairs with the full-screen intent set below; creating a
                // channel whose id already exists only updates its name and description, so
                // importance applies only when the channel is first created.
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(id, name, importance);

                // 詳細設定
                channel.setDescription(getString(R.string.channel_description));
                channel.setShowBadge(false);
                channel.setBypassDnd(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                // 通知に適用
                notificationManager.createNotificationChannel(channel);

                notificationBuilder = new NotificationCompat.Builder(this, id);

                // APIレベルが26以上29未満
            } else if (android.os.Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                // 通知の詳細設定準備
                String id = getString(R.string.channel_id);
                String name = getString(R.string.channel_name);
                // API 26 to 28 use the same channel id with DEFAULT importance.
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(id, name, importance);

                // 詳細設定
                channel.setDescription(getString(R.string.channel_description));
                channel.setShowBadge(false);
                channel.setBypassDnd(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                // 通知に適用
                notificationManager.createNotificationChannel(channel);

                notificationBuilder = new NotificationCompat.Builder(this, id);
                // APIレベルが26未満
            } else {
                // Before API 26 there are no channels, so the builder is created without a channel
                // id.
                notificationBuilder = new NotificationCompat.Builder(this);
            }

            // Android 10(APIレベル29)以降
            if (android.os.Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                notificationBuilder.setSmallIcon(R.drawable.popinfo_notification_icon); // アイコン
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(content);

                notificationBuilder.setContentIntent(pendingIntent); // タップ後のPendingIntent
                // On API 29+ the tap intent doubles as the full-screen intent, and high priority
                // permits heads-up display.
                notificationBuilder.setFullScreenIntent(pendingIntent, true); //フルスクリーン起動の設定
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setColor(getColor(R.color.push_color)); //ステータスアイコンの背景色
                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

            } else {
                notificationBuilder.setSmallIcon(R.drawable.popinfo_notification_icon); // アイコン
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(content);

                // Only the pre-29 branch sets visibility, ongoing and the displayed time on the
                // builder itself.
                notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                notificationBuilder.setContentIntent(pendingIntent); // タップ後のPendingIntent
                notificationBuilder.setOngoing(false);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setColor(getResources().getColor(R.color.push_color)); //ステータスアイコンの背景色
                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
                notificationBuilder.setWhen(currentTime); //時刻表示
            }

            // Posts under the current counter value, then advances the counter for the next
            // notification.
            notificationManager.notify(notificationId, notificationBuilder.build());
            // 通知数更新
            notificationId++;
        }
    }


    @Override
    public void onMessageReceived(RemoteMessage message) {

        if (message.getData().size() > 0) {
            title = message.getData().get("title");
            content = message.getData().get("content");
            // Resets pushType to empty when the key is absent, so a previous message's type does
            // not carry over.
            if (message.getData().containsKey("pushType")) {
                pushType = message.getData().get("pushType");
            } else {
                pushType = "";
            }

            pushProvider = message.getData().get("push-provider");

        }

        // A notification body, when present, replaces any content taken from the data payload.
        if (message.getNotification() != null) {

            content = message.getNotification().getBody();
        }

        // Every provider except exactly "popinfo", including null or empty, is shown locally; for
        // example "push-provider" = "other" is shown here, while "popinfo" goes to the SDK.
        if (!InputValidator.isNotEmpty(pushProvider) || !"popinfo".equals(pushProvider)) {
            showNotification(title, content, pushType);
        } else {
            Popinfo.fcmMessageHandler(getApplicationContext(), message);
            // If the data has no "id" key, String.valueOf stores the text "null".
            jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(getApplicationContext(), "messageId", String.valueOf(message.getData().get("id")));
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is saved locally first, then registered with Popinfo.
        AppSettings.getInstance2().setDeviceToken(token);
        Popinfo.setToken(this, token);
    }
}
