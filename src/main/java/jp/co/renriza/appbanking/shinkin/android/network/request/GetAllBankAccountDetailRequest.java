/*
 * Sets up request "055", a POST to /getAllBankAccountDetail with all four flags on: secure,
 * authenticated, retryable and loading shown. ServerConfirmRequest and ModifyPasswordRequest have
 * the same flags.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 055:全口座詳細情報取得要求
 */
public class GetAllBankAccountDetailRequest extends RequestExecutor implements RequestSpec {
    /**
     * Points requestConfig at this object so the fixed getters below supply the request settings,
     * and keeps the header provider as requestBuilder.
     */
    public GetAllBankAccountDetailRequest(HeaderProvider headerProvider){
        requestConfig = this;
        requestBuilder = headerProvider;
    }
    @Override public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override public boolean isSecure() { return true; }
    @Override public boolean isAuthRequired() { return true; }
    @Override public boolean isRetryable() { return true; }
    @Override public String getUrl() { return "/getAllBankAccountDetail"; }
    @Override public boolean isShowLoading() { return true; }
    @Override public String getIdentifier() { return "055"; }
}
