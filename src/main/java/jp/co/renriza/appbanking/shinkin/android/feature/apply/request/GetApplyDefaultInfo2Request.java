/*
 * Sets up an authenticated POST to /getApplyDefaultInfo2 with identifier "043". It is built
 * through a HeaderProvider, and no cipher is assigned. The executor reads the method, flags and
 * URL from this object.
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class GetApplyDefaultInfo2Request extends RequestExecutor implements RequestSpec {
    public GetApplyDefaultInfo2Request(HeaderProvider headerProvider) {
        this.requestConfig = this;
        // Only the builder is supplied. The request itself serves as requestConfig.
        this.requestBuilder = headerProvider;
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

    @Override
    public boolean isRetryable() {
        // Returns true, matching /getAllCustomerNumberApplyDefaultInfo, while the check and
        // submission requests return false.
        return true;
    }

    @Override
    public String getUrl() {
        return "/getApplyDefaultInfo2";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "043";
    }
}
