// Stand-in for the push SDK's URL table (jp.quavalor.popinfo.sdk, served by no registry).
package jp.quavalor.popinfo.sdk.net;

import android.content.Context;

public class ApiUrls {

    /** The SDK's server is not rebuilt here, so a URL stays as given. */
    public static String resolveUrl(Context context, String url) {
        return url;
    }
}
