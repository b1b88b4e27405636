/*
 * Describes a secure, auth-required POST to /accountShareDelete with identifier 077 that shows
 * loading. It is built from a HeaderProvider screen passed to the constructor.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class AccountShareDeleteRequest extends RequestExecutor implements RequestSpec {

    /**
     * Leaves responseChecker untouched, since this class has no validate method.
     */
    public AccountShareDeleteRequest(HeaderProvider activity) {
        this.requestConfig = this;
        this.requestBuilder = activity;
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

    /**
     * Retrying is off here, as for the add/update request, while the check, detail and
     * service-list share requests keep it on.
     */
    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getUrl() {
        return "/accountShareDelete";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "077";
    }
}
