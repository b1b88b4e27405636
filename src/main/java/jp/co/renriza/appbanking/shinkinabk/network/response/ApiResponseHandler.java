/*
 * Turns server responses into subclass callbacks and error dialogs on the owning activity.
 * onResponse reads a JSON envelope: resultType 0 sends the decoded data to onSuccess. Any other
 * value builds a CheckResult from the message fields and passes it either to the activity, for
 * codes that screens handle in common, or to handleResult, which calls onError by default. When
 * isSyncDone is set, listed fields of the data are decrypted before Gson maps it to the subclass's
 * type argument. HTTP failures and any exception while handling a response end in onHttpError,
 * which chooses a message resource by code and hands the result to the activity.
 */
package jp.co.renriza.appbanking.shinkinabk.network.response;

import com.google.gson.Gson;

import okhttp3.Call;

import java.lang.reflect.ParameterizedType;
import java.util.Iterator;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.R;
import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.crypto.UrlSafeAesCipher;
import jp.co.renriza.appbanking.shinkinabk.network.client.HttpClientManager;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must extend this with a concrete type argument, as in new
 * ApiResponseHandler<Foo>(activity) {...}, because parseBody reads T from the generic superclass
 * at runtime.
 */
public abstract class ApiResponseHandler<T> {
    /**
     * Supplies the message strings and receives each CheckResult built by onHttpError and by the
     * shared-code branch of onResponse.
     */
    private BaseActivity activity;

    public ApiResponseHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess(T data) throws JSONException;

    public abstract void onError(CheckResult errorInfo, String requestItem);

    /**
     * Hook for error responses that also carry data; the default ignores bodyData and forwards to
     * onError, and subclasses can override it to use the body.
     */
    public void handleResult(CheckResult errorInfo, String requestItem, T bodyData) {
        onError(errorInfo, requestItem);
    }

    public void onHttpError(Call call, int code, String requestItem) {
        Message message = new Message();
        CheckResult result = new CheckResult();
        result.setIdentifier(requestItem);
        // Maps the code to a message resource, and every branch shows it as a MessageDialog. Only
        // 401 and 403 copy the code into the result. Unlisted codes take the default message, for
        // example 811, which onResponse sends on failure.
        switch (code) {
            case 813:
                message.setMessageContent(activity.getString(R.string.E_ABKF_C_001_003));
                result.setMessageType(ErrorDisplayMode.MessageDialog);
                break;
            case 812:
                message.setMessageContent(activity.getString(R.string.E_ABKF_C_001_005));
                result.setMessageType(ErrorDisplayMode.MessageDialog);
                break;
            case 401:
            case 403:
                result.setCode(code);
                message.setMessageContent(activity.getString(R.string.E_ABKF_C_001_002));
                result.setMessageType(ErrorDisplayMode.MessageDialog);
                break;
            case 400:
                message.setMessageContent(activity.getString(R.string.E_ABKF_C_001_004));
                result.setMessageType(ErrorDisplayMode.MessageDialog);
                break;
            case 405:
            case 406:
            case 415:
                message.setMessageContent(activity.getString(R.string.E_ABKF_C_001_004));
                result.setMessageType(ErrorDisplayMode.MessageDialog);
                break;
            default:
                message.setMessageContent(activity.getString(R.string.E_ABKF_C_001_010));
                result.setMessageType(ErrorDisplayMode.MessageDialog);
        }
        AppLogger.info(this.getClass().toString(), "onFailure 例外処理:" + message.getMessageContent() + "(code=" + code + ")");
        result.setMessage(message);
        activity.handleCheckResult(result);
    }

    public void onResponse(Call call, String response, String requestItem, boolean isSyncDone) {

        try {
            // The envelope must hold integer resultType and code fields; if either is missing or
            // not an int, JSONException is thrown and the catch below reports code 811.
            JSONObject jObject = new JSONObject(response);
            int resultType = jObject.getInt("resultType");
            int errorCode = jObject.getInt("code");
            // data is optional; when it is absent, "" is used and parseBody skips decryption.
            String data = "";
            if (jObject.has("data")) {
                data = jObject.getString("data");
            }
            if (resultType == 0) {
                onSuccess(parseBody(data, isSyncDone));
            } else {
                // Only error responses are logged in full here.
                AppLogger.info(this.getClass().toString(), "onResponse レスポンス情報:" + response);
                // All four message fields are required; if any is missing, the response falls
                // through to the 811 path.
                String msgContent = jObject.getString("message");
                String msgTitle = jObject.getString("messageTitle");
                String msgId = jObject.getString("detailCode");
                String msgCode = jObject.getString("messageCode");
                Message message = new Message();
                message.setMessageContent(msgContent);
                message.setMessageTitle(msgTitle);
                message.setMessageId(msgId);
                message.setMessageCode(msgCode);
                CheckResult checkResult = new CheckResult(errorCode, message, ErrorDisplayMode.MessageDialog, requestItem);
                // 以下のコードは画面側で共通処理する
                if (1909 == errorCode
                        || 19009 == errorCode
                        || 1907 == errorCode
                        || 19007 == errorCode
                        || 1908 == errorCode
                        || 19008 == errorCode
                        || HttpClientManager.getNetworkErrorCode() == errorCode
                        || HttpClientManager.getServerErrorCode() == errorCode
                        || HttpClientManager.getConnectErrorCode() == errorCode
                        || HttpClientManager.getTimeoutErrorCode() == errorCode
                        || (SystemModel.systemModel_2nd.equals(AppState.getInstance().getBranchInfo())
                        && (10901 == errorCode
                        || 10902 == errorCode
                        || 10903 == errorCode))
                        || 1906 == errorCode
                        || 19006 == errorCode
                ) {
                    // These codes bypass the subclass and go straight to the activity. 10901,
                    // 10902 and 10903 do so only under the second system model.
                    activity.handleCheckResult(checkResult);
                } else {
                    // The body is parsed even for an error, so an unparsable data field here also
                    // ends in the 811 path.
                    handleResult(checkResult, requestItem, parseBody(data, isSyncDone));
                }
            }

        } catch (Exception e) {
            onHttpError(call, 811, requestItem);
        }

    }

