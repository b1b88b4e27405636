/*
 * Runs end-to-end tests of user registration through the real activities, against the test bank
 * server. Each test passes from screen to screen with RegTestSupport.next, which takes the intent
 * the previous screen started and builds the next one, so the steps must follow the app's screen
 * order. After each user action the tests wait with TestBank.await for the server's answer. They
 * then check both what the screen shows and the rows the server recorded, read with row. The mail
 * steps read the verification code from the server's mailbox row and type it in.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import static jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.RegTestSupport.next;
import static jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.RegTestSupport.row;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import bankserver.Bank;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PushSettingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkinma.mc0101.activity.MailAuthActivity;

/**
 * Registration of a new user from the top page: account, customer check, PIN, mail address, login
 * password; and a registered user's change of the mail address.
 */
@RunWith(AppTestRunner.class)
public class RegistrationTest {

    /**
     * The address the new user registers; the same value is then looked up in the server's mailbox
     * and in the user's row.
     */
    private static final String MAIL = "ichiro@mail.example";

    /**
     * The whole first registration: account and branch, customer details, a wrong PIN and then the
     * right one, mail address with its emailed code, and the login password.
     */
    @Test
    public void newUserRegistersAccountMailAndPassword() throws Exception {
        // A new user's top page: its link to register an account opens the main account's registration.
        TopActivity top = RegTestSupport.startAndFollow(null, "native://subKouzaTsuika");
        AccountInfoRegistActivity accountInfo = next(top, AccountInfoRegistActivity.class);
        // The same screen serves the main account and a sub account; the title tells which one it
        // opened as, here the main-account title.
        assertEquals(accountInfo.getString(R.string.account_info_regist_title),
                ((TextView) accountInfo.findViewById(R.id.title)).getText().toString());
        Spinner branches = accountInfo.findViewById(R.id.spinner_branch);
        // The branch list is filled from the server after the screen starts, so the selection
        // waits until its three entries have arrived.
        TestBank.await(() -> branches.getAdapter().getCount() == 3);
        branches.setSelection(1);
        ((EditText) accountInfo.findViewById(R.id.account_number)).setText("4567890");
        // Checks that the next button is enabled now that both inputs are filled, before tapping
        // it.
        assertTrue(accountInfo.findViewById(R.id.button_next).isEnabled());
        tap(accountInfo.findViewById(R.id.button_next));

        CustomerInfoRegistActivity customer = next(accountInfo, CustomerInfoRegistActivity.class);
        ((EditText) customer.findViewById(R.id.customer_name)).setText("タナカ イチロウ");
        // The month argument is zero-based, as DatePicker.updateDate expects.
        pickBirth(customer, 1988, 9, 10);
        ((EditText) customer.findViewById(R.id.phone_number)).setText("2222");
        tap(customer.findViewById(R.id.button_next));
        // The customer screen finishing shows that the server accepted the details, so the PIN
        // screen is looked for only after that.
        TestBank.await(customer::isFinishing);

        AccountPwdRegistActivity pin = next(customer, AccountPwdRegistActivity.class);
        EditText pinField = pin.findViewById(R.id.password);
        pinField.setText("1111");
        tap(pin.findViewById(R.id.button_next));
        // PIN 1111 is refused: the error dialog appears and no user row exists yet, so a wrong PIN
        // creates nothing on the server.
        TestBank.await(() -> dialogText() != null);
        assertTrue(dialogText().startsWith("The PIN is not correct."));
        assertNull(row("users", "customerNumber", "0045678"));
        // Closing the dialog leaves the same PIN screen open, so the field is retyped in place.
        tapDialogOk();
        pinField.setText("4680");
        tap(pin.findViewById(R.id.button_next));
        TestBank.await(pin::isFinishing);
        // The right PIN creates the user. Its generated userId is read back, then used to find the
        // account row and, at the end, to check the session's user id.
        JsonObject user = row("users", "customerNumber", "0045678");
        assertNotNull(user);
        String userId = Bank.str(user, "userId");
        // The registered account belongs to the new user and is flagged as the main account, "1".
        assertEquals("1", Bank.str(row("accounts", "accountNumber", "4567890", "userId", userId), "mainAccountFlag"));

        MailAddressRegistActivity mail = next(pin, MailAddressRegistActivity.class);
        // The input layout is shown only after the screen's start-up call answers, so typing waits
        // for it.
        TestBank.await(() -> mail.findViewById(R.id.sl_mail_address_register).isShown());
        ((EditText) mail.findViewById(R.id.mail_address)).setText(MAIL);
        ((EditText) mail.findViewById(R.id.confirm_mail_address)).setText(MAIL);
        tap(mail.findViewById(R.id.registration_btn));
        MailAuthActivity auth = next(mail, MailAuthActivity.class);
        // The mail lands in the server's mailbox list only after the request, so the code is read
        // once that row exists.
        TestBank.await(() -> row("mailbox", "to", MAIL) != null);
        // The six digits after "code is" in the body are the verification code; the assertTrue on
        // find fails the test if the body has none.
        Matcher code = Pattern.compile("code is (\\d{6})").matcher(Bank.str(row("mailbox", "to", MAIL), "body"));
        assertTrue(code.find());
        ((EditText) auth.findViewById(R.id.input_code)).setText(code.group(1));
        tap(auth.findViewById(R.id.button_confirm));
        // The mail screen finishing, not the code screen, marks that the code was accepted and the
        // flow goes on.
        TestBank.await(mail::isFinishing);
        assertEquals(MAIL, Bank.str(user, "mail"));

        PasswordRegistActivity password = next(mail, PasswordRegistActivity.class);
        ((EditText) password.findViewById(R.id.password)).setText("Ichiro2026");
        ((EditText) password.findViewById(R.id.confirm_password)).setText("Ichiro2026");
        // The radio option is chosen before registering; which option it stands for is defined by
        // the layout.
        tap(password.findViewById(R.id.radio1));
        tap(password.findViewById(R.id.registration_btn));
        TestBank.await(password::isFinishing);
        assertEquals("Ichiro2026", Bank.str(user, "password"));
        // After the password, the app moves to the push settings screen, started with
        // pushSettingMigrate "1".
        PushSettingActivity push = next(password, PushSettingActivity.class);
        assertEquals("1", push.getIntent().getStringExtra("pushSettingMigrate"));
        // The session now holds the new user and a non-empty access token, so the user is logged
        // in without a separate login.
        assertEquals(userId, AppSettings.getInstance2().getUserId());
        assertTrue(AppSettings.getInstance2().getAccessToken().length() > 0);
    }

