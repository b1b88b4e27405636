/*
 * Drives the time-deposit module's menu, RegularTransactionChosenActivity, against a bank server
 * each test starts with TcTestSupport.start for its user. Each test opens the menu with openMenu
 * and a mail address, then follows a tap through a dialog to the activity the module starts next,
 * found with next or started. The chosen account and common settings are then read from the
 * singletons CommonInfo and AccountInfo2. The app has its own session AccountInfo2 with the same
 * simple name, which the passbook-less hand-off fills instead.
 */
package jp.co.renriza.appbanking.shinkintc.tc0101;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.await;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.next;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.openMenu;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.started;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.tapRow;
import static jp.co.renriza.appbanking.shinkintc.TcTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.google.gson.JsonObject;

import bankserver.BankServer;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AgreementActivity;
import jp.co.renriza.appbanking.shinkintc.TcTestSupport;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.model.CommonInfo;
import jp.co.renriza.appbanking.shinkintc.tc0101.activity.PassbooklessContractAccountChosenActivity;
import jp.co.renriza.appbanking.shinkintc.tc0101.activity.RegularTransactionChosenActivity;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.RegularTProductChosenActivity;

/**
 * The time-deposit menu (job 1): the bank's offers, the accounts' routing with the unusable accounts
 * listed first, leaving the module; and the passbook-less contract hand-off to the app (job 2).
 */
@RunWith(AppTestRunner.class)
public class TimeDepositMenuTest {

    /**
     * The server started by the running test, reassigned in each test.
     */
    private BankServer server;

    @Test
    public void offersShowAndTheOnlyUsableAccountGoesToTheProductsAfterTheUnusableOnesAreListed() throws Exception {
        server = TcTestSupport.start("U0000001", "Passw0rd1");
        // The main account is copied with deepCopy so the changes below leave the original 1234567
        // account as it was.
        JsonObject withPassbook = server.bank.first("accounts", "accountNumber", "1234567").deepCopy();
        withPassbook.addProperty("accountNumber", "1111111");
        // With no web passbook, this copy is the unusable account listed as 001-1111111, its
        // branch taken over from the original.
        withPassbook.addProperty("webPassbookFlag", "0");
        server.bank.list("accounts").add(withPassbook);
        RegularTransactionChosenActivity menu = openMenu("taro@mail.example");
        assertEquals("Open a time deposit from your passbook-less account, any day, in the app.", text(menu, R.id.tv_t_article));
        assertEquals("Cancel a time deposit, or set it to be cancelled at maturity.", text(menu, R.id.tv_c_article));
        assertEquals("taro@mail.example", CommonInfo.getInstance().getMailAddress());

        tap(menu.findViewById(R.id.tv_testament_go));
        await(() -> dialogText() != null);
        assertEquals("These accounts cannot be used here:\n・001-1111111\nContinue with your other accounts?", dialogText());
        tapDialogOk();
        // After OK, 1234567 is the only usable account, so the menu goes straight to the product
        // choice.
        RegularTProductChosenActivity products = next(RegularTProductChosenActivity.class);
        // The products are asked for at once; their answer is awaited, so that no request of this test fails on the
        // next test's bank and shows its error there.
        await(() -> ((ListView) products.findViewById(R.id.product_data_list)).getCount() == 2);
        assertEquals("1234567", AccountInfo2.getInstance().getAccountNumber());
        // The ledger balance is kept as the digits "523400", the balance shown elsewhere as
        // 523,400円.
        assertEquals("523400", AccountInfo2.getInstance().getLedgerBalance());
        assertEquals("", CommonInfo.getInstance().getCompositeAccountUpgradeFlg());
    }

    @Test
    public void aUserWithOnlyAPassbookIsHandedToTheAppsPassbooklessAgreement() throws Exception {
        server = TcTestSupport.start("U0000002", "Hanako2024");
        // This user has only a passbook account, so the menu sends them to make a passbook-less
        // contract first.
        RegularTransactionChosenActivity menu = openMenu("hanako@mail.example");
        tap(menu.findViewById(R.id.tv_testament_go));
        await(() -> dialogText() != null);
        assertEquals("To use time deposits in the app, first make a passbook-less contract for your account.", dialogText());
        tapDialogOk();
        PassbooklessContractAccountChosenActivity accounts = next(PassbooklessContractAccountChosenActivity.class);

        // Row 0 is the user's account 002-2345678, handed to the app's AgreementActivity.
        tapRow(accounts, R.id.data_list, 0);
        Intent agreement = started();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // Written out in full because the imported AccountInfo2 is the module's class of the same
        // name; this session copy holds the chosen row.
        jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2 chosen =
                jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2.getInstance();
        assertEquals("002", chosen.getBranchNumber());
        assertEquals("2345678", chosen.getAccountNumber());
        assertEquals("02", chosen.getAccountCode());
    }

    @Test
    public void closingAsksThenLeavesForTheTopScreen() throws Exception {
        server = TcTestSupport.start("U0000001", "Passw0rd1");
        RegularTransactionChosenActivity menu = openMenu("taro@mail.example");
        tap(menu.findViewById(R.id.close_btn));
        assertEquals("Leave the time deposit service and return to the top screen?", dialogText());
        tapDialogOk();
        assertEquals(TopActivity.class.getName(), started().getComponent().getClassName());
        // After OK the menu both starts the top screen and finishes itself.
        assertTrue(menu.isFinishing());
    }
}
