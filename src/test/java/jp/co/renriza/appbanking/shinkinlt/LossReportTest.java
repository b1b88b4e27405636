/*
 * Walks the loss report through real activities under Robolectric, from the application list to
 * the finish screen, and checks both the screens and the records the test bank server keeps. Each
 * screen is reached through next, which waits for the previous activity to start an intent,
 * asserts the intent's target class and builds that activity from it. Every step therefore depends
 * on the previous one having started exactly the expected screen. openReport performs the whole
 * entry path, and selectAccount and confirmCashCard build on it. setUp clears the module's and the
 * application's memory, so each test begins with no application in progress.
 */
package jp.co.renriza.appbanking.shinkinlt;

import static jp.co.renriza.appbanking.shinkin.android.TestBank.await;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapRow;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.follow;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.link;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import bankserver.Bank;
import bankserver.BankServer;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.VariousApplyEulaActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.VariousApplySelectActivity;
import jp.co.renriza.appbanking.shinkinlt.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkinlt.view.LtAccountSelectActivity;
import jp.co.renriza.appbanking.shinkinlt.view.LtLossReportConfirmActivity;
import jp.co.renriza.appbanking.shinkinlt.view.LtLossReportFinishActivity;
import jp.co.renriza.appbanking.shinkinlt.view.LtLossReportInputActivity;
import jp.co.renriza.appbanking.shinkinmul.MulTestSupport;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplyEulaActivity;

/**
 * The loss report against the stand-in bank, opened as the app opens it (the application list's lost card
 * type, the login, its terms' link, with SBApplication's hooks): account select, input, confirm, finish; the
 * phone number checks; a stopped account's second report; the passbook-only report of a web passbook account.
 */
@RunWith(AppTestRunner.class)
public class LossReportTest {

    /**
     * A single server for the class; the tests read its state only inside synchronized blocks,
     * because answers are produced on other threads.
     */
    private final BankServer server = TestBank.server();

    /** A fresh start of the app: no application in progress; the device registered to Taro. */
    @Before
    public void setUp() throws Exception {
        MulTestSupport.reset();
        VariousApplyMemory.clear();
        Logins.registered("U0000001");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits first, because some screens start only after a server answer has been handled on the
     * main looper.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Taking the intent off the queue lets the next call to next on the same activity see the
        // following start, not this one again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through its lifecycle to resumed, so its views and any loading
        // it starts on resume are already running.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Opens the report as the app does: the lost card type of the application list, the login it asks for,
     * the customer check put off ("later"), the type's terms (the module's, as its lostFlag says) and their
     * link native://lost. The account select screen, its list loaded.
     */
    private LtAccountSelectActivity openReport() throws Exception {
        VariousApplySelectActivity select = Robolectric.buildActivity(VariousApplySelectActivity.class).setup().get();
        ListView types = select.findViewById(R.id.various_apply_list);
        // Waits until the list has loaded all five types; row 1 is the lost card type.
        await(() -> types.getAdapter().getCount() == 5);
        tapRow(types, 1);
        // The login is started for a result; it is taken from the plain started queue as well, so
        // that next(select, ...) finds the customer check and not the login.
        ShadowActivity.IntentForResult login = shadowOf(select).getNextStartedActivityForResult();
        shadowOf(select).getNextStartedActivity();
        ServerAuthActivity auth = Logins.logIn(login.intent, "Passw0rd1");
        // Handing the login's result code back to select is what lets it go on to the customer
        // check.
        shadowOf(select).receiveResult(login.intent, shadowOf(auth).getResultCode(), null);
        MulVariousApplyEulaActivity customerCheck = next(select, MulVariousApplyEulaActivity.class).get();
        WebView checkPage = customerCheck.findViewById(R.id.web_eula);
        await(() -> shadowOf(checkPage).getLastLoadedUrl() != null);
        follow(checkPage, link(page(shadowOf(checkPage).getLastLoadedUrl()), "native://end"));

        VariousApplyEulaActivity appTerms = next(select, VariousApplyEulaActivity.class).get();
        // The app's terms screen finishes itself once it has handed over to the module's terms
        // screen.
        await(appTerms::isFinishing);
        MulVariousApplyEulaActivity terms = next(appTerms, MulVariousApplyEulaActivity.class).get();
        WebView web = terms.findViewById(R.id.web_eula);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        follow(web, link(page(shadowOf(web).getLastLoadedUrl()), "native://lost"));
        assertTrue(terms.isFinishing());
        LtAccountSelectActivity report = next(terms, LtAccountSelectActivity.class).get();
        // The container becomes visible only after the account list has loaded, so the rows can be
        // tapped once this returns.
        await(() -> report.findViewById(R.id.ll_container).getVisibility() == View.VISIBLE);
        return report;
    }

