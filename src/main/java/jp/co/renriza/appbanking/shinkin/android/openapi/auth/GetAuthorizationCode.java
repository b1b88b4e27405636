/*
 * Describes the authorization code request to the shared RequestExecutor. The instance serves as
 * its own request spec and response validator, while the given HeaderProvider is kept as the
 * request builder. The call is a POST to /getAuthorizationCode under identifier "064", made with
 * authentication required, marked secure and retryable, with the loading indicator shown. The
 * response skips single-field validation.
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
 * OpenAPI 認証コード情報取得。
 * 認証コード取得のAPIリクエストおよび、レスポンス取得を行う。
 */
public class GetAuthorizationCode extends RequestExecutor implements ResponseValidator, RequestSpec {

    /**
     * コンストラクタ。
     *
     * @param headerProvider ヘッダーに関わるデータ
     */
    public GetAuthorizationCode(HeaderProvider headerProvider) {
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
        return "/getAuthorizationCode";
    }

    @Override
    public String getIdentifier() {
        return "064";
    }

    @Override
    public boolean isAuthRequired() {
        return true;
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    @SuppressWarnings({"PMD.UnusedFormalParameter", "deprecation"})
    @Override
    public CheckResult validate(Map<String, String> response) {
        // 単項目チェック不要であるため、checkResultにnullを返却
        return null;
    }

}
