/*
 * Runs the web passbook tab of MainActivity and the PassbookItemListActivity it opens against the
 * in-process test bank. openPassbook runs before each test: it fixes the bank clock, logs in,
 * builds MainActivity on the account list, waits for both accounts, switches to the passbook pager
 * and opens the first card's statement into the passbook field. The helpers read the statement's
 * RefreshListView, leaving out header and footer views, and scrollToEnd drives its paging one page
 * at a time. Tests that open another card or reload the pager first finish the open statement and
 * then reassign passbook.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.wpb.activity;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bankserver.Bank;
import bankserver.Call;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AccountsTestSupport;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.session.AppPassSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.view.refreshlistview.RefreshListView;
import jp.co.renriza.appbanking.shinkinabk.common.util.FileUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;

/** The web passbook (MainActivity tab 4) and the passbook statement it opens: periods, paging, search, memo, fixed deposits. */
@RunWith(AppTestRunner.class)
public class PassbookItemListTest {

    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private ViewPager pager;
    private PassbookItemListActivity passbook;

    @Before
    public void openPassbook() throws Exception {
        AccountsTestSupport.bankTime("2026-12-14T10:00:00");
        AccountsTestSupport.logIn("U0000001", "Passw0rd1");
        // The passbook colour, as StartingActivity keeps it from the start-up check.
        AppPassSettings.getInstance().setAppPassColor("#1E5AA8");
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainIndex", 0)).setup();
        main = mainController.get();
        ListView accounts = main.findViewById(R.id.account_info_list);
        // The passbook tab is opened only after the account list has loaded both accounts.
        TestBank.await(() -> accounts.getAdapter().getCount() == 2);
        tap(main.findViewById(R.id.bank));
        pager = main.findViewById(R.id.vp_passbook);
        TestBank.await(() -> pager.getAdapter() != null);
        // Both accounts have a web passbook here;
        // reloadWithoutWebPassbookAccountsLeavesNoCardToTap clears the flag and expects none.
        assertEquals(2, pager.getAdapter().getCount());
        passbook = openCard(0);
    }

