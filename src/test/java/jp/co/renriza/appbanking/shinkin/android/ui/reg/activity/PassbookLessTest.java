/*
 * Tests applying to go passbook-less, starting from the statement screen of a logged-in user's
 * main account. The test fills the account singleton and opens the terms with the
 * fromAccountDetail extra. It forces a pre-draw pass so the screen can enable consent, then moves
 * to the confirmation, whose OK dialog makes the server set the account's webPassbookFlag. The
 * confirmation's result is handed back to the terms screen by hand, which finishes and opens the
 * completion screen, whose button must lead to the main screen at tab index 4.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import static jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.RegTestSupport.logIn;
import static jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.RegTestSupport.row;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bankserver.Bank;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;

/** The passbook-less application from an account's statement: terms, confirmation, 047, the passbook tab. */
@RunWith(AppTestRunner.class)
public class PassbookLessTest {

    /** The screen's next frame is drawn (its pre-draw pass, which Robolectric runs only on a relayout). */
    private static void frame(Activity activity) {
        // Robolectric does not draw frames on its own, so the pre-draw listeners run only when
        // dispatched here; idling the main looper then runs whatever they posted.
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountGoesPassbookLessAndThePassbookTabOpens() throws Exception {
        logIn("U0000002", "Hanako2024");
        // The account list's row for the main account, as AccountListFragment keeps it.
        AccountInfo2 account = AccountInfo2.getInstance();
        // Main flag, branch and account number are set before the terms screen starts, matching
        // the account whose row is checked on the server below.
        account.setMainAccountFlag("1");
        account.setBranchNumber("002");
        account.setAccountNumber("2345678");
        Intent fromDetail = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("fromAccountDetail", true);
        AgreementActivity terms = Robolectric.buildActivity(AgreementActivity.class, fromDetail).setup().get();
        TextView termsText = terms.findViewById(R.id.tv_notice_detail);
        TestBank.await(() -> termsText.getText().toString().contains("passbook-less"));
        CheckBox consent = terms.findViewById(R.id.next_check_box);
        // The next frame finds the short terms fully in view: the consent opens.
        frame(terms);
        // The consent checkbox is expected to be enabled only once frame() has run the pre-draw
        // pass over the short terms.
        assertTrue(consent.isEnabled());
        tap(consent);
        tap(terms.findViewById(R.id.button_next));

        // The terms screen starts the confirmation for a result, so its intent comes from the
        // for-result queue and is reused when the result is delivered below.
        Intent toConfirm = shadowOf(terms).getNextStartedActivityForResult().intent;
        AgreementConfirmActivity confirm = Robolectric.buildActivity(AgreementConfirmActivity.class, toConfirm).setup().get();
        TextView confirmText = confirm.findViewById(R.id.tv_notice_detail);
        TestBank.await(() -> confirmText.getText().toString().contains("paper passbook"));
        frame(confirm);
        assertTrue(confirm.findViewById(R.id.button_next).isEnabled());
        tap(confirm.findViewById(R.id.button_next));
        // Tapping next only opens the dialog: the flag is still "0" here and becomes "1" once OK
        // is tapped and the server call ends.
        assertEquals("0", Bank.str(row("accounts", "accountNumber", "2345678"), "webPassbookFlag"));
        tapDialogOk();
        TestBank.await(confirm::isFinishing);
        assertEquals("1", Bank.str(row("accounts", "accountNumber", "2345678"), "webPassbookFlag"));
        // The confirmation finishes with result code 1, not RESULT_OK (-1); the same 1 is passed
        // back to the terms screen.
        assertEquals(1, shadowOf(confirm).getResultCode());

        shadowOf(terms).receiveResult(toConfirm, 1, null);
        // Receiving result 1 makes the terms screen finish and start the completion screen.
        assertTrue(terms.isFinishing());
        ApplyCompleteActivity complete = RegTestSupport.next(terms, ApplyCompleteActivity.class);
        tap(complete.findViewById(R.id.button_next));
        Intent main = shadowOf(complete).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // mainIndex 4 selects the tab opened after applying, and the account-share extra must be
        // false or absent.
        assertEquals(4, main.getIntExtra("mainIndex", 0));
        assertFalse(main.getBooleanExtra("accountShareServiceFromLastActivity", false));
    }
}
