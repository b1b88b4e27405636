/*
 * Describes a secure, auth-required POST to /checkCommonAuthenticationCode with identifier 072
 * that shows loading. Its /noauth counterpart uses 073 and is not secure.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class CheckCommonAuthenticationCodeRequest extends RequestExecutor implements RequestSpec {

    /**
     * The HeaderProvider screen becomes requestBuilder, and this object becomes its own
     * requestConfig.
     */
    public CheckCommonAuthenticationCodeRequest(HeaderProvider activity) {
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
     * Not retryable, while the matching send request (070) is; the /noauth pair splits the same
     * way.
     */
    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getUrl() {
        return "/checkCommonAuthenticationCode";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "072";
    }
}
