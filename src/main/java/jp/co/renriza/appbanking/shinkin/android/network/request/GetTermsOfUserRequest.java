/*
 * Configures request "013", a POST to /getTermsOfUser that needs no authentication, is neither
 * secure nor retryable, and shows the loading indicator. It matches the advertisement and
 * maintenance requests flag for flag.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

//013:利用規約取得要求
public class GetTermsOfUserRequest extends RequestExecutor implements RequestSpec {
    /**
     * Sets requestConfig to this object, so the overrides below are the request's settings, and
     * requestBuilder to the provided header provider.
     */
    public GetTermsOfUserRequest(HeaderProvider headerProvider){
        requestConfig = this;
        requestBuilder = headerProvider;
    }
    @Override
    public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override
    public boolean isSecure() { return false; }
    @Override
    public boolean isAuthRequired() { return false; }
    @Override
    public boolean isRetryable() { return false; }
    @Override
    public String getUrl() { return "/getTermsOfUser"; }
    @Override
    public boolean isShowLoading() { return true; }
    @Override
    public String getIdentifier() { return "013"; }
}
