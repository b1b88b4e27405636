/*
 * Opens retained assets from the main account list after logging in through the app's login
 * helpers, then checks the screen against the TestBank data. The checks cover the total and legend
 * text, the group rows, the ring chart's arcs as Robolectric's canvas shadow records them, the
 * help and detail dialogs, and what happens once the server is stopped. open taps the button and
 * waits until either the page or an error dialog shows, so the same helper serves the success and
 * the failure paths.
 */
package jp.co.renriza.appbanking.shinkinrav;

import static jp.co.renriza.appbanking.shinkin.android.TestBank.await;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinrav.rav.activity.RetainedAssetsViewListActivity;
import jp.co.renriza.appbanking.shinkinrav.rav.view.RoundRateView;

/**
 * Retained assets against the stand-in bank, opened from the account list's button after the login (the
 * module joined by SBApplication.setupRavNavigation): the user's categories, total, chart and legend; the
 * help and detail dialogs; a failed first load and a failed refresh.
 */
@RunWith(AppTestRunner.class)
public class RetainedAssetsTest {

    private MainActivity main;

    /** Taro logs in on the app's login screen and opens his account list (the footer's first tab). */
    @Before
    public void setUp() throws Exception {
        Logins.registered("U0000001");
        Logins.logIn("Passw0rd1");
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainIndex", 0)).setup().get();
        ListView accounts = main.findViewById(R.id.account_info_list);
        // The button is tapped only after both accounts are listed.
        await(() -> accounts.getAdapter().getCount() == 2);
    }

