/*
 * Static helpers that let Robolectric tests act like a user and wait on the network. logIn runs
 * MakeTokenRequest through a throwaway host activity and waits in await until the success handler
 * fills its one-element array. It then copies the access token and CSRF details into the
 * SessionState singleton that later requests read. await alternates between checking its condition
 * and draining the main looper, because handler callbacks run only when that looper is run. tap
 * and tapRow clear the last click time first, so that the click guard does not swallow quick
 * successive taps, and drain the looper afterwards so that posted work has finished when they
 * return.
 */
package jp.co.renriza.appbanking.shinkinma;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkinabk.AbkTestSupport;
import jp.co.renriza.appbanking.shinkinabk.auth.entity.MakeToken;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.login.token.MakeTokenRequest;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;

/**
 * Steps shared by the module tests (tc, mul, odd) and others run by AppTestRunner: a login as the login screen
 * makes it, waiting for answers, taps and the shown dialog.
 */
public final class MaTestSupport {

    private MaTestSupport() {
    }

    /** Logs the user in as the app's login screen does (MakeTokenRequest), keeping the tokens. */
    public static void logIn(String userId, String password) {
        AbkTestSupport.Host host = Robolectric.buildActivity(AbkTestSupport.Host.class).create().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("password", password);
        // A one-element array, because the anonymous handler can capture only effectively final
        // locals.
        MakeToken[] login = {null};
        new MakeTokenRequest(id -> params).execute(host, new ApiResponseHandler<MakeToken>(host) {
            @Override
            public void onSuccess(MakeToken data) {
                login[0] = data;
            }

            @Override
            public void onError(CheckResult errorInfo, String requestItem) {
                // A refused login fails the test with the bank's message instead of leaving await
                // to run until the timeout.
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
        // The deadline is ten seconds of wall-clock time; if the condition is still false by then,
        // the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the server");
            }
            // Runs whatever the network callbacks have posted, so the condition can become true on
            // this thread.
            shadowOf(Looper.getMainLooper()).idle();
            // Gives OkHttp's threads a chance to run between polls.
            Thread.yield();
        }
    }

    /** A user's tap: past the double-tap guard of ClickGuardListener. */
    public static void tap(View view) {
        // A last click time of 0 makes the guard see a long gap since the previous click, so this
        // click is accepted.
        SessionState.getInstance().setLastClickTime(0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap on a row of a list. */
    public static void tapRow(ListView list, int position) {
        SessionState.getInstance().setLastClickTime(0);
        // The row's view is built from the adapter, and its position doubles as the row id passed
        // to the listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the message dialog shown (AlertDialogHelper), or null. */
    public static String dialogText() {
        // Null both when no dialog exists and when one exists but is hidden, so callers can wait
        // on dialogText() != null.
        return AlertDialogHelper.getDialog() == null || !AlertDialogHelper.getDialog().isShowing() ? null
                : ((TextView) AlertDialogHelper.getDialog().findViewById(R.id.message_content)).getText().toString();
    }

    public static void tapDialogOk() {
        // Goes through tap, so the click guard is reset here too; a dialog must already exist, or
        // this call fails.
        tap(AlertDialogHelper.getDialog().findViewById(R.id.confirm));
    }
}
