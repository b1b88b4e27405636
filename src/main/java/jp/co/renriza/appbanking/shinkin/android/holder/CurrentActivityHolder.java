/*
 * Keeps one BaseAppActivity in a static field that any code can read or replace; it stays null
 * until setActivity runs.
 */
package jp.co.renriza.appbanking.shinkin.android.holder;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;

public class CurrentActivityHolder {
    private static BaseAppActivity activity;

    public static BaseAppActivity getActivity() {
        return activity;
    }

    public static void setActivity(BaseAppActivity activity) {
        CurrentActivityHolder.activity = activity;
    }
}
