/*
 * Static helpers for Robolectric tests of the account screens: bankTime fixes TestBank's clock,
 * logIn goes through ServerAuthActivity's password form, and next checks and builds the activity
 * that a screen started. next uses up the started intent that it inspects.
 */
package jp.co.renriza.appbanking.shinkin.android;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;

/** The accounts and passbook tests: the bank's day, a login through the app's password screen, the next screen. */
public final class AccountsTestSupport {

    private AccountsTestSupport() {
    }

    /** Sets the stand-in bank's clock (the handle date the statements are read against). */
    public static void bankTime(String isoDateTime) {
        // The text is an ISO local date-time without a zone. It is placed in the JVM's default
        // zone and the clock is fixed there, so the bank's time never moves until bankTime is
        // called again.
        TestBank.server().bank.clock = Clock.fixed(LocalDateTime.parse(isoDateTime).atZone(ZoneId.systemDefault()).toInstant(),
                ZoneId.systemDefault());
    }

    /** Logs the user in with the password on ServerAuthActivity, as the app does with a stored user id. */
    public static void logIn(String userId, String password) throws Exception {
        // The id is stored first because setup() below runs the activity's create, start and
        // resume right away.
        AppSettings.putEncryptedUserId(RuntimeEnvironment.getApplication(), userId);
        ServerAuthActivity login = Robolectric.buildActivity(ServerAuthActivity.class,
                new Intent().putExtra("isPasswordNeedInputFlag", true)).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText(password);
        tap(login.findViewById(R.id.certification));
        // Blocks in TestBank.await, with the activity's isFinishing as the condition.
        TestBank.await(login::isFinishing);
    }

    /** The activity the given one started, built and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so even a failed
        // check uses it up.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started: " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
