/*
 * Tests open-API consent starting from the bank's authorization link while the home screen is
 * already running. consentScreen resolves the link as the system would and checks that it lands on
 * OpenApiBrowserActivity, which finishes and forwards to TopActivity. Feeding that intent to the
 * existing home controller brings up the consent screen once the server's requirement text has
 * loaded. Each test then either logs in and approves, or cancels. redirect() routes the resulting
 * intent back through home to the browser intent, whose URI is checked along with the
 * authorization codes the server stored.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.openapi.activity;

import static jp.co.renriza.appbanking.shinkin.android.PushSteps.text;
import static jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins.next;
import static jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bankserver.Bank;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.PushSteps;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;

/** Open-API consent from the bank's authorization link while the app is at home: approved, and refused. */
@RunWith(AppTestRunner.class)
public class OpenApiConsentTest {

    /**
     * Created in atHome; both helpers deliver intents to this same instance with newIntent, so it
     * must exist before consentScreen or redirect run.
     */
    private ActivityController<TopActivity> home;

    @Before
    public void atHome() throws Exception {
        PushSteps.registered("U0000001");
        home = Robolectric.buildActivity(TopActivity.class).setup();
        // Waits for home to stop preparing before any test delivers intents to it.
        TestBank.await(() -> !home.get().isPreparing);
    }

    /** The fintech service's link to the bank, opened as the system opens it, up to the consent screen. */
    private AuthenticationActivity consentScreen() {
        // appendQueryParameter encodes each value, so the space in scope and the slashes in the
        // limit arrive as encoded query text; state is checked again on the way back in both
        // tests.
        Uri link = Uri.parse("jp.co.okashin.appbanking://openapi").buildUpon()
                .appendQueryParameter("client_id", "kakeibo01").appendQueryParameter("redirect_uri", "https://kakeibo.example/callback")
                .appendQueryParameter("response_type", "code").appendQueryParameter("scope", "balance statement")
                .appendQueryParameter("fintech_service_name", "Kakeibo").appendQueryParameter("approve_each_time", "0")
                .appendQueryParameter("authorization_limit", "2027/12/31").appendQueryParameter("description", "Balances Statements")
                .appendQueryParameter("state", "s7Q2").build();
        Intent view = new Intent(Intent.ACTION_VIEW, link);
        // Resolving through the package manager exercises the manifest's intent filter, so the
        // assertion proves the link's scheme is routed to the browser activity.
        view.setComponent(view.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        assertEquals(OpenApiBrowserActivity.class.getName(), view.getComponent().getClassName());
        ActivityController<OpenApiBrowserActivity> browser = Robolectric.buildActivity(OpenApiBrowserActivity.class, view).setup();
        assertTrue(browser.get().isFinishing());
        // The browser activity already finished during setup; it is taken through the rest of its
        // lifecycle before its started intent is read.
        browser.pause().stop().destroy();
        Intent toHome = shadowOf(browser.get()).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), toHome.getComponent().getClassName());
        // Delivers the forwarded intent to the running home instance instead of starting a new
        // one, as a singleTop-style relaunch would.
        home.newIntent(toHome);
        AuthenticationActivity consent = next(home.get(), AuthenticationActivity.class);
        // The requirement text arrives from the server after the screen opens, so the helper waits
        // for it rather than reading it at once.
        TestBank.await(() -> text(consent, R.id.requirement).contains("Household Books Inc."));
        return consent;
    }

    /** The address home hands to the browser: the fintech service's redirect. */
    private Uri redirect(Activity from) {
        // The finishing screen hands control to home, and home in turn starts an ACTION_VIEW
        // intent; that intent's data is the redirect address with its query added.
        Intent back = shadowOf(from).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), back.getComponent().getClassName());
        home.newIntent(back);
        Intent browser = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getData();
    }

    @Test
    public void theUserLogsInAndApproves() {
        AuthenticationActivity consent = consentScreen();
        tap(consent.findViewById(R.id.btn_authentication));
        Intent login = shadowOf(consent).getNextStartedActivity();
        // Login runs on a separate activity built from the captured intent; its RESULT_OK is then
        // delivered to the consent screen by hand on the next line, because Robolectric does not
        // pass results between activities.
        assertEquals(Activity.RESULT_OK, shadowOf(Logins.logIn(login, "Passw0rd1")).getResultCode());
        shadowOf(consent).receiveResult(login, Activity.RESULT_OK, null);

        ApprovalActivity approval = next(consent, ApprovalActivity.class);
        // The description parameter's space appears as a line break on the approval screen.
        assertEquals("Balances\nStatements", text(approval, R.id.description));
        assertEquals("Kakeibo", text(approval, R.id.fintech));
        // Approve stays disabled until the contract label is tapped, which also reveals the scope
        // text checked next.
        assertFalse(approval.findViewById(R.id.btn_approval).isEnabled());
        tap(approval.findViewById(R.id.contract_label));
        assertEquals("Reference (balances and statements)", text(approval, R.id.contract));
        tap(approval.findViewById(R.id.btn_approval));
        TestBank.await(approval::isFinishing);

        Uri redirect = redirect(approval);
        // Clearing the query leaves the bare redirect_uri, so the base address is checked apart
        // from the code and state parameters.
        assertEquals("https://kakeibo.example/callback", redirect.buildUpon().clearQuery().build().toString());
        assertEquals("s7Q2", redirect.getQueryParameter("state"));
        synchronized (TestBank.server().bank) {
            // The code carried by the redirect must exist on the server and be bound to this user
            // and client id.
            JsonObject code = TestBank.server().bank.first("openApiCodes", "code", redirect.getQueryParameter("code"));
            assertEquals("U0000001", Bank.str(code, "userId"));
            assertEquals("kakeibo01", Bank.str(code, "clientId"));
        }
    }

    @Test
    public void theUserRefuses() {
        AuthenticationActivity consent = consentScreen();
        tap(consent.findViewById(R.id.btn_cancel));
        Uri redirect = redirect(consent);
        // A refusal returns the OAuth error access_denied with the original state, and no code is
        // stored.
        assertEquals("access_denied", redirect.getQueryParameter("error"));
        assertEquals("s7Q2", redirect.getQueryParameter("state"));
        synchronized (TestBank.server().bank) {
            assertEquals(0, TestBank.server().bank.list("openApiCodes").size());
        }
    }
}
