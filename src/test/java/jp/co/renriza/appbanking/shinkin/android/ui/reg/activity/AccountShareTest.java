/*
 * Exercises the account-share menu against the test bank server. The first test walks an owner
 * from the home page's menu item through login, terms, the viewer's account details, account
 * choice, scope choice and confirmation. It then pauses, rescopes and ends the share, checking
 * after each step both the bank's stored share row and the menu's row 1 as re-rendered. The second
 * test seeds a share straight into the bank, pauses it as the viewer, and checks that the owner's
 * resume only shows a notice. The menu field holds whichever menu instance is current, and menuRow
 * and status read rows from it.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import static jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.RegTestSupport.logIn;
import static jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.RegTestSupport.next;
import static jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.RegTestSupport.row;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;

import bankserver.Bank;
import bankserver.Call;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;

/**
 * Account share from the home menu's item: a share registered, paused, its scope changed and ended;
 * a share the viewer paused, as both users' menus show it.
 */
@RunWith(AppTestRunner.class)
public class AccountShareTest {

    /**
     * Reassigned whenever a new menu screen is reached; menuRow and status always read from the
     * current value, so it must be set before they are called.
     */
    private AccountShareServiceMenuActivity menu;

    /** A row of the menu's list as the list shows it. */
    private View menuRow(int position) {
        ListView list = menu.findViewById(R.id.share_account_service_list);
        // Rows are rendered fresh from the adapter with no recycled view, so each call reflects
        // the adapter's current data even though the ListView is never laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private String status() {
        // Row 1 holds the user's own share; this returns its in-use or paused label.
        return ((TextView) menuRow(1).findViewById(R.id.sharing_account_services_using)).getText().toString();
    }

