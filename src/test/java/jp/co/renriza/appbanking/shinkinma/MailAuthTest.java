package jp.co.renriza.appbanking.shinkinma;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.await;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bankserver.Bank;
import bankserver.BankServer;
import jp.co.renriza.appbanking.shinkinabk.AbkTestSupport;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinma.listener.ActivityCallback;
import jp.co.renriza.appbanking.shinkinma.listener.ActivityListener;
import jp.co.renriza.appbanking.shinkinma.mail.dialog.MailAddressDialog;
import jp.co.renriza.appbanking.shinkinma.mc0101.activity.MailAuthActivity;

/**
 * The mail module's two jobs against the stand-in bank, joined to the app by SBApplication (its settings
 * and the app's MailAuthPresenter): authenticating a new address with the mailed code (sends, resend
 * interval and limit, the code checks, the result), and confirming the notification address before an
 * application.
 */
@RunWith(RobolectricTestRunner.class)
public class MailAuthTest {

    private static final String NEW_MAIL = "taro.new@mail.example";

    private BankServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = MaTestSupport.start();
        MaTestSupport.logIn("U0000001", "Passw0rd1");
        SessionManager session = SessionManager.getInstance();
        session.setDetailData(null);
        // What the caller sets before it opens the screen or the dialog (MailAddressRegistActivity,
        // SBApplication.showCompleteScreen): where each outcome leads.
        session.setHistoryData(new ActivityCallback() {
            @Override
            public void onEnter(Activity activity) {
                events.add("registered");
            }

            @Override
            public void onExit(Activity activity) {
                events.add("changed");
            }
        });
        session.setAccountData(new ActivityListener() {
            @Override
            public void onEnter(Activity activity) {
                events.add("continue");
            }

            @Override
            public void onExit(Activity activity) {
                events.add("change address");
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int mails() {
        synchronized (server.bank) {
            return server.bank.where("mailbox", "to", NEW_MAIL).size();
        }
    }

    /** The code in the last mail to the new address, read as the user reads it. */
    private String mailedCode() {
        List<com.google.gson.JsonObject> mails;
        synchronized (server.bank) {
            mails = server.bank.where("mailbox", "to", NEW_MAIL);
        }
        Matcher m = Pattern.compile("code is (\\w{6})").matcher(Bank.str(mails.get(mails.size() - 1), "body"));
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void newAddressIsAuthenticatedWithTheMailedCode() {
        List<String> submitted = new ArrayList<>();
        // The caller's hand-over of the code (MailAddressRegistActivity sends it with the new address by
        // its request 056, then passes the bank's mailResult to showErrorMessage).
        SessionManager.getInstance().setTransferData((act, mail, confirmMail, code) -> {
            submitted.add(mail + " " + confirmMail + " " + code);
            act.showErrorMessage("1");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailAuthActivity.class)
                .putExtra("isAppFirstRegistFlag", false)
                .putExtra("MailAddressOld", "taro@mail.example")
                .putExtra("unifiedUserID", "U0000001")
                .putExtra("MailAuthMailAddress", NEW_MAIL)
                .putExtra("MailAuthConfirmMailAddress", NEW_MAIL);
        MailAuthActivity activity = Robolectric.buildActivity(MailAuthActivity.class, intent).setup().get();
        Button resend = activity.findViewById(R.id.button_resend);
        await(() -> mails() == 1 && !resend.isEnabled());
        assertEquals(NEW_MAIL, ((TextView) activity.findViewById(R.id.activity_mail_auth_mail_address)).getText().toString());
        assertEquals("info@bank.example", ((TextView) activity.findViewById(R.id.activity_mail_auth_senderMail)).getText().toString());

        // Resend waits out the interval the app gives (30 s), then sends a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(resend.isEnabled());
        tap(resend);
        await(() -> mails() == 2);

        // Confirm opens at 6 characters; a code of other characters is refused before it is sent.
        EditText input = activity.findViewById(R.id.input_code);
        Button confirm = activity.findViewById(R.id.button_confirm);
        input.setText("12-456");
        assertTrue(confirm.isEnabled());
        tap(confirm);
        assertEquals(activity.getString(R.string.W_MC01_01_02_002), dialogText());
        tapDialogOk();
        assertTrue(submitted.isEmpty());

        input.setText(mailedCode());
        tap(confirm);
        assertEquals(List.of(NEW_MAIL + " " + NEW_MAIL + " " + mailedCode()), submitted);
        assertEquals(activity.getString(R.string.I_MC01_01_02_005), dialogText());
        tapDialogOk();
        assertEquals(List.of("changed"), events);
    }

    @Test
    public void resendStopsAtTheLimitAndBackAsksOnlyWithACodeTyped() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailAuthActivity.class)
                .putExtra("isAppFirstRegistFlag", false)
                .putExtra("MailAddressOld", "taro@mail.example")
                .putExtra("MailAuthMailAddress", NEW_MAIL)
                .putExtra("MailAuthConfirmMailAddress", NEW_MAIL);
        MailAuthActivity activity = Robolectric.buildActivity(MailAuthActivity.class, intent).setup().get();
        Button resend = activity.findViewById(R.id.button_resend);
        for (int sent = 1; sent <= 3; sent++) {
            final int n = sent;
            await(() -> mails() == n && !resend.isEnabled());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            tap(resend);
        }
        // The opening send and two resends make the limit of 3: the fourth press only warns.
        assertEquals(activity.getString(R.string.W_MC01_01_02_004, "info@bank.example"), dialogText());
        assertEquals(3, mails());
        tapDialogOk();

        ((EditText) activity.findViewById(R.id.input_code)).setText("1");
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.I_MC01_01_00_001), dialogText());
        assertFalse(activity.isFinishing());
        tapDialogOk();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationAddressIsConfirmedOrChanged() throws Exception {
        AbkTestSupport.Host host = Robolectric.buildActivity(AbkTestSupport.Host.class).setup().get();
        MailAddressDialog dialog = new MailAddressDialog(host, "taro@mail.example");
        dialog.show();
        assertEquals("taro@mail.example", ((TextView) dialog.findViewById(R.id.mail)).getText().toString());
        assertEquals(SessionState.getInstance().getSenderMailAddress(),
                ((TextView) dialog.findViewById(R.id.tv_sender_mailAddress)).getText().toString());
        assertEquals("info@bank.example", SessionState.getInstance().getSenderMailAddress());

        tap(dialog.findViewById(R.id.btn_mail_change));
        assertEquals(List.of("change address"), events);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.btn_confirm));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("change address", "continue"), events);
        assertNull(dialogText());
    }
}
