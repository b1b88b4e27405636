package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;

/** Registration and share tests: the next screen, a login through the app's password screen, the bank's rows. */
final class RegTestSupport {

    private RegTestSupport() {
    }

    /** The activity the given one started, built and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started: " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs the user in with the password on ServerAuthActivity, as the app does with a stored user id. */
    static void logIn(String userId, String password) throws Exception {
        AppSettings.putEncryptedUserId(RuntimeEnvironment.getApplication(), userId);
        ServerAuthActivity login = Robolectric.buildActivity(ServerAuthActivity.class,
                new Intent().putExtra("isPasswordNeedInputFlag", true)).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText(password);
        tap(login.findViewById(R.id.certification));
        TestBank.await(login::isFinishing);
    }

    /** The first row of a bank list with these field values (read under the bank's lock). */
    static JsonObject row(String list, String... fieldsAndValues) {
        synchronized (TestBank.server().bank) {
            return TestBank.server().bank.first(list, fieldsAndValues);
        }
    }
}