    @Test
    public void shareIsRegisteredPausedRescopedAndEnded() throws Exception {
        // The home page's account-share item: the login first, then the menu.
        TopActivity top = RegTestSupport.startAndFollow("U0000001", "native://accountShareService");
        logIn(next(top, ServerAuthActivity.class), "Passw0rd1");
        menu = next(top, AccountShareServiceMenuActivity.class);
        TestBank.await(() -> menu.findViewById(R.id.ll_share_part).isShown());
        // Row 0 carries the button that starts registering a new share.
        tap(menuRow(0).findViewById(R.id.share_account_login_btn));

        AccountShareServiceEulaActivity eula = next(menu, AccountShareServiceEulaActivity.class);
        TextView terms = eula.findViewById(R.id.account_sharing_eula_content);
        TestBank.await(() -> terms.getText().toString().contains("Account share terms"));
        tap(eula.findViewById(R.id.account_sharing_sure_check_box));
        tap(eula.findViewById(R.id.account_sharing_agree_button));

        AccountSharedRegisterActivity viewer = next(eula, AccountSharedRegisterActivity.class);
        Spinner branches = viewer.findViewById(R.id.spinner_shared_branch);
        // The branch spinner fills from the server, so index 2 is selected only after all three
        // entries have loaded.
        TestBank.await(() -> branches.getAdapter().getCount() == 3);
        ((EditText) viewer.findViewById(R.id.shared_kana_name)).setText("スズキ ハナコ");
        branches.setSelection(2);
        ((EditText) viewer.findViewById(R.id.shared_account_number)).setText("2345678");
        ((Spinner) viewer.findViewById(R.id.spinner_shared_relationship)).setSelection(1);
        tap(viewer.findViewById(R.id.shared_account_button_next));
        // The next screen opens only after the server answers, so the test waits for a started
        // intent before reading it with next.
        TestBank.await(() -> shadowStarted(viewer));

        AccountShareRegisterActivity accounts = next(viewer, AccountShareRegisterActivity.class);
        ListView accountList = accounts.findViewById(R.id.share_account_list);
        TestBank.await(() -> accountList.getAdapter() != null);
        // Tapping the first row's icon chooses that account; the list's last row holds the next
        // button, which is why the count minus one is used below.
        tap(accountList.getAdapter().getView(0, null, accountList).findViewById(R.id.chosen_icon));
        accountList.getAdapter().getView(0, null, accountList);
        int buttons = accountList.getAdapter().getCount() - 1;
        tap(accountList.getAdapter().getView(buttons, null, accountList).findViewById(R.id.share_button_next));

        AccountShareScopeRegisterActivity scope = next(accounts, AccountShareScopeRegisterActivity.class);
        // Balance yes, all deposits, no withdrawals, no notices: stored as "1 1 0 0" below, in the
        // order scopeOf joins the fields.
        tap(scope.findViewById(R.id.rel_balance_icon_yse));
        tap(scope.findViewById(R.id.rel_indication_payment_all_icon));
        tap(scope.findViewById(R.id.rel_indication_payment_out_icon_no));
        tap(scope.findViewById(R.id.rel_notice_of_deposit_icon_no));
        tap(scope.findViewById(R.id.next_btn));

        AccountShareServiceConfirmActivity confirm = next(scope, AccountShareServiceConfirmActivity.class);
        tap(confirm.findViewById(R.id.use_start_btn));
        // The start button first asks for confirmation; the request is sent only after OK, and the
        // finish screen opens once it succeeds.
        tapDialogOk();
        TestBank.await(() -> shadowStarted(confirm));
        // The share is found by the owner's account number; the pause, scope and end steps below
        // read this same object again.
        JsonObject share = row("shares", "shareAccountNumber", "1234567");
        assertEquals("900023456", Bank.str(share, "sharedUnityCustNo"));
        assertEquals("配偶者", Bank.str(share, "relationshipToSharedPerson"));
        assertEquals("1 1 0 0", scopeOf(share));
        // Registering a share marks user U0000002 as using the service; ending it sets the flag
        // back to "0".
        assertEquals("1", Bank.str(row("users", "userId", "U0000002"), "accountShareServiceUsingFlag"));

        backToMenu(next(confirm, AccountShareServiceFinishActivity.class));
        // After returning, the menu fetches again; the wait needs the list present, three rows,
        // and row 1's sharing section visible before the status is read.
        TestBank.await(() -> menu.findViewById(R.id.share_account_service_list) != null
                && ((ListView) menu.findViewById(R.id.share_account_service_list)).getAdapter().getCount() == 3
                && menuRow(1).findViewById(R.id.ll_sharing_account).getVisibility() == View.VISIBLE);
        assertEquals(menu.getString(R.string.sharing_using), status());

        // Pause: the owner's list and the bank show it paused by the owner.
        tap(menuRow(1).findViewById(R.id.btn_to_pause_sharing));
        tapDialogOk();
        TestBank.await(() -> menu.getString(R.string.sharing_stopping).equals(status()));
        // An owner's pause stores usage flag 0 with suspension 1; the viewer's pause in the other
        // test stores 2, which records who paused.
        assertEquals("0 1", Bank.str(share, "accountShareUsageStatusFlag") + " " + Bank.str(share, "accountShareUsageStatusSuspension"));
        assertEquals(View.VISIBLE, menuRow(1).findViewById(R.id.btn_resume_sharing).getVisibility());

        // Change the scope: the balance is no longer shown.
        tap(menuRow(1).findViewById(R.id.btn_change_scope_disclosure_account));
        AccountShareChangeScopeActivity change = next(menu, AccountShareChangeScopeActivity.class);
        tap(change.findViewById(R.id.rel_balance_icon_no));
        tap(change.findViewById(R.id.next_btn));
        // The confirmation is made anew (the screen turned): still the change, not the first screen's buttons.
        AccountShareServiceConfirmActivity changeConfirm = Robolectric.buildActivity(AccountShareServiceConfirmActivity.class,
                shadowOf(change).getNextStartedActivity()).setup().recreate().get();
        // This activity serves all three flows: use_start_btn for registering, change_confirm_btn
        // for a scope change and remove_btn for ending, so the visible button proves the change
        // mode survived recreate.
        assertEquals(View.VISIBLE, changeConfirm.findViewById(R.id.change_confirm_btn).getVisibility());
        tap(changeConfirm.findViewById(R.id.change_confirm_btn));
        tapDialogOk();
        TestBank.await(() -> shadowStarted(changeConfirm));
        // Only the first value changes: balance off, the other three as registered.
        assertEquals("0 1 0 0", scopeOf(share));
        backToMenu(next(changeConfirm, AccountShareServiceFinishActivity.class));
        // The row shows the balance setting as text; the wait ends when, after the refetch, it
        // reads the "not shown" string.
        TestBank.await(() -> menu.getString(R.string.show_balance_no)
                .equals(((TextView) menuRow(1).findViewById(R.id.show_balance_text)).getText().toString()));

        // End the share.
        tap(menuRow(1).findViewById(R.id.btn_cancellation_sharing));
        AccountShareServiceConfirmActivity end = next(menu, AccountShareServiceConfirmActivity.class);
        tap(end.findViewById(R.id.remove_btn));
        tapDialogOk();
        TestBank.await(() -> shadowStarted(end));
        // Ending deletes the share row outright instead of flagging it.
        assertNull(row("shares", "shareAccountNumber", "1234567"));
        assertEquals("0", Bank.str(row("users", "userId", "U0000002"), "accountShareServiceUsingFlag"));
        backToMenu(next(end, AccountShareServiceFinishActivity.class));
        TestBank.await(() -> menuRow(1).findViewById(R.id.no_sharing_account).getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewerPausesAShareAndOnlyTheViewerCanResumeIt() throws Exception {
        // Seeds an active share, usage flag 1 with empty suspension, owned by customer 900012345
        // and shared with 900023456, so the test starts from an existing share without the
        // registration flow.
        JsonObject share = Call.obj("shareUnityCustNo", "900012345", "shareBranchNumber", "001", "shareAccountCode", "02",
                "shareAccountNumber", "1234567", "sharedUnityCustNo", "900023456", "sharedBranchNumber", "002",
                "sharedAccountCode", "02", "sharedAccountNumber", "2345678", "relationshipToSharedPerson", "配偶者",
                "balanceDisplayFlag", "1", "depositDisplayPattern", "1", "depositBaseAmount", "", "withdrawalDisplayPattern", "0",
                "withdrawalBaseAmount", "", "notificationProprietyFlag", "0", "accountShareUsageStatusFlag", "1",
                "accountShareUsageStatusSuspension", "");
        synchronized (TestBank.server().bank) {
            TestBank.server().bank.list("shares").add(share);
        }
        // The viewer's menu: no share of her own (row 1), the account shared with her (row 2).
        logIn("U0000002", "Hanako2024");
        menu = Robolectric.buildActivity(AccountShareServiceMenuActivity.class).setup().get();
        TestBank.await(() -> menu.findViewById(R.id.ll_share_part).isShown());
        // Row 2 lists the account shared with this user as branch, account type and number,
        // separated by full-width spaces as the row displays them.
        assertEquals("Head Office　Ordinary　1234567",
                ((TextView) menuRow(2).findViewById(R.id.no_share_account_textview)).getText().toString());
        tap(menuRow(2).findViewById(R.id.btn_to_pause_sharing));
        tapDialogOk();
        TestBank.await(() -> View.VISIBLE == menuRow(2).findViewById(R.id.btn_resume_sharing).getVisibility());
        // Suspension 2 marks a pause by the viewer, against 1 for an owner's pause.
        assertEquals("0 2", Bank.str(share, "accountShareUsageStatusFlag") + " " + Bank.str(share, "accountShareUsageStatusSuspension"));

        // The owner sees it paused; resuming is the viewer's, so only a notice shows and nothing is sent.
        logIn("U0000001", "Passw0rd1");
        menu = Robolectric.buildActivity(AccountShareServiceMenuActivity.class).setup().get();
        TestBank.await(() -> menu.findViewById(R.id.ll_share_part).isShown());
        assertEquals(menu.getString(R.string.sharing_stopping), status());
        // The owner can tap resume, but it only opens the notice dialog; the unchanged "0 2"
        // afterwards shows the share was not touched.
        tap(menuRow(1).findViewById(R.id.btn_resume_sharing));
        assertEquals(menu.getString(R.string.I_A12_01_003), dialogText());
        tapDialogOk();
        assertEquals("0 2", Bank.str(share, "accountShareUsageStatusFlag") + " " + Bank.str(share, "accountShareUsageStatusSuspension"));
    }

    /** The finish screen's button: back to the menu (held with CLEAR_TOP), which fetches the list again. */
    private void backToMenu(AccountShareServiceFinishActivity finish) {
        tap(finish.findViewById(R.id.to_menu_btn));
        Intent intent = shadowOf(finish).getNextStartedActivity();
        assertEquals(AccountShareServiceMenuActivity.class.getName(), intent.getComponent().getClassName());
        // Masks out the other flag bits so only CLEAR_TOP is checked; that flag brings back the
        // existing menu held in the field instead of a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Joins balance flag, deposit pattern, withdrawal pattern and notification flag with spaces,
     * e.g. "1 1 0 0" for the registered scope and "0 1 0 0" after the change.
     */
    private static String scopeOf(JsonObject share) {
        return Bank.str(share, "balanceDisplayFlag") + " " + Bank.str(share, "depositDisplayPattern") + " "
                + Bank.str(share, "withdrawalDisplayPattern") + " " + Bank.str(share, "notificationProprietyFlag");
    }

    /** Whether a screen was started (the next one is read with next()). */
    private static boolean shadowStarted(Activity activity) {
        // Peeks so the intent stays queued for next() to consume afterwards.
        return shadowOf(activity).peekNextStartedActivity() != null;
    }
}
