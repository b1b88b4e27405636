package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import static jp.co.renriza.appbanking.shinkin.android.TestBank.await;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.follow;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.link;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import bankserver.Bank;
import bankserver.BankServer;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.popinfo.SBPopinfoInappMessageView;
import jp.co.renriza.appbanking.shinkin.android.popinfo.SBPopinfoPopup;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.quavalor.popinfo.sdk.Popinfo;

/**
 * The start and the home screens against the stand-in bank: a new user from launch through terms,
 * version notice and push opt-in to the top page; a registered user from launch to the top page and
 * its balance; the top page's in-app message and a pushed link; the menu and its read-only terms and
 * settings row; a version check that fails.
 */
@RunWith(AppTestRunner.class)
public class StartHomeTest {

    private final BankServer server = TestBank.server();
    private final Context app = RuntimeEnvironment.getApplication();

    /** The activity the app started from `from`, created and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Screens start their successor after background calls, so the helper waits; peek leaves
        // the intent in place for the get below.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A different screen fails here with both class names in the message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The top page's WebView once the start-up calls have loaded the top page. */
    private WebView topPage(TopActivity top) {
        WebView web = top.findViewById(R.id.top_web_view);
        await(() -> !top.isPreparing && shadowOf(web).getLastLoadedUrl() != null);
        // The top URL comes from the server base with /api_base/api replaced by /web/top, so a
        // base ending in /api_base/api gives the same host ending in /web/top.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl().replace("/api_base/api", "/web/top")));
        // Robolectric loads no page, so the page-finished callback is called by hand; the app
        // sends the parts only after that.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        await(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        return web;
    }

    /** The device after a registration and a first start: the user id kept, terms and notices seen. */
    private void registered(String userId) throws Exception {
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putEncryptedUserId(app, userId);
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putBoolean(app, "EULAPromptFlag", true);
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(app, "agreeChangeNo", "3");
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putBoolean(app, "versionPromptFlag", true);
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(app, "versionAppInfoRegisterNo", "2");
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(app, "versionAppInfoUpdateNo", "1");
        // The popinfo opt-ins live in the default preferences file, named after the package plus
        // _preferences; commit writes it at once, before any activity reads it.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("popinfo_optin_information", true).putBoolean("popinfo_optin_push", true)
                .putBoolean("popinfo_optin_location", true).commit();
    }

    /** Log in on the app's login screen, started by the navigator from `from`. */
    private static void logIn(Activity from, String password) {
        // The login screen must be the next activity started from this one.
        ServerAuthActivity login = next(from, ServerAuthActivity.class);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        tap(login.findViewById(R.id.certification));
        // Only a successful login finishes the screen; a refusal would leave this wait unmet.
        await(login::isFinishing);
    }

    @Test
    public void newUserAgreesOnceAndOptsInOnTheWayToTheTopPageAndSeesTheVersionNoticeUntilDontShowAgain() throws Exception {
        StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        EulaActivity eula = next(start, EulaActivity.class);
        // The terms text comes from the bank, so the test waits until it is filled in.
        await(() -> text(eula, R.id.eula_text_view).length() > 0);
        assertEquals(Bank.str(server.bank.data, "termsOfUse"), text(eula, R.id.eula_text_view));
        // Agree stays disabled until the check box is ticked.
        assertFalse(eula.findViewById(R.id.agree_button).isEnabled());
        tap(eula.findViewById(R.id.sure_check_box));
        tap(eula.findViewById(R.id.agree_button));

        VersionUpdateActivity version = next(eula, VersionUpdateActivity.class);
        await(() -> text(version, R.id.version_text_view).startsWith("Version 1.4.3"));
        tap(version.findViewById(R.id.ok_button));

        PushExplanationActivity push = next(version, PushExplanationActivity.class);
        WebView pushPage = push.findViewById(R.id.web_push_explanation);
        follow(pushPage, link(page(shadowOf(pushPage).getLastLoadedUrl()), "native://next"));
        // The three opt-in dialogs come one after another in this order; accepting one brings up
        // the next.
        for (String kind : new String[]{"Information", "Notifications", "Location"}) {
            AlertDialog optin = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(kind, shadowOf(optin).getTitle().toString());
            tap(optin.getButton(AlertDialog.BUTTON_POSITIVE));
        }
        topPage(next(push, TopActivity.class));
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("popinfo_optin_push", false));

