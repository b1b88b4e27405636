/*
 * Defines request "023", a POST to /getAdvertisementInfo that needs no authentication, is neither
 * secure nor retryable, and shows loading. The maintenance, other-function, terms and version-up
 * requests use the same flags.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 023:広告情報要求
 */
public class GetAdvertisementInfoRequest extends RequestExecutor implements RequestSpec {
    /**
     * Fills both inherited fields: requestConfig with this object, whose getters hold the
     * settings, and requestBuilder with the given header provider.
     */
    public GetAdvertisementInfoRequest(HeaderProvider headerProvider){
        requestConfig = this;
        requestBuilder = headerProvider;
    }
    @Override public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override public boolean isSecure() { return false; }
    @Override public boolean isAuthRequired() { return false; }
    @Override public boolean isRetryable() { return false; }
    @Override public String getUrl() { return "/getAdvertisementInfo"; }
    @Override public boolean isShowLoading() { return true; }
    @Override public String getIdentifier() { return "023"; }
}
