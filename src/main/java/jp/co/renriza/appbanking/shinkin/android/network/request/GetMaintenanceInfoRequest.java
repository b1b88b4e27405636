/*
 * Defines request "015", a POST to /getMaintenanceInfo that needs no authentication, is neither
 * secure nor retryable, and shows loading. Every setting is a constant returned by the getters
 * below.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 015:システムメンテ情報要求
 */
public class GetMaintenanceInfoRequest extends RequestExecutor implements RequestSpec {
    /**
     * Registers this object as the inherited requestConfig and the given header provider as
     * requestBuilder. Those two assignments are the constructor's only work.
     */
    public GetMaintenanceInfoRequest(HeaderProvider headerProvider){
        requestConfig = this;
        requestBuilder = headerProvider;
    }
    @Override public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override public boolean isSecure() { return false; }
    @Override public boolean isAuthRequired() { return false; }
    @Override public boolean isRetryable() { return false; }
    @Override public String getUrl() { return "/getMaintenanceInfo"; }
    @Override public boolean isShowLoading() { return true; }
    @Override public String getIdentifier() { return "015"; }
}
