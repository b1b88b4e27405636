/*
 * Turns the same merged common and caller parameters into a JSON object body. It reuses the
 * inherited buildRequest, which calls this buildBody whenever no file parts are given.
 */
package jp.co.renriza.appbanking.shinkinabk.network.builder;

import okhttp3.RequestBody;

import java.util.Map;

import org.json.JSONObject;

import jp.co.renriza.appbanking.shinkinabk.network.config.ApiClientConfig;

public class JsonRequestBuilder extends FormRequestBuilder {

    @Override
    public RequestBody buildBody(Map<String, String> reqParams) {
        Map<String, String>  fixParams = ApiClientConfig.getCommonParams();
        if(reqParams!=null && reqParams.size()>0){
            fixParams.putAll(reqParams);
        }

        // All values are strings, so {n=1} is sent as {"n":"1"}.
        JSONObject jsonObject = new JSONObject(fixParams);
        String jsonString = jsonObject.toString();

        return RequestBody.create(ApiClientConfig.MEDIA_TYPE_JSON, jsonString);
    }
}
