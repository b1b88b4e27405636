package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import static jp.co.renriza.appbanking.shinkin.android.TestBank.await;
import static jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins.confirm;
import static jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import bankserver.Bank;
import bankserver.BankServer;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.DeviceCamera;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.MultiApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.EkycBrowserActivity;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;

/**
 * Applications against the stand-in bank, from the list the home menu opens: choose, log in, terms,
 * input, photographs, send; the OCR screen's manual mode up to its confirmation and its auto mode up to
 * the engine's licence refusal; an input page answer missing an item.
 */
@RunWith(AppTestRunner.class)
public class ApplicationTest {

    /**
     * The first seven form answers, in the order applyContent1 to applyContent7; answer leaves
     * every later item empty.
     */
    private static final String[] CONTENTS = {"鈴木 花子", "ｽｽﾞｷ ﾊﾅｺ", "19920704", "09012345678", "2200012",
            "2-3 Minatomirai, Yokohama", "One year"};

    /** What a fresh start of the app holds: no application in progress. */
    @Before
    public void freshStart() {
        // Both memories hold the application in progress across screens, so a leftover from an
        // earlier test would change what the screens show.
        VariousApplyMemory.clear();
        MultiApplyMemory.clear();
    }

    /** The app's message dialog is one shared instance: none is left showing for the next test. */
    @After
    public void closeDialog() {
        if (AlertDialogHelper.getDialog() != null) {
            AlertDialogHelper.getDialog().dismiss();
        }
    }

    private static String origin() {
        // Removing BASE_PATH from the server's base URL leaves scheme, host and port, to which the
        // tests append absolute paths such as "/web/apply/03/terms".
        return TestBank.server().baseUrl().replace(BankServer.BASE_PATH, "");
    }

