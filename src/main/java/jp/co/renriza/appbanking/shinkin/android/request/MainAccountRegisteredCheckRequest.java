/*
 * Describes an auth-required POST to /mainAccountRegisteredCheck with identifier 032 that shows
 * loading and is neither secure nor retryable. It is built from a HeaderProvider screen.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class MainAccountRegisteredCheckRequest extends RequestExecutor implements RequestSpec {

    /**
     * Sets requestConfig to itself and requestBuilder to the screen; responseChecker is not
     * assigned.
     */
    public MainAccountRegisteredCheckRequest(HeaderProvider activity) {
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

    @Override
    public boolean isAuthRequired() {
        return true;
    }

    /**
     * Returns false, so the retry setting is off for this check, unlike AccountShareCheckRequest.
     */
    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getUrl() {
        return "/mainAccountRegisteredCheck";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "032";
    }
}
