/*
 * Runs MainActivity under Robolectric against the in-process test bank and checks the account
 * list, the statement it opens, adding and deleting accounts, and the shared-account tab. Each
 * test sets the bank clock, logs a user in and builds MainActivity through openList, which waits
 * until the list adapter holds the expected number of accounts. Tests then seed or read the bank's
 * "statements", "accounts", "shares" and "users" lists, and every such access here holds the bank
 * object's monitor. The UI is driven through the tap helpers, and asynchronous loads are awaited
 * with TestBank.await on a condition before anything is asserted.
 */
package jp.co.renriza.appbanking.shinkin.android.account.list;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import bankserver.Bank;
import bankserver.Call;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AccountsTestSupport;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountInfoRegistActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.wpb.activity.PassbookItemListActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinrav.rav.activity.RetainedAssetsViewListActivity;

/** The account list (MainActivity tab 0) and the account statement (tab 3) of a user with two accounts; deleting the sub account. */
@RunWith(AppTestRunner.class)
public class AccountListTest {

    /**
     * Set by openList, so each test must call it before using this or the two fields below.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private ListView list;

    /** Logs the user in and opens the account list as the footer's button does. */
    private void openList(String userId, String password, int accounts) throws Exception {
        // The fixed clock of 10:00 on 2026/12/14 is what makes the handling time read "10:00現在"
        // and splits the statement into Today, This month and Earlier as asserted below.
        AccountsTestSupport.bankTime("2026-12-14T10:00:00");
        AccountsTestSupport.logIn(userId, password);
        // Index 0 selects the account list tab; setup() takes the activity through create, start
        // and resume.
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainIndex", 0)).setup();
        main = mainController.get();
        list = main.findViewById(R.id.account_info_list);
        // The accounts arrive asynchronously, so reading rows before the count reaches the
        // expected number would see fewer of them.
        TestBank.await(() -> list.getAdapter().getCount() == accounts);
    }

