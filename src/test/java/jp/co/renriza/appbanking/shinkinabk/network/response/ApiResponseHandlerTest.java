/*
 * Feeds ApiResponseHandler raw response bodies and HTTP statuses directly, with no network, and
 * records where each outcome lands. The subclass's onSuccess and onError fill successes and
 * errors, while messages the handler shows itself collect in host.results. setUp gives the cipher
 * singleton the keys R1 and R2, so the test can encrypt values that the handler then decrypts; the
 * last argument of onResponse switches that decryption on. Each call builds a fresh handler, but
 * the three lists are shared within a test, so assertions index them by call order.
 */
package jp.co.renriza.appbanking.shinkinabk.network.response;

import static jp.co.renriza.appbanking.shinkinabk.AbkTestSupport.R1;
import static jp.co.renriza.appbanking.shinkinabk.AbkTestSupport.R2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.co.renriza.appbanking.shinkinabk.AbkTestSupport;
import jp.co.renriza.appbanking.shinkinabk.R;
import jp.co.renriza.appbanking.shinkinabk.auth.entity.MakeToken;
import jp.co.renriza.appbanking.shinkinabk.crypto.UrlSafeAesCipher;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiResponseHandlerTest {

    private AbkTestSupport.Host host;
    /**
     * Encrypts test values with the same keys setUp installs, so that decryption inside the
     * handler restores the plain text.
     */
    private final UrlSafeAesCipher cipher = UrlSafeAesCipher.getInstance();
    private final List<Object> successes = new ArrayList<>();
    private final List<CheckResult> errors = new ArrayList<>();

    @Before
    public void setUp() {
        // Configured before the host activity is built, so the handler runs against a known base
        // URL.
        AbkTestSupport.configure("http://127.0.0.1/api");
        host = Robolectric.buildActivity(AbkTestSupport.Host.class).create().get();
        cipher.setKeys(R1, R2);
    }

    /**
     * Each call returns a new handler typed to String, so the decrypted data arrives as raw JSON
     * text that the test then parses.
     */
    private ApiResponseHandler<String> text() {
        return new ApiResponseHandler<String>(host) {
            @Override
            public void onSuccess(String data) {
                successes.add(data);
            }

            @Override
            public void onError(CheckResult errorInfo, String requestItem) {
                errors.add(errorInfo);
            }
        };
    }

    /**
     * The most recent entry, i.e. the message shown by the last call.
     */
    private String shownText() {
        return host.results.get(host.results.size() - 1).getMessage().getMessageContent();
    }

    @Test
    public void successDataIsDecryptedUnderListedNamesAndMappedToTheType() throws Exception {
        // Only accessToken is encrypted; refreshToken is plain and must pass through unchanged,
        // which the assertions on both check.
        String data = "{\"accessToken\":\"" + cipher.encrypt("tok-1") + "\",\"refreshToken\":\"plain\","
                + "\"csrfToken\":{\"token\":\"c1\",\"headerName\":\"X-CSRF\",\"parameterName\":\"_csrf\"}}";
        new ApiResponseHandler<MakeToken>(host) {
            @Override
            public void onSuccess(MakeToken token) {
                successes.add(token);
            }

            @Override
            public void onError(CheckResult errorInfo, String requestItem) {
                errors.add(errorInfo);
            }
        }.onResponse(null, "{\"resultType\":0,\"code\":0,\"data\":" + data + "}", "007", true);

        MakeToken token = (MakeToken) successes.get(0);
        assertEquals("tok-1", token.getAccessToken());
        assertEquals("plain", token.getRefreshToken());
        assertEquals("X-CSRF", token.getCsrfToken().getHeaderName());

        // nested objects and string arrays under a listed name are decrypted; without the flag nothing is
        String mail = cipher.encrypt("a@b.jp");
        // The body has an encrypted value nested in an object, an array of encrypted strings, and
        // the same ciphertext under note, to show which names the handler decrypts for "040".
        String body = "{\"resultType\":0,\"code\":0,\"data\":{\"user\":{\"userId\":\"" + cipher.encrypt("u1")
                + "\"},\"mail\":[\"" + mail + "\",\"" + mail + "\"],\"note\":\"" + mail + "\"}}";
        // The same body is sent twice, with decryption on and then off; the results land at
        // successes index 1 and 2, after the MakeToken at index 0.
        text().onResponse(null, body, "040", true);
        text().onResponse(null, body, "040", false);

        JSONObject decrypted = new JSONObject((String) successes.get(1));
        assertEquals("u1", decrypted.getJSONObject("user").getString("userId"));
        assertEquals("a@b.jp", decrypted.getJSONArray("mail").getString(1));
        // note keeps its ciphertext even with the flag on, so only listed names are decrypted, not
        // every string that looks encrypted.
        assertEquals(mail, decrypted.getString("note"));
        assertEquals(mail, new JSONObject((String) successes.get(2)).getJSONArray("mail").getString(0));
        assertTrue(errors.isEmpty() && host.results.isEmpty());
    }

    @Test
    public void serverErrorsGoToTheScreenOrToOnErrorByCode() {
        // The codes in shared end up on screen and never reach onError; the codes in own reach
        // onError and show nothing. The two counts checked below prove that split.
        int[] shared = {1906, 1907, 1909, 19008, 1071, 1072, 1073, 1074};
        int[] own = {10901, 1075, 5000};
        for (int code : shared) {
            text().onResponse(null, error(code), "040", false);
        }
        for (int code : own) {
            text().onResponse(null, error(code), "040", false);
        }

        assertEquals(shared.length, host.results.size());
        assertEquals(own.length, errors.size());
        // Index 2 is the third own code, 5000, because own is sent in order 10901, 1075, 5000.
        CheckResult result = errors.get(2);
        assertEquals(5000, result.getCode());
        assertEquals("040", result.getIdentifier());
        assertEquals("Try later", result.getMessage().getMessageContent());
        // messageId is built from detailCode wrapped in parentheses: "E1" becomes "(E1)".
        assertEquals("(E1)", result.getMessage().getMessageId());
        assertEquals("W_X", result.getMessage().getMessageCode());
        assertTrue(successes.isEmpty());
    }

    private static String error(int code) {
        return "{\"resultType\":1,\"code\":" + code + ",\"message\":\"Try later\",\"messageTitle\":\"Error\","
                + "\"detailCode\":\"E1\",\"messageCode\":\"W_X\"}";
    }

    @Test
    public void malformedEnvelopesEndAs811() {
        // Four bodies: one that is not JSON, a success without a code, an error without its title
        // and detail fields, and a success whose data is a string instead of an object. Each one
        // is shown rather than passed to the subclass.
        String[] bodies = {"not json", "{\"resultType\":0,\"data\":{}}", "{\"resultType\":1,\"code\":5000,\"message\":\"m\"}",
                "{\"resultType\":0,\"code\":0,\"data\":\"text\"}"};
        for (String body : bodies) {
            text().onResponse(null, body, "040", true);
        }

        assertEquals(bodies.length, host.results.size());
        // Only the last shown text is compared, but the size check above shows that every body
        // produced a message.
        assertEquals(host.getString(R.string.E_ABKF_C_001_010), shownText());
        assertTrue(successes.isEmpty() && errors.isEmpty());
    }

    @Test
    public void httpStatusesMapToTheirMessages() {
        // Each row holds a status, the message resource expected for it, and the code expected in
        // the CheckResult. Only 401 and 403 keep the status as the code; all the others give 0.
        Object[][] table = {{813, R.string.E_ABKF_C_001_003, 0}, {812, R.string.E_ABKF_C_001_005, 0},
                {401, R.string.E_ABKF_C_001_002, 401}, {403, R.string.E_ABKF_C_001_002, 403},
                {400, R.string.E_ABKF_C_001_004, 0}, {415, R.string.E_ABKF_C_001_004, 0},
                {404, R.string.E_ABKF_C_001_010, 0}, {500, R.string.E_ABKF_C_001_010, 0}};
        for (Object[] row : table) {
            text().onHttpError(null, (Integer) row[0], "040");

            // Read after each call, so every row is checked against its own message.
            CheckResult shown = host.results.get(host.results.size() - 1);
            assertEquals("status " + row[0], host.getString((Integer) row[1]), shown.getMessage().getMessageContent());
            assertEquals("status " + row[0], row[2], shown.getCode());
            assertEquals("040", shown.getIdentifier());
        }
    }
}
