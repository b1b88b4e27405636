/*
 * Starts a JDK HttpServer on a free loopback port, points AppState at it and builds a Host
 * activity. Each test fills the session, runs a Call, a RequestExecutor that serves as its own
 * RequestSpec, and reads the first request the server received from a queue. Every exchange is
 * answered with 503, so only that first request is checked. Its CSRF header is logged to show
 * whether the session token was attached, and failures land either in the handler's errors list or
 * in the Host's results.
 */
package jp.co.renriza.appbanking.shinkinabk.base;

import static jp.co.renriza.appbanking.shinkinabk.AbkTestSupport.R1;
import static jp.co.renriza.appbanking.shinkinabk.AbkTestSupport.R2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.co.renriza.appbanking.shinkinabk.AbkTestSupport;
import jp.co.renriza.appbanking.shinkinabk.R;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * Which request goes out first for a call, by its RequestSpec flags and the session: the token
 * step's request or the call itself. A listener on loopback records each request and answers 503.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestExecutorTest {

    /**
     * The server thread adds and the test thread polls, so a blocking queue hands requests across
     * threads.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final List<CheckResult> errors = new ArrayList<>();
    private HttpServer listener;
    private SessionState session;
    private AbkTestSupport.Host host;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the base URL.
        listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        listener.createContext("/", exchange -> {
            // Each request is recorded as "METHOD path csrf=value"; a missing header prints as
            // csrf=null.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                    + " csrf=" + exchange.getRequestHeaders().getFirst("X-CSRF"));
            // A length of -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        listener.start();
        session = AbkTestSupport.configure("http://127.0.0.1:" + listener.getAddress().getPort() + "/api");
        // The activity is only created, which is enough to host calls and receive check results.
        host = Robolectric.buildActivity(AbkTestSupport.Host.class).create().get();
    }

    @After
    public void tearDown() {
        // Posted callbacks are run before the server stops, so none of them fires against a
        // stopped listener.
        shadowOf(Looper.getMainLooper()).idle();
        listener.stop(0);
    }

    /** Session holding the CSRF token, R1, R2 and the access token, less the ones named. */
    private void session(String... missing) {
        session.setCsrfToken("c1");
        session.setCsrfHeaderName("X-CSRF");
        session.setCsrfParameterName("_csrf");
        session.setR1Key(R1);
        session.setR2Key(R2);
        session.setAccessToken("a1");
        for (String name : missing) {
            switch (name) {
                case "csrf": session.setCsrfToken(""); break;
                case "r1": session.setR1Key(""); break;
                case "r2": session.setR2Key(""); break;
                default: session.setAccessToken("");
            }
        }
    }

    private String firstRequest(boolean loading, boolean auth, boolean secure) throws Exception {
        // Clears requests left from an earlier call; the poll returns null if nothing arrives
        // within 10 seconds.
        requests.clear();
        new Call(loading, auth, secure).execute(host, handler());
        return requests.poll(10, TimeUnit.SECONDS);
    }

    private ApiResponseHandler<String> handler() {
        return new ApiResponseHandler<String>(host) {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onError(CheckResult errorInfo, String requestItem) {
                // Errors passed to the handler are kept; onSuccess is left empty because every
                // request here ends in 503.
                errors.add(errorInfo);
            }
        };
    }

    @Test
    public void tokenStepFollowsTheFlagsAndWhatTheSessionLacks() throws Exception {
        session("csrf", "r1", "r2", "access");
        // With no flags set, the call goes out on its own even though the session lacks
        // everything, and without a CSRF header.
        assertEquals("POST /api/own csrf=null", firstRequest(false, false, false));

        session("csrf");
        // Show-loading with no CSRF token sends the version check first, and that step also blanks
        // R2 and the access token.
        assertEquals("GET /api/updateCheckVersion csrf=null", firstRequest(true, false, false));
        assertEquals("", session.getR2Key());
        assertEquals("", session.getAccessToken());

        session("r2", "access");
        // Missing keys do not matter when neither auth nor secure is set; the call goes out with
        // the session's token c1.
        assertEquals("POST /api/own csrf=c1", firstRequest(true, false, false));

        // R1 missing: R2 is dropped too, and the key exchange runs again
        session("r1");
        assertEquals("POST /api/exchangeCommonKey csrf=c1", firstRequest(false, true, false));
        assertEquals("", session.getR2Key());

        session("access");
        // A secure call without an access token requests a token before the call.
        assertEquals("POST /api/makeAccessToken csrf=c1", firstRequest(false, false, true));

        session();
        // With everything present, even all three flags lead straight to the call.
        assertEquals("POST /api/own csrf=c1", firstRequest(true, true, true));
    }

    @Test
    public void validatorMessageOrNoNetworkStopsTheCallBeforeSending() throws Exception {
        session();
        Call call = new Call(false, false, false);
        // A checker result ends the call before sending, and its CheckResult reaches the handler's
        // onError.
        call.responseChecker = values -> {
            Message message = new Message();
            message.setMessageContent("Enter the amount.");
            return new CheckResult(0, message, null, "999");
        };
        call.execute(host, handler());
        assertEquals("Enter the amount.", errors.get(0).getMessage().getMessageContent());

        // With no active network the call is refused before sending.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new Call(false, false, true).execute(host, handler());
        // The no-network result is posted to the main looper, so it is run before being read from
        // the Host rather than from the handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.E_ABKF_C_001_005), host.results.get(0).getMessage().getMessageContent());
        // A short poll is enough to show that nothing reached the server.
        assertNull(requests.poll(200, TimeUnit.MILLISECONDS));
    }

    /**
     * Each Call carries three flags and serves as its own RequestSpec; method, URL, identifier and
     * the retry setting are the same for every call.
     */
    private static class Call extends RequestExecutor implements RequestSpec {
        private final boolean loading;
        private final boolean auth;
        private final boolean secure;

        Call(boolean loading, boolean auth, boolean secure) {
            this.loading = loading;
            this.auth = auth;
            this.secure = secure;
            // The executor reads its flags through requestConfig, and the builder gives an empty
            // parameter map for any identifier.
            this.requestConfig = this;
            this.requestBuilder = id -> new HashMap<>();
        }

        @Override
        public HttpMethod getMethod() {
            return HttpMethod.POST;
        }

        @Override
        public boolean isSecure() {
            return secure;
        }

        @Override
        public boolean isAuthRequired() {
            return auth;
        }

        @Override
        public boolean isRetryable() {
            return false;
        }

        @Override
        public String getUrl() {
            return "/own";
        }

        @Override
        public boolean isShowLoading() {
            return loading;
        }

        @Override
        public String getIdentifier() {
            return "999";
        }
    }
}
