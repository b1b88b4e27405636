/*
 * Configures request "020", a POST to /getContentUrl that is authenticated and retryable but not
 * flagged secure, with loading shown. It has the same flags as GetAppAccountInfoRequest.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 020:コンテンツURL要求
 */
public class GetContentUrlRequest extends RequestExecutor implements RequestSpec {
    /**
     * Wires requestConfig to this object, whose constant getters describe the request, and
     * requestBuilder to the header provider passed in.
     */
    public GetContentUrlRequest(HeaderProvider headerProvider){
        requestConfig = this;
        requestBuilder = headerProvider;
    }
    @Override public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override public boolean isSecure() { return false; }
    @Override public boolean isAuthRequired() { return true; }
    @Override public boolean isRetryable() { return true; }
    @Override public String getUrl() { return "/getContentUrl"; }
    @Override public boolean isShowLoading() { return true; }
    @Override public String getIdentifier() { return "020"; }
}
