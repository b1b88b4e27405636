/*
 * Supplies the HTTP client's request settings: a JSON media type, three timeouts, a header map and
 * a map of common request parameters. The two maps are built from AppState and device information
 * whenever their getters find the fields null. The common parameters carry the app version, OS,
 * model, API level, bank code and a device identifier that is chosen by API level.
 */
package jp.co.renriza.appbanking.shinkinabk.network.config;

import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;

import okhttp3.internal.Version;
import okhttp3.MediaType;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionHolder;

public class ApiClientConfig {
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * オブジェクトのヘッダー項目
     */
    private static HashMap<String, String> headers;

    /**
     * オブジェクトの共通パラメタ項目
     */
    private static HashMap<String, String> commonParams;

    /**
     * タイムアウト
     */
    private static int connectTimeout = 60000;

    /**
     * Like connectTimeout, this starts at 60000, and no method here changes it.
     */
    private static int writeTimeout = 60000;

    private static int readTimeout = 60000;

    public static int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Returns the stored map when it is set. Otherwise it returns a freshly built map, which is
     * not saved back into headers.
     */
    public static HashMap<String, String> getHeaders() {
        return headers == null ? buildHeaders() : headers;
    }

    private static HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("host", AppState.getInstance().getLoginId());
        // The app ID is joined directly to OkHttp's user-agent string, with no separator.
        headers.put("user-agent", AppState.getInstance().getAppId() + Version.userAgent());
        headers.put("accept", "application/json");
        headers.put("acceptLanguage", "ja,en-us;q=0.7,en;q=0.3");
        headers.put("acceptEncoding", "gzip,deflate");
        headers.put("acceptCharset", "utf-8");
        headers.put("contentType", "application/x-www-form-urlencoded");
        return headers;
    }

    public static HashMap<String, String> getCommonParams() {
        return commonParams == null ? buildCommonParams() : commonParams;
    }

    private static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("appVersion", AppState.getInstance().getRequestId());
        commonParams.put("clientOs", "1");
        commonParams.put("clientModel", Build.MODEL);
        int osVersionApi = Build.VERSION.SDK_INT;
        // The API level is sent as a decimal string, so level 30 becomes "30".
        commonParams.put("osVersion", osVersionApi + "");
        // 第1システムモデル以外はここで処理を継続しない
        if (!SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo())) {
            SessionHolder.getInstance().getToken();
            throw null;
        }
        commonParams.put("bankCd", AppState.getInstance().getSessionId());
        // The device ID depends on API level. On level 29 and above, for example 30, a key prefix
        // is joined with the Firebase instance ID. On level 28 it comes from Build.getSerial(),
        // and on lower levels from Build.SERIAL.
        String deviceId = 29 <= osVersionApi
                ? StringUtils.concat(SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo())
                        ? "YOUR_DEVICE_ID_KEY_1ST" : "YOUR_DEVICE_ID_KEY_2ND",
                FirebaseInstanceId.getInstance().getId())
                : (28 <= osVersionApi ? Build.getSerial() : Build.SERIAL);
        commonParams.put("deviceId", deviceId);

        return commonParams;
    }

    public static int getWriteTimeout() {
        return writeTimeout;
    }

    public static int getReadTimeout() {
        return readTimeout;
    }
}
