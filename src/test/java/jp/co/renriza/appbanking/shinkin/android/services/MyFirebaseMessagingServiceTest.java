/*
 * Drives the push-message service with hand-built Firebase messages, checks the notification it
 * posts, then replays that notification's tap through MigrateActivity to the screen it forwards
 * to. In the first test TopActivity is already open, so the forwarded intent goes back into that
 * same controller, and a login leads on to MainActivity's balance tab. In the second test the push
 * settings screen is open instead. There the test checks that the tap returns to that screen and
 * that a stored notification day is still there afterwards.
 */
package jp.co.renriza.appbanking.shinkin.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.PushSteps;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MigrateActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PushSettingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;

/** A deposit or withdrawal push while the app is at home: the app's own notification, and its tap. */
@RunWith(AppTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aTransactionPushIsShownAndTapped() throws Exception {
        // The device is prepared for U0000001 before any screen opens, because the login reached
        // after the tap expects that user.
        PushSteps.registered("U0000001");
        ActivityController<TopActivity> home = Robolectric.buildActivity(TopActivity.class).setup();
        // setup() returns before the start-up calls end; the push is sent only once isPreparing
        // clears, so the home screen is fully in front when it arrives.
        TestBank.await(() -> !home.get().isPreparing);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service as the system would; onMessageReceived is then called
        // directly with a data-only message, with no notification part.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // title and content must come back as the notification's title and text; this case uses
        // pushType 1 with push-provider bank.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Deposit", "content", "10,000 yen was paid in.",
                "pushType", "1", "push-provider", "bank"), null));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first posted notification; if nothing was posted this throws instead of
        // failing an assertion.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Deposit", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10,000 yen was paid in.", shown.extras.getString(Notification.EXTRA_TEXT));
        // the app is in front: no popup over it
        assertNull(shadowOf(app).getNextStartedActivity());

        // getSavedIntent unwraps the PendingIntent, and the tap is then replayed by building
        // MigrateActivity with that intent.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        MigrateActivity migrate = Robolectric.buildActivity(MigrateActivity.class, tap).setup().get();
        Intent toHome = shadowOf(migrate).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), toHome.getComponent().getClassName());
        // newIntent delivers the forwarded intent to the existing home activity through
        // onNewIntent instead of creating a second TopActivity.
        home.newIntent(toHome);
        // home opens the balance behind the login
        Logins.logIn(shadowOf(home.get()).getNextStartedActivity(), "Passw0rd1");
        // peek waits without consuming the intent, so the getNextStartedActivity below still
        // receives it.
        TestBank.await(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
        Intent balance = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), balance.getComponent().getClassName());
        // The default of -1 makes a missing mainIndex extra fail rather than pass as 0.
        assertEquals(0, balance.getIntExtra("mainIndex", -1));
    }

    @Test
    public void aPushTappedAwayFromHomeReturnsToTheScreenShown() {
        // the user's stored notification day, in memory as the start loads it: the hand-over leaves it
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(RuntimeEnvironment.getApplication(), "notificationDate1", "5");
        // The day is written to the stored preferences and removed from the getInstance2 settings.
        // The last assertion therefore checks that getNotificationDate1 yields the stored 5 after
        // the push and the tap.
        AppSettings.getInstance2().removeSetting(RuntimeEnvironment.getApplication(), "notificationDate1");
        // pushSettingMigrate 2 opens the screen the way Settings does.
        PushSettingActivity settings = Robolectric.buildActivity(PushSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PushSettingActivity.class).putExtra("pushSettingMigrate", "2")).setup().get();
        // No push-provider key this time, and pushType 2.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(Map.of("title", "Withdrawal",
                "content", "3,000 yen was paid out.", "pushType", "2"), null));
        NotificationManager manager = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        MigrateActivity migrate = Robolectric.buildActivity(MigrateActivity.class, tap).setup().get();
        // The tap leads back to the screen that was open when the push came, not to the home
        // screen.
        assertEquals(PushSettingActivity.class.getName(), shadowOf(migrate).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5", AppSettings.getInstance2().getNotificationDate1());
    }
}
