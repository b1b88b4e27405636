package jp.co.renriza.appbanking.shinkinabk.login.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankServer;
import jp.co.renriza.appbanking.shinkinabk.AbkTestSupport;
import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.auth.entity.MakeToken;
import jp.co.renriza.appbanking.shinkinabk.common.navigation.Navigator;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.login.callback.AccessTokenCallback;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;

/**
 * The client's token flow against the stand-in bank server: login (CSRF, key exchange, the encrypted
 * /makeToken and its decrypted answer), then an access token from the refresh token; a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenFlowServerTest {

    /** The names of ArrayEntity.getCryptoArray() that these calls carry (ArrayEntity is not in the build yet). */
    private static final List<String> ENCRYPTED = Arrays.asList("userId", "password", "refreshToken", "accessToken");

    private BankServer server;
    private SessionState session;
    private AbkTestSupport.Host host;
    private MakeToken login;
    private CheckResult error;

    @Before
    public void setUp() throws Exception {
        server = BankServer.start(0);
        session = AbkTestSupport.configure(server.baseUrl());
        session.setCsrfToken(""); // a new server: no CSRF token yet (the executor then drops the keys too)
        AppState.getInstance().setServiceInfo((Navigator) Proxy.newProxyInstance(Navigator.class.getClassLoader(),
                new Class<?>[]{Navigator.class}, (proxy, method, args) -> "getDescriptions".equals(method.getName()) ? ENCRYPTED : null));
        host = Robolectric.buildActivity(AbkTestSupport.Host.class).create().get();
    }

    @After
    public void tearDown() {
        server.stop();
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
        await(() -> login != null || error != null);
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the server");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void loginThenRefreshTokenGiveAccessTokensOfTheUser() throws Exception {
        logIn("U0000001", "Passw0rd1");
        assertNull(error);
        assertEquals("U0000001", server.bank.accessTokenUser(login.getAccessToken()));
        assertEquals(32, session.getR2Key().length());

        session.updateUserId("U0000001");
        session.updateRefreshToken(login.getRefreshToken());
        boolean[] complete = {false};
        AccessTokenFlow flow = new AccessTokenFlow(host, AccessTokenFlow.TokenRequester.ACCESS_TOKEN);
        flow.setCallback(new AccessTokenCallback() {
            @Override
            public void onComplete() {
                complete[0] = true;
            }
        });
        flow.start();
        await(() -> complete[0]);
        assertNotEquals(login.getAccessToken(), session.getAccessToken());
        assertEquals("U0000001", server.bank.accessTokenUser(session.getAccessToken()));
        assertTrue(host.results.isEmpty());
    }

    @Test
    public void wrongPasswordReachesTheHandlersErrorPath() throws Exception {
        logIn("U0000001", "Passw0rd2");
        assertNull(login);
        assertEquals(10601, error.getCode());
        assertEquals("The user ID or password is not correct.", error.getMessage().getMessageContent());
        assertTrue(host.results.isEmpty());
    }
}
