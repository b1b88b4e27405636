/*
 * Drives the real MakeTokenRequest and AccessTokenFlow against the test bank server, then checks
 * both the client's SessionState and the server's record of which user each access token belongs
 * to. The helper logIn sends the login and keeps its outcome in the fields login and error, which
 * the tests read after TestBank.await sees one of them set. Its success path copies the access
 * token and CSRF details into the SessionState singleton, which AccessTokenFlow reads later. The
 * refresh test therefore needs logIn to run first, and the user ID and refresh token must be in
 * the session before flow.start().
 */
package jp.co.renriza.appbanking.shinkinabk.login.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import bankserver.BankServer;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkinabk.AbkTestSupport;
import jp.co.renriza.appbanking.shinkinabk.auth.entity.MakeToken;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.login.callback.AccessTokenCallback;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;

/**
 * The client's token flow against the stand-in bank server, with the base library configured by the app's
 * SBApplication: login (CSRF, key exchange, the encrypted /makeToken and its decrypted answer), then an
 * access token from the refresh token; a wrong password.
 */
@RunWith(AppTestRunner.class)
public class TokenFlowServerTest {

    private BankServer server;
    private SessionState session;
    private AbkTestSupport.Host host;
    /**
     * Set only by onSuccess, and left null on failure, so the wait condition and the assertions
     * can tell which path the login took.
     */
    private MakeToken login;
    private CheckResult error;

    @Before
    public void setUp() {
        server = TestBank.server();
        session = SessionState.getInstance();
        // The handler needs an activity: it gives the request an Android context, and host.results
        // collects every error the handler shows on screen rather than passing to onError.
        host = Robolectric.buildActivity(AbkTestSupport.Host.class).create().get();
    }

    private void logIn(String userId, String password) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("password", password);
        params.put("passwordInputOmittedSet", "1");
        new MakeTokenRequest(id -> params).execute(host, new ApiResponseHandler<MakeToken>(host) {
            @Override
            public void onSuccess(MakeToken data) {
                // kept as the login screen (ServerAuthActivity) keeps them
                login = data;
                // The session is filled here in the handler, so later requests in the same test
                // already carry these tokens.
                session.setAccessToken(data.getAccessToken());
                session.setCsrfToken(data.getCsrfToken().getToken());
                session.setCsrfHeaderName(data.getCsrfToken().getHeaderName());
                session.setCsrfParameterName(data.getCsrfToken().getParameterName());
            }

            @Override
            public void onError(CheckResult errorInfo, String requestItem) {
                error = errorInfo;
            }
        });
        // Returns once either callback has run; it never checks which one ran, so each test
        // asserts that itself.
        TestBank.await(() -> login != null || error != null);
    }

    @Test
    public void loginThenRefreshTokenGiveAccessTokensOfTheUser() throws Exception {
        logIn("U0000001", "Passw0rd1");
        assertNull(error);
        assertEquals("U0000001", server.bank.accessTokenUser(login.getAccessToken()));
        // The R2 key is present at 32 characters only because the login ran its key exchange
        // before the test reads it.
        assertEquals(32, session.getR2Key().length());

        session.updateUserId("U0000001");
        session.updateRefreshToken(login.getRefreshToken());
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but still has to record that it ran.
        boolean[] complete = {false};
        AccessTokenFlow flow = new AccessTokenFlow(host, AccessTokenFlow.TokenRequester.ACCESS_TOKEN);
        flow.setCallback(new AccessTokenCallback() {
            @Override
            public void onComplete() {
                complete[0] = true;
            }
        });
        flow.start();
        TestBank.await(() -> complete[0]);
        // A new token that differs from the login's proves the flow replaced the session's token
        // instead of leaving the old one.
        assertNotEquals(login.getAccessToken(), session.getAccessToken());
        assertEquals("U0000001", server.bank.accessTokenUser(session.getAccessToken()));
        // No message was shown on screen, so the flow met no error along the way.
        assertTrue(host.results.isEmpty());
    }

    @Test
    public void wrongPasswordReachesTheHandlersErrorPath() throws Exception {
        logIn("U0000001", "Passw0rd2");
        assertNull(login);
        // The bank's refusal reaches the subclass's onError with its code and text, while
        // host.results stays empty because nothing was shown on screen.
        assertEquals(10601, error.getCode());
        assertEquals("The user ID or password is not correct.", error.getMessage().getMessageContent());
        assertTrue(host.results.isEmpty());
    }
}
