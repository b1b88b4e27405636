// Stand-in for the push SDK's asynchronous utilities (jp.quavalor.popinfo.sdk, served by no
// registry). The message list is local (filled by pushes), so there is nothing to fetch: the
// answer comes on the main thread, and the count is read from the list afterwards.
package jp.quavalor.popinfo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;

public class PopinfoUtilsAsync {

    public static void updateMessages(Context context, final PopinfoAsyncCallback<Boolean> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(Boolean.TRUE));
    }
}