    /**
     * A logged-in user opens the mail screen as the settings screen does: settingFlag true shows
     * the current address and a back area.
     */
    @Test
    public void registeredUserChangesTheMailAddressFromSettings() throws Exception {
        RegTestSupport.logIn("U0000001", "Passw0rd1");
        Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), MailAddressRegistActivity.class)
                .putExtra("settingFlag", true);
        MailAddressRegistActivity mail = Robolectric.buildActivity(MailAddressRegistActivity.class, fromSettings).setup().get();
        TextView oldMail = mail.findViewById(R.id.tv_old_mail);
        TestBank.await(() -> mail.findViewById(R.id.sl_mail_address_register).isShown());
        // The current address comes from the server's row for U0000001, so waiting for the layout
        // also waits for it.
        assertEquals("taro@mail.example", oldMail.getText().toString());
        assertEquals(View.VISIBLE, mail.findViewById(R.id.back_layout).getVisibility());
        EditText address = mail.findViewById(R.id.mail_address);
        EditText confirmation = mail.findViewById(R.id.confirm_mail_address);
        address.setText("taro@mail.example");
        confirmation.setText("taro@mail.example");
        // Entering the current address again is refused with a dialog, before any code is sent.
        tap(mail.findViewById(R.id.registration_btn));
        assertTrue(dialogText().startsWith("Check the current mail address and the new mail address"));
        tapDialogOk();

        address.setText("taro.new@mail.example");
        confirmation.setText("taro.new@mail.example");
        tap(mail.findViewById(R.id.registration_btn));
        // A different address passes and the code screen starts; the code goes to the new address.
        MailAuthActivity auth = next(mail, MailAuthActivity.class);
        TestBank.await(() -> row("mailbox", "to", "taro.new@mail.example") != null);
        Matcher code = Pattern.compile("code is (\\d{6})").matcher(Bank.str(row("mailbox", "to", "taro.new@mail.example"), "body"));
        assertTrue(code.find());
        ((EditText) auth.findViewById(R.id.input_code)).setText(code.group(1));
        tap(auth.findViewById(R.id.button_confirm));
        TestBank.await(() -> dialogText() != null);
        // Confirming the code shows two messages in turn, and the server's row already holds the
        // new address while the first one is showing.
        assertEquals(auth.getString(R.string.I_MC01_01_02_005), dialogText());
        assertEquals("taro.new@mail.example", Bank.str(row("users", "userId", "U0000001"), "mail"));
        tapDialogOk();
        assertEquals(auth.getString(R.string.I_A03_01_002), dialogText());
        tapDialogOk();
        // Closing the second message returns to MainActivity. getIntExtra's default is 0, not the
        // expected 2, so the 2 must come from the intent.
        Intent back = shadowOf(mail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("mainIndex", 0));
    }

    /**
     * A logged-in user adds a second account from the account list; the screen shows the
     * sub-account title, and one attempt is refused.
     */
    @Test
    public void registeredUserAddsASubAccountFromTheAccountList() throws Exception {
        RegTestSupport.logIn("U0000001", "Passw0rd1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mainIndex", 0)).setup().get();
        // add_btn exists only after the account list has loaded from the server, so both checks
        // are needed before tapping.
        TestBank.await(() -> main.findViewById(R.id.add_btn) != null && main.findViewById(R.id.ll_layout_content).isShown());
        tap(main.findViewById(R.id.add_btn));

        AccountInfoRegistActivity accountInfo = next(main, AccountInfoRegistActivity.class);
        assertEquals(accountInfo.getString(R.string.account_info_regist_sub_title),
                ((TextView) accountInfo.findViewById(R.id.title)).getText().toString());
        Spinner branches = accountInfo.findViewById(R.id.spinner_branch);
        TestBank.await(() -> branches.getAdapter().getCount() == 3);
        branches.setSelection(2);
        ((EditText) accountInfo.findViewById(R.id.account_number)).setText("1112223");
        tap(accountInfo.findViewById(R.id.button_next));

        // Another customer's birth date is refused; the holder's own details pass.
        CustomerInfoRegistActivity customer = next(accountInfo, CustomerInfoRegistActivity.class);
        ((EditText) customer.findViewById(R.id.customer_name)).setText("ヤマダ タロウ");
        ((EditText) customer.findViewById(R.id.phone_number)).setText("5678");
        pickBirth(customer, 1975, 11, 3);
        tap(customer.findViewById(R.id.button_next));
        TestBank.await(() -> dialogText() != null);
        assertTrue(dialogText().startsWith("The details do not match"));
        tapDialogOk();
        // The refused details leave no registrations row for the account.
        assertNull(row("registrations", "accountNumber", "1112223"));
        // Month 0 is the first month, because DatePicker counts months from zero.
        pickBirth(customer, 1980, 0, 15);
        tap(customer.findViewById(R.id.button_next));
        TestBank.await(customer::isFinishing);

        AccountPwdRegistActivity pin = next(customer, AccountPwdRegistActivity.class);
        ((EditText) pin.findViewById(R.id.password)).setText("2468");
        tap(pin.findViewById(R.id.button_next));
        // The bank offers the passbook-less service (pattern 0): the user goes back to the account list.
        TestBank.await(() -> dialogText() != null);
        assertEquals(pin.getString(R.string.I_A03_01_001), dialogText());
        JsonObject account = row("accounts", "accountNumber", "1112223");
        // Joining the two fields checks both in one assertion: the account belongs to U0000001 and
        // is not the main account, flag "0".
        assertEquals("U0000001 0", Bank.str(account, "userId") + " " + Bank.str(account, "mainAccountFlag"));
        tapDialogOk();
        Intent back = shadowOf(pin).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The default of -1 makes the check fail if the intent carried no mainIndex at all.
        assertEquals(0, back.getIntExtra("mainIndex", -1));
    }

    /** The user picks the birth date on the screen's date picker. */
    private static void pickBirth(CustomerInfoRegistActivity customer, int year, int month, int day) {
        // Tapping the birthday area opens the app's date picker dialog, which is then the latest
        // dialog Robolectric has recorded.
        tap(customer.findViewById(R.id.birthday_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker_calendar)).updateDate(year, month, day);
        // The set button is tapped after updateDate, so the picker already holds the wanted date
        // when its value is used.
        tap(picker.findViewById(R.id.date_picker_set));
    }
}
