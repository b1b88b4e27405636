/*
 * Runs customer due-diligence registration under Robolectric against the TestBank server, logged
 * in as U0000001 in setUp. check sends the same ConfirmCustomerRequest the app runs, and when the
 * answer's flag is "1" it fills ApplyInfo and installs a navigator that writes "menu goes on" into
 * events. The tests then open the terms, follow the ongoing link to the input screen and submit an
 * answer built from TARO. Assertions cover the dialogs shown, the events recorded and the customer
 * record the server holds afterwards.
 */
package jp.co.renriza.appbanking.shinkinodd;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.await;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapDialogOk;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.answer;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.finishLoading;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.follow;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.link;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import bankserver.Bank;
import bankserver.BankServer;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.UIManagerActivity;
import jp.co.renriza.appbanking.shinkinabk.AbkTestSupport;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinma.MaTestSupport;
import jp.co.renriza.appbanking.shinkinmul.MulTestSupport;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplyEulaActivity;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.renriza.appbanking.shinkinodd.dialog.MessageDialog;
import jp.co.renriza.appbanking.shinkinodd.request.ConfirmCustomerRequest;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDCustomerInfo;
import jp.co.renriza.appbanking.shinkinodd.view.ODDCusInputConfirmActivity;

/**
 * Customer due diligence against the stand-in bank, from the check the app's menu runs, through the
 * terms and the input page, to the registered result and how it routes the customer on; and a
 * registration the bank refuses. The app's SBApplication sets the module's hooks (initOddModule).
 */
@RunWith(AppTestRunner.class)
public class CustomerInfoRegisterTest {

    /** The due-diligence items as the input page asks them: postcode, address, mobile, phone, ... */
    private static final String[] TARO = {"1000001", "1-1 Chiyoda, Tokyo", "09099998888", "0312345678", "Office worker",
            "Sample Trading", "Japan", "0", "0", "0"};

    private BankServer server;
    /**
     * Records each time the navigator runs, so a test can assert it ran exactly once, or not at
     * all.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBank.server();
        MulTestSupport.reset();
        // Every test logs in here, because the check request needs the session tokens.
        MaTestSupport.logIn("U0000001", "Passw0rd1");
    }


    private String check() {
        // The request needs an activity to run from; the Host is only created, never started or
        // resumed.
        AbkTestSupport.Host menu = Robolectric.buildActivity(AbkTestSupport.Host.class).create().get();
        // A one-element array lets the anonymous handler hand its result back to this method.
        ODDCustomerInfo[] info = {null};
        // The request gets a function that returns a new empty map for any id.
        new ConfirmCustomerRequest(id -> new HashMap<>()).execute(menu, new ApiResponseHandler<ODDCustomerInfo>(menu) {
            @Override
            public void onSuccess(ODDCustomerInfo data) {
                info[0] = data;
            }

            @Override
            public void onError(CheckResult errorInfo, String requestItem) {
                // Any error response fails the test with the server's message text.
                fail(errorInfo.getMessage().getMessageContent());
            }
        });
        await(() -> info[0] != null);
        if ("1".equals(info[0].getCustomerConfirmFlag())) {
            // As the app's menu goes on (MenuActivity): the navigator carries its job on, and
            // PopinfoHelper.openEulaActivity opens the terms with the check's answer.
            ApplicationSession.getInstance().setNavigator(activity -> {
                // The navigator clears ApplyInfo, records the event and finishes the activity it
                // is given, so tests can assert both the event and isFinishing.
                ApplyInfo.getInstance().clearAll();
                events.add("menu goes on");
                activity.finish();
            });
            ApplyInfo applyInfo = ApplyInfo.getInstance();
            // Cleared first, so no field from an earlier check survives into this one.
            applyInfo.clearAll();
            applyInfo.setConfirmFlg(info[0].getCustomerConfirmFlag());
            applyInfo.setEulaUrl(info[0].getContractUrl());
            applyInfo.setApplyType(info[0].getApplyType());
            applyInfo.setUnityCustNo(info[0].getUnityCustNo());
        }
        // Returns the flag, so tests can expect "1" before a registration and "0" after it.
        return info[0].getCustomerConfirmFlag();
    }

    /** The check says "1": the terms open, the customer taps "Confirm now", and the input page shows. */
    private ODDCusInputConfirmActivity openInput() throws Exception {
        assertEquals("1", check());
        // The terms screen is built directly and loads the EULA URL that check stored in
        // ApplyInfo.
        MulVariousApplyEulaActivity terms = Robolectric.buildActivity(MulVariousApplyEulaActivity.class).setup().get();
        WebView web = terms.findViewById(R.id.web_eula);
        String termsUrl = ApplyInfo.getInstance().getEulaUrl();
        await(() -> termsUrl.equals(shadowOf(web).getLastLoadedUrl()));
        // ongoing is the "Confirm now" link: the terms screen finishes and starts the input
        // screen.
        follow(web, link(page(termsUrl), "native://ongoing"));
        await(terms::isFinishing);
        Intent next = shadowOf(terms).getNextStartedActivity();
        assertEquals(ODDCusInputConfirmActivity.class.getName(), next.getComponent().getClassName());
        ODDCusInputConfirmActivity input = Robolectric.buildActivity(ODDCusInputConfirmActivity.class, next).setup().get();
        // Reporting the input page as loaded makes the screen send its initLoadParam call to the
        // page.
        finishLoading(input.findViewById(R.id.web_input_confirm), ApplyInfo.getInstance().getApplyInputContentUrl());
        return input;
    }

