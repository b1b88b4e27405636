/*
 * Describes a secure, auth-required, retryable POST to /accountShareGetAccountDetail with
 * identifier 078 that shows loading. The HeaderProvider screen passed in serves as the request
 * builder.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class AccountShareGetAccountDetailRequest extends RequestExecutor implements RequestSpec {

    public AccountShareGetAccountDetailRequest(HeaderProvider activity) {
        // Assigning itself as requestConfig makes the overrides below this request's settings, and
        // the screen supplies the builder side.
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
     * Retryable, as are the share check and service-list requests.
     */
    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public String getUrl() {
        return "/accountShareGetAccountDetail";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "078";
    }
}
