package jp.co.renriza.appbanking.shinkinma;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bankserver.BankServer;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkinabk.AbkTestSupport;
import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.auth.entity.MakeToken;
import jp.co.renriza.appbanking.shinkinabk.common.navigation.Navigator;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.login.token.MakeTokenRequest;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;

/**
 * The feature modules' tests (ma, lt, rav): the stand-in bank started in-process and the app pointed at it,
 * a login, waiting for answers, taps and the shown dialog.
 */
public final class MaTestSupport {

    private MaTestSupport() {
    }

    /**
     * Starts the stand-in bank and points the app at it, with a fresh client session. Under SBApplication
     * (the manifest's application) only the base URL is pointed, as its setting bank.api.base would;
     * under a plain Application the base library is configured as SBApplication.initAbk does.
     */
    @SuppressWarnings("unchecked")
    public static BankServer start() throws Exception {
        BankServer server = BankServer.start(0);
        SessionState session;
        if (RuntimeEnvironment.getApplication() instanceof SBApplication) {
            AppState.getInstance().setTitle(server.baseUrl());
            // SessionState keeps the first store it was handed; a test under a plain Application in the
            // same Robolectric sandbox may have handed it another one than SBApplication's.
            Field cached = SessionState.class.getDeclaredField("instance");
            cached.setAccessible(true);
            cached.set(null, AppState.getInstance().getSessionStore());
            session = SessionState.getInstance();
        } else {
            session = AbkTestSupport.configure(server.baseUrl());
            // The app's list of encrypted names (ArrayEntity.getCryptoArray()), as the stand-in copied it.
            Field names = Class.forName("bankserver.EncryptedNames").getDeclaredField("NAMES");
            names.setAccessible(true);
            List<String> encrypted = new ArrayList<>((Collection<String>) names.get(null));
            AppState.getInstance().setServiceInfo((Navigator) Proxy.newProxyInstance(Navigator.class.getClassLoader(),
                    new Class<?>[]{Navigator.class}, (p, m, a) -> "getDescriptions".equals(m.getName()) ? encrypted : null));
        }
        session.setCsrfToken("");
        session.setR1Key("");
        session.setR2Key("");
        session.setAccessToken("");
        // The message dialog is one shared instance: drop the one an earlier test left open.
        if (AlertDialogHelper.getDialog() != null) {
            AlertDialogHelper.getDialog().dismiss();
        }
        return server;
    }

    /** Logs the user in as the app's login screen does (MakeTokenRequest), keeping the tokens. */
    public static void logIn(String userId, String password) {
        AbkTestSupport.Host host = Robolectric.buildActivity(AbkTestSupport.Host.class).create().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("password", password);
        MakeToken[] login = {null};
        new MakeTokenRequest(id -> params).execute(host, new ApiResponseHandler<MakeToken>(host) {
            @Override
            public void onSuccess(MakeToken data) {
                login[0] = data;
            }

            @Override
            public void onError(CheckResult errorInfo, String requestItem) {
                fail(errorInfo.getMessage().getMessageContent());
            }
        });
        await(() -> login[0] != null);
        SessionState session = SessionState.getInstance();
        session.setAccessToken(login[0].getAccessToken());
        session.setCsrfToken(login[0].getCsrfToken().getToken());
        session.setCsrfHeaderName(login[0].getCsrfToken().getHeaderName());
        session.setCsrfParameterName(login[0].getCsrfToken().getParameterName());
    }

    /** Runs the main looper until done holds (the server's answers arrive from OkHttp's threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the server");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** A user's tap: past the double-tap guard of ClickGuardListener. */
    public static void tap(View view) {
        SessionState.getInstance().setLastClickTime(0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap on a row of a list. */
    public static void tapRow(ListView list, int position) {
        SessionState.getInstance().setLastClickTime(0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the message dialog shown (AlertDialogHelper), or null. */
    public static String dialogText() {
        return AlertDialogHelper.getDialog() == null || !AlertDialogHelper.getDialog().isShowing() ? null
                : ((TextView) AlertDialogHelper.getDialog().findViewById(R.id.message_content)).getText().toString();
    }

    public static void tapDialogOk() {
        tap(AlertDialogHelper.getDialog().findViewById(R.id.confirm));
    }
}
