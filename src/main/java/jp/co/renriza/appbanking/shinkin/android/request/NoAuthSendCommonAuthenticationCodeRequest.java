/*
 * Describes a POST to /noauth/sendCommonAuthenticationCode with identifier 071 that is
 * auth-required and retryable but not secure, and shows loading. It differs from
 * SendCommonAuthenticationCodeRequest (070) only in path, identifier and isSecure.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class NoAuthSendCommonAuthenticationCodeRequest extends RequestExecutor implements RequestSpec {

    public NoAuthSendCommonAuthenticationCodeRequest(HeaderProvider activity) {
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
     * Reports true despite the /noauth path, because the two settings are independent.
     */
    @Override
    public boolean isAuthRequired() {
        return true;
    }

    /**
     * Retryable, while the matching /noauth check request (073) is not.
     */
    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public String getUrl() {
        return "/noauth/sendCommonAuthenticationCode";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "071";
    }
}
