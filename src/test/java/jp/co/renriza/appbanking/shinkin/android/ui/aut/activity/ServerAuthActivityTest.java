package jp.co.renriza.appbanking.shinkin.android.ui.aut.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.InitActivity;

/** Login with the password (/makeToken): the right one, a wrong one and "forgot password". */
@RunWith(AppTestRunner.class)
public class ServerAuthActivityTest {

    @Before
    public void registeredDevice() throws Exception {
        Logins.registered("U0000001");
    }

    @Test
    public void thePasswordLogsTheUserIn() {
        ServerAuthActivity login = Logins.logIn("Passw0rd1");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(Logins.loggedIn("U0000001"));
    }

    @Test
    public void aWrongPasswordIsRefusedAndForgotPasswordLeadsToTheReset() {
        ServerAuthActivity login = Logins.logIn("Passw0rd2");
        assertFalse(login.isFinishing());
        assertTrue(Logins.dialogText().startsWith("The user ID or password is not correct."));
        assertFalse(Logins.loggedIn("U0000001"));

        Logins.confirm();
        Logins.tap(login.findViewById(R.id.link_layout));
        Logins.next(login, InitActivity.class);
    }
}
