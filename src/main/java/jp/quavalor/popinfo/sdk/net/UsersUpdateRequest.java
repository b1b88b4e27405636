/*
 * Builds a JSON body of user settings and posts it to an update URL built from the stored user ID.
 * Each constructor first adds the given key-value pairs, then adds latest_wakeup_time. It then
 * merges any of four enabled flags found in the body over the flags last stored in preferences,
 * and keeps the merged JSON in oldSendValue. execute writes that merged JSON back to preferences
 * only after post returns without throwing. On an ApiException with one specific code, it either
 * broadcasts a time stamp request or refreshes the user, depending on timeStampMode. Every failure
 * is rethrown.
 */
package jp.quavalor.popinfo.sdk.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import jp.quavalor.popinfo.sdk.common.BroadcastUtil;
import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.common.PrefsUtil;
import jp.quavalor.popinfo.sdk.common.RequestParam;
import jp.quavalor.popinfo.sdk.exception.ApiException;
import jp.quavalor.popinfo.sdk.manager.SdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersUpdateRequest extends ApiRequest<JSONObject> {

    /** タイムスタンプ更新処理を行うかどうか。 */
    private boolean timeStampMode = false;

    /** 送信パラメータ */
    private JSONObject params = new JSONObject();

    /** 以前に送信したEnabled系の値を保持 */
    private String oldSendValue = null;

    public UsersUpdateRequest(Context aContext, String aKey, Object aValue) throws JSONException {
        super(aContext);
        // saveSentValues must come last because it reads the enabled flags out of the finished
        // params. With this constructor, timeStampMode stays false.
        addParam(aContext, aKey, aValue);
        addWakeupTime(aContext);

        saveSentValues(aContext, params);
    }

    public UsersUpdateRequest(Context aContext, List<RequestParam> aRequestParamList) throws JSONException {
        this(aContext, aRequestParamList, false);
    }

    public UsersUpdateRequest(Context aContext, List<RequestParam> aRequestParamList, boolean aTimeStampMode) throws JSONException {
        super(aContext);
        timeStampMode = aTimeStampMode;

        // A null list is allowed and yields a body holding only latest_wakeup_time.
        if (null != aRequestParamList) {
            for (RequestParam requestParam : aRequestParamList) {
                // Each pair's first element must be a String key. A repeated key keeps the later
                // value, and a latest_wakeup_time key is overwritten by addWakeupTime below.
                addParam(aContext, (String) requestParam.first, requestParam.second);
            }
        }

        addWakeupTime(aContext);

        saveSentValues(aContext, params);
    }

    @Override
    protected JSONObject execute(Context aContext) throws IOException {
        final String userID = PrefsUtil.getUserId(aContext);
        final String baseUrl = "https://users.popinfo.jp/api/3.0/users/update/android/%s/";
        // The stored user ID replaces the %s placeholder in the resolved URL.
        final String url = String.format(ApiUrls.resolveUrl(aContext, baseUrl), userID);

        try {
            post(url, params);
            // Storing happens only after a successful post. A failed post throws past this, so the
            // next request merges against the flags stored before it.
            if (!TextUtils.isEmpty(oldSendValue)) {
                PrefsUtil.putString(aContext, "popinfo_old_send_value", oldSendValue);
            }

            // The response body is not parsed, so callers always get null.
            return null;
        }catch (IOException e) {
            // Only ApiException carries a server error code. Other IOExceptions are rethrown
            // untouched.
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                handleErrorCode(aContext, apiException.getErrorCode());
            }

            throw e;
        }
    }

    /**
     * エラーコードの処理を行います。
     *
     * @param aContext コンテキスト
     * @param aErrorCode エラーコード
     */
    private void handleErrorCode(Context aContext, String aErrorCode) {
        PLog.e("UsersUpdateApiRequest errorCode: " + aErrorCode);

        // Putting the constant first makes a null error code simply not match.
        if ("E22049".equals(aErrorCode)) {
            if (timeStampMode) {
                BroadcastUtil.sendBroadcast(aContext, "jp.quavalor.popinfo.sdk.action.GET_TIME_STAMP");
            }
            else {
                // リカバリ処理
                SdkManager.refreshUser(aContext);
            }
        }
    }

    /**
     * 送信パラメータで有効/無効を表す値を保存します。
     *
     * @param aContext コンテキスト
     * @param aParams 送信パラメータ
     * @throws JSONException JSON Exception
     */
    private void saveSentValues(Context aContext, JSONObject aParams) throws JSONException {
        if (aParams == null) {
            return;
        }

        JSONObject oldParams = new JSONObject();
        String val = PrefsUtil.getString(aContext, "popinfo_old_send_value");
        if (!TextUtils.isEmpty(val)) {
            // A stored value that is not valid JSON makes this throw JSONException out of the
            // constructor.
            oldParams = new JSONObject(val);
        }

        // 送信されたパラメータを上書き
        if (aParams.has("push_enabled")) {
            oldParams.put("push_enabled", aParams.get("push_enabled"));
        }
        if (aParams.has("location_enabled")) {
            oldParams.put("location_enabled", aParams.get("location_enabled"));
        }
        if (aParams.has("wifi_enabled")) {
            oldParams.put("wifi_enabled", aParams.get("wifi_enabled"));
        }
        if (aParams.has("bluetooth_enabled")) {
            oldParams.put("bluetooth_enabled", aParams.get("bluetooth_enabled"));
        }

        oldSendValue = oldParams.toString();
    }

    /**
     * 送信パラメータを追加します。
     *
     * @param aContext コンテキスト
     * @param aKey キー
     * @param aValue 値
     * @throws JSONException JSON exception
     */
    void addParam(Context aContext, String aKey, Object aValue) throws JSONException {

        // With org.json, a null value removes the key instead of storing it, and a later put for
        // the same key replaces the earlier value.
        params.put(aKey, aValue);
    }

    /**
     * オプションのパラメータである最終起動時刻を追加します。
     *
     * @param aContext コンテキスト
     * @throws JSONException JSON Exception
     */
    void addWakeupTime(Context aContext) throws JSONException {
        String wakeupTime = PrefsUtil.getString(aContext,
                "popinfo_latest_wakeup_time");

        // wakeup_timeが存在しない場合0を送信
        if (wakeupTime == null) {
            wakeupTime = "0";
        }
        params.put("latest_wakeup_time",  wakeupTime);
    }
}
