/*
 * Gives each test a new bank server and a reset app state, and lets tests wait for asynchronous
 * answers. open must run before the application object is created, because it sets the server
 * address the app reads and clears static singletons left by earlier tests. server exposes the
 * running server. await pumps the main looper until a condition holds.
 */
package jp.co.renriza.appbanking.shinkin.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;
import devicekeystore.AndroidKeyStoreProvider;
import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.openapi.settings.OpenApiSettings;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;

/** The stand-in bank of the running test (AppTestRunner opens a fresh one per test), and waiting for its answers. */
public final class TestBank {

    private static BankServer server;

    private TestBank() {
    }

    public static void open() throws Exception {
        // The previous test's server is stopped first, so its port and threads do not outlive that
        // test.
        if (server != null) {
            server.stop();
        }
        // Port 0 lets the system choose a free port, and the actual port is carried in baseUrl.
        server = BankServer.start(0);
        // Publishes the server's address as a system property.
        System.setProperty(BankServer.BASE_URL_PROPERTY, server.baseUrl());
        // Installs the keystore provider that AndroidKeyStoreProvider supplies.
        AndroidKeyStoreProvider.install();
        // A fresh process: the settings singletons an earlier test left (the base library's tests make
        // their own session store) go, so that SBApplication's are the ones the app reads; so do the login
        // navigator, which keeps the session it was made with, the message dialog an earlier screen left open,
        // the list of the activities, the open-API settings and the home's in-app message polling.
        for (Field field : new Field[]{SessionState.class.getDeclaredField("instance"), AppSettings.class.getDeclaredField("instance2"),
                MenuNavigator.class.getDeclaredField("instance"), AlertDialogHelper.class.getDeclaredField("dialog"),
                SBApplication.class.getDeclaredField("activityStack"), OpenApiSettings.class.getDeclaredField("instance")}) {
            // The fields are private statics, so access has to be opened. Passing null as the
            // target works only because each field is static.
            field.setAccessible(true);
            field.set(null, null);
        }
        // Stops the polling that PopinfoHelper runs.
        PopinfoHelper.stopPolling();
    }

    public static BankServer server() {
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads); fails after 10 s. */
    public static void await(BooleanSupplier done) {
        // The deadline is 10,000 ms of real time from the first check.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs the tasks that answers have posted to the main thread, then sleeps 10 ms to
            // give the HTTP threads time to progress before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // One more drain after the condition holds, so work posted together with the awaited
        // answer has also run when await returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
