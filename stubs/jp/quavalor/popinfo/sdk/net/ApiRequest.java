// Stand-in for the push SDK's request base class (jp.quavalor.popinfo.sdk, served by no registry).
// The SDK's own server is not rebuilt: post sends nothing and fails, so no run or test reaches the
// server's address. The stand-in SDK keeps its state on the device (manager.SdkManager).
package jp.quavalor.popinfo.sdk.net;

import android.content.Context;

import java.io.IOException;

import org.json.JSONObject;

public abstract class ApiRequest<T> {

    protected final Context context;

    public ApiRequest(Context context) {
        this.context = context;
    }

    protected abstract T execute(Context context) throws IOException;

    protected void post(String url, JSONObject body) throws IOException {
        throw new IOException("no popinfo server in this stand-in: " + url);
    }
}
