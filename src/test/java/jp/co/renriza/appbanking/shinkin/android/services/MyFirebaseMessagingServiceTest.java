package jp.co.renriza.appbanking.shinkin.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MigrateActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.not.activity.InOutPushPopupActivity;

/** A deposit or withdrawal push: the app's own notification, and its tap. */
@RunWith(AppTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aTransactionPushIsShownAndTapped() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Deposit", "content", "10,000 yen was paid in.",
                "pushType", "1", "push-provider", "bank"), null));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Deposit", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10,000 yen was paid in.", n.extras.getString(Notification.EXTRA_TEXT));
        Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InOutPushPopupActivity.class.getName(), popup.getComponent().getClassName());

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MigrateActivity.class.getName(), tap.getComponent().getClassName());
        MigrateActivity migrate = Robolectric.buildActivity(MigrateActivity.class, tap).setup().get();
        Intent next = shadowOf(migrate).getNextStartedActivity();
        assertNotNull(next);
        System.out.println("NEXT " + next);
        assertTrue(migrate.isFinishing());
    }
}
