package jp.co.renriza.appbanking.shinkin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;

/** Steps of the push and open-API tests: a registered device, the app's login screen, taps and the app's dialogs. */
public final class PushSteps {

    private PushSteps() {
    }

    /** The device as registration leaves it (the user id kept encrypted, one account), the user not logged in yet. */
    public static void registered(String userId) throws Exception {
        AppSettings.putEncryptedUserId(RuntimeEnvironment.getApplication(), userId);
        AppSettings.putInt(RuntimeEnvironment.getApplication(), "accountNumber", 1);
    }

    /** Types the password into the login screen the caller started and taps log in; the screen closes with RESULT_OK. */
    public static ServerAuthActivity logIn(Intent intent, String password) {
        ServerAuthActivity login = Robolectric.buildActivity(ServerAuthActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText(password);
        tap(login.findViewById(R.id.certification));
        TestBank.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        return login;
    }

    /** A tap as the user makes it (past the double-tap guard, whose clock is cleared). */
    public static void tap(View view) {
        SessionState.getInstance().setLastClickTime(0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tapRow(ListView list, int position) {
        SessionState.getInstance().setLastClickTime(0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the entry with this text in the app's list dialog. */
    public static void pick(String text) {
        ListView list = AlertDialogHelper.getDialog().findViewById(R.id.sunday);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** The text of the app's message dialog, or null when none shows. */
    public static String dialogText() {
        return AlertDialogHelper.getDialog() == null || !AlertDialogHelper.getDialog().isShowing() ? null
                : ((TextView) AlertDialogHelper.getDialog().findViewById(R.id.message_content)).getText().toString();
    }

    /** Taps the message dialog's OK (confirm) or its cancel button. */
    public static void answer(boolean ok) {
        tap(AlertDialogHelper.getDialog().findViewById(ok ? R.id.confirm : R.id.cancel));
    }

    /** The activity that from started last, which must be of this type, built and shown. */
    public static <A extends Activity> ActivityController<A> next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
