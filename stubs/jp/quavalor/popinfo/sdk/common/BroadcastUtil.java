// Stand-in for the push SDK's broadcast helper (jp.quavalor.popinfo.sdk, served by no registry):
// sends an action to the app's own receivers.
package jp.quavalor.popinfo.sdk.common;

import android.content.Context;
import android.content.Intent;

public class BroadcastUtil {

    public static void sendBroadcast(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