    private T parseBody(String orgData, boolean isSyncDone) throws JSONException {

        // Takes the first type argument of the direct superclass; if the subclass is not directly
        // parameterized, the cast throws and onResponse reports 811.
        Class<?> t = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        String data = orgData;
        // Empty data skips decryption and logging. Gson then maps "" to null, so a non-String T
        // reaches onSuccess as null.
        if (InputValidator.isNotEmpty(orgData)) {
            if (isSyncDone) {
                AppLogger.info(this.getClass().toString(), "jsonToBean 復号化前レスポンス情報:" + orgData);
                JSONObject jSONObject = new JSONObject(orgData);
                decryptFields(jSONObject);
                data = jSONObject.toString();
            }
            // Decrypted content is masked as "***", while data that was not decrypted is logged as
            // it is.
            AppLogger.info(this.getClass().toString(), "jsonToBean 復号化後レスポンス情報:" + (isSyncDone ? "***" : data));
        }
        // For a String type argument the JSON text is returned unchanged after any decryption,
        // without Gson.
        if (t == String.class) {
            return (T) data;
        }

        return fromJson2(data, (Class<T>) t);
    }

    // 暗号化対象キーの値を入れ子のオブジェクト・配列も含めて復号する
    private void decryptFields(JSONObject jSONObject) throws JSONException {
        Iterator<String> iterator = jSONObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // getString also returns nested objects and arrays as text, so they pass the emptiness
            // check and reach the branches below.
            String decryptData = jSONObject.getString(key);
            if (InputValidator.isNotEmpty(decryptData)) {
                // Nested objects are walked recursively, so in {"a":{"b":"x"}} the value of b is
                // decrypted if "b" is a listed key.
                if (jSONObject.optJSONObject(key) != null) {
                    decryptFields(jSONObject.getJSONObject(key));
                } else if (jSONObject.optJSONArray(key) != null) {
                    JSONArray jSONArray = jSONObject.getJSONArray(key);
                    int textCount = 0;
                    for (int i = 0; i < jSONArray.length(); i++) {
                        if (jSONArray.optJSONObject(i) != null) {
                            decryptFields(jSONArray.getJSONObject(i));
                        } else if (jSONArray.optString(i) != "") {
                            textCount++;
                        }
                    }
                    // The array is decrypted element by element, in the same order, only when
                    // every element was counted as text and its key is in the service's
                    // descriptions list. The decrypted copy then replaces the array under the same
                    // key.
                    if (textCount == jSONArray.length() && AppState.getInstance().getServiceInfo().getDescriptions().contains(key)) {
                        JSONArray newJSONArray = new JSONArray();
                        for (int j = 0; j < jSONArray.length(); j++) {
                            newJSONArray.put(UrlSafeAesCipher.getInstance().decrypt(jSONArray.getString(j)));
                        }
                        jSONObject.put(key, newJSONArray);
                    }
                } else {
                    // A plain value is decrypted only if its key is listed.
                    decryptField(jSONObject, key, decryptData);
                }
            }
        }
    }

    private void decryptField(JSONObject jSONObject, String key, String data) throws JSONException {
        // The descriptions list serves as the set of encrypted field names; values under unlisted
        // keys are left as they are.
        for (String encryptKey : AppState.getInstance().getServiceInfo().getDescriptions()) {
            if (encryptKey.equals(key)) {
                jSONObject.put(key, UrlSafeAesCipher.getInstance().decrypt(data));
            }
        }
    }

    /**
     * Declares its own T, separate from the class's type parameter, and creates a new Gson for
     * each call.
     */
    public <T> T fromJson2(String json, Class<T> classType) {
        Gson gson = new Gson();
        return gson.fromJson(json, classType);
    }

}
