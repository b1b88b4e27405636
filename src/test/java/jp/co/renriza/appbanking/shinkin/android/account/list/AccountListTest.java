package jp.co.renriza.appbanking.shinkin.android.account.list;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import bankserver.Bank;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AccountsTestSupport;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkinrav.rav.activity.RetainedAssetsViewListActivity;

/** The account list (MainActivity tab 0) and the account statement (tab 3) of a user with two accounts; deleting the sub account. */
@RunWith(AppTestRunner.class)
public class AccountListTest {

    private MainActivity main;
    private ListView list;

    @Before
    public void openList() throws Exception {
        AccountsTestSupport.bankTime("2026-12-14T10:00:00");
        AccountsTestSupport.logIn("U0000001", "Passw0rd1");
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainIndex", 0)).setup().get();
        list = main.findViewById(R.id.account_info_list);
        TestBank.await(() -> list.getAdapter().getCount() == 2);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listThenStatementOfTheMainAccount() {
        View mainRow = list.getAdapter().getView(0, null, list);
        View subRow = list.getAdapter().getView(1, null, list);
        assertEquals("Main account 1234567 Head Office", text(mainRow, R.id.account_name) + " " + text(mainRow, R.id.accountNo)
                + " " + text(mainRow, R.id.bank_name));
        assertEquals(View.GONE, mainRow.findViewById(R.id.ll_delete).getVisibility());
        assertEquals("Sub account 7654321", text(subRow, R.id.account_name) + " " + text(subRow, R.id.accountNo));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rav_btn).getVisibility());
        tap(main.findViewById(R.id.rav_btn));
        assertEquals(RetainedAssetsViewListActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The statement: today's row, this month's, then the earlier ones, the balance in yen.
        synchronized (TestBank.server().bank) {
            TestBank.server().bank.list("statements").add(com.google.gson.JsonParser.parseString("{\"branchNumber\": \"001\","
                    + " \"accountNumber\": \"1234567\", \"date\": \"2026/12/14\", \"time\": \"09:30\", \"kind\": \"2\", \"amount\": 1500,"
                    + " \"summary\": \"Card payment\", \"memo\": \"\"}"));
        }
        tapRow(list, 0);
        ListView items = main.findViewById(R.id.account_item_list);
        TestBank.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 5);
        assertEquals("523,400円", ((TextView) main.findViewById(R.id.deposit_balance)).getText().toString());
        assertEquals("10:00現在", ((TextView) main.findViewById(R.id.tv_handle_time)).getText().toString());
        String[] sections = new String[5];
        for (int i = 0; i < 5; i++) {
            View row = items.getAdapter().getView(i, null, items);
            TextView section = row.findViewById(R.id.tv_account_detail_section);
            sections[i] = section.getVisibility() == View.VISIBLE ? section.getText() + ":" : "";
            sections[i] += text(row, R.id.tv_summary) + " " + text(row, R.id.handling_date);
        }
        assertEquals("Today:Card payment 2026/12/14|This month:Electricity 2026/12/10|Rent 2026/12/01"
                + "|Earlier:ATM withdrawal 2026/11/27|Salary 2026/11/25", String.join("|", sections));
    }

    @Test
    public void subAccountIsDeleted() {
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.ll_delete));
        assertEquals(main.getString(R.string.I_A05_03_002), dialogText());
        tapDialogOk();
        TestBank.await(() -> main.getString(R.string.I_A05_03_001).equals(dialogText()));
        tapDialogOk();
        assertEquals(1, list.getAdapter().getCount());
        synchronized (TestBank.server().bank) {
            assertNull(TestBank.server().bank.first("accounts", "accountNumber", "7654321"));
            assertEquals(1, TestBank.server().bank.where("accounts", "userId", "U0000001").size());
        }
    }
}
