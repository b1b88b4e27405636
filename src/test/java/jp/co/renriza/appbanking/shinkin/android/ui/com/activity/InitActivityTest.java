/*
 * Resets the app from InitActivity after a login and checks both sides. On the device, the user
 * id, the access token and the stored userId become empty and StartingActivity is started. At the
 * bank, passwordInputOmittedSet goes back to 0 and deviceToken is removed. The bank record is
 * edited before the login so that the reset has values to clear.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins;

/** The app reset (Menu → InitActivity): /accountInitialize2, every setting cleared, the app starts again. */
@RunWith(AppTestRunner.class)
public class InitActivityTest {

    @Test
    public void theResetClearsTheDeviceHereAndAtTheBankAndStartsAgain() throws Exception {
        // This is the bank's own record object, so the edits made here and the checks at the end
        // both see the bank's data.
        JsonObject user = TestBank.server().bank.first("users", "userId", "U0000001");
        user.addProperty("passwordInputOmittedSet", "1");
        user.addProperty("deviceToken", "token-of-this-device");
        Logins.registered("U0000001");
        Logins.logIn("Passw0rd1");
        InitActivity reset = Robolectric.buildActivity(InitActivity.class).setup().get();

        Logins.tap(reset.findViewById(R.id.init_button));
        assertEquals("Reset the app? The settings and the registration on this device will be erased.", Logins.dialogText());
        Logins.confirm();
        // The first dialog asks for confirmation; the second appears only after the reset request,
        // so the test waits for its text.
        TestBank.await(() -> Logins.dialogShowing() && Logins.dialogText().startsWith("The app was reset."));
        Logins.confirm();

        assertEquals(StartingActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reset.isFinishing());
        assertEquals("", AppSettings.getInstance2().getUserId());
        assertEquals("", AppSettings.getInstance2().getAccessToken());
        assertEquals("", jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(RuntimeEnvironment.getApplication(), "userId"));
        // The bank record is read under the bank object's lock, as the other tests here do.
        synchronized (TestBank.server().bank) {
            assertEquals("0", bankserver.Bank.str(user, "passwordInputOmittedSet"));
            assertFalse(user.has("deviceToken"));
        }
    }
}
