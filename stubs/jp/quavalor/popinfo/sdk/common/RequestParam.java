// Stand-in for the push SDK's request parameter (jp.quavalor.popinfo.sdk, served by no registry):
// one key (first) and its value (second).
package jp.quavalor.popinfo.sdk.common;

import android.util.Pair;

public class RequestParam extends Pair<Object, Object> {

    public RequestParam(Object key, Object value) {
        super(key, value);
    }
}
