/*
 * Each test starts with a registered user who is logged in. The test turns notifications on and is
 * refused for choosing no days. It then picks days in PushDataSettingActivity, hands that screen's
 * result back by hand, sends, and checks the bank's notificationSettings record. Finally it
 * reopens the screen to see the saved state. open() always passes pushSettingMigrate 2, the
 * Settings entry.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import static jp.co.renriza.appbanking.shinkin.android.PushSteps.pick;
import static jp.co.renriza.appbanking.shinkin.android.PushSteps.tapRow;
import static jp.co.renriza.appbanking.shinkin.android.PushSteps.text;
import static jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins.confirm;
import static jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins.dialogText;
import static jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins.next;
import static jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Switch;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bankserver.Bank;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.PushSteps;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins;

/** Deposit and withdrawal notices, set from Settings (pushSettingMigrate "2"): days picked, saved at the bank, shown again. */
@RunWith(AppTestRunner.class)
public class PushSettingActivityTest {

    @Before
    public void loggedIn() throws Exception {
        PushSteps.registered("U0000001");
        Logins.logIn("Passw0rd1");
    }

    private static PushSettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushSettingActivity.class);
        intent.putExtra("pushSettingMigrate", "2");
        return Robolectric.buildActivity(PushSettingActivity.class, intent).setup().get();
    }

    private static JsonObject saved() {
        synchronized (TestBank.server().bank) {
            // Returns null until the bank holds a settings record for the user, which the first
            // refusal check relies on.
            return TestBank.server().bank.first("notificationSettings", "userId", "U0000001");
        }
    }

    @Test
    public void daysPickedAreSavedAndShownAgain() {
        PushSettingActivity setting = open();
        tap(setting.findViewById(R.id.switch_notification));
        // On, but neither days nor a weekday chosen: refused before anything is sent.
        tap(setting.findViewById(R.id.send_btn));
        assertEquals(setting.getString(R.string.W_A01_03_006), dialogText());
        assertNull(saved());
        confirm();

        tap(setting.findViewById(R.id.data_push));
        PushDataSettingActivity days = next(setting, PushDataSettingActivity.class);
        ListView list = days.findViewById(R.id.data_list);
        // Rows 1 and 2 both get the 25th, which is refused with W_A01_03_005 and keeps the screen
        // open.
        tapRow(list, 1);
        pick("25日");
        tapRow(list, 2);
        pick("25日");
        tap(days.findViewById(R.id.set_btn));
        assertEquals(days.getString(R.string.W_A01_03_005), dialogText());
        assertFalse(days.isFinishing());
        confirm();
        // Changing row 2 to the 5th makes the two days different, so set succeeds and the screen
        // finishes with RESULT_OK.
        tapRow(list, 2);
        pick("5日");
        tap(days.findViewById(R.id.set_btn));
        assertTrue(days.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(days).getResultCode());
        // Robolectric does not pass results between separately built activities, so the result
        // intent is delivered by hand.
        shadowOf(setting).receiveResult(days.getIntent(), Activity.RESULT_OK, shadowOf(days).getResultIntent());
        // The days are shown in ascending order, the 5th before the 25th, even though row 1 held
        // the 25th.
        assertEquals("毎月5日、25日", text(setting, R.id.specify_day));

        tap(setting.findViewById(R.id.send_btn));
        // The wait needs both a showing dialog and the success text, because an earlier dialog
        // came through the same helper.
        TestBank.await(() -> Logins.dialogShowing() && setting.getString(R.string.I_A01_03_003).equals(dialogText()));
        JsonObject saved = saved();
        assertEquals("1", Bank.str(saved, "notificationSetFlag"));
        assertEquals("1", Bank.str(saved, "notificationDateFlag"));
        // The lower day, 5, goes to notificationDate1 and 25 goes to notificationDate2.
        assertEquals("5", Bank.str(saved, "notificationDate1"));
        assertEquals("25", Bank.str(saved, "notificationDate2"));
        confirm();
        assertTrue(setting.isFinishing());

        // A fresh screen shows the saved switch state and days again.
        PushSettingActivity again = open();
        assertTrue(((Switch) again.findViewById(R.id.switch_notification)).isChecked());
        assertEquals("毎月5日、25日", text(again, R.id.specify_day));
    }
}
