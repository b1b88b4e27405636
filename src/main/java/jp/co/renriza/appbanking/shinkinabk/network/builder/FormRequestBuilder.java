/*
 * Builds POST requests whose body is either a URL-encoded form or, when file bytes are given, a
 * multipart/form-data body. buildRequest gets headers from the base class, chooses the body
 * builder by whether fileParts has entries, and then attaches the headers, URL and body. Both body
 * builders first merge common parameters from ApiClientConfig with the caller's parameters, and
 * the caller's value wins on a shared key. A subclass can replace buildBody to change how the
 * no-file body is encoded.
 */
package jp.co.renriza.appbanking.shinkinabk.network.builder;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.network.config.ApiClientConfig;
import jp.co.renriza.appbanking.shinkinabk.network.types.ContentType;

public class FormRequestBuilder extends BaseRequestBuilder {

    /**
     * Every merged entry becomes one form field. For example, common {a=1} with request {a=2, b=3}
     * gives the fields a=2 and b=3.
     */
    protected RequestBody buildBody(Map<String, String> reqParams) {
        FormBody.Builder builder = new FormBody.Builder();

        Map<String, String> fixParams = ApiClientConfig.getCommonParams();
        AppLogger.debugMap(getClass().toString(), "addParams2Body ", "\u30ea\u30af\u30a8\u30b9\u30c8\u30dc\u30c7\u30a3\u5171\u901a\u60c5\u5831:", fixParams);
        if(reqParams!=null && reqParams.size()>0){
            fixParams.putAll(reqParams);
        }

        for (Map.Entry<String, String> entry : fixParams.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * fileParts must not be null here, and contentType must be non-null whenever some file entry
     * has bytes, because its MIME type and extension are read for each file part.
     */
    protected RequestBody buildMultipartBody(Map<String, String> reqParams, Map<String, byte[]> fileParts, ContentType contentType) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM); // multipart/form-data
        Map<String, String> fixParams = ApiClientConfig.getCommonParams();
        AppLogger.debugMap(getClass().toString(), "addParams2Body ", "\u30ea\u30af\u30a8\u30b9\u30c8\u30dc\u30c7\u30a3\u5171\u901a\u60c5\u5831:", fixParams);
        if(reqParams!=null && reqParams.size()>0){
            fixParams.putAll(reqParams);
        }

        for (Map.Entry<String, String> entry : fixParams.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }


        for (Map.Entry<String, byte[]> entry : fileParts.entrySet()) {
            String name = entry.getKey();
            byte[] bytes = entry.getValue();
            // Entries with null bytes are skipped and add no part. A key "front" with IMAGE_JPEG
            // becomes a part named front, with file name front.jpg and type image/jpeg.
            if (bytes != null) {
                RequestBody fileBody = RequestBody.create(MediaType.parse(contentType.getMimeType()), bytes);
                builder.addFormDataPart(name, name + "." + contentType.getExtension() , fileBody);
            }
        }

        return builder.build();
    }

    public Request buildRequest(String url, HashMap<String, String> headerParams, HashMap<String, String> queryParams, Map<String, byte[]> fileParts, ContentType contentType) {
        RequestBody requestBody ;

        Headers headers =  buildHeaders(headerParams);

        // buildBody is called only in the no-file case, so an overriding subclass changes just
        // that path. Headers.set replaces any earlier value under the name contentType.
        if (fileParts != null && fileParts.size() > 0) {
            Headers.Builder headersBuilder = headers.newBuilder();
            headersBuilder.set("contentType", "multipart/form-data");
            headers = headersBuilder.build();
            requestBody = buildMultipartBody(queryParams, fileParts, contentType);
        } else {
            requestBody = buildBody(queryParams);
        }

        Request.Builder request = new Request.Builder();
        request.headers(headers);
        request.url(url);
        // The request is always sent as POST, whatever the body type.
        request.post(requestBody);

        Request requestBuilder = request.build();
        AppLogger.info(getClass().toString(),  "getRequest \u30ea\u30af\u30a8\u30b9\u30c8\u30d8\u30c3\u30c0\u60c5\u5831:" + headers);
        AppLogger.info(getClass().toString(),  "getRequest \u30ea\u30af\u30a8\u30b9\u30c8URL\u60c5\u5831:" + url);
        return requestBuilder;
    }


}
