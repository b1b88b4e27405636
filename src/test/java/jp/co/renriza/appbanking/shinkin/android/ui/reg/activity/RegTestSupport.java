/*
 * Drives the app's screens under Robolectric the way a user would, for the registration and
 * application tests in this package. startAndFollow seeds the first-start settings, runs
 * StartingActivity, waits for the top page and follows one of its links; the caller then uses next
 * to build whichever screen that link started. logIn stores a user id and gets through the
 * password screen. row reads the test bank server's data under its lock, so assertions can check
 * what the server recorded.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.follow;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.link;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.page;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.StartingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;

/** Registration and share tests: the next screen, a login through the app's password screen, the bank's rows. */
public final class RegTestSupport {

    private RegTestSupport() {
    }

    /** The activity the given one started, built and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once; a second call for the same start sees the following
        // start, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The names are compared as strings because the intent carries only a component name; a
        // null intent means the screen has started nothing yet.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started: " + intent);
        }
        // setup() runs the lifecycle through create, start, resume and visible, so the returned
        // screen has its views laid out and its start-up work begun.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The app started on a device whose user agreed the terms and saw the notices at a first start
     * (and registered as userId, unless null): StartingActivity, then the top page as TopActivity
     * shows it, and the user follows its link.
     */
    public static TopActivity startAndFollow(String userId, String link) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With a null userId, no user id or account count is stored, which sets up a new user's
        // device.
        if (userId != null) {
            AppSettings.putEncryptedUserId(app, userId);
            AppSettings.putInt(app, "accountNumber", 1);
        }
        // These flags and numbers mark the terms agreement and the version notices as already
        // handled, so StartingActivity goes on to the top page instead of a prompt.
        AppSettings.putBoolean(app, "EULAPromptFlag", true);
        AppSettings.putString(app, "agreeChangeNo", "3");
        AppSettings.putBoolean(app, "versionPromptFlag", true);
        AppSettings.putString(app, "versionAppInfoRegisterNo", "2");
        AppSettings.putString(app, "versionAppInfoUpdateNo", "1");
        // The popinfo opt-in flags go in the default shared preferences file, whose name is the
        // package name plus "_preferences". commit writes synchronously, so the flags are in place
        // before StartingActivity runs.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("popinfo_optin_information", true).putBoolean("popinfo_optin_push", true)
                .putBoolean("popinfo_optin_location", true).commit();
        StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // StartingActivity starts the top page only after its own start-up work, not during setup,
        // so the wait is needed before next can find it.
        TestBank.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        TopActivity top = next(start, TopActivity.class);
        WebView web = top.findViewById(R.id.top_web_view);
        // Both conditions are needed: the URL shows the page was requested, and isPreparing false
        // shows that TopActivity's own preparation is done.
        TestBank.await(() -> !top.isPreparing && shadowOf(web).getLastLoadedUrl() != null);
        // The page loaded and its parts shown: no start-up call is still on its way when the user goes on.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // After onPageFinished the activity evaluates JavaScript on the page; waiting for it keeps
        // the link from being followed while that is still pending.
        TestBank.await(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        // The link is read from the HTML that the server serves at the loaded URL, because the
        // WebView under test never renders it.
        follow(web, link(page(shadowOf(web).getLastLoadedUrl()), link));
        return top;
    }

    /** Logs the user in with the password on ServerAuthActivity, as the app does with a stored user id. */
    static void logIn(String userId, String password) throws Exception {
        AppSettings.putEncryptedUserId(RuntimeEnvironment.getApplication(), userId);
        // The flag in the intent makes the screen ask for the password; the overload below does
        // the typing and the waiting.
        logIn(Robolectric.buildActivity(ServerAuthActivity.class,
                new Intent().putExtra("isPasswordNeedInputFlag", true)).setup().get(), password);
    }

    /** The user logs in on the login screen the app showed. */
    static void logIn(ServerAuthActivity login, String password) {
        ((EditText) login.findViewById(R.id.password)).setText(password);
        tap(login.findViewById(R.id.certification));
        // Waiting for isFinishing means the login call has answered and the screen has closed
        // itself.
        TestBank.await(login::isFinishing);
    }

    /** The first row of a bank list with these field values (read under the bank's lock). */
    static JsonObject row(String list, String... fieldsAndValues) {
        // The lock is the bank object itself, the same monitor that ApplicationTest.bank takes, so
        // a read never overlaps a change made while holding it.
        synchronized (TestBank.server().bank) {
            return TestBank.server().bank.first(list, fieldsAndValues);
        }
    }
}