    /** The input page's answer with these items. */
    private static void register(ODDCusInputConfirmActivity input, String[] items) {
        // One hundred fields with the given items first and the rest empty, then changeItemNumber
        // empty and needOperation "0".
        follow(input.findViewById(R.id.web_input_confirm),
                answer("native://param", "applyContent", 100, items, "changeItemNumber", "", "needOperation", "0"));
    }

    private static String messageDialogText() {
        // Returns null while no MessageDialog exists or it is hidden, which the waits below read
        // as "not shown yet".
        return MessageDialog.getDialog() == null || !MessageDialog.getDialog().isShowing() ? null
                : ((TextView) MessageDialog.getDialog().findViewById(R.id.message_content)).getText().toString();
    }

    private JsonObject taro() {
        synchronized (server.bank) {
            // The copy lets the test read the record after the lock is released.
            return server.bank.first("oddCustomers", "unityCustNo", "900012345").deepCopy();
        }
    }

    @Test
    public void confirmedInformationIsRegisteredAndTheCheckIsClear() throws Exception {
        ODDCusInputConfirmActivity input = openInput();
        // The page's init call starts with the arguments '1.4.3' and '1'.
        assertTrue(shadowOf((WebView) input.findViewById(R.id.web_input_confirm)).getLastEvaluatedJavascript()
                .startsWith("javascript:initLoadParam('1.4.3','1',"));
        register(input, TARO);
        await(() -> messageDialogText() != null);
        assertEquals(input.getString(R.string.I_OC01_01_01_002, "Thank you. Nothing more is needed."), messageDialogText());
        // Tapping confirm hands control to the navigator, which finishes the input screen.
        tap(MessageDialog.getDialog().findViewById(R.id.confirm));
        assertEquals(List.of("menu goes on"), events);
        assertTrue(input.isFinishing());

        JsonObject taro = taro();
        // confirmedDate must equal the JVM's current date in yyyy/MM/dd form.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), Bank.str(taro, "confirmedDate"));
        assertEquals("09099998888", Bank.str(taro, "phoneNo"));
        synchronized (server.bank) {
            // One registration is stored for this one answer.
            assertEquals(1, server.bank.list("oddRegistrations").size());
        }
        // The check now answers "0", so check installs no navigator.
        assertEquals("0", check());
    }

    @Test
    public void enforcedAddressChangeLeadsToItsApplication() throws Exception {
        synchronized (server.bank) {
            // Setting uimanagerAvailability to "1" makes the address-change follow-up appear after
            // registration.
            server.bank.data.getAsJsonObject("odd").addProperty("uimanagerAvailability", "1");
        }
        ODDCusInputConfirmActivity input = openInput();
        // Cloned so TARO stays unchanged for other tests; index 1 is the address.
        String[] moved = TARO.clone();
        moved[1] = "5-6 Shiba, Tokyo";
        register(input, moved);
        await(() -> messageDialogText() != null);
        assertEquals(input.getString(R.string.I_OC01_01_01_004, "Your address has changed. Please also apply for the change of address."),
                messageDialogText());
        tap(MessageDialog.getDialog().findViewById(R.id.confirm));
        // After the info dialog comes a second dialog, whose OK opens UIManagerActivity with the
        // type 01 application URL.
        assertEquals(input.getString(R.string.I_OC01_01_01_005), dialogText());
        tapDialogOk();

        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(UIManagerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("uiManagerUrl").endsWith("/web/apply/ui?applyType=01"));
        // The new address is stored on the customer record, even though a change application
        // follows.
        assertEquals("5-6 Shiba, Tokyo", Bank.str(taro(), "address"));
    }

    @Test
    public void refusedRegistrationReturnsToTheCaller() throws Exception {
        ODDCusInputConfirmActivity input = openInput();
        String[] noAddress = TARO.clone();
        // An empty address makes the bank refuse the registration.
        noAddress[1] = "";
        register(input, noAddress);
        await(() -> dialogText() != null);
        assertTrue(dialogText(), dialogText().startsWith("Please enter your postcode, address and mobile phone number."));
        tapDialogOk();
        assertEquals(List.of("menu goes on"), events);
        // After the refusal the navigator still runs once, and confirmedDate on the record stays
        // empty.
        assertEquals("", Bank.str(taro(), "confirmedDate"));
    }
}
