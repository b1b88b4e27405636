/*
 * Specifies request "054": a POST to /getAppAccountInfo that requires authentication and may be
 * retried, is not flagged secure, and shows loading. GetContentUrlRequest uses the same flags.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 054:APP会員情報取得要求
 */
public class GetAppAccountInfoRequest extends RequestExecutor implements RequestSpec {
    /**
     * Stores this object as the inherited requestConfig and the supplied header provider as
     * requestBuilder. No other state is kept.
     */
    public GetAppAccountInfoRequest(HeaderProvider headerProvider){
        requestConfig = this;
        requestBuilder = headerProvider;
    }
    @Override public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override public boolean isSecure() { return false; }
    @Override public boolean isAuthRequired() { return true; }
    @Override public boolean isRetryable() { return true; }
    @Override public String getUrl() { return "/getAppAccountInfo"; }
    @Override public boolean isShowLoading() { return true; }
    @Override public String getIdentifier() { return "054"; }
}
