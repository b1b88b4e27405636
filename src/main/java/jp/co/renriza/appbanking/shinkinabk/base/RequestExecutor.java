/*
 * Runs one HTTP call described by a RequestSpec, after making sure the session has the tokens that
 * spec needs. execute reads the url, id and method from requestConfig and the parameters from
 * requestBuilder, takes file parts from cipher if set, validates with responseChecker and checks
 * connectivity. It then either calls send directly or runs an AccessTokenFlow whose completion
 * calls send. send adds CSRF values and the access token as the flags require, encrypts the listed
 * fields with the session's R1 and R2 keys, and passes everything to HttpClientManager. Results
 * are posted to the main looper before they reach the ApiResponseHandler.
 */
package jp.co.renriza.appbanking.shinkinabk.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.crypto.UrlSafeAesCipher;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.network.client.HttpClientManager;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestPayload;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.contract.ResponseValidator;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.types.ContentType;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.login.callback.AccessTokenCallback;
import jp.co.renriza.appbanking.shinkinabk.login.token.AccessTokenFlow;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;

public class RequestExecutor {

    private HttpClientManager httpClient;
    private Handler mainHandler;
    private SessionState session = null;
    /**
     * Must be assigned before execute. It supplies the url, id and method and the isShowLoading,
     * isAuthRequired, isSecure and isRetryable flags.
     */
    public RequestSpec requestConfig;
    private AccessTokenFlow tokenLoader;
    private ContentType mediaType;
    /**
     * Holds the file parts taken from cipher in execute. send may overwrite entries with their
     * encrypted bytes, which changes this map.
     */
    private Map<String, byte[]> binaryParams;
    public HeaderProvider requestBuilder;
    /**
     * Optional; when set, a non-empty validation message stops the request before any network
     * work.
     */
    public ResponseValidator responseChecker;
    /**
     * Optional; when it is null, binaryParams and mediaType keep their earlier values, which are
     * null on a new executor.
     */
    public RequestPayload cipher;

    public RequestExecutor() {
        // A main-looper handler, so every handler callback is delivered on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        httpClient = HttpClientManager.getInstance();
        session = SessionState.getInstance();
    }


