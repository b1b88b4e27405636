package jp.co.renriza.appbanking.shinkinabk.network.builder;

import h.s;

import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.network.config.ApiClientConfig;

public abstract class BaseRequestBuilder {

    protected s buildHeaders(Map<String, String> extraHeaders) {
        Map<String, String>  fixHeader = ApiClientConfig.getCommonHeaders();
        if(extraHeaders !=null && extraHeaders.size()>0){
            fixHeader.putAll(extraHeaders);
        }
        s.a builder = new s.a();
        if (fixHeader != null && !fixHeader.isEmpty()) {
            for (Map.Entry<String, String> entry : fixHeader.entrySet()) {
                builder.a(entry.getKey(), entry.getValue());
            }
            return builder.e();
        }
        return builder.e();
    }
}