    /** The user taps the account list's retained assets button. */
    private RetainedAssetsViewListActivity open() {
        tap(main.findViewById(R.id.rav_btn));
        RetainedAssetsViewListActivity activity = Logins.next(main, RetainedAssetsViewListActivity.class);
        // Waits for either outcome, so the failure test can reuse open.
        await(() -> activity.findViewById(R.id.sv_whole_page).getVisibility() == View.VISIBLE || dialogText() != null);
        return activity;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a row of a group, as the user does after opening it. */
    private static void tapChild(ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        // Turns the group and child into the flat position performItemClick expects, which depends
        // on which groups are expanded.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // The row is built from the adapter, because Robolectric does not lay out the list's
        // children.
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        // Zeroes SessionState's last click time, so taps made close together in one test are not
        // treated as repeats.
        SessionState.getInstance().setLastClickTime(0);
        list.performItemClick(row, flat, child);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userCategoriesAndTotalAreShown() {
        RetainedAssetsViewListActivity activity = open();
        // 523,400 + 1,500,000 + 300,000 + 152,340 = 2,475,740, so the total leaves out insurance.
        assertEquals("2,475,740円", text(activity.getWindow().getDecorView(), R.id.total_balance));
        assertEquals(Color.parseColor("#1E5AA8"),
                ((ColorDrawable) activity.findViewById(R.id.balance_linear).getBackground()).getColor());

        // The chart and legend leave out insurance (data type "24"); the groups list every category.
        ListView legend = activity.findViewById(R.id.list);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < legend.getAdapter().getCount(); i++) {
            View row = legend.getAdapter().getView(i, null, legend);
            items.add(text(row, R.id.type) + " " + text(row, R.id.percent));
        }
        // Each share is its amount over the total: 523,400 / 2,475,740 is about 21.1%, and
        // 1,500,000 / 2,475,740 is about 60.6%.
        assertEquals(List.of("Ordinary deposits 21.1%", "Time deposits 60.6%", "Bonds 12.1%", "Investment trusts 6.2%"), items);
        ExpandableListView groups = activity.findViewById(R.id.expandableListView);
        assertEquals(5, groups.getExpandableListAdapter().getGroupCount());
        View insurance = groups.getExpandableListAdapter().getGroupView(4, false, null, groups);
        assertEquals("Insurance", text(insurance, R.id.name));
        // The insurance group is listed, but its amount is hidden.
        assertEquals(View.INVISIBLE, insurance.findViewById(R.id.amount).getVisibility());

        // The ring: 4 gaps of 4°, the 344° left split by amount, the last segment taking the remainder.
        RoundRateView chart = activity.findViewById(R.id.rrv_view);
        Canvas canvas = new Canvas(Bitmap.createBitmap(140, 140, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);
        // Nine arcs: a full 360° circle first, then four pairs of one segment and one 4° gap.
        assertEquals(9, drawn.getArcPaintHistoryCount());
        assertEquals(360f, drawn.getDrawnArc(0).sweepAngle, 0.001f);
        double[] amounts = {523400, 1500000, 300000, 152340};
        float start = -90f, sum = 0f;
        for (int i = 0; i < 4; i++) {
            ShadowCanvas.ArcPaintHistoryEvent segment = drawn.getDrawnArc(1 + 2 * i);
            // Worked example: the first segment is 523400 / 2475740 × 344 ≈ 72.73°, drawn from
            // -90°, so the next segment starts at -90 + 72.73 + 4 ≈ -13.27°; the last segment
            // takes 344 minus the first three.
            float expected = i < 3 ? (float) (amounts[i] / 2475740 * 344) : 344f - sum;
            assertEquals(expected, segment.sweepAngle, 0.001f);
            assertEquals(start, segment.startAngle, 0.001f);
            assertEquals(4f, drawn.getDrawnArc(2 + 2 * i).sweepAngle, 0.001f);
            sum += expected;
            start += expected + 4f;
        }
    }

    @Test
    public void helpAndDetailDialogsShowTheFormattedFields() {
        RetainedAssetsViewListActivity activity = open();
        tap(activity.findViewById(R.id.iv_help));
        assertEquals("Amounts are as of the end of the previous business day.",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message_content));
        ShadowDialog.getLatestDialog().dismiss();

        ExpandableListView groups = activity.findViewById(R.id.expandableListView);
        // Group 1, child 0 is the 1,000,000 yen item, whose detail shows the rate, maturity date
        // and period in their formatted forms.
        tapChild(groups, 1, 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("001", text(detail.getWindow().getDecorView(), R.id.handle_date_number));
        assertEquals("1,000,000円", text(detail.getWindow().getDecorView(), R.id.handle_amount));
        assertEquals("年0.12500%", text(detail.getWindow().getDecorView(), R.id.interest_rate));
        assertEquals("2027年04月01日", text(detail.getWindow().getDecorView(), R.id.maturity_date));
        assertEquals("2年", text(detail.getWindow().getDecorView(), R.id.handle_period));
        // The divider after the period row is hidden, while the one after the maturity date stays
        // visible.
        assertEquals(View.GONE, detail.findViewById(R.id.view_handle_period).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_maturity_date).getVisibility());
        detail.dismiss();

        // An ordinary account has only its balance: the other rows and the last divider are hidden.
        tapChild(groups, 0, 0);
        detail = ShadowDialog.getLatestDialog();
        assertEquals("523,400円", text(detail.getWindow().getDecorView(), R.id.handle_amount));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_interest_rate).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.view_handle_amount).getVisibility());

        tapChild(groups, 2, 0);
        detail = ShadowDialog.getLatestDialog();
        assertEquals("2022年06月20日", text(detail.getWindow().getDecorView(), R.id.issue_date));
        assertEquals("300,000円", text(detail.getWindow().getDecorView(), R.id.initial_value));
    }

    @Test
    public void failedRefreshStaysAndFailedFirstLoadClosesTheScreen() {
        RetainedAssetsViewListActivity activity = open();
        // Stops the shared server, so the refresh request and the next first load both fail.
        TestBank.server().stop();
        View refresh = activity.findViewById(R.id.refresh);
        tap(refresh);
        // The refresh button is disabled at once, before the failure arrives.
        assertFalse(refresh.isEnabled());
        await(() -> dialogText() != null);
        assertEquals(activity.getString(R.string.E_ABKF_C_001_003), dialogText());
        tapDialogOk();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_whole_page).getVisibility());
        // Advancing the main looper's clock by 60 seconds brings the refresh button back to
        // enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(refresh.isEnabled());

        // With the server still stopped, the first load fails: the page stays invisible and OK
        // closes the screen.
        RetainedAssetsViewListActivity again = open();
        assertEquals(activity.getString(R.string.E_ABKF_C_001_003), dialogText());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.sv_whole_page).getVisibility());
        tapDialogOk();
        assertTrue(again.isFinishing());
    }
}
