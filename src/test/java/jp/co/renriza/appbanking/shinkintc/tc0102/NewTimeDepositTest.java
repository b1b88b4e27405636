/*
 * Walks a new time deposit from product choice through to the passbook: the amount with its
 * refusals, period and maturity handling, the PIN with its refusals, and the bank's notice. A
 * second test sends a user through the composite upgrade into the same flow; there the terms must
 * be scrolled to the end before they can be agreed. Each private helper does one screen's step and
 * returns the screen started next, so the tests read as a chain. balance reads the bank directly,
 * so money movements are checked apart from what the screens show.
 */
package jp.co.renriza.appbanking.shinkintc.tc0102;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.await;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.awaitAnswer;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.next;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.openMenu;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.started;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.tapRow;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.tapTcDialogOk;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.tcDialogText;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import bankserver.Bank;
import bankserver.BankServer;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.session.AppPassSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.wpb.activity.PassbookItemListActivity;
import jp.co.renriza.appbanking.shinkintc.TcTestSupport;
import jp.co.renriza.appbanking.shinkintc.common.view.PBScrollView;
import jp.co.renriza.appbanking.shinkintc.model.CommonInfo;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.CompositiveAccountOpenConfirmActivity;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.CompositiveAccountOpenItemsChosenActivity;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.RegularTAmountInputActivity;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.RegularTContentConfirmActivity;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.RegularTContentInputActivity;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.RegularTProductChosenActivity;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.RegularTTransactionDoneActivity;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.RegularTTransactionExecuteActivity;

/**
 * A new time deposit (job 3) from the menu to the passbook, with the amount and PIN checks on the way,
 * and the composite account upgrade that leads into it (job 4).
 */
@RunWith(AppTestRunner.class)
public class NewTimeDepositTest {

    private BankServer server;

    @Test
    public void newDepositDebitsTheAccountAddsTheDepositAndOpensThePassbook() throws Exception {
        server = TcTestSupport.start("U0000001", "Passw0rd1");
        tap(openMenu("taro@mail.example").findViewById(R.id.tv_testament_go));
        awaitAnswer();
        // No dialog comes between the tap and the products screen here, unlike when an unusable
        // account is added.
        RegularTProductChosenActivity products = productsShown();
        // The ledger balance 523400, shown with separators and the yen sign.
        assertEquals("523,400円", text(products, R.id.balance_money));
        RegularTAmountInputActivity amount = choose(products, 0);

        // Each refusal leaves this screen up with nothing started: empty input, full-width digits,
        // zero, and a sum under the product's 10000 minimum. The last message is matched only by
        // its start, since more text follows.
        assertEquals("Please enter the amount.", amountRefused(amount, ""));
        assertEquals("Enter the amount in half-width digits.", amountRefused(amount, "１２３"));
        assertEquals("The amount must be more than 0 yen.", amountRefused(amount, "000"));
        assertTrue(amountRefused(amount, "5000").startsWith("The smallest amount for this product is 10000 yen."));
        RegularTContentInputActivity content = enterAmount(amount, "100000");

        // Period position 2 and handling position 1. The period resolves to one year, so the
        // maturity shown is the fixed clock day a year later.
        RegularTContentConfirmActivity confirm = chooseTerms(content, 2, 1);
        assertEquals("1年", DepositProductInfo.getInstance().getDepositPeriod());
        assertEquals("2027年12月14日", text(confirm, R.id.tv_due_date));
        assertEquals("年0.125%", text(confirm, R.id.tv_rate));
        tap(confirm.findViewById(R.id.button_next));
        RegularTTransactionExecuteActivity execute = next(RegularTTransactionExecuteActivity.class);

        // The first two messages are matched whole, the wrong PIN's only by its start. None of
        // them moves money, as the unchanged 523400 just below shows.
        assertEquals("Enter your 4-digit PIN.", pinRefused(execute, "135"));
        assertEquals("0000 cannot be used as a PIN.", pinRefused(execute, "0000"));
        assertTrue(pinRefused(execute, "9999").startsWith("The PIN is not correct."));
        assertEquals(523400, balance("1234567"));
        RegularTTransactionDoneActivity done = pay(execute, "1357", "taro@mail.example");

        // 523,400 − 100,000 = 423,400 on the paying account, while 7654321 stays at 1,500,000.
        assertEquals(423400, balance("1234567"));
        assertEquals(1500000, balance("7654321"));
        // Deposit number 001, the first under this account. Its maturity is a year after the clock
        // day, and its handling matches spinner position 1.
        JsonObject deposit = server.bank.first("fixedDeposits", "accountNumber", "1234567", "depositNumber", "001");
        assertEquals("100000", Bank.str(deposit, "amount"));
        assertEquals("2027/12/14", Bank.str(deposit, "maturityDate"));
        assertEquals("0.125", Bank.str(deposit, "interestRate"));
        assertEquals("元金継続", Bank.str(deposit, "maturityHandling"));
        // Exactly one mail, to the address the bank's notice named in pay.
        assertEquals(1, server.bank.where("mailbox", "to", "taro@mail.example").size());

        tap(done.findViewById(R.id.next_button));
        assertTrue(done.isFinishing());
        Intent passbook = started();
        assertEquals(PassbookItemListActivity.class.getName(), passbook.getComponent().getClassName());
        // The done screen names itself as the caller, puts the paying account in the app's session
        // and clears the module's product code.
        assertEquals("TC01_02_10", passbook.getStringExtra("FromActivityId"));
        assertEquals("1234567", jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2.getInstance().getAccountNumber());
        assertEquals("", DepositProductInfo.getInstance().getProductCode());
        // The passbook opens on the paying account's fixed deposits, where the new one is.
        AppPassSettings.getInstance().setAppPassColor("#1E5AA8");
        // Built from the intent the done screen started, so the passbook opens as that screen
        // asked. Its fixed-deposit total only shows once its data arrives, hence the await.
        PassbookItemListActivity fixedTab = Robolectric.buildActivity(PassbookItemListActivity.class, passbook).setup().get();
        await(() -> text(fixedTab, R.id.tv_regular_total_balance).length() > 0);
        assertEquals("100,000円", text(fixedTab, R.id.tv_regular_total_balance));
        ListView regular = fixedTab.findViewById(R.id.lv_regular);
        // Header rows come first in the adapter, so position getHeaderViewsCount() is the first
        // deposit row, here the new 100,000 deposit.
        assertEquals("2027-12-14", ((TextView) regular.getAdapter().getView(regular.getHeaderViewsCount(), null, regular)
                .findViewById(R.id.tv_expiry_date)).getText().toString());
    }

