/*
 * Cancels time deposits through the module and checks both the screens and the bank's records. The
 * halfway test picks deposit 001: it is refused with no method chosen and with a non-digit PIN,
 * then the interest, tax and payout are checked. The maturity test picks deposit 002, changes only
 * its handling, then finds it blocked when chosen again. details opens a new menu on each call, so
 * the list can be visited again after a cancellation.
 */
package jp.co.renriza.appbanking.shinkintc.tc0103;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import bankserver.Bank;
import bankserver.BankServer;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.ui.wpb.activity.PassbookItemListActivity;
import jp.co.renriza.appbanking.shinkintc.TcTestSupport;
import jp.co.renriza.appbanking.shinkintc.tc0103.activity.RegularCContentConfirmActivity;
import jp.co.renriza.appbanking.shinkintc.tc0103.activity.RegularCDetailsChosenActivity;
import jp.co.renriza.appbanking.shinkintc.tc0103.activity.RegularCMethodChosenActivity;
import jp.co.renriza.appbanking.shinkintc.tc0103.activity.RegularCTransactionDoneActivity;
import jp.co.renriza.appbanking.shinkintc.tc0103.activity.RegularCTransactionExecuteActivity;

/**
 * Cancelling a time deposit (job 5): halfway, paid now with interest for the days held less tax; at
 * maturity before maturity, which sets the deposit to end at maturity and keeps it out of a second
 * cancellation.
 */
@RunWith(AppTestRunner.class)
public class CancelTimeDepositTest {

    private BankServer server;

    @Test
    public void halfwayCancellationPaysPrincipalAndInterestLessTaxIntoTheMainAccount() throws Exception {
        server = TcTestSupport.start("U0000001", "Passw0rd1");
        // Row 0 is deposit 001 of account 7654321, shown as account and deposit number joined by a
        // hyphen.
        RegularCMethodChosenActivity methods = chooseDeposit(0, "7654321-001");
        assertEquals(View.VISIBLE, methods.findViewById(R.id.halfway_cancel).getVisibility());
        assertEquals(View.GONE, methods.findViewById(R.id.immediate_cancel).getVisibility());
        tap(methods.findViewById(R.id.button_next));
        // With no radio chosen, Next is refused, and the message is asserted without an await.
        assertEquals("Please choose how to cancel.", dialogText());
        tapDialogOk();
        ((RadioButton) methods.findViewById(R.id.halfway_cancel)).setChecked(true);
        tap(methods.findViewById(R.id.button_next));
        assertEquals("A halfway cancellation pays interest at the contract rate for the days the deposit was held, less tax.", tcDialogText());
        tapTcDialogOk();
        RegularCContentConfirmActivity confirm = next(RegularCContentConfirmActivity.class);
        assertEquals("中途解約", text(confirm, R.id.tv_c_method));
        // The explanatory text shows for a halfway cancellation and is gone for one at maturity.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_c_text).getVisibility());
        tap(confirm.findViewById(R.id.button_next));
        RegularCTransactionExecuteActivity execute = next(RegularCTransactionExecuteActivity.class);

        ((EditText) execute.findViewById(R.id.et_password)).setText("ab12");
        tap(execute.findViewById(R.id.btn_action_execute));
        assertEquals("Enter the PIN in half-width digits.", dialogText());
        tapDialogOk();
        // Letters in the PIN are refused, and no screen is started.
        assertNull(started());
        RegularCTransactionDoneActivity done = pay(execute);

        // 1,000,000 yen at 0.125% for the 622 days from 2025/04/01: 2,130 yen, less 20.315% tax (432).
        assertEquals("年0.125%", text(done, R.id.tv_cancel_rate));
        // The tax of 2,130 × 20.315% = 432.7 is shown as 432; the payout is 1,000,000 + 2,130 −
        // 432 = 1,001,698.
        assertEquals("2,130円", text(done, R.id.tv_pretax_interest));
        assertEquals("432円", text(done, R.id.tv_tax));
        assertEquals("1,001,698円", text(done, R.id.tv_payment_amount));
        // The payment date is the fixed clock day, and the maturity row is hidden for a halfway
        // cancellation.
        assertEquals("2026年12月14日", text(done, R.id.tv_payment_date));
        assertEquals(View.GONE, done.findViewById(R.id.tr_maturity_date).getVisibility());
        // The deposit is removed and its principal leaves 7654321 (1,500,000 down to 500,000). The
        // payout lands on 1234567: 523,400 + 1,001,698 = 1,525,098.
        assertNull(server.bank.first("fixedDeposits", "accountNumber", "7654321", "depositNumber", "001"));
        assertEquals(500000, balance("7654321"));
        assertEquals(523400 + 1001698, balance("1234567"));

        tap(done.findViewById(R.id.button_next));
        Intent passbook = started();
        assertEquals(PassbookItemListActivity.class.getName(), passbook.getComponent().getClassName());
        assertEquals("TC01_03_08", passbook.getStringExtra("FromActivityId"));
    }

