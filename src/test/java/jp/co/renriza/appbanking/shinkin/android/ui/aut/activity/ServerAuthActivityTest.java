/*
 * Tests ServerAuthActivity against the bank server for U0000001, who is registered before each
 * test. A password login counts as successful when the screen finishes with RESULT_OK and the bank
 * maps the held access token to the user. The fingerprint test first turns on the radio3 option in
 * SettingActivity through a login for result, then clears the tokens and expects a new login
 * screen to finish on a successful biometric prompt alone. The wrong-password test dismisses the
 * error dialog and follows the link to InitActivity.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.aut.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.SettingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.InitActivity;

/** Login with the password (/makeToken): the right one, a wrong one and "forgot password"; with the fingerprint (/makeAccessToken). */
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
    public void theFingerprintLogsInWithTheRefreshTokenOnceBiometricLoginIsSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The fingerprint feature, detected hardware, an enrolled fingerprint and a secure
        // keyguard are all set before any screen opens.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setHasEnrolledFingerprints(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        Logins.logIn("Passw0rd1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A raw ACTION_DOWN touch, not a click, triggers the radio's handling, which starts the
        // login screen for a result.
        settings.findViewById(R.id.radio3).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowActivity.IntentForResult auth = shadowOf(settings).getNextStartedActivityForResult();
        // The result code of a real login on that same intent is handed back to SettingActivity,
        // which then completes the change and shows its dialog.
        shadowOf(settings).receiveResult(auth.intent, shadowOf(Logins.logIn(auth.intent, "Passw0rd1")).getResultCode(), null);
        TestBank.await(Logins::dialogShowing);
        // radio3 stores 2, whereas SettingActivityTest expects 1 for radio2.
        assertEquals("2", AppSettings.getInstance2().getPasswordInputOmittedSet());

        // With the tokens cleared, the login below cannot rely on a held access token.
        AppSettings.getInstance2().clearTokens(); // the next launch (StartingActivity)
        ServerAuthActivity login = Robolectric.buildActivity(ServerAuthActivity.class).setup().get();
        // No password is typed; completing the biometric prompt is what is expected to finish the
        // screen.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        TestBank.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(Logins.loggedIn("U0000001"));
    }

    @Test
    public void aWrongPasswordIsRefusedAndForgotPasswordLeadsToTheReset() {
        ServerAuthActivity login = Logins.logIn("Passw0rd2");
        // A refused password leaves the login screen open.
        assertFalse(login.isFinishing());
        assertTrue(Logins.dialogText().startsWith("The user ID or password is not correct."));
        assertFalse(Logins.loggedIn("U0000001"));

        // The error dialog is dismissed before the forgot-password link is tapped.
        Logins.confirm();
        Logins.tap(login.findViewById(R.id.link_layout));
        // next throws unless InitActivity was the activity started.
        Logins.next(login, InitActivity.class);
    }
}