    @Test
    public void compositeUpgradeAsksToReadTheTermsThenItsFirstDepositJoinsTheAccount() throws Exception {
        server = TcTestSupport.start("U0000002", "Hanako2024");
        // Making 2345678 passbook-less turns this user's route from the contract hand-off into the
        // composite upgrade.
        server.bank.first("accounts", "accountNumber", "2345678").addProperty("webPassbookFlag", "1");
        // Eighty repeated lines make the terms long enough that reaching their end needs a scroll,
        // which the agreement check below depends on.
        server.bank.data.getAsJsonObject("timeDeposit").addProperty("multipurposeAccountContract", "Composite account terms.\n".repeat(80));
        tap(openMenu("hanako@mail.example").findViewById(R.id.tv_testament_go));
        awaitAnswer();
        CompositiveAccountOpenItemsChosenActivity accounts = next(CompositiveAccountOpenItemsChosenActivity.class);
        assertEquals("1", CommonInfo.getInstance().getCompositeAccountUpgradeFlg());
        tapRow(accounts, R.id.list_view, 0);
        CompositiveAccountOpenConfirmActivity terms = next(CompositiveAccountOpenConfirmActivity.class);
        await(() -> text(terms, R.id.tv_notice_detail).length() > 0);

        CheckBox agree = terms.findViewById(R.id.next_check_box);
        touch(terms, R.id.next_checkbox_layout);
        // A touch before the end of the terms is reached only shows a toast and leaves the box
        // unchecked.
        assertEquals("Read the terms to the end to agree.", ShadowToast.getTextOfLatestToast());
        assertFalse(agree.isChecked());
        PBScrollView scroll = terms.findViewById(R.id.pb_scroll_view);
        // Scrolling by the content's full height reaches the bottom, whatever the view's own
        // height.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        touch(terms, R.id.next_checkbox_layout);
        assertTrue(agree.isChecked());
        tap(terms.findViewById(R.id.button_next));
        assertEquals("Your account becomes a composite account with this first time deposit.", tcDialogText());
        tapTcDialogOk();

        // After the upgrade notice the same products screen follows. 50000 with period 1 and
        // handling 3 gives a six-month deposit set to end at maturity.
        RegularTContentInputActivity content = enterAmount(choose(productsShown(), 0), "50000");
        RegularTContentConfirmActivity confirm = chooseTerms(content, 1, 3);
        tap(confirm.findViewById(R.id.button_next));
        pay(next(RegularTTransactionExecuteActivity.class), "2468", "hanako@mail.example");

        // The account held 36,120 + 50,000 = 86,120 before. The deposit joins that account, and no
        // separate account with accountCd 11 is added for the user.
        assertEquals(36120, balance("2345678"));
        assertNull(server.bank.first("accounts", "userId", "U0000002", "accountCd", "11"));
        JsonObject deposit = server.bank.first("fixedDeposits", "accountNumber", "2345678");
        assertEquals("2027/06/14", Bank.str(deposit, "maturityDate"));
        assertEquals("自動解約", Bank.str(deposit, "maturityHandling"));
    }

