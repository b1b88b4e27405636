/*
 * Opens PasswordChangeActivity from SettingActivity after a login and submits a new password that
 * is too short. It checks the message and that the bank still stores the old password, then
 * submits a valid new password. The change is proven by logging in: the old password leaves the
 * login screen open and the new one finishes it.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins;

/** The password change from the settings (/modifyPassword): a rule broken once, then the change the next login checks. */
@RunWith(AppTestRunner.class)
public class PasswordChangeActivityTest {

    @Test
    public void aTooShortPasswordIsRefusedThenTheNewOneIsTheLoginPassword() throws Exception {
        Logins.registered("U0000001");
        Logins.logIn("Passw0rd1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Logins.tap(settings.findViewById(R.id.password_change));
        PasswordChangeActivity change = Logins.next(settings, PasswordChangeActivity.class);

        // Short12 has 7 characters, one below the minimum of 8 in the message.
        fill(change, "Passw0rd1", "Short12", "Short12");
        assertEquals("The new password must be 8 to 32 characters.", Logins.dialogText());
        // The refusal happens in the app, so the bank's stored password is unchanged.
        assertEquals("Passw0rd1", password());
        Logins.confirm();

        fill(change, "Passw0rd1", "NewPassw0rd2", "NewPassw0rd2");
        TestBank.await(Logins::dialogShowing);
        assertEquals("Your password has been changed.", Logins.dialogText());
        Logins.confirm();
        assertTrue(change.isFinishing());

        // The old password's refusal leaves a dialog open; confirm closes it so that the next
        // logIn's dialog wait is not met by that old dialog.
        assertFalse(Logins.logIn("Passw0rd1").isFinishing());
        Logins.confirm();
        assertTrue(Logins.logIn("NewPassw0rd2").isFinishing());
    }

    /**
     * Fills the current, new and confirmation fields, then taps the register button.
     */
    private static void fill(PasswordChangeActivity change, String before, String after, String confirmation) {
        ((EditText) change.findViewById(R.id.before_password)).setText(before);
        ((EditText) change.findViewById(R.id.after_password)).setText(after);
        ((EditText) change.findViewById(R.id.after_confirm_password)).setText(confirmation);
        Logins.tap(change.findViewById(R.id.registration_btn));
    }

    private static String password() {
        // Reads the stored password under the bank's lock.
        synchronized (TestBank.server().bank) {
            return bankserver.Bank.str(TestBank.server().bank.first("users", "userId", "U0000001"), "password");
        }
    }
}
