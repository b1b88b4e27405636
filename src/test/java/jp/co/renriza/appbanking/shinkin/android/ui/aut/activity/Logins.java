/*
 * Shared steps for login-related tests: storing the user id the way registration does, and
 * building ServerAuthActivity and submitting a password. It also taps views past the app's click
 * guard and reads or confirms the dialog held by AlertDialogHelper. logIn returns once the screen
 * has either finished or shown a dialog, so callers use isFinishing to tell a success from a
 * refusal. next consumes the started intent, so each started activity can be taken only once.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.aut.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;

/** The login area's test steps: a registered device, the login screen, taps and the app's message dialog. */
public final class Logins {

    private Logins() {
    }

    /** The device as registration leaves it: the user id kept encrypted (AgreementConfirm/PasswordRegist do this). */
    public static void registered(String userId) throws Exception {
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putEncryptedUserId(RuntimeEnvironment.getApplication(), userId);
    }

    /** Types the password into the login screen (started with the extras its caller gives) and taps log in. */
    public static ServerAuthActivity logIn(Intent intent, String password) {
        // setup() runs create, start and resume, so the password field exists before text is put
        // into it.
        ServerAuthActivity login = Robolectric.buildActivity(ServerAuthActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText(password);
        tap(login.findViewById(R.id.certification));
        // A success finishes the login screen and a refusal leaves it open with a dialog; waiting
        // for either one lets the wait end on both outcomes.
        TestBank.await(() -> login.isFinishing() || dialogShowing());
        return login;
    }

    public static ServerAuthActivity logIn(String password) {
        // A plain intent with no extras, for callers that are not waiting on a result.
        return logIn(new Intent(RuntimeEnvironment.getApplication(), ServerAuthActivity.class), password);
    }

    public static boolean loggedIn(String userId) {
        // Checked on the bank's side: the access token the app now holds must map to this user
        // there; a null result makes equals false.
        return userId.equals(TestBank.server().bank.accessTokenUser(AppSettings.getInstance2().getAccessToken()));
    }

    /** A tap as the user makes it; taps come faster than the app's double-tap guard allows, so its clock is cleared. */
    public static void tap(View view) {
        SessionState.getInstance().setLastClickTime(0);
        view.performClick();
        // Idling the main looper runs work the click posted, such as showing a dialog, before the
        // caller looks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static boolean dialogShowing() {
        // getDialog is null until a dialog has been created, so both checks are needed to get
        // false rather than an exception.
        return AlertDialogHelper.getDialog() != null && AlertDialogHelper.getDialog().isShowing();
    }

    /** The text of the app's message dialog. */
    public static String dialogText() {
        // No null check: call only while a dialog exists.
        return ((TextView) AlertDialogHelper.getDialog().findViewById(R.id.message_content)).getText().toString();
    }

    /** Taps the message dialog's OK (confirm) button. */
    public static void confirm() {
        tap(AlertDialogHelper.getDialog().findViewById(R.id.confirm));
    }

    /** The activity the given one started last, built and shown. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The null check comes first so getComponent is never called on a missing intent; the
        // error message includes what was actually started.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started: " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
