/*
 * Selecting password omission (radio2) in SettingActivity starts ServerAuthActivity for a result;
 * the test logs in there, hands the result back and waits for the confirmation dialog. It then
 * checks that the radio is checked and that the app stores 1. It also checks that the bank maps
 * the app's refresh token to the user and that the bank user's authMethod is 1.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;

/** The authentication-method setting: "password omitted" goes through the login screen, then /updatePasswordInputOmitted. */
@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    @Test
    public void omittingThePasswordLogsInAgainAndKeepsARefreshToken() throws Exception {
        Logins.registered("U0000001");
        Logins.logIn("Passw0rd1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RadioButton omitted = settings.findViewById(R.id.radio2);

        // A touch-down stamped with the current uptime, not a click; the radio reacts to the
        // touch.
        omitted.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowActivity.IntentForResult auth = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ServerAuthActivity.class.getName(), auth.intent.getComponent().getClassName());
        ServerAuthActivity login = Logins.logIn(auth.intent, "Passw0rd1");
        // Only the login's result code is passed back, with no data intent.
        shadowOf(settings).receiveResult(auth.intent, shadowOf(login).getResultCode(), null);
        TestBank.await(Logins::dialogShowing);

        assertTrue(omitted.isChecked());
        assertEquals("You can log in without typing your password for 90 days.", Logins.dialogText());
        assertEquals("1", AppSettings.getInstance2().getPasswordInputOmittedSet());
        // The refresh token kept by the app must resolve to the user at the bank.
        assertEquals("U0000001", TestBank.server().bank.refreshTokenUser(AppSettings.getInstance2().getRefreshToken()));
        assertEquals("1", bankServerUser("authMethod"));
    }

    /**
     * Reads one field of the bank's record for U0000001.
     */
    private static String bankServerUser(String field) {
        return bankserver.Bank.str(TestBank.server().bank.first("users", "userId", "U0000001"), field);
    }
}
