/*
 * Describes a secure, auth-required, retryable POST to /accountShareServiceList with identifier
 * 074 that shows loading. It is configured from a HeaderProvider screen.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class AccountShareServiceListRequest extends RequestExecutor implements RequestSpec {

    /**
     * Takes any HeaderProvider rather than one specific screen, so any screen implementing that
     * interface can issue this call.
     */
    public AccountShareServiceListRequest(HeaderProvider activity) {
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

    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public String getUrl() {
        return "/accountShareServiceList";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    /**
     * This is the lowest of the five account-share identifiers, which run from 074 through 078.
     */
    @Override
    public String getIdentifier() {
        return "074";
    }
}
