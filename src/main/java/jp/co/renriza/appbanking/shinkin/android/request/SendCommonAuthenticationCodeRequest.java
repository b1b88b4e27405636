/*
 * Describes a secure, auth-required, retryable POST to /sendCommonAuthenticationCode with
 * identifier 070 that shows loading. The /noauth send request (071) has the same flags except
 * isSecure.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class SendCommonAuthenticationCodeRequest extends RequestExecutor implements RequestSpec {

    /**
     * The HeaderProvider becomes requestBuilder and this object requestConfig; no response checker
     * is set.
     */
    public SendCommonAuthenticationCodeRequest(HeaderProvider activity) {
        this.requestConfig = this;
        this.requestBuilder = activity;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public boolean isAuthRequired() {
        return true;
    }

    /**
     * Retryable, unlike the paired check request (072).
     */
    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public String getUrl() {
        return "/sendCommonAuthenticationCode";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "070";
    }
}