    /**
     * Fails with a ClassCastException if the view under this id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listThenStatementOfTheMainAccount() throws Exception {
        openList("U0000001", "Passw0rd1", 2);
        // A null convertView makes the adapter inflate a fresh row each time, so rows can be read
        // without laying the list out.
        View mainRow = list.getAdapter().getView(0, null, list);
        View subRow = list.getAdapter().getView(1, null, list);
        assertEquals("Main account 1234567 Head Office", text(mainRow, R.id.account_name) + " " + text(mainRow, R.id.accountNo)
                + " " + text(mainRow, R.id.bank_name));
        // The main account's row hides the delete control, while the sub account in row 1 is the
        // one subAccountIsDeleted removes.
        assertEquals(View.GONE, mainRow.findViewById(R.id.ll_delete).getVisibility());
        assertEquals("Sub account 7654321", text(subRow, R.id.account_name) + " " + text(subRow, R.id.accountNo));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rav_btn).getVisibility());
        // getNextStartedActivity takes the next intent from the queue, so each assertion sees only
        // the intent from the tap just before it.
        tap(main.findViewById(R.id.rav_btn));
        assertEquals(RetainedAssetsViewListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.add_btn));
        assertEquals(AccountInfoRegistActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The statement: today's row, this month's, then the earlier ones, the balance in yen.
        synchronized (TestBank.server().bank) {
            // Added before the statement is opened, so the Today section has this 1,500 yen card
            // payment as its only row.
            TestBank.server().bank.list("statements").add(Call.obj("branchNumber", "001", "accountNumber", "1234567",
                    "date", "2026/12/14", "time", "09:30", "kind", "2", "amount", 1500, "summary", "Card payment", "memo", ""));
        }
        tapRow(list, 0);
        ListView items = main.findViewById(R.id.account_item_list);
        // Twenty-nine rows including the card payment; one more statement below brings the count
        // to 30.
        TestBank.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 29);
        assertEquals("523,400円", ((TextView) main.findViewById(R.id.deposit_balance)).getText().toString());
        assertEquals("10:00現在", ((TextView) main.findViewById(R.id.tv_handle_time)).getText().toString());
        String[] sections = new String[5];
        for (int i = 0; i < 5; i++) {
            View row = items.getAdapter().getView(i, null, items);
            TextView section = row.findViewById(R.id.tv_account_detail_section);
            // The section header is visible only on the first row of its group, so only those rows
            // get a "Today:" style prefix; row 2, "Rent 2026/12/01", has none.
            sections[i] = section.getVisibility() == View.VISIBLE ? section.getText() + ":" : "";
            sections[i] += text(row, R.id.tv_summary) + " " + text(row, R.id.handling_date);
        }
        assertEquals("Today:Card payment 2026/12/14|This month:Electricity 2026/12/10|Rent 2026/12/01"
                + "|Earlier:ATM withdrawal 2026/11/27|Salary 2026/11/25", String.join("|", sections));

        // A row's detail popup.
        tapRow(items, 1);
        // The popup for row 1, the Electricity row, whose date, signed amount and summary are read
        // from its decor view.
        Dialog popup = AlertDialogHelper.getDialog();
        assertEquals("2026年12月10日 -12,600円 Electricity", text(popup.getWindow().getDecorView(), R.id.handling_date_pop) + " "
                + text(popup.getWindow().getDecorView(), R.id.transaction_amount_pop) + " " + text(popup.getWindow().getDecorView(), R.id.summary1_pop));
        // Closes the popup so that later taps reach the activity.
        popup.findViewById(R.id.layout_right).performClick();

        // Refreshed from the bank, then locked for 60 seconds.
        synchronized (TestBank.server().bank) {
            // This refund exists only at the bank until the refresh below fetches it, which is why
            // the count rises from 29 to 30.
            TestBank.server().bank.list("statements").add(Call.obj("branchNumber", "001", "accountNumber", "1234567",
                    "date", "2026/12/14", "time", "09:50", "kind", "1", "amount", 2000, "summary", "Refund", "memo", ""));
        }
        View refresh = main.findViewById(R.id.ll_refresh_details);
        tap(refresh);
        // The refresh control is disabled as soon as it is tapped, before the new rows arrive.
        assertFalse(refresh.isEnabled());
        TestBank.await(() -> items.getAdapter().getCount() == 30);
        // Advancing the main looper by 60 seconds re-enables it; a shorter advance would leave it
        // disabled and the next assertion would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(refresh.isEnabled());

        // Back to the statement (from the lock screen, say) twice, held upright, then turned to landscape: the passbook
        // of the account.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // A shadow accelerometer is registered so the activity has a sensor to listen to on
        // resume.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        mainController.pause().resume();
        // Readings are in m/s²: about 9.7 on y is gravity along the long side, the phone held
        // upright.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0.3f, 9.7f, 0.5f}).build());
        mainController.pause().resume();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0.3f, 9.7f, 0.5f}).build());
        // About 9.6 on x puts gravity along the short side, the phone turned to landscape, and
        // this reading starts the passbook.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {9.6f, 0.5f, 0.5f}).build());
        Intent passbook = shadowOf(main).getNextStartedActivity();
        assertEquals(PassbookItemListActivity.class.getName(), passbook.getComponent().getClassName());
        // The passbook is told through this extra which screen opened it.
        assertEquals("SC_A04_01_02", passbook.getStringExtra("FromActivityId"));
    }

    @Test
    public void fiveAccountsAreTheMost() throws Exception {
        synchronized (TestBank.server().bank) {
            // Three more accounts on top of the user's two make five, the count openList waits
            // for.
            for (String number : new String[]{"1111111", "2222222", "3333333"}) {
                TestBank.server().bank.list("accounts").add(Call.obj("userId", "U0000001", "mainAccountFlag", "0",
                        "branchNumber", "002", "accountCd", "02", "accountName", "Ordinary", "accountNumber", number, "balance", 0));
            }
        }
        openList("U0000001", "Passw0rd1", 5);
        tap(main.findViewById(R.id.add_btn));
        // At five accounts the add button shows message I_A05_01_001 and, as the next line checks,
        // starts no activity.
        assertEquals(main.getString(R.string.I_A05_01_001), dialogText());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void subAccountIsDeleted() throws Exception {
        openList("U0000001", "Passw0rd1", 2);
        // Row 1 is the sub account; its delete control first asks for confirmation with
        // I_A05_03_002.
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.ll_delete));
        assertEquals(main.getString(R.string.I_A05_03_002), dialogText());
        tapDialogOk();
        // The deletion goes to the bank after OK, and I_A05_03_001 appears only once it has been
        // done.
        TestBank.await(() -> main.getString(R.string.I_A05_03_001).equals(dialogText()));
        tapDialogOk();
        assertEquals(1, list.getAdapter().getCount());
        synchronized (TestBank.server().bank) {
            // The bank has dropped account 7654321 and the user is left with just the main
            // account.
            assertNull(TestBank.server().bank.first("accounts", "accountNumber", "7654321"));
            assertEquals(1, TestBank.server().bank.where("accounts", "userId", "U0000001").size());
        }
    }

    @Test
    public void sharedAccountTabThroughLoginAndTheCheckShowsTheSharedStatement() throws Exception {
        // Taro shows his main account to Hanako: the balance, all deposits, withdrawals from 20,000 yen.
        synchronized (TestBank.server().bank) {
            Bank bank = TestBank.server().bank;
            // Shares account 001-1234567 with account 002-2345678 and sets the balance display and
            // the deposit and withdrawal patterns, with a withdrawal base of 20,000 yen.
            bank.list("shares").add(Call.obj("shareUnityCustNo", "900012345", "shareBranchNumber", "001",
                    "shareAccountCode", "02", "shareAccountNumber", "1234567", "sharedUnityCustNo", "900023456",
                    "sharedBranchNumber", "002", "sharedAccountCode", "02", "sharedAccountNumber", "2345678",
                    "relationshipToSharedPerson", "Family", "accountShareUsageStatusFlag", "1", "accountShareUsageStatusSuspension", "",
                    "balanceDisplayFlag", "1", "depositDisplayPattern", "1", "depositBaseAmount", "", "withdrawalDisplayPattern", "2",
                    "withdrawalBaseAmount", "20000", "notificationProprietyFlag", "0"));
            for (String user : new String[]{"U0000001", "U0000002"}) {
                // Both users must have the share service flag set for the shared tab to appear.
                bank.first("users", "userId", user).addProperty("accountShareServiceUsingFlag", "1");
            }
        }
        // The user on the receiving side, who has one account of their own.
        openList("U0000002", "Hanako2024", 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_title_button).getVisibility());
        tap(main.findViewById(R.id.shared_account));
        // The shared tab asks for the password again through an activity started for a result with
        // request code 10106.
        IntentForResult auth = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(10106, auth.requestCode);
        // The login screen is built from the captured intent, and once it has finished the test
        // delivers RESULT_OK to MainActivity itself through receiveResult.
        ServerAuthActivity login = Robolectric.buildActivity(
                ServerAuthActivity.class, auth.intent).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText("Hanako2024");
        tap(login.findViewById(R.id.certification));
        TestBank.await(login::isFinishing);
        shadowOf(main).receiveResult(auth.intent, Activity.RESULT_OK, null);
        ListView shares = main.findViewById(R.id.share_account_service_list);
        TestBank.await(() -> shares.getAdapter() != null && main.findViewById(R.id.ll_share_part).getVisibility() == View.VISIBLE);
        View entry = null;
        // Stops at the first row whose entry button is visible; if no row has one, entry stays
        // null.
        for (int i = 0; i < shares.getAdapter().getCount() && entry == null; i++) {
            View row = shares.getAdapter().getView(i, null, shares);
            View button = row.findViewById(R.id.btn_entry_and_receipt_account);
            entry = button != null && button.getVisibility() == View.VISIBLE ? button : null;
        }
        tap(entry);
        ListView items = main.findViewById(R.id.account_item_list);
        TestBank.await(() -> items.getAdapter() != null && items.getAdapter().getCount() > 0);
        // The balance of the shared main account is shown, since balanceDisplayFlag is "1".
        assertEquals("523,400円", ((TextView) main.findViewById(R.id.deposit_balance)).getText().toString());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            shown.append(text(items.getAdapter().getView(i, null, items), R.id.tv_summary)).append('|');
        }
        // Electricity, a 12,600 yen withdrawal in the first test, is below the 20,000 yen base and
        // left out, while Salary, a deposit, stays.
        assertEquals("Rent|ATM withdrawal|Salary|", shown.toString());
    }
}