    /** Opens the report and taps an account row; the screen stays open. */
    private LtAccountSelectActivity selectAccount(int row) throws Exception {
        LtAccountSelectActivity select = openReport();
        tapRow(select.findViewById(R.id.account_select_list), row);
        // Waits for either the input screen or a refusal dialog, so each caller checks which of
        // the two happened.
        await(() -> shadowOf(select).peekNextStartedActivity() != null || dialogText() != null);
        return select;
    }

    /**
     * Runs the report for the first account through to a sent confirmation; it returns once either
     * the finish screen has started or the bank's refusal is shown.
     */
    private LtLossReportConfirmActivity confirmCashCard(String tel) throws Exception {
        LtLossReportInputActivity input = next(selectAccount(0), LtLossReportInputActivity.class).get();
        tap(input.findViewById(R.id.cash_card));
        ((EditText) input.findViewById(R.id.et_tel_number)).setText(tel);
        tap(input.findViewById(R.id.next_layout));
        LtLossReportConfirmActivity confirm = next(input, LtLossReportConfirmActivity.class).get();
        tap(confirm.findViewById(R.id.apply_button));
        // The confirm button first asks with I_LC01_01_03_001; the report is sent only after OK.
        assertEquals(confirm.getString(R.string.I_LC01_01_03_001), dialogText());
        tapDialogOk();
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null || dialogText() != null);
        return confirm;
    }

    @Test
    public void cashCardOfTheMainAccountIsReportedAndStopped() throws Exception {
        LtAccountSelectActivity select = openReport();
        // Opened on the accounts: not sent back to the top, the application's memory kept.
        assertNull(shadowOf(select).peekNextStartedActivity());
        assertEquals("02", VariousApplyMemory.getInstance().getApplyKey());
        assertEquals("Report a lost card or passbook", text(select, R.id.apply_name));
        ListView list = select.findViewById(R.id.account_select_list);
        // Two accounts are listed, and row 0 is the main account that the tests report.
        assertEquals(2, list.getAdapter().getCount());
        View main = list.getAdapter().getView(0, null, list);
        assertEquals(select.getString(R.string.account_list_account_main), ((TextView) main.findViewById(R.id.account_name)).getText());
        assertEquals("1234567", ((TextView) main.findViewById(R.id.accountNo)).getText());
        tapRow(list, 0);
        await(() -> shadowOf(select).peekNextStartedActivity() != null);

        // A web passbook account: only the cash card can be stopped.
        LtLossReportInputActivity input = next(select, LtLossReportInputActivity.class).get();
        assertEquals("ﾔﾏﾀﾞ ﾀﾛｳ", text(input, R.id.user_name));
        // For this account the passbook choice is disabled and the notice about passbooks is
        // shown, so only the cash card can be chosen.
        assertFalse(input.findViewById(R.id.bank_book).isEnabled());
        assertEquals(View.VISIBLE, input.findViewById(R.id.rl_passbook_less_notice).getVisibility());
        tap(input.findViewById(R.id.cash_card));
        EditText tel = input.findViewById(R.id.et_tel_number);
        // A number with hyphens still enables next; the check runs on the tap and refuses it with
        // the digits-only notice.
        tel.setText("03-1234-56");
        assertTrue(input.findViewById(R.id.next_layout).isEnabled());
        tap(input.findViewById(R.id.next_layout));
        assertEquals(input.getString(R.string.notice_text_just_number, "Phone number"), dialogText());
        tapDialogOk();
        // Twelve digits pass the digits check but exceed the limit of 11, giving the maximum
        // length notice.
        tel.setText("031234567890");
        tap(input.findViewById(R.id.next_layout));
        assertEquals(input.getString(R.string.notice_text_max_length, "Phone number", "11"), dialogText());
        tapDialogOk();
        // Neither refused number started the confirm screen.
        assertNull(shadowOf(input).peekNextStartedActivity());

        tel.setText("0312345678");
        tap(input.findViewById(R.id.next_layout));
        LtLossReportConfirmActivity confirm = next(input, LtLossReportConfirmActivity.class).get();
        assertEquals(confirm.getString(R.string.confirm_cash_card), text(confirm, R.id.account_media));
        assertEquals("0312345678", text(confirm, R.id.tv_tel_number));
        tap(confirm.findViewById(R.id.apply_button));
        tapDialogOk();
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertTrue(confirm.isFinishing());
        // Locked while reading, because the server wrote these records on its own thread.
        synchronized (server.bank) {
            assertEquals("1", Bank.str(server.bank.first("accounts", "accountNumber", "1234567"), "stopped"));
            JsonObject report = server.bank.list("lossReports").get(0).getAsJsonObject();
            // Four fields are joined into one string so that a single assertion shows them all;
            // applyType matches the "02" apply key held in memory.
            assertEquals("1 02 0312345678 U0000001", Bank.str(report, "mediaFlg") + " " + Bank.str(report, "applyType")
                    + " " + Bank.str(report, "telNumber") + " " + Bank.str(report, "userId"));
        }

        ActivityController<LtLossReportFinishActivity> finish = next(confirm, LtLossReportFinishActivity.class);
        assertEquals(finish.get().getString(R.string.finish_cash_card), text(finish.get(), R.id.account_media));
        assertEquals("What to do next", text(finish.get(), R.id.link_text));
        tap(finish.get().findViewById(R.id.close_button));
        // Closing shows a notice first; the screen finishes only after OK.
        assertEquals("To have a new one issued, please visit your branch.", dialogText());
        tapDialogOk();
        assertTrue(finish.get().isFinishing());
        // Back to the top, then the application's memory is released as the screen goes.
        Intent top = shadowOf(finish.get()).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), top.getComponent().getClassName());
        // After the jump to the top the apply key is still held; destroying the finish screen is
        // what clears it.
        assertEquals("02", VariousApplyMemory.getInstance().getApplyKey());
        finish.destroy();
        assertNull(VariousApplyMemory.getInstance().getApplyKey());
        // The phone number is reset to an empty string, not null.
        assertEquals("", AccountInfo2.getInstance().getTelNumber());
    }

    @Test
    public void stoppedAccountIsNotReportedTwice() throws Exception {
        // The first report goes through and starts the finish screen.
        LtLossReportConfirmActivity first = confirmCashCard("0312345678");
        assertEquals(LtLossReportFinishActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // A second full run from the application list over the same account, now stopped.
        LtLossReportConfirmActivity second = confirmCashCard("0312345678");
        // The bank's refusal is shown, and the confirm screen stays open without starting another
        // screen.
        assertTrue(dialogText().startsWith("This account has already been reported and is stopped."));
        assertNull(shadowOf(second).peekNextStartedActivity());
        assertFalse(second.isFinishing());
        synchronized (server.bank) {
            // Only the first report was recorded.
            assertEquals(1, server.bank.list("lossReports").size());
        }
    }

    @Test
    public void passbookOnlyReportOfAWebPassbookAccountStops() throws Exception {
        // Before the report opens, the lostMaster entry's mediaFlg is replaced with the single
        // value "2", under the lock the server also uses.
        synchronized (server.bank) {
            JsonArray passbookOnly = new JsonArray();
            passbookOnly.add("2");
            server.bank.data.getAsJsonObject("lostMaster").add("mediaFlg", passbookOnly);
        }
        LtAccountSelectActivity select = selectAccount(0);
        // Tapping the account now shows I_LC01_01_01_001 instead of opening the input screen.
        assertEquals(select.getString(R.string.I_LC01_01_01_001), dialogText());
        assertNull(shadowOf(select).peekNextStartedActivity());
    }
}
