/*
 * Describes request "062": a POST to /getOtherFunctionInfo with authentication, secure and retry
 * flags all off and loading shown. Each getter returns a fixed value.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 062:その他機能情報要求
 */
public class GetOtherFunctionInfoRequest extends RequestExecutor implements RequestSpec {
    /**
     * The inherited requestConfig refers back to this object so its getters supply the settings,
     * and the header provider is kept in requestBuilder.
     */
    public GetOtherFunctionInfoRequest(HeaderProvider headerProvider){
        requestConfig = this;
        requestBuilder = headerProvider;
    }
    @Override public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override public boolean isSecure() { return false; }
    @Override public boolean isAuthRequired() { return false; }
    @Override public boolean isRetryable() { return false; }
    @Override public String getUrl() { return "/getOtherFunctionInfo"; }
    @Override public boolean isShowLoading() { return true; }
    @Override public String getIdentifier() { return "062"; }
}