    private static void idle() {
        // Running the main looper's queue lets the work that a click or URL callback posted finish
        // before the test looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText() {
        // Returns null both when no dialog was ever created and when the shared one has been
        // dismissed, so waiting for non-null waits for a dialog that is actually showing.
        return AlertDialogHelper.getDialog() == null || !AlertDialogHelper.getDialog().isShowing() ? null
                : ((TextView) AlertDialogHelper.getDialog().findViewById(R.id.message_content)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Unlike RegTestSupport.next, this one waits for the start itself, and it fails through
        // assertEquals rather than its own AssertionError.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user follows a link of the page the WebView shows. */
    private static void follow(WebView web, String url) {
        // Calling shouldOverrideUrlLoading is how the app learns of a tapped link, because the
        // shadow WebView does not navigate.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        idle();
    }

    /** The first link of the stand-in's page at url whose address starts with prefix. */
    private static String link(String url, String prefix) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        String html;
        // The page is read whole as UTF-8; try-with-resources closes the stream even if reading
        // fails.
        try (InputStream in = http.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("href=\"(" + Pattern.quote(prefix) + "[^\"]*)\"").matcher(html);
        assertTrue("no link " + prefix, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    /** The input form's answer: multi://?applyContent1..50 (the given values first), then extra pairs. */
    private static String answer(int count, String... extra) {
        StringBuilder s = new StringBuilder("multi://?");
        for (int i = 1; i <= count; i++) {
            s.append(i > 1 ? "&" : "").append("applyContent").append(i).append('=')
                    .append(i <= CONTENTS.length ? Uri.encode(CONTENTS[i - 1]) : "");
        }
        // extra is read as name, value pairs; only the values are encoded.
        for (int i = 0; i < extra.length; i += 2) {
            s.append('&').append(extra[i]).append('=').append(Uri.encode(extra[i + 1]));
        }
        return s.toString();
    }

    private static JsonObject bank(String list, String... fieldsAndValues) {
        // The same locked read as RegTestSupport.row: the first row of the list that has all the
        // given field values, or null if there is none.
        synchronized (TestBank.server().bank) {
            return TestBank.server().bank.first(list, fieldsAndValues);
        }
    }

    /** From the list the home menu opens: a type chosen, the login, the due-diligence check, the terms. */
    private static VariousApplyEulaActivity chooseAndLogIn(int row, String termsPath) throws Exception {
        Logins.registered("U0000002");
        VariousApplySelectActivity select = Robolectric.buildActivity(VariousApplySelectActivity.class).setup().get();
        ListView list = select.findViewById(R.id.various_apply_list);
        // The list must hold all five entries from the server before a row is clicked. The tests
        // show row 0 giving type "01", row 2 giving type "03", and row 3 the "/web/apply/04/terms"
        // terms.
        await(() -> list.getAdapter().getCount() == 5);
        SessionState.getInstance().setLastClickTime(0);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Choosing a type starts the login screen for a result with request code 10801; the test
        // takes that start and runs the login itself.
        ShadowActivity.IntentForResult login = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(10801, login.requestCode);
        // The same start is also in the plain started-activity queue; discarding it lets
        // next(select, …) find the terms screen rather than the login.
        shadowOf(select).getNextStartedActivity();
        ServerAuthActivity auth = Logins.logIn(login.intent, "Hanako2024");
        // Handing the login's result code back to the list is what makes it start the terms
        // screen.
        shadowOf(select).receiveResult(login.intent, shadowOf(auth).getResultCode(), null);
        VariousApplyEulaActivity terms = next(select, VariousApplyEulaActivity.class);
        WebView web = terms.findViewById(R.id.web_eula);
        // The wait compares against the full terms address. onPageFinished is then called by hand,
        // because no real page load ever finishes.
        await(() -> (origin() + termsPath).equals(shadowOf(web).getLastLoadedUrl()));
        shadowOf(web).getWebViewClient().onPageFinished(web, origin() + termsPath);
        return terms;
    }

    /** The terms agreed: the input screen, its form page loaded. */
    private static MultiApplyInputActivity agree(VariousApplyEulaActivity terms, String termsPath) throws Exception {
        WebView web = terms.findViewById(R.id.web_eula);
        // The agree link is taken from the terms page's HTML on the server, not from the WebView.
        follow(web, link(origin() + termsPath, "native://multiinput"));
        MultiApplyInputActivity input = next(terms, MultiApplyInputActivity.class);
        WebView form = input.findViewById(R.id.web_multi);
        // The applicant's data (057 or 043) is posted to the page once it has come: the progress closes, then shows again.
        await(() -> shadowOf(input.progressDialog).hasBeenDismissed());
        // The page-finished callback is called only after the progress has closed, following the
        // order the comment above describes.
        shadowOf(form).getWebViewClient().onPageFinished(form, origin() + "/web/apply/input");
        return input;
    }

    private static byte[] cameraPicture() {
        // A 1280×720 light grey JPEG at quality 90, the same size the surface is given later,
        // serves as the camera's picture.
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** The camera screen's surface comes up, with the device's camera taking pictures. */
    private static <T extends Activity> T camera(Activity from, Class<T> type) {
        // The permission, a camera with id 0 and DeviceCamera.picture are all set before next()
        // builds the screen, so they are already in place when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        DeviceCamera.picture = cameraPicture();
        T camera = next(from, type);
        SurfaceView surface = camera.findViewById(R.id.surface_view);
        // The fake surface holder does not call its callbacks, so each registered one gets
        // surfaceCreated and then surfaceChanged with the 1280×720 size, in the order a real
        // surface would.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
            callback.surfaceChanged(surface.getHolder(), 0, 1280, 720);
        }
        return camera;
    }

    @Test
    public void applicationIsSentWithBothSidesPhotographed() throws Exception {
        MultiApplyInputActivity input = agree(chooseAndLogIn(2, "/web/apply/03/terms"), "/web/apply/03/terms");
        // sendMailAuth "0" goes into the answer along with the mail address, and the mail dialog's
        // confirm button passes the answer on.
        follow(input.findViewById(R.id.web_multi), answer(50, "sendMailAddress", "hanako@mail.example", "sendMailAuth", "0"));
        tap(input.mailDialog.findViewById(R.id.btn_confirm));

        PhotographyExplanationActivity explanation = next(input, PhotographyExplanationActivity.class);
        tap(explanation.findViewById(R.id.photo));
        PhotographyActivity camera = camera(explanation, PhotographyActivity.class);
        // Two take-and-next rounds: the first is the front, then the heading changes to the
        // back-side text, and the second round leads to the send screen.
        tap(camera.findViewById(R.id.btn_take_picture));
        tap(camera.findViewById(R.id.btn_next));
        assertEquals(camera.getString(R.string.photography_up_back),
                ((TextView) camera.findViewById(R.id.text_up)).getText().toString());
        tap(camera.findViewById(R.id.btn_take_picture));
        tap(camera.findViewById(R.id.btn_next));

        MultiApplySendActivity send = next(camera, MultiApplySendActivity.class);
        tap(send.findViewById(R.id.send));
        await(() -> dialogText() != null);
        // The dialog names the application number 10000001 that the server gave; confirm closes it
        // and the send screen finishes.
        assertTrue(dialogText(), dialogText().contains("10000001"));
        confirm();
        assertTrue(send.isFinishing());

        JsonObject sent = bank("applications", "applyNumber", "10000001");
        assertEquals("U0000002", Bank.str(sent, "userId"));
        assertEquals("03", Bank.str(sent, "applyType"));
        // pictures "2" counts the two sides taken, and applyContent6 holds the sixth CONTENTS
        // value, which shows the answers reached the server in order.
        assertEquals("2", Bank.str(sent, "pictures"));
        assertEquals("2-3 Minatomirai, Yokohama", Bank.str(sent.getAsJsonObject("contents"), "applyContent6"));
        assertEquals("Your application 10000001", Bank.str(bank("mailbox", "to", "hanako@mail.example"), "subject"));
    }

    /** The change of address (OCR): from the input page's link to the OCR screen, in auto mode. */
    private static OcrPhotographyActivity ocrScreen() throws Exception {
        // Row 0 is the change of address, type "01", whose form links to the OCR screen.
        MultiApplyInputActivity input = agree(chooseAndLogIn(0, "/web/apply/01/terms"), "/web/apply/01/terms");
        follow(input.findViewById(R.id.web_multi), "native://multi_ocr");
        PhotographyExplanationActivity explanation = next(input, PhotographyExplanationActivity.class);
        tap(explanation.findViewById(R.id.photo));
        return camera(explanation, OcrPhotographyActivity.class);
    }

    @Test
    public void autoModeStopsAtTheEnginesLicenceRefusal() throws Exception {
        // In auto mode the engine refuses its licence as soon as the camera starts, so the refusal
        // dialog is already showing when ocrScreen returns.
        OcrPhotographyActivity ocr = ocrScreen();
        String refused = ocr.getString(R.string.E_A08_01_007);
        assertEquals(refused, dialogText());
        // Going on: the preview runs again, and its next frame meets the same refusal in the engine.
        confirm();
        Camera.Size size = DeviceCamera.previewing.getParameters().getPreviewSize();
        // The frame buffer is width × height × 3 / 2 bytes, the size of a 4:2:0 frame, with the
        // width taken as 16:9 of the height. For a height of 720: 720×16/9 = 1280, and
        // 1280×720×3/2 = 1,382,400 bytes.
        shadowOf(DeviceCamera.previewing).invokePreviewCallback(new byte[size.height * 16 / 9 * size.height * 3 / 2]);
        await(() -> refused.equals(dialogText()));
        // Nothing is started and there is no ocrUploads row at all: the refused frame is neither
        // read nor sent.
        assertNull(shadowOf(ocr).peekNextStartedActivity());
        assertNull(bank("ocrUploads"));
    }

    @Test
    public void manualModeUploadsThePictureAndShowsItForConfirmation() throws Exception {
        OcrPhotographyActivity ocr = ocrScreen();
        // confirm closes the refusal dialog; the mode button then switches to manual mode, where
        // the shutter button takes a single picture.
        confirm();
        tap(ocr.findViewById(R.id.btn_change_mode));
        tap(ocr.findViewById(R.id.iv_take_picture));
        OcrPhotographyConfirmActivity confirm = next(ocr, OcrPhotographyConfirmActivity.class);
        assertNotNull(((ImageView) confirm.findViewById(R.id.image_thumbnail)).getDrawable());

        // Manual mode uploads only the front picture for type "01": frontMethod "1" and an empty
        // back.
        JsonObject upload = bank("ocrUploads", "userId", "U0000002");
        assertEquals("01", Bank.str(upload, "applyType"));
        assertEquals("1", Bank.str(upload, "frontMethod"));
        assertEquals("", Bank.str(upload, "back"));
    }

    @Test
    public void anInputAnswerMissingAnItemIsRefusedThenTheIdentityIsCheckedByEkyc() throws Exception {
        MultiApplyInputActivity input = agree(chooseAndLogIn(3, "/web/apply/04/terms"), "/web/apply/04/terms");
        WebView form = input.findViewById(R.id.web_multi);
        // answer(49) leaves out applyContent50, and the app refuses it with the W_A01_01_001
        // warning without starting any screen.
        follow(form, answer(49));
        assertEquals(input.getString(R.string.W_A01_01_001), dialogText());
        assertNull(shadowOf(input).peekNextStartedActivity());
        confirm();
        follow(form, answer(50));

        EkycInstructionActivity instruction = next(input, EkycInstructionActivity.class);
        tap(instruction.findViewById(R.id.btn_user_confirm_start));
        await(() -> shadowOf(instruction).peekNextStartedActivity() != null);
        // The instruction screen opens a browser on a server URL; by then the application exists
        // with status identityPending.
        Uri browser = shadowOf(instruction).getNextStartedActivity().getData();
        assertEquals("identityPending", Bank.str(bank("applications", "applyNumber", "10000001"), "status"));
        // The browser URL's path and query are joined to the test server's origin, so the page can
        // be fetched over HTTP.
        String page = origin() + browser.getPath() + "?" + browser.getQuery();
        // The inner call finds the page's link back to the server; fetching that page marks the
        // application received and yields the link whose scheme returns to the app.
        String back = link(link(page, origin()), "appban4015b2dbg://");
        assertEquals("received", Bank.str(bank("applications", "applyNumber", "10000001"), "status"));
        Intent scheme = new Intent(Intent.ACTION_VIEW, Uri.parse(back));
        // The return link resolves through the manifest to EkycBrowserActivity. Building and
        // destroying that screen stands for the app's return, after which the instruction screen
        // is finishing.
        assertEquals(EkycBrowserActivity.class.getName(),
                input.getPackageManager().resolveActivity(scheme, 0).activityInfo.name);
        Robolectric.buildActivity(EkycBrowserActivity.class, scheme).setup().destroy();
        assertTrue(instruction.isFinishing());
    }

    @Test
    public void uiManagerPageAppliesWithoutLoginUpToThePhotographs() throws Exception {
        // As due diligence opens it (OddRegisterNavigator.goToScreen) when the bank uses the UI manager.
        String url = origin() + "/web/apply/ui?applyType=03";
        // The UI manager screen receives the page URL in uiManagerUrl and loads it unchanged, as
        // the next assertion checks.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UIManagerActivity.class).putExtra("uiManagerUrl", url);
        UIManagerActivity ui = Robolectric.buildActivity(UIManagerActivity.class, start).setup().get();
        WebView web = ui.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // multi_noauth goes on without a login, and the app answers it by calling
        // notifyAuthCompleted in the page.
        follow(web, link(url, "native://multi_noauth"));
        await(() -> "javascript:appbank.ui.notifyAuthCompleted()".equals(shadowOf(web).getLastEvaluatedJavascript()));
        follow(web, link(url, "native://multiinput"));
        // multiinput makes the app call transKokyakuInfo with null and the values shown.
        assertEquals("javascript:appbank.ui.transKokyakuInfo(null,'1552','03')", shadowOf(web).getLastEvaluatedJavascript());
        follow(web, answer(50, "confirmationflag", "1", "confirmationtype", "1").replace("multi://", "native://param"));
        next(ui, PhotographyExplanationActivity.class);
        // After this path, without a login, the application memory's apply flag holds "0".
        assertEquals("0", VariousApplyMemory.getInstance().getApplyFlag());
    }
}
