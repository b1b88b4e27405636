/*
 * Describes a POST to /noauth/checkCommonAuthenticationCode with identifier 073 that is not
 * secure, not retryable and shows loading. It matches CheckCommonAuthenticationCodeRequest (072)
 * except for the path, the identifier and isSecure.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class NoAuthCheckCommonAuthenticationCodeRequest extends RequestExecutor implements RequestSpec {

    /**
     * The screen passed in becomes requestBuilder.
     */
    public NoAuthCheckCommonAuthenticationCodeRequest(HeaderProvider activity) {
        this.requestConfig = this;
        this.requestBuilder = activity;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    /**
     * Returns true even though the path sits under /noauth; the path and this flag are set
     * independently.
     */
    @Override
    public boolean isAuthRequired() {
        return true;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getUrl() {
        return "/noauth/checkCommonAuthenticationCode";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "073";
    }
}