    /** Taps the passbook card at this position, in the centre band, as the user opens the account's statement. */
    private PassbookItemListActivity openCard(int position) {
        // The card views are tagged view1, view2 and so on, so position 0 is found by the tag
        // "view1".
        pager.setCurrentItem(position);
        View band = main.findViewById(R.id.passbook_view);
        // A lone ACTION_UP at half the screen width and 10 px down is sent to the band before the
        // card is tapped.
        band.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                main.getResources().getDisplayMetrics().widthPixels / 2f, 10, 0));
        tap(pager.findViewWithTag("view" + (position + 1)));
        PassbookItemListActivity opened = AccountsTestSupport.next(main, PassbookItemListActivity.class);
        // The refresh time is filled in only after the statement has loaded, so its non-empty text
        // is the sign to go on.
        TestBank.await(() -> opened.findViewById(R.id.tv_refresh_time).isShown()
                && ((TextView) opened.findViewById(R.id.tv_refresh_time)).getText().length() > 0);
        return opened;
    }

    /** The rows shown: date, summary and balance of each. */
    private String shown(int from, int to) {
        RefreshListView list = passbook.findViewById(R.id.lv_normal);
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < to; i++) {
            // Adapter positions count the header views first, so row i lies at i plus the header
            // count; rows are joined by "|" with none before the first.
            View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
            rows.append(i == from ? "" : "|").append(((TextView) row.findViewById(R.id.tv_date)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_type)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_balance)).getText());
        }
        return rows.toString();
    }

    private int rows() {
        RefreshListView list = passbook.findViewById(R.id.lv_normal);
        // The data rows only, without the list's header and footer views.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void monthWithMoreThanTwentyRowsIsPaged() {
        // With the clock at 2026/12/14 the default period starts on 2026/11/15 and holds 14 rows.
        assertEquals("2026/11/15", ((TextView) passbook.findViewById(R.id.tv_condition_date_from)).getText().toString());
        assertEquals(14, rows());
        tap(passbook.findViewById(R.id.tv_last_month));
        TestBank.await(() -> "2026/11/01".equals(((TextView) passbook.findViewById(R.id.tv_condition_date_from)).getText().toString()));
        assertEquals("2026/11/30", ((TextView) passbook.findViewById(R.id.tv_condition_date_to)).getText().toString());
        // November has 26 rows but only the first page of 20 is loaded.
        assertEquals(20, rows());
        // The newest row first, its balance before December's payments.
        assertEquals("2026-11-27 ATM withdrawal 621,000円", shown(0, 1));
        // Scrolled to the end: the next 20-row page, here the last 6 rows of the month.
        scrollToEnd(26);
        // Rows 24 and 25 are the oldest two; dates run newest first, so the balance grows toward
        // the bottom.
        assertEquals("2026-11-02 Shop 2 393,297円|2026-11-01 Shop 1 394,299円", shown(24, 26));
    }

    /** Picks a date in the bottom date picker the field opens. */
    private static void pickDate(View field, int year, int month, int day) {
        tap(field);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker_calendar)).updateDate(year, month - 1, day);
        tap(picker.findViewById(R.id.tv_confirm));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void searchRefusesABrokenRangeThenFindsAndExports() throws Exception {
        tap(passbook.findViewById(R.id.tv_search));
        Dialog search = ShadowDialog.getLatestDialog();
        // The end date follows a start date picked after it.
        pickDate(search.findViewById(R.id.tv_date_end), 2026, 11, 5);
        pickDate(search.findViewById(R.id.tv_date_start), 2026, 11, 8);
        assertEquals("2026/11/08-2026/11/08", text(search, R.id.tv_date_start) + "-" + text(search, R.id.tv_date_end));
        tap(search.findViewById(R.id.tv_clear));
        ((EditText) search.findViewById(R.id.et_money1)).setText("1010");
        ((EditText) search.findViewById(R.id.et_money2)).setText("1001");
        tap(search.findViewById(R.id.tv_search));
        assertEquals(passbook.getString(R.string.E_A11_02_001), dialogText());
        tapDialogOk();
        assertTrue(search.isShowing());
        ((EditText) search.findViewById(R.id.et_money1)).setText("1003");
        ((EditText) search.findViewById(R.id.et_money2)).setText("1005");
        ((EditText) search.findViewById(R.id.et_abstract)).setText("Shop");
        tap(search.findViewById(R.id.tv_search));
        TestBank.await(() -> passbook.findViewById(R.id.ll_search_result).getVisibility() == View.VISIBLE);
        // The dates were cleared, so the result label shows the date_period_null text instead of a
        // period.
        assertEquals(passbook.getString(R.string.date_period_null),
                ((TextView) passbook.findViewById(R.id.tv_result_from_label)).getText().toString());
        assertEquals("2026-11-05 Shop 5 390,285円|2026-11-04 Shop 4 391,290円|2026-11-03 Shop 3 392,294円", shown(0, 3));
        assertEquals(3, rows());

        // The result as a CSV file, oldest row first, shared through the app's FileProvider.
        tap(passbook.findViewById(R.id.tv_dl));
        Intent chooser = shadowOf(passbook).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The file name carries the account 1234567 and the bank time 20261214100000, and the file
        // lies under FileUtils.getImageDir().
        File[] csv = new File(FileUtils.getImageDir()).listFiles((dir, name) -> name.equals("1552_001_02_1234567_20261214100000_取引明細.csv"));
        assertEquals(1, csv.length);
        List<String> lines = Files.readAllLines(csv[0].toPath());
        assertEquals(4, lines.size());
        assertEquals("\"20261103\",\"\",\"\",\"Shop 3 \",\"1,003円\",\"\",\"392,294円\",\"\",\"\",\"\"", lines.get(1));
    }

    @Test
    public void memoIsSavedAndReadBack() throws Exception {
        RefreshListView list = passbook.findViewById(R.id.lv_normal);
        // The third row shown: 2026/11/27, the ATM withdrawal, whose memo the bank keeps.
        tap(list.getAdapter().getView(2 + list.getHeaderViewsCount(), null, list).findViewById(R.id.iv_memo));
        Dialog memo = ShadowDialog.getLatestDialog();
        assertEquals("Weekend trip", text(memo, R.id.et_memo_content));
        ((EditText) memo.findViewById(R.id.et_memo_content)).setText("Trip to\nthe sea");
        tap(memo.findViewById(R.id.confirm));
        TestBank.await(() -> !memo.isShowing());
        synchronized (TestBank.server().bank) {
            // The line break typed into the memo is stored at the bank as a space.
            assertEquals("Trip to the sea", Bank.str(TestBank.server().bank.first("statements", "date", "2026/11/27"), "memo"));
        }

        // Read again from the bank: the month is fetched anew and the row's detail shows the memo.
        tap(passbook.findViewById(R.id.tv_last_month));
        // The last-month button being disabled is the sign the test waits on before tapping the
        // first row.
        TestBank.await(() -> !passbook.findViewById(R.id.tv_last_month).isEnabled());
        tapRow(list, list.getHeaderViewsCount());
        assertEquals("Trip to the sea", text(ShadowDialog.getLatestDialog(), R.id.tv_memo));
    }

    @Test
    public void fixedDepositsOfTheSubAccount() {
        // Card 0's statement is closed so the pager in MainActivity is used again.
        passbook.finish();
        // The card's summary: the time deposits it holds and the overdraft they allow.
        pager.setCurrentItem(1);
        // The sub account's card: two deposits totalling 1,500,000 yen, against which 1,350,000
        // yen, nine tenths of it, is shown as the overdraft limit.
        assertEquals("2 deposits 1,500,000円 1,350,000円", ((TextView) main.findViewById(R.id.tv_account)).getText() + " "
                + ((TextView) main.findViewById(R.id.tv_total_amount)).getText() + " " + ((TextView) main.findViewById(R.id.tv_loan_limit)).getText());
        passbook = openCard(1);
        // The sub account has no ordinary rows, but the time deposit tab is offered.
        assertEquals(View.VISIBLE, passbook.findViewById(R.id.tv_normal_no_item).getVisibility());
        assertEquals(View.VISIBLE, passbook.findViewById(R.id.tv_regular).getVisibility());
        tap(passbook.findViewById(R.id.tv_regular));
        TestBank.await(() -> ((TextView) passbook.findViewById(R.id.tv_regular_total_balance)).getText().length() > 0);
        assertEquals("1,500,000円", ((TextView) passbook.findViewById(R.id.tv_regular_total_balance)).getText().toString());
        RefreshListView list = passbook.findViewById(R.id.lv_regular);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The second of the two deposits, whose detail dialog is read below.
        tapRow(list, list.getHeaderViewsCount() + 1);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Large time deposit 2026年06月15日 1年", text(detail, R.id.tv_goods_name) + " " + text(detail, R.id.tv_deposit_date)
                + " " + text(detail, R.id.tv_terms));
        assertEquals("New deposit Transfer|元利継続|Taxed", text(detail, R.id.tv_detail) + "|" + text(detail, R.id.tv_maturity)
                + "|" + text(detail, R.id.tv_tax_kind));
    }

    @Test
    public void reloadWithoutWebPassbookAccountsLeavesNoCardToTap() {
        passbook.finish();
        synchronized (TestBank.server().bank) {
            for (JsonElement account : TestBank.server().bank.list("accounts")) {
                // With every account's web passbook flag at "0", the reload has no card to build.
                account.getAsJsonObject().addProperty("webPassbookFlag", "0");
            }
        }
        // Back to the passbook tab: it reloads, and no account has a web passbook now.
        mainController.pause().resume();
        TestBank.await(() -> pager.getAdapter().getCount() == 0);
        assertNull(pager.findViewWithTag("view1"));
        assertEquals(0, pager.getChildCount());
    }

    /** Scrolls the statement to its end, as the user does for the next page, and waits for that many rows. */
    private void scrollToEnd(int rowsThen) {
        RefreshListView list = passbook.findViewById(R.id.lv_normal);
        // The last adapter position, footer included, so the list sits at its very end.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The scroll listener is called by hand with SCROLL_STATE_IDLE, since that is what asks
        // for the next page.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestBank.await(() -> {
            // Each check advances the main looper by 100 ms so the page's load can finish between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows() == rowsThen;
        });
    }

    @Test
    public void pickedMonthComesInWindowsOfAHundredRows() {
        synchronized (TestBank.server().bank) {
            // Five rows a day from 2026/10/01 to 10/26 (day 1 + i/5), at 9 + i/60 hours and i % 60
            // minutes, for 10 + i yen; i = 61, for example, is 10:01 on 10/13 for 71 yen.
            for (int i = 0; i < 130; i++) {
                TestBank.server().bank.list("statements").add(Call.obj("branchNumber", "001", "accountNumber", "1234567",
                        "date", String.format("2026/10/%02d", 1 + i / 5), "time", String.format("%02d:%02d", 9 + i / 60, i % 60), "kind", "1",
                        "amount", 10 + i, "summary", "October " + i, "memo", ""));
            }
        }
        tap(passbook.findViewById(R.id.text_month));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker_calendar)).updateDate(2026, 9, 1);
        tap(picker.findViewById(R.id.tv_confirm));
        TestBank.await(() -> "2026/10".equals(((TextView) passbook.findViewById(R.id.text_month)).getText().toString()));
        assertEquals("2026/10/01-2026/10/31", ((TextView) passbook.findViewById(R.id.tv_condition_date_from)).getText() + "-"
                + ((TextView) passbook.findViewById(R.id.tv_condition_date_to)).getText());
        // The first page held 20 rows; each scroll adds 20 more, up to 120.
        for (int shown = 40; shown <= 120; shown += 20) {
            scrollToEnd(shown);
        }
        // The sixth page came from the second window, rows 101 to 130.
        assertEquals("2026-10-03 October 10 385,780円", shown(119, 120));
        scrollToEnd(130);
        // The last row, i = 0, is the first statement of 10/01.
        assertEquals("2026-10-01 October 0 385,625円", shown(129, 130));
    }
}