    /**
     * Waits for both products, so callers can tap either row. The operation date is the fixed
     * clock day in yyyyMMdd form.
     */
    private RegularTProductChosenActivity productsShown() {
        RegularTProductChosenActivity products = next(RegularTProductChosenActivity.class);
        await(() -> ((ListView) products.findViewById(R.id.product_data_list)).getCount() == 2);
        assertEquals("20261214", CommonInfo.getInstance().getOperationDate());
        return products;
    }

    /**
     * Choosing a product brings up the module's message dialog, and only after its OK is the
     * amount screen expected.
     */
    private RegularTAmountInputActivity choose(RegularTProductChosenActivity products, int position) {
        tapRow(products, R.id.product_data_list, position);
        tapTcDialogOk();
        return next(RegularTAmountInputActivity.class);
    }

    /** The message the amount gets (the screen's check, or the bank's). */
    private String amountRefused(RegularTAmountInputActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.et_deposit_amount)).setText(amount);
        tap(screen.findViewById(R.id.button_next));
        await(() -> dialogText() != null);
        String message = dialogText();
        tapDialogOk();
        // A refused amount must start no screen, so started() returns null here.
        assertNull(started());
        return message;
    }

    private RegularTContentInputActivity enterAmount(RegularTAmountInputActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.et_deposit_amount)).setText(amount);
        tap(screen.findViewById(R.id.button_next));
        // Waits for the answer first; otherwise next would find no started screen yet.
        awaitAnswer();
        return next(RegularTContentInputActivity.class);
    }

    /** Chooses a period and a handling at maturity (spinner positions; 0 is the placeholder). */
    private RegularTContentConfirmActivity chooseTerms(RegularTContentInputActivity screen, int period, int handling) {
        ((Spinner) screen.findViewById(R.id.spinner_input_depositPeriod)).setSelection(period);
        ((Spinner) screen.findViewById(R.id.spinner_maturityHandling)).setSelection(handling);
        // Positions as used in the tests: period 2 gives one year and period 1 six months;
        // handling 1 and 3 give the two handlings asserted in the bank's records.
        tap(screen.findViewById(R.id.button_next));
        return next(RegularTContentConfirmActivity.class);
    }

    private String pinRefused(RegularTTransactionExecuteActivity screen, String pin) {
        ((EditText) screen.findViewById(R.id.et_password)).setText(pin);
        tap(screen.findViewById(R.id.btn_action_execute));
        // The refusal comes through the shared helper's dialog, not MessageDialog. It is dismissed
        // so the next attempt starts with no dialog up.
        await(() -> dialogText() != null);
        String message = dialogText();
        tapDialogOk();
        return message;
    }

    /** Enters the PIN; the bank's notice names the mail address; OK leads to the done screen. */
    private RegularTTransactionDoneActivity pay(RegularTTransactionExecuteActivity screen, String pin, String mail) {
        ((EditText) screen.findViewById(R.id.et_password)).setText(pin);
        tap(screen.findViewById(R.id.btn_action_execute));
        awaitAnswer();
        // The notice's text doubles as the failure message, so a mismatch shows what it said.
        assertTrue(tcDialogText(), tcDialogText().contains(mail));
        tapTcDialogOk();
        return next(RegularTTransactionDoneActivity.class);
    }

    private void touch(android.app.Activity screen, int id) {
        // One ACTION_DOWN at (1, 1) with no up event; the agree box's change above shows this is
        // enough for its layout to act on.
        screen.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private long balance(String accountNumber) {
        // Reads the bank's record, not the screen. An unknown account number makes first return
        // null, and this line then throws a NullPointerException.
        return server.bank.first("accounts", "accountNumber", accountNumber).get("balance").getAsLong();
    }
}
