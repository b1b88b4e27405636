/*
 * Describes request "016": a POST to /deviceTokenAccept with authentication required, the secure
 * and retry flags off, and loading shown. Each getter returns a fixed value.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 016:デバイストークン受信要求
 */
public class DeviceTokenAcceptRequest extends RequestExecutor implements RequestSpec {
    /**
     * Makes this instance its own request configuration and stores the caller's header provider as
     * the inherited requestBuilder, which is the only use of that argument.
     */
    public DeviceTokenAcceptRequest(HeaderProvider headerProvider){
        requestConfig = this;
        requestBuilder = headerProvider;
    }
    @Override public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override public boolean isSecure() { return false; }
    @Override public boolean isAuthRequired() { return true; }
    @Override public boolean isRetryable() { return false; }
    @Override public String getUrl() { return "/deviceTokenAccept"; }
    @Override public boolean isShowLoading() { return true; }
    @Override public String getIdentifier() { return "016"; }
}
