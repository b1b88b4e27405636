/*
 * Describes an auth-required POST to /addPassbookLess with identifier 047 that is neither secure
 * nor retryable and shows loading while it runs. The screen passed in builds the request.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class AddPassbookLessRequest extends RequestExecutor implements RequestSpec {

    /**
     * Stores itself as requestConfig and the screen as requestBuilder; no response validator is
     * attached.
     */
    public AddPassbookLessRequest(HeaderProvider activity) {
        this.requestConfig = this;
        this.requestBuilder = activity;
    }

    /**
     * isSecure is false here, unlike the account-share requests and the authenticated code
     * requests.
     */
    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public boolean isAuthRequired() {
        return true;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getUrl() {
        return "/addPassbookLess";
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
        return "047";
    }
}