    private void send(final String url, HashMap<String, String> params, final HttpMethod method, final ApiResponseHandler handler, final String reqId) {

        // Captured at send time and passed unchanged to onResponse.
        final boolean _enableRetry = requestConfig.isRetryable();

        //set params and header
        HashMap<String, String> headers = new HashMap<String, String>();
        if (params == null) {
            params = new HashMap<String, String>();
        }
        // isShowLoading decides CSRF here: the token goes into both a header and a parameter,
        // under names taken from the session.
        if (requestConfig.isShowLoading()) {
            headers.put(session.getCsrfHeaderName(), session.getCsrfToken());
            params.put(session.getCsrfParameterName(), session.getCsrfToken());
        }

        // isSecure adds the access token as the accessToken parameter.
        if (requestConfig.isSecure()) {
            params.put("accessToken", session.getAccessToken());
        }
        // Encryption runs after the CSRF and access token values are added, so those values are
        // encrypted too when their keys are in the navigator's description list.
        if (requestConfig.isAuthRequired()) {
            // The keys are loaded into the cipher singleton before any field is encrypted.
            UrlSafeAesCipher.getInstance().setKeys(session.getR1Key(), session.getR2Key());
            for (String tmpKey : AppState.getInstance().getServiceInfo().getDescriptions()) {
                if (params.containsKey(tmpKey)) {
                    params.put(tmpKey, UrlSafeAesCipher.getInstance().encrypt(params.get(tmpKey)));
                }
            }
            AppLogger.debugMap(this.getClass().toString(), "execute ", "リクエストボディ情報（暗号化後）:", params);

            if (binaryParams != null && binaryParams.size() > 0) {
                // put on an existing key during entrySet iteration only replaces a value and does
                // not change the map's structure.
                for (Map.Entry<String, byte[]> entry : binaryParams.entrySet()) {
                    String key = entry.getKey();
                    byte[] value = entry.getValue();
                    AppLogger.info(this.getClass().toString(), "execute リクエストボディ情報（暗号化前）:" + entry);
                    if (AppState.getInstance().getServiceInfo().getDescriptions().contains(key)) {
                        binaryParams.put(key, UrlSafeAesCipher.getInstance().encryptBytes(value));
                        AppLogger.info(this.getClass().toString(), "execute リクエストボディ情報（暗号化後）:" + UrlSafeAesCipher.getInstance().encryptBytes(value));
                    }
                }
            }
        }

        // The full URL is the AppState title plus the spec path, and the headers here carry only
        // the CSRF token.
        httpClient.request(buildUrl(url), headers, params, method, binaryParams, mediaType, new Callback() {
            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                int statusCode = response.code();
                AppLogger.info(this.getClass().toString(), "処理結果コード:" + statusCode);
                // Any code other than 200 is logged in detail, including the network, cache and
                // prior response messages, before success is judged.
                if (statusCode != 200) {
                    AppLogger.info(this.getClass().toString(), "処理結果Message:" + response.message());
                    AppLogger.info(this.getClass().toString(), "処理結果Headers:" + response.headers());
                    if (response.networkResponse() != null) {
                        AppLogger.info(this.getClass().toString(), "処理結果networkResponseMessage:" + response.networkResponse().message());
                    }
                    if (response.cacheResponse() != null) {
                        AppLogger.info(this.getClass().toString(), "処理結果cacheResponseMessage:" + response.cacheResponse().message());
                    }
                    if (response.priorResponse() != null) {
                        AppLogger.info(this.getClass().toString(), "処理結果priorResponseMessage:" + response.priorResponse().message());
                    }
                    AppLogger.info(this.getClass().toString(), "処理結果protocol:" + response.protocol());
                }
                // isSuccessful accepts any 2xx code, so a 204, for example, skips the detailed log
                // above but still reads its body as a success.
                if (response.isSuccessful()) {
                    final String responseStr = response.body().string();
                    AppLogger.info(this.getClass().toString(), "処理結果:" + responseStr);
                    notifySuccess(handler, call, responseStr, reqId, _enableRetry);
                } else {
                    // The body is closed without being read, and only the status code reaches the
                    // handler.
                    response.body().close();
                    notifyFailure(handler, call, statusCode, reqId);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures are reported with the fixed code 813 rather than an HTTP
                // status.
                notifyFailure(handler, call, 813, reqId);
                e.printStackTrace();
            }
        });
    }

