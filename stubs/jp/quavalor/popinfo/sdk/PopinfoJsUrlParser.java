// Stand-in for the push SDK's parser of the coupon page's JS URLs (jp.quavalor.popinfo.sdk, served
// by no registry): scheme://method?name=jsFunction, e.g. native://popinfoId?callback=setId.
package jp.quavalor.popinfo.sdk;

import android.net.Uri;

import java.net.URI;

public class PopinfoJsUrlParser {

    private final URI uri;

    /** @throws IllegalArgumentException when url is not a URL */
    public PopinfoJsUrlParser(String url) {
        uri = URI.create(url);
    }

    public String getPopinfoScheme() {
        return uri.getScheme();
    }

    public String getPopinfoMethod() {
        return uri.getAuthority();
    }

    /** The JS function that the page names under this parameter. */
    public String getPopinfoJsCmd(String name) {
        return Uri.parse(uri.toString()).getQueryParameter(name);
    }
}
