/*
 * Supplies the header-building step shared by the request builders: configured common headers are
 * merged with per-call extras into one OkHttp Headers object.
 */
package jp.co.renriza.appbanking.shinkinabk.network.builder;

import okhttp3.Headers;

import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.network.config.ApiClientConfig;

public abstract class BaseRequestBuilder {

    /**
     * Extras are put into the map ApiClientConfig.getHeaders returns, so an extra with the same
     * key replaces the common value. When there are no entries at all, the result is an empty
     * Headers.
     */
    protected Headers buildHeaders(Map<String, String> extraHeaders) {
        Map<String, String>  fixHeader = ApiClientConfig.getHeaders();
        if(extraHeaders !=null && extraHeaders.size()>0){
            fixHeader.putAll(extraHeaders);
        }
        Headers.Builder builder = new Headers.Builder();
        if (fixHeader != null && !fixHeader.isEmpty()) {
            for (Map.Entry<String, String> entry : fixHeader.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            return builder.build();
        }
        return builder.build();
    }
}
