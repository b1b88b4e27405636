/*
 * Checks the mail module end to end against the test bank server. It covers the code screen
 * reached from the settings' change of address, and the address dialog the top page shows before a
 * time deposit. The bank's mailbox and user records are read alongside the activity's widgets, so
 * each step waits for both a mail count and the resend button's state before it goes on.
 * changeAddress logs in, fills and submits MailAddressRegistActivity with settingFlag set, and
 * returns the MailAuthActivity that it starts. Reads of server data lock server.bank, because the
 * server works on other threads.
 */
package jp.co.renriza.appbanking.shinkinma;

import static jp.co.renriza.appbanking.shinkin.android.TestBank.await;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bankserver.Bank;
import bankserver.BankServer;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.MailAddressRegistActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.RegTestSupport;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinma.mail.dialog.MailAddressDialog;
import jp.co.renriza.appbanking.shinkinma.mc0101.activity.MailAuthActivity;
import jp.co.renriza.appbanking.shinkintc.tc0101.activity.RegularTransactionChosenActivity;

/**
 * The mail module's two jobs against the stand-in bank, started where the app starts them (SBApplication's
 * settings and the callers' MailAuthPresenter and hooks): authenticating a new address with the mailed code,
 * from the settings' change of address (sends, resend interval and limit, the code checks on the device and
 * at the bank, the result), and confirming the notification address before a time deposit, from the top page.
 */
@RunWith(AppTestRunner.class)
public class MailAuthTest {

    /**
     * The mailbox is filtered by this address, both to count mails and to read the latest code.
     */
    private static final String NEW_MAIL = "taro.new@mail.example";

    private final BankServer server = TestBank.server();

    private int mails() {
        synchronized (server.bank) {
            return server.bank.where("mailbox", "to", NEW_MAIL).size();
        }
    }

    /** The code in the last mail to the new address, read as the user reads it. */
    private String mailedCode() {
        // The list is taken under the lock and then read outside it.
        List<com.google.gson.JsonObject> mails;
        synchronized (server.bank) {
            mails = server.bank.where("mailbox", "to", NEW_MAIL);
        }
        // Takes the six word characters after "code is" in the body of the last mail, so after a
        // resend this is the newest code.
        Matcher m = Pattern.compile("code is (\\w{6})").matcher(Bank.str(mails.get(mails.size() - 1), "body"));
        assertTrue(m.find());
        return m.group(1);
    }

    private String userMail() {
        synchronized (server.bank) {
            return Bank.str(server.bank.first("users", "userId", "U0000001"), "mail");
        }
    }

