package jp.co.renriza.appbanking.shinkinabk.network.builder;

import h.a0;
import h.b0;
import h.q;
import h.s;
import h.v;
import h.w;

import java.util.HashMap;
import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.network.config.ApiClientConfig;
import jp.co.renriza.appbanking.shinkinabk.network.types.ContentType;

public class FormRequestBuilder extends BaseRequestBuilder {

    protected b0 buildBody(Map<String, String> reqParams) {
        q.a builder = new q.a();

        Map<String, String> fixParams = ApiClientConfig.getCommonParams();
        AppLogger.debugMap(getClass().toString(), "addParams2Body ", "\u30ea\u30af\u30a8\u30b9\u30c8\u30dc\u30c7\u30a3\u5171\u901a\u60c5\u5831:", fixParams);
        if(reqParams!=null && reqParams.size()>0){
            fixParams.putAll(reqParams);
        }

        for (Map.Entry<String, String> entry : fixParams.entrySet()) {
            builder.a(entry.getKey(), entry.getValue());
        }
        return builder.b();
    }

    protected b0 buildMultipartBody(Map<String, String> reqParams, Map<String, byte[]> fileParts, ContentType contentType) {
        w.a builder = new w.a();
        builder.e(w.f); // multipart/form-data
        Map<String, String> fixParams = ApiClientConfig.getCommonParams();
        AppLogger.debugMap(getClass().toString(), "addParams2Body ", "\u30ea\u30af\u30a8\u30b9\u30c8\u30dc\u30c7\u30a3\u5171\u901a\u60c5\u5831:", fixParams);
        if(reqParams!=null && reqParams.size()>0){
            fixParams.putAll(reqParams);
        }

        for (Map.Entry<String, String> entry : fixParams.entrySet()) {
            builder.a(entry.getKey(), entry.getValue());
        }


        for (Map.Entry<String, byte[]> entry : fileParts.entrySet()) {
            String name = entry.getKey();
            byte[] bytes = entry.getValue();
            if (bytes != null) {
                b0 fileBody = b0.e(v.d(contentType.getMimeType()), bytes);
                builder.b(name, name + "." + contentType.getExtension() , fileBody);
            }
        }

        return builder.d();
    }

    public a0 buildRequest(String url, HashMap<String, String> headerParams, HashMap<String, String> queryParams, Map<String, byte[]> fileParts, ContentType contentType) {
        b0 requestBody ;

        s headers =  buildHeaders(headerParams);

        if (fileParts != null && fileParts.size() > 0) {
            s.a headersBuilder = headers.f();
            headersBuilder.g("contentType", "multipart/form-data");
            headers = headersBuilder.e();
            requestBody = buildMultipartBody(queryParams, fileParts, contentType);
        } else {
            requestBody = buildBody(queryParams);
        }

        a0.a request = new a0.a();
        request.e(headers);
        request.i(url);
        request.g(requestBody);

        a0 requestBuilder = request.a();
        AppLogger.info(getClass().toString(),  "getRequest \u30ea\u30af\u30a8\u30b9\u30c8\u30d8\u30c3\u30c0\u60c5\u5831:" + headers);
        AppLogger.info(getClass().toString(),  "getRequest \u30ea\u30af\u30a8\u30b9\u30c8URL\u60c5\u5831:" + url);
        return requestBuilder;
    }


}
