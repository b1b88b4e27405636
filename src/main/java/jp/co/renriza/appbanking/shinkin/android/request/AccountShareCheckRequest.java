/*
 * Describes a secure, auth-required POST to /accountShareCheck with identifier 075 that shows
 * loading. No response validator is registered, only the spec and the HeaderProvider screen.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class AccountShareCheckRequest extends RequestExecutor implements RequestSpec {

    /**
     * Sets requestConfig to itself so the overrides below become the settings, and sets
     * requestBuilder to the given screen.
     */
    public AccountShareCheckRequest(HeaderProvider activity) {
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
     * Retryable, unlike the share add/update and delete requests.
     */
    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public String getUrl() {
        return "/accountShareCheck";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "075";
    }
}
