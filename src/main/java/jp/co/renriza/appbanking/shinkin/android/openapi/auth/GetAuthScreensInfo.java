/*
 * Describes the authorization-screen information request to the shared RequestExecutor. The
 * instance serves as its own request spec and response validator, while the given HeaderProvider
 * is kept as the request builder. The call is a POST to /getAuthScreensInfo under identifier
 * "063", made without authentication, not marked secure and not retried, with the loading
 * indicator shown. The response skips single-field validation.
 */
package jp.co.renriza.appbanking.shinkin.android.openapi.auth;

import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.contract.ResponseValidator;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;

/**
 * OpenAPI 認可画面表示用情報取得。
 * 認可画面表示情報取得のAPIリクエストおよび、レスポンス取得を行う。
 */
public class GetAuthScreensInfo extends RequestExecutor implements ResponseValidator, RequestSpec {

    /**
     * コンストラクタ。
     *
     * @param headerProvider ヘッダーに関わるデータ
     */
    public GetAuthScreensInfo(HeaderProvider headerProvider) {
        // Wires the inherited executor fields, so the executor reads its request settings and
        // response validation from this object and builds the request with the given header
        // provider.
        this.responseChecker = this;
        this.requestConfig = this;
        requestBuilder = headerProvider;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return "/getAuthScreensInfo";
    }

    @Override
    public String getIdentifier() {
        return "063";
    }

    @Override
    public boolean isAuthRequired() {
        return false;
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @SuppressWarnings({"PMD.UnusedFormalParameter", "deprecation"})
    @Override
    public CheckResult validate(Map<String, String> response) {
        // 単項目チェック不要であるため、checkResultにnullを返却
        return null;
    }

}