    /**
     * Posts onHttpError to the main thread, and a null handler drops the result. call may be null,
     * as on the offline path in execute.
     */
    private void notifyFailure(final ApiResponseHandler handler, final Call call, final int code, final String reqId) {
        if (handler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onHttpError(call, code, reqId);
                }
            });
        }
    }

    /**
     * _enableRetry is the value captured in send, not a fresh read of requestConfig.
     */
    private void notifySuccess(final ApiResponseHandler handler, final Call call, final String response, final String reqId, final boolean _enableRetry) {
        if (handler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onResponse(call, response, reqId, _enableRetry);
                }
            });
        }
    }

    /**
     * URLを構築
     *
     * @param subUrl リクエストのURL
     * @return 構築したURL
     */
    public String buildUrl(String subUrl) {
        // This is plain concatenation and no separator is added, so the base and subUrl must
        // already join correctly.
        String baseUrl = AppState.getInstance().getTitle();
        return baseUrl + subUrl;
    }

    /**
     * Returns true when the access token, R1, R2 or CSRF token is empty, and in that case it
     * blanks only the access token.
     */
    public boolean ensureAccessToken() {
        if (TextUtils.isEmpty(session.getAccessToken()) || TextUtils.isEmpty(session.getR1Key()) ||
                TextUtils.isEmpty(session.getR2Key()) || TextUtils.isEmpty(session.getCsrfToken())) {
            session.setAccessToken("");
            return true;
        }
        return false;
    }

    /**
     * When the CSRF token is missing, R1, R2 and the access token are all blanked and true is
     * returned.
     */
    public boolean ensureCsrfToken() {
        if (TextUtils.isEmpty(session.getCsrfToken())) {
            session.setR1Key("");
            session.setR2Key("");
            session.setAccessToken("");
            return true;
        }
        return false;
    }

    /**
     * Returns true when the CSRF token, R1 or R2 is empty. It then clears R1, R2 and the access
     * token but keeps any CSRF token.
     */
    public boolean ensureExchangeTokens() {
        if (TextUtils.isEmpty(session.getCsrfToken()) || TextUtils.isEmpty(session.getR1Key()) || TextUtils.isEmpty(session.getR2Key())) {
            session.setR1Key("");
            session.setR2Key("");
            session.setAccessToken("");
            return true;
        }
        return false;
    }

    /**
     * Preconditions: requestConfig and requestBuilder are set, and activity is a BaseAppActivity,
     * because of the cast below.
     */
    public void execute(BaseActivity activity, final ApiResponseHandler handler) {
        final String url = requestConfig.getUrl();
        final String reqId = requestConfig.getIdentifier();
        final HttpMethod method = requestConfig.getMethod();
        final HashMap<String, String> params = requestBuilder.getHeaders(reqId);
        if (null != cipher) {
            this.binaryParams = cipher.getFileParts();
            // A null content type from cipher falls back to IMAGE_JPEG.
            this.mediaType = cipher.getContentType() == null ? ContentType.IMAGE_JPEG : cipher.getContentType();
        }
        if (null != responseChecker) {
            CheckResult checkResult = responseChecker.validate(params);
            if (checkResult != null && checkResult.getMessage() != null) {
                String message = checkResult.getMessage().getMessageContent();
                //対象チェック
                boolean validFlag = InputValidator.isNotEmpty(message);
                // A non-empty validation message ends the request through onError, which is called
                // directly rather than posted, so handler must be non-null here.
                if (validFlag) {
                    handler.onError(checkResult, reqId);
                    return;
                }
            }
        }

        // No connectivity is reported with the fixed code 812 and a null call.
        if (!((BaseAppActivity) activity).isNetworkAvailable()) {
            notifyFailure(handler, null, 812, reqId);
            return;
        }

        boolean isTokenFetchRequired = false;

        // step keeps the last matching stage, because the checks run CSRF, then exchange, then
        // access token. Example: with isShowLoading and isSecure set and CSRF empty, step becomes
        // CSRF_TOKEN. ensureAccessToken then sees the empty CSRF too, so step becomes
        // ACCESS_TOKEN.
        AccessTokenFlow.TokenRequester step = AccessTokenFlow.TokenRequester.ready;

        if (requestConfig.isShowLoading()) {
            if (ensureCsrfToken()) {
                step = AccessTokenFlow.TokenRequester.CSRF_TOKEN;
                isTokenFetchRequired = true;
            }
        }
        if (requestConfig.isAuthRequired()) {
            if (ensureExchangeTokens()) {
                step = AccessTokenFlow.TokenRequester.EXCHANGE_R1R2;
                isTokenFetchRequired = true;
            }
        }
        if (requestConfig.isSecure()) {
            if (ensureAccessToken()) {
                step = AccessTokenFlow.TokenRequester.ACCESS_TOKEN;
                isTokenFetchRequired = true;
            }
        }

        // One AccessTokenFlow runs from the chosen step. send reads the session again when the
        // flow completes, so the tokens it fetched are the ones sent.
        if (isTokenFetchRequired) {
            tokenLoader = new AccessTokenFlow(activity, step);
            tokenLoader.setCallback(new AccessTokenCallback() {
                @Override
                public void onComplete() {
                    send(url, params, method, handler, reqId);
                }
            });
            tokenLoader.start();
        } else {
            send(url, params, method, handler, reqId);
        }
    }

}