    @Test
    public void cancellingAtMaturityBeforeItSetsTheDepositToEndThenAndBlocksItInTheList() throws Exception {
        server = TcTestSupport.start("U0000001", "Passw0rd1");
        RegularCMethodChosenActivity methods = chooseDeposit(1, "7654321-002");
        ((RadioButton) methods.findViewById(R.id.maturity_cancel)).setChecked(true);
        tap(methods.findViewById(R.id.button_next));
        RegularCContentConfirmActivity confirm = next(RegularCContentConfirmActivity.class);
        // No explanatory text and no module dialog between the method and the confirm screen,
        // unlike the halfway path.
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_c_text).getVisibility());
        tap(confirm.findViewById(R.id.button_next));
        RegularCTransactionDoneActivity done = pay(next(RegularCTransactionExecuteActivity.class));

        assertEquals("2027年06月15日", text(done, R.id.tv_maturity_date));
        // The payment row is hidden, since nothing is paid at this point.
        assertEquals(View.GONE, done.findViewById(R.id.tr_payment_amount).getVisibility());
        assertEquals("自動解約", Bank.str(server.bank.first("fixedDeposits", "depositNumber", "002"), "maturityHandling"));
        // Both balances are unchanged, because only the handling of 002 was set.
        assertEquals(1500000, balance("7654321"));
        assertEquals(523400, balance("1234567"));

        // Still two rows after the change: the deposit stays listed, but choosing it again is
        // refused.
        RegularCDetailsChosenActivity list = details();
        tapRow(list, R.id.lv_regular_details_list, 1);
        assertEquals("This deposit is already set to be cancelled at maturity.", dialogText());
    }

    /**
     * Each call opens a new menu over a new host screen. It waits for the list's two deposits, so
     * rows 0 and 1 both exist.
     */
    private RegularCDetailsChosenActivity details() {
        tap(openMenu("taro@mail.example").findViewById(R.id.tv_cancellation_go));
        awaitAnswer();
        RegularCDetailsChosenActivity list = next(RegularCDetailsChosenActivity.class);
        await(() -> ((ListView) list.findViewById(R.id.lv_regular_details_list)).getCount() == 2);
        return list;
    }

    /** Opens a deposit's detail from the list (its contract number shown) and goes on to the ways to cancel it. */
    private RegularCMethodChosenActivity chooseDeposit(int position, String contractNumber) {
        tapRow(details(), R.id.lv_regular_details_list, position);
        // The detail dialog is the latest one shown; its number is checked before its confirm
        // button leads to the methods screen.
        assertEquals(contractNumber, ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.regular_account_number)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        RegularCMethodChosenActivity methods = next(RegularCMethodChosenActivity.class);
        // maturity_cancel turning visible is the sign that the methods screen has its answer.
        await(() -> methods.findViewById(R.id.maturity_cancel).getVisibility() == View.VISIBLE);
        return methods;
    }

    private RegularCTransactionDoneActivity pay(RegularCTransactionExecuteActivity screen) {
        ((EditText) screen.findViewById(R.id.et_password)).setText("1357");
        tap(screen.findViewById(R.id.btn_action_execute));
        awaitAnswer();
        // The notice must name the address the menu was opened with, and its text doubles as the
        // failure message.
        assertTrue(tcDialogText(), tcDialogText().contains("taro@mail.example"));
        tapTcDialogOk();
        return next(RegularCTransactionDoneActivity.class);
    }

    private long balance(String accountNumber) {
        return server.bank.first("accounts", "accountNumber", accountNumber).get("balance").getAsLong();
    }
}
