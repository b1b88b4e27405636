/*
 * Describes a secure, auth-required POST to /accountShareAddUpdate with identifier 076 that shows
 * loading while it runs. The caller passes a HeaderProvider screen as the request builder. Its
 * identifier is the one the Task.cancel comment names for pausing or resuming a share.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class AccountShareAddUpdateRequest extends RequestExecutor implements RequestSpec {

    public AccountShareAddUpdateRequest(HeaderProvider activity) {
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
     * Not retryable, like the delete request, whereas the share check, detail and service-list
     * requests are retryable.
     */
    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getUrl() {
        return "/accountShareAddUpdate";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "076";
    }
}