        // The next start: no terms, no explanation or opt-in again, but the version notice, until "don't show again".
        StartingActivity again = Robolectric.buildActivity(StartingActivity.class).setup().get();
        VersionUpdateActivity notice = next(again, VersionUpdateActivity.class);
        // Ticking next_check_box before OK stops the notice, so the third start goes straight to
        // the top page.
        tap(notice.findViewById(R.id.next_check_box));
        tap(notice.findViewById(R.id.ok_button));
        topPage(next(notice, TopActivity.class));
        topPage(next(Robolectric.buildActivity(StartingActivity.class).setup().get(), TopActivity.class));
    }

    @Test
    public void registeredUserSeesTheBalanceAfterLoggingInFromTheTopPage() throws Exception {
        registered("U0000001");
        StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        TopActivity top = next(start, TopActivity.class);
        WebView web = topPage(top);
        // the start-up registered the device's push token with the user
        assertEquals(AppSettings.getInstance2().getDeviceToken(),
                Bank.str(server.bank.first("users", "userId", "U0000001"), "deviceToken"));
        // Before the login the parts carry no balance.
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().contains("523400"));

        // The balance link needs a login, so the login screen opens from the top page; after it
        // the parts are sent again, now with the balance.
        follow(web, link(page(shadowOf(web).getLastLoadedUrl()), "native://viewMainAccountBalance"));
        logIn(top, "Passw0rd1");
        await(() -> shadowOf(web).getLastEvaluatedJavascript().contains("523400"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:showWebContentParts("));
    }

    @Test
    public void theTopPageShowsItsInAppMessageAndOpensAPushedLinkOnceItIsBack() throws Exception {
        registered("U0000001");
        // A message tied to the top.load event is handed over before the launch, so the in-app
        // message screen opens once the top page has loaded.
        Popinfo.fcmMessageHandler(app, new RemoteMessage(Map.of("inapp_event", "top.load", "url", "https://www.bank.example/campaign"), ""));
        StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        await(() -> shadowOf(start).peekNextStartedActivity() != null);
        // The controller is kept so that the popup's intent back to the top page can later be
        // delivered with newIntent.
        ActivityController<TopActivity> top = Robolectric.buildActivity(TopActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        topPage(top.get());
        next(top.get(), SBPopinfoInappMessageView.class);

        // A push with has_detail false and a link_url opens a popup over the top page.
        Popinfo.fcmMessageHandler(app, new RemoteMessage(Map.of("id", "7", "title", "New rates", "content", "Our rates rise.",
                "has_detail", "false", "link_url", "https://www.bank.example/rates"), "Our rates rise."));
        SBPopinfoPopup popup = next(top.get(), SBPopinfoPopup.class);
        tap(popup.findViewById(R.id.show));
        Intent back = shadowOf(popup).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), back.getComponent().getClassName());
        // Back on the top page, the link from the push is opened as an ACTION_VIEW intent.
        top.newIntent(back);
        Intent link = shadowOf(top.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.bank.example/rates", link.getDataString());
    }

    @Test
    public void menuShowsTheUserIdAndReadOnlyTermsAndItsSettingsRowGoesThroughLoginAndTheCheck() throws Exception {
        registered("U0000002");
        TopActivity top = next(Robolectric.buildActivity(StartingActivity.class).setup().get(), TopActivity.class);
        WebView web = topPage(top);
        follow(web, link(page(shadowOf(web).getLastLoadedUrl()), "native://menu"));
        MenuActivity menu = next(top, MenuActivity.class);
        await(() -> menu.findViewById(R.id.copy_rll).getVisibility() == View.VISIBLE);
        // The id is shown with a hyphen after five digits but copied without it: 10000-00002 on
        // screen, 1000000002 on the clipboard.
        assertEquals("10000-00002", text(menu, R.id.id_tv));
        tap(menu.findViewById(R.id.copy_button));
        assertEquals("1000000002", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString());
        // Copying shows a dialog, which is dismissed before the next tap.
        tapDialogOk();

        tap(menu.findViewById(R.id.app_rule));
        EulaActivity terms = next(menu, EulaActivity.class);
        await(() -> text(terms, R.id.eula_text_view).length() > 0);
        // Opened from the menu, the terms are read-only: the down element is hidden.
        assertEquals(View.GONE, terms.findViewById(R.id.down).getVisibility());
        tap(menu.findViewById(R.id.version_info));
        VersionUpdateActivity version = next(menu, VersionUpdateActivity.class);
        // The version notice from the menu has no OK button.
        assertEquals(View.GONE, version.findViewById(R.id.ok_button).getVisibility());

        // Hanako's customer information was confirmed this year: after the login the settings open.
        tap(menu.findViewById(R.id.layout_setting));
        // The settings row asks for a login first; after it, SettingActivity must follow from the
        // menu.
        logIn(menu, "Hanako2024");
        next(menu, SettingActivity.class);
    }

    @Test
    public void failedVersionCheckShowsTheErrorAndClosesTheApp() {
        // the bank no longer serves this app's bank code: the version check is refused
        server.bank.data.addProperty("bankCd", "0000");
        StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // dialogText stays null until a dialog is showing.
        await(() -> dialogText() != null);
        assertEquals("This bank code is not served here.(1001)", dialogText());
        tapDialogOk();
        assertTrue(start.isFinishing());
        // Tapping OK closes the start screen without starting another screen.
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }
}
