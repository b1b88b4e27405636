/*
 * Parses a JSON object string into a string-keyed map using a default Gson instance, leaving value
 * types to Gson.
 */
package jp.co.renriza.appbanking.shinkinabk.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class JsonUtils {

    public static Map<String, ?> fromJsonToMap(String json) {
        final Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, new TypeToken<Map<String, ?>>() {
        }.getType());
    }
}
