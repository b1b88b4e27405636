/*
 * Describes a POST to /getContract with identifier 046 that requires no authentication, is not
 * secure, is not retried and shows loading.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class GetContractRequest extends RequestExecutor implements RequestSpec {

    /**
     * Assigns itself as requestConfig and the passed HeaderProvider as requestBuilder; no
     * validator is set.
     */
    public GetContractRequest(HeaderProvider activity) {
        this.requestConfig = this;
        this.requestBuilder = activity;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    /**
     * Same false as GetBranchInfoRequest, so this call is configured as not needing
     * authentication.
     */
    @Override
    public boolean isAuthRequired() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getUrl() {
        return "/getContract";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "046";
    }
}
