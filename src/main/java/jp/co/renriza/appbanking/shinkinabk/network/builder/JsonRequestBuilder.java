package jp.co.renriza.appbanking.shinkinabk.network.builder;

import h.b0;

import java.util.Map;

import org.json.JSONObject;

import jp.co.renriza.appbanking.shinkinabk.network.config.ApiClientConfig;

public class JsonRequestBuilder extends FormRequestBuilder {

    @Override
    public b0 buildBody(Map<String, String> reqParams) {
        Map<String, String>  fixParams = ApiClientConfig.getCommonParams();
        if(reqParams!=null && reqParams.size()>0){
            fixParams.putAll(reqParams);
        }

        JSONObject jsonObject = new JSONObject(fixParams);
        String jsonString = jsonObject.toString();

        return b0.d(ApiClientConfig.MEDIA_TYPE_JSON, jsonString);
    }
}
