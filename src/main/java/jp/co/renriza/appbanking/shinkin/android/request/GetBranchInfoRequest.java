/*
 * Describes a POST to /getBranchInfo with identifier 061 that is not secure, not auth-required and
 * not retryable, and that shows loading while it runs.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class GetBranchInfoRequest extends RequestExecutor implements RequestSpec {

    /**
     * Configures itself as requestConfig and the passed screen as requestBuilder.
     */
    public GetBranchInfoRequest(HeaderProvider activity) {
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
     * Returns false, as GetContractRequest does, while the account-share and code requests all
     * return true.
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
        return "/getBranchInfo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "061";
    }
}
