/*
 * Drives the time-deposit screens for the tests beside it; start must come first, preparing the
 * bank, the session and a login. openMenu then builds the menu, and each tap's result is taken
 * with awaitAnswer followed by next, which turns the started intent into a built screen.
 * awaitAnswer only peeks at the application's queue of started screens, while started and next
 * remove the intent they return, so each started screen can be taken once. Dialog text has two
 * sources: the shared helpers' dialogs through MaTestSupport, and the module's own MessageDialog
 * through tcDialogText.
 */
package jp.co.renriza.appbanking.shinkintc;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bankserver.BankServer;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkinabk.AbkTestSupport;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinma.MaTestSupport;
import jp.co.renriza.appbanking.shinkintc.tc0101.activity.RegularTransactionChosenActivity;
import jp.co.renriza.appbanking.shinkintc.ui.helper.MessageDialog;

/**
 * The time-deposit tests (run by AppTestRunner, so the app's SBApplication hooks the module up): the
 * stand-in bank on a fixed business day (2026-12-14) with a user logged in, the menu started as
 * MailRegistNavigator starts it, and the screens each tap starts.
 */
public final class TcTestSupport {

    private TcTestSupport() {
    }

    /**
     * Returns the server so a test can change or read the bank's records directly. The clock is
     * fixed at one moment in the system zone, so operation dates, maturities and interest days
     * come out the same in every run.
     */
    public static BankServer start(String userId, String password) {
        BankServer server = TestBank.server();
        server.bank.clock = Clock.fixed(LocalDateTime.of(2026, 12, 14, 10, 0).atZone(ZoneId.systemDefault()).toInstant(),
                ZoneId.systemDefault());
        // The session's statics outlive the previous test's bank: a fresh client, as after a restart.
        SessionState session = SessionState.getInstance();
        // Cleared before logIn, so the login begins with none of an earlier test's tokens.
        session.setCsrfToken("");
        session.setR1Key("");
        session.setR2Key("");
        session.setAccessToken("");
        // So do the dialog helpers' dialogs: none of the previous test's may pass for an answer.
        for (Dialog dialog : new Dialog[]{AlertDialogHelper.getDialog(), MessageDialog.getDialog()}) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        MaTestSupport.logIn(userId, password);
        return server;
    }

    /** The menu as MailRegistNavigator.onEnter starts it (the user's address), once its availability check is answered. */
    public static RegularTransactionChosenActivity openMenu(String mailAddress) {
        // A screen of the app in the foreground beneath, as TopActivity is (else SBApplication takes the
        // menu's start for a return from the background and sends the user to the top screen).
        Robolectric.buildActivity(AbkTestSupport.Host.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegularTransactionChosenActivity.class);
        intent.putExtra("MailAuthMailAddress", mailAddress);
        RegularTransactionChosenActivity menu = Robolectric.buildActivity(RegularTransactionChosenActivity.class, intent).setup().get();
        // Waiting for rl_t_box to show keeps a test from tapping the menu before that answer has
        // arrived.
        await(() -> menu.findViewById(R.id.rl_t_box).getVisibility() == View.VISIBLE);
        return menu;
    }

    /** The intent of the next screen started (taken from the list of started screens). */
    public static Intent started() {
        // Removes the intent it returns from the queue, so a second call yields the screen started
        // after it. It returns null when nothing was started, which tests assert with assertNull.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the bank's answer: a screen started or a message shown. */
    public static void awaitAnswer() {
        // Peeks rather than takes, so the screen found here is still queued for next. It also
        // returns as soon as either kind of dialog is up.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || MaTestSupport.dialogText() != null
                || MessageDialog.getDialog() != null && MessageDialog.getDialog().isShowing());
    }

    /** Opens the screen that was started last, which must be of this type. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = started();
        // When no screen was started, the intent is null and this line fails with a
        // NullPointerException rather than an assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the module's own message dialog (MessageDialog), header, address and footer joined. */
    public static String tcDialogText() {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.message_content, R.id.message_content_header, R.id.message_content_mail, R.id.message_content_bottom}) {
            // MessageDialog.getDialog() must be set, or this throws. Views the dialog's layout
            // lacks are skipped, so the text joins whatever parts are present, in content, header,
            // address and footer order.
            TextView view = MessageDialog.getDialog().findViewById(id);
            if (view != null) {
                text.append(view.getText());
            }
        }
        return text.toString();
    }

    public static void tapTcDialogOk() {
        MaTestSupport.tap(MessageDialog.getDialog().findViewById(R.id.confirm));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A user's tap on a list row. */
    public static void tapRow(Activity activity, int listId, int position) {
        // Clears the session's last click time before the click, so the tap does not depend on
        // when an earlier one happened.
        SessionState.getInstance().setLastClickTime(0);
        shadowOf((ListView) activity.findViewById(listId)).performItemClick(position);
        // Runs what the click posted to the main looper, so the next screen or dialog is in place
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
