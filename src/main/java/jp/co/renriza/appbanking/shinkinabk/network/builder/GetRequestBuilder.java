/*
 * Builds GET requests by merging common and caller parameters into the URL query string and
 * attaching the merged headers from the base class.
 */
package jp.co.renriza.appbanking.shinkinabk.network.builder;

import android.net.Uri;

import okhttp3.Headers;
import okhttp3.Request;

import java.util.HashMap;
import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.network.config.ApiClientConfig;
import jp.co.renriza.appbanking.shinkinabk.network.types.ContentType;

public class GetRequestBuilder  extends BaseRequestBuilder {



    public String appendQueryParams(String baseUrl, HashMap<String, String> queryParams) {
        Map<String, String> fixParams = ApiClientConfig.getCommonParams();
        if(queryParams!=null && queryParams.size()>0){
            fixParams.putAll(queryParams);
        }

        // With no parameters at all, the URL is returned as given, without being parsed.
        if (fixParams.isEmpty()) return baseUrl;

        {
            Uri uri = Uri.parse(baseUrl);

            Uri.Builder builder = uri.buildUpon();

            // appendQueryParameter encodes each key and value and keeps any query already in
            // baseUrl. For example, a base of /api with {a=1} gives /api?a=1.
            for (Map.Entry<String, String> entry : fixParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            return builder.build().toString();
        }


    }


    /**
     * fileParts and contentType are accepted but never read. The request keeps the Request.Builder
     * default method, which is GET.
     */
    public Request buildGetRequest(String url, HashMap<String, String> headerParams, HashMap<String, String> queryParams, Map<String, byte[]> fileParts, ContentType contentType) {
        // ヘッダ付与
        Headers headers =  buildHeaders(headerParams);

        // Queryパラメータ付与
        String requestUrl = appendQueryParams(url, queryParams);

        // リクエスト生成
        Request.Builder request = new Request.Builder();
        request.headers(headers);
        request.url(requestUrl);

        Request requestBuilder = request.build();

        AppLogger.info(GetRequestBuilder.class.toString(),  "getRequest \u30ea\u30af\u30a8\u30b9\u30c8\u30d8\u30c3\u30c0\u60c5\u5831:" + headers);
        AppLogger.info(GetRequestBuilder.class.toString(),  "getRequest \u30ea\u30af\u30a8\u30b9\u30c8URL\u60c5\u5831:" + requestUrl);

        return requestBuilder;
    }


}
