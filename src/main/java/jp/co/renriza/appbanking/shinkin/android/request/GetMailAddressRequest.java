/*
 * Describes an auth-required, retryable POST to /getMailAddress with identifier 044 that is not
 * secure and shows loading. The passed screen builds the request.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class GetMailAddressRequest extends RequestExecutor implements RequestSpec {

    /**
     * Takes any HeaderProvider, and requestConfig points back to this object so its overrides
     * configure the executor.
     */
    public GetMailAddressRequest(HeaderProvider activity) {
        this.requestConfig = this;
        this.requestBuilder = activity;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public boolean isAuthRequired() {
        return true;
    }

    /**
     * Retryable, whereas UpdateMailAddress2Request returns false for the same setting.
     */
    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public String getUrl() {
        return "/getMailAddress";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "044";
    }
}