    /**
     * Taro logs in and changes his address from the settings (MailAddressRegistActivity as the settings start
     * it): the new address typed twice and registered opens the code screen, which mails the first code.
     */
    private static MailAuthActivity changeAddress() throws Exception {
        Logins.registered("U0000001");
        Logins.logIn("Passw0rd1");
        Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), MailAddressRegistActivity.class)
                .putExtra("settingFlag", true);
        MailAddressRegistActivity registration = Robolectric.buildActivity(MailAddressRegistActivity.class, fromSettings).setup().get();
        // Waits until the form is shown before typing, because the screen reveals it only after
        // loading.
        await(() -> registration.findViewById(R.id.sl_mail_address_register).isShown());
        ((EditText) registration.findViewById(R.id.mail_address)).setText(NEW_MAIL);
        ((EditText) registration.findViewById(R.id.confirm_mail_address)).setText(NEW_MAIL);
        tap(registration.findViewById(R.id.registration_btn));
        return Logins.next(registration, MailAuthActivity.class);
    }

    @Test
    public void newAddressIsAuthenticatedWithTheMailedCode() throws Exception {
        MailAuthActivity activity = changeAddress();
        Button resend = activity.findViewById(R.id.button_resend);
        // Opening the screen sends the first mail and disables resend until the interval has
        // passed.
        await(() -> mails() == 1 && !resend.isEnabled());
        assertEquals(NEW_MAIL, ((TextView) activity.findViewById(R.id.activity_mail_auth_mail_address)).getText().toString());
        assertEquals("info@bank.example", ((TextView) activity.findViewById(R.id.activity_mail_auth_senderMail)).getText().toString());

        // Resend waits out the interval the app gives (30 s), then sends a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(resend.isEnabled());
        tap(resend);
        await(() -> mails() == 2 && !resend.isEnabled());

        // Confirm opens at 6 characters; a code of other characters is refused before it is sent.
        EditText input = activity.findViewById(R.id.input_code);
        Button confirm = activity.findViewById(R.id.button_confirm);
        // Six characters are enough to enable confirm, but the hyphen makes the device refuse the
        // code with W_MC01_01_02_002 before anything is sent.
        input.setText("12-456");
        assertTrue(confirm.isEnabled());
        tap(confirm);
        assertEquals(activity.getString(R.string.W_MC01_01_02_002), dialogText());
        tapDialogOk();
        // No progress dialog is showing, so no request was started for the malformed code.
        assertFalse(activity.progressDialog.isShowing());

        // A well-formed code that is not the mailed one: the registration (056) is refused by the bank.
        input.setText(mailedCode().equals("000000") ? "111111" : "000000");
        tap(confirm);
        await(() -> dialogText() != null);
        assertTrue(dialogText(), dialogText().startsWith("The authentication code is not correct."));
        // After the refusal, the bank still holds the old address.
        assertEquals("taro@mail.example", userMail());
        tapDialogOk();
        assertFalse(activity.isFinishing());

        // The mailed code: the caller registers the new address with it (056), the bank keeps it.
        input.setText(mailedCode());
        tap(confirm);
        await(() -> dialogText() != null);
        // The bank now holds the new address, and the module's success notice is shown.
        assertEquals(NEW_MAIL, userMail());
        assertEquals(activity.getString(R.string.I_MC01_01_02_005), dialogText());
        tapDialogOk();
        // The caller's outcome of a change: its notice that the address has changed.
        assertEquals(activity.getString(jp.co.okashin.appbanking.R.string.I_A03_01_002), dialogText());
    }

    @Test
    public void resendStopsAtTheLimitAndBackAsksOnlyWithACodeTyped() throws Exception {
        MailAuthActivity activity = changeAddress();
        Button resend = activity.findViewById(R.id.button_resend);
        // Pass 1 waits for the opening mail and taps, giving mail 2; pass 2 taps again, giving
        // mail 3. Pass 3's tap is the fourth press, so it only warns.
        for (int sent = 1; sent <= 3; sent++) {
            final int n = sent;
            await(() -> mails() == n && !resend.isEnabled());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            tap(resend);
        }
        // The opening send and two resends make the limit of 3: the fourth press only warns.
        assertEquals(activity.getString(R.string.W_MC01_01_02_004, "info@bank.example"), dialogText());
        // The warning sent no mail; the count stays at 3.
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
        // Time deposits from the top page: after the login the app reads the address (044) and asks to confirm it.
        TopActivity top = RegTestSupport.startAndFollow("U0000001", "native://service?type=timeDeposit");
        // The login that the top page started is completed with that same intent, so the top page
        // carries on to the time deposit.
        Logins.logIn(shadowOf(top).getNextStartedActivity(), "Passw0rd1");
        // The dialog appears only after the app has read the address from the bank following the
        // login.
        await(() -> top.mailAddressDialog != null && top.mailAddressDialog.isShowing());
        MailAddressDialog dialog = top.mailAddressDialog;
        assertEquals("taro@mail.example", ((TextView) dialog.findViewById(R.id.mail)).getText().toString());
        assertEquals(SessionState.getInstance().getSenderMailAddress(),
                ((TextView) dialog.findViewById(R.id.tv_sender_mailAddress)).getText().toString());
        assertEquals("info@bank.example", SessionState.getInstance().getSenderMailAddress());

        // Change: the registration screen opens over the dialog.
        tap(dialog.findViewById(R.id.btn_mail_change));
        // Change starts exactly one screen, the registration; the check after it shows that
        // nothing else was started.
        assertEquals(MailAddressRegistActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(top).peekNextStartedActivity());
        // Back does not close the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Confirm: the dialog closes and the time deposit menu opens with the address.
        tap(dialog.findViewById(R.id.btn_confirm));
        assertFalse(dialog.isShowing());
        Intent menu = shadowOf(top).getNextStartedActivity();
        assertEquals(RegularTransactionChosenActivity.class.getName(), menu.getComponent().getClassName());
        // The confirmed address travels to the time deposit menu in the MailAuthMailAddress extra.
        assertEquals("taro@mail.example", menu.getStringExtra("MailAuthMailAddress"));
        assertNull(shadowOf(top).peekNextStartedActivity());
        // Confirming shows no message dialog.
        assertNull(dialogText());
    }
}
