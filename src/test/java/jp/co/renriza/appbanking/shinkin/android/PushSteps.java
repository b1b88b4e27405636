/*
 * Static helpers for the push and open-API tests. registered builds on Logins.registered and adds
 * an account count. tapRow, which pick also uses, performs a list click and then drains the main
 * looper, so the app's response has run by the time the call returns.
 */
package jp.co.renriza.appbanking.shinkin.android;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;

/** Steps of the push and open-API tests beside the login area's (Logins): a registered device with its account, lists. */
public final class PushSteps {

    private PushSteps() {
    }

    /** The device as registration leaves it: the user id kept encrypted and one account registered. */
    public static void registered(String userId) throws Exception {
        Logins.registered(userId);
        // Stores an account count of 1 in the app settings, on top of the registration state that
        // Logins.registered leaves.
        AppSettings.putInt(RuntimeEnvironment.getApplication(), "accountNumber", 1);
    }

    public static void tapRow(ListView list, int position) {
        // Zeroes the session's last click time before every tap, so each tap starts from the same
        // stored time whatever tap came before it.
        SessionState.getInstance().setLastClickTime(0);
        // A fresh row view is built from the adapter rather than taken from the list's children,
        // so rows that are not laid out can also be tapped. The position is passed as the row id
        // too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Runs whatever the click posted to the main thread before returning.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks the entry with this text in the app's list dialog. */
    public static void pick(String text) {
        // The list is looked up in the dialog the app most recently showed through
        // AlertDialogHelper.
        ListView list = AlertDialogHelper.getDialog().findViewById(R.id.sunday);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are compared with equals, so the first item equal to the text wins.
            // For example, pick("Yes") taps the first row whose item is the String "Yes".
            if (text.equals(list.getAdapter().getItem(i))) {
                tapRow(list, i);
                return;
            }
        }
        // No matching entry fails the test, rather than returning without a tap.
        throw new AssertionError("no entry " + text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
