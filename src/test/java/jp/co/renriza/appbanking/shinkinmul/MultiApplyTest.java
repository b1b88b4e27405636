package jp.co.renriza.appbanking.shinkinmul;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.await;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.dialogText;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tapRow;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.answer;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.finishLoading;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.follow;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.link;
import static jp.co.renriza.appbanking.shinkinmul.MulTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import bankserver.Bank;
import bankserver.BankServer;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkinlt.view.LtAccountSelectActivity;
import jp.co.renriza.appbanking.shinkinma.MaTestSupport;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.view.MulActivityApplyFinishedActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulActivityApplySendActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulApplyInputConfirmActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulPhotographyActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulPhotographyExplanationActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulPhotographySelectViewActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplyEulaActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplySelectActivity;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;

/**
 * Multi-application against the stand-in bank: the full path from the list to the finished page with
 * the document photographed, an input page answer missing an item, the due-diligence gate in front of
 * the terms, and the terms' hand-off to the loss report. The app's SBApplication sets the module's
 * hooks (initMulModule, initOddModule).
 */
@RunWith(AppTestRunner.class)
@Config(shadows = MultiApplyTest.TakingCamera.class)
public class MultiApplyTest {

    /** The device camera as Robolectric offers it, handing over the picture the camera takes. */
    @Implements(Camera.class)
    public static class TakingCamera extends ShadowCamera {
        /**
         * The JPEG bytes handed to the picture callback; because the field is static, a test must
         * set it before the shot.
         */
        static byte[] picture;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Answers at once and only through the jpeg callback, passing null for the camera; the
            // shutter and raw callbacks are never called.
            jpeg.onPictureTaken(picture, null);
        }
    }

    private BankServer server;
    private String origin;

    @Before
    public void setUp() throws Exception {
        server = TestBank.server();
        // Keeps the scheme, host and port without BASE_PATH, so tests can append paths such as
        // /web/mul/terms.
        origin = server.baseUrl().replace(BankServer.BASE_PATH, "");
        // Runs after the new server is made, so the stores and session hold nothing from an
        // earlier test's server.
        MulTestSupport.reset();
    }

    /**
     * Takes the next started Intent off from's queue, asserts its target class, and builds that
     * class with the Intent so its extras reach the new activity; if nothing was started,
     * getComponent throws a NullPointerException rather than failing the assertion.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list of types, a tap on one, and the login the app asks for; the select screen stays open. */
    private MulVariousApplySelectActivity selectAndLogIn(int row, String userId, String password) {
        MulVariousApplySelectActivity select = Robolectric.buildActivity(MulVariousApplySelectActivity.class).setup().get();
        ListView list = select.findViewById(R.id.various_apply_list);
        // The list fills from the server off the main thread; it is expected to offer exactly two
        // application types.
        await(() -> list.getAdapter().getCount() == 2);
        tapRow(list, row);
        ShadowActivity.IntentForResult login = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(ServerAuthActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login is expected under request code 10801, the code receiveResult below reports
        // back to the select screen.
        assertEquals(10801, login.requestCode);
        // Discards the next plain started activity, so later next() calls read only what the
        // select screen starts after the login.
        shadowOf(select).getNextStartedActivity();
        // The login screen's answer: RESULT_OK once /makeToken has given the tokens.
        MaTestSupport.logIn(userId, password);
        // Returning RESULT_OK with the login Intent lets the select screen go on to its next step
        // for the tapped row.
        shadowOf(select).receiveResult(login.intent, Activity.RESULT_OK, null);
        return select;
    }

    /** The terms screen opened from the select screen, its page loaded. */
    private MulVariousApplyEulaActivity openTerms(Activity from, String url) {
        // The select screen starts the terms only after its own server work has finished, so the
        // test waits for the start.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        MulVariousApplyEulaActivity terms = next(from, MulVariousApplyEulaActivity.class);
        WebView web = terms.findViewById(R.id.web_eula);
        // Waits until the WebView was asked to load exactly url, then reports the page as finished
        // so the screen's onPageFinished logic runs.
        await(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        finishLoading(web, url);
        return terms;
    }

    private static byte[] cameraPicture() {
        // A 1280x720 light-grey frame compressed at quality 90; the size matches the
        // surfaceChanged call in the test.
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /**
     * The shutter tap goes through TakingCamera, so the thumbnail must be visible before the next
     * tap moves on.
     */
    private static void shoot(MulPhotographyActivity camera) {
        tap(camera.findViewById(R.id.btn_take_picture));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.layout_thumbnail).getVisibility());
        tap(camera.findViewById(R.id.btn_next));
    }

    @Test
    public void applicationIsSentWithTheDocumentPhotographed() throws Exception {
        // Row 1 as user U0000002, whose flow goes straight to the type 03 terms with no
        // due-diligence page in front.
        MulVariousApplySelectActivity select = selectAndLogIn(1, "U0000002", "Hanako2024");
        String termsUrl = origin + "/web/mul/terms?applyType=03";
        MulVariousApplyEulaActivity terms = openTerms(select, termsUrl);
        // The multiinput link makes the terms screen finish and start the input screen.
        follow(terms.findViewById(R.id.web_eula), link(page(termsUrl), "native://multiinput"));
        await(terms::isFinishing);

        MulApplyInputConfirmActivity input = next(terms, MulApplyInputConfirmActivity.class);
        // The input page's URL is read from ApplyStore, where the earlier steps left it.
        String inputUrl = ApplyStore.getInstance().getApplyInputContentUrl();
        finishLoading(input.findViewById(R.id.web_multi), inputUrl);
        // Fifty applyContent fields with the first seven filled, plus "url" naming the send page
        // the app opens after the photographs.
        follow(input.findViewById(R.id.web_multi), answer("multi://", "applyContent", 50,
                new String[]{"鈴木 花子", "ｽｽﾞｷ ﾊﾅｺ", "19920704", "09012345678", "2200012", "2-3 Minatomirai, Yokohama", "One year"},
                "url", origin + "/web/mul/send"));

        MulPhotographySelectViewActivity document = next(input, MulPhotographySelectViewActivity.class);
        tap(document.findViewById(R.id.photography_explanation));
        MulPhotographyExplanationActivity explanation = next(document, MulPhotographyExplanationActivity.class);
        assertEquals(View.VISIBLE, explanation.findViewById(R.id.img_back).getVisibility());
        tap(explanation.findViewById(R.id.photo));

        // Set up before the camera screen is built: the permission, one camera entry at index 0,
        // and the bytes TakingCamera will return.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        TakingCamera.picture = cameraPicture();
        MulPhotographyActivity camera = next(explanation, MulPhotographyActivity.class);
        SurfaceView surface = camera.findViewById(R.id.surface_view);
        // Robolectric creates no real surface, so each callback registered on the holder is told
        // of creation and a 1280x720 size by hand.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
            callback.surfaceChanged(surface.getHolder(), 0, 1280, 720);
        }
        shoot(camera);
        // After the first shot the header asks for the back of the document; the second shot
        // covers it, which matches pictures "2" below.
        assertEquals(camera.getString(R.string.photography_up_back),
                ((android.widget.TextView) camera.findViewById(R.id.text_up)).getText().toString());
        shoot(camera);

        MulActivityApplySendActivity send = next(camera, MulActivityApplySendActivity.class);
        WebView sendWeb = send.findViewById(R.id.web_send);
        // The send screen loads the URL that the input answer passed as "url".
        assertEquals(origin + "/web/mul/send", shadowOf(sendWeb).getLastLoadedUrl());
        finishLoading(sendWeb, origin + "/web/mul/send");
        // multi_achive is matched exactly as the page spells it.
        follow(sendWeb, link(page(origin + "/web/mul/send"), "native://multi_achive"));
        await(() -> shadowOf(send).peekNextStartedActivity() != null);

        MulActivityApplyFinishedActivity finished = next(send, MulActivityApplyFinishedActivity.class);
        WebView finishedWeb = finished.findViewById(R.id.web_finished);
        assertEquals(origin + "/web/mul/finished", shadowOf(finishedWeb).getLastLoadedUrl());
        finishLoading(finishedWeb, origin + "/web/mul/finished");
        // The finished page gets setExplanation with confirmation type '0' and application number
        // '10000001', the number used below to find the record.
        assertEquals("javascript:setExplanation('0','10000001','')", shadowOf(finishedWeb).getLastEvaluatedJavascript());

        JsonObject sent;
        // The bank is read under its own monitor because the server answers requests on other
        // threads.
        synchronized (server.bank) {
            sent = server.bank.first("applications", "applyNumber", "10000001");
        }
        assertEquals("U0000002", Bank.str(sent, "userId"));
        assertEquals("03", Bank.str(sent, "applyType"));
        assertEquals("0", Bank.str(sent, "confirmationtype"));
        assertEquals("2", Bank.str(sent, "pictures"));
        // applyContent7 holds the seventh given value, so it confirms the field numbering reached
        // the server intact.
        assertEquals("One year", Bank.str(sent.getAsJsonObject("contents"), "applyContent7"));
    }

    @Test
    public void inputAnswerMissingAnItemIsRefused() {
        // The input screen is built directly, with the store filled as the list and terms screens
        // would have left it.
        ApplyStore store = ApplyStore.getInstance();
        store.setApplyType("03");
        store.setApplyInitContentInfo("{\"applyType\":\"03\"}");
        store.setApplyInputContentUrl(origin + "/web/mul/input");
        store.setConfirmationFlag("1");
        store.setConfirmationType("0");
        MulApplyInputConfirmActivity input = Robolectric.buildActivity(MulApplyInputConfirmActivity.class).setup().get();
        finishLoading(input.findViewById(R.id.web_multi), origin + "/web/mul/input");
        // Only 49 fields arrive where the previous test sends 50, and the screen must refuse this
        // answer.
        follow(input.findViewById(R.id.web_multi), answer("multi://", "applyContent", 49, new String[]{"鈴木 花子"}));
        assertEquals(input.getString(R.string.E_AC01_01_02_001), dialogText());
        assertNull(shadowOf(input).getNextStartedActivity());
        // A refused answer leaves the stored input content null and starts no screen.
        assertNull(store.getApplyInputContent());
    }

    @Test
    public void customerConfirmationComesBeforeTheChosenApplication() throws Exception {
        // The check for U0000001 returns flag "1", so the due-diligence terms open before the
        // terms of the chosen type.
        MulVariousApplySelectActivity select = selectAndLogIn(1, "U0000001", "Passw0rd1");
        MulVariousApplyEulaActivity customerTerms = openTerms(select, origin + "/web/odd/terms");
        assertEquals("1", ApplyInfo.getInstance().getConfirmFlg());
        // The due-diligence terms hide their close button, so the page's own links are the only
        // way out.
        assertEquals(View.GONE, customerTerms.findViewById(R.id.close_btn).getVisibility());
        // "Later": the chosen application goes on.
        follow(customerTerms.findViewById(R.id.web_eula), link(page(origin + "/web/odd/terms"), "native://end"));
        assertTrue(customerTerms.isFinishing());
        assertEquals("", ApplyInfo.getInstance().getConfirmFlg());
        openTerms(select, origin + "/web/mul/terms?applyType=03");
        assertEquals("03", ApplyStore.getInstance().getApplyType());
    }

    @Test
    public void lostCardLinkOpensTheLossReport() throws Exception {
        // The terms screen is built directly for type 01; the login gives the tokens the loss
        // report's account load needs.
        MaTestSupport.logIn("U0000001", "Passw0rd1");
        ApplyStore.getInstance().setApplyType("01");
        ApplyStore.getInstance().setEulaUrl(origin + "/web/mul/terms?applyType=01");
        MulVariousApplyEulaActivity terms = Robolectric.buildActivity(MulVariousApplyEulaActivity.class).setup().get();
        WebView web = terms.findViewById(R.id.web_eula);
        // Any loaded URL is enough here, since the page is fetched separately below.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The lost-card link finishes the terms screen and starts an activity from another module,
        // whose ids come from that module's R class.
        follow(web, link(page(origin + "/web/mul/terms?applyType=01"), "native://lost"));
        assertTrue(terms.isFinishing());
        LtAccountSelectActivity lossReport = next(terms, LtAccountSelectActivity.class);
        ListView accounts = lossReport.findViewById(jp.co.renriza.appbanking.shinkinlt.R.id.account_select_list);
        // The loss report loads its two accounts asynchronously.
        await(() -> accounts.getAdapter() != null && accounts.getAdapter().getCount() == 2);
        // The app's navigator (SBApplication.initLtAccount) loaded the accounts and did not send the user to the top.
        assertNull(shadowOf(lossReport).peekNextStartedActivity());
    }
}
