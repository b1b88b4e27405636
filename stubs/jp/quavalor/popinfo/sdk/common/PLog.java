// Stand-in for the push SDK's logger (jp.quavalor.popinfo.sdk, served by no registry).
package jp.quavalor.popinfo.sdk.common;

import android.util.Log;

public class PLog {

    public static void e(String message) {
        Log.e("Popinfo", message);
    }
}
