/*
 * Configures request "022", a POST to /updatePasswordInputOmitted that is secure and
 * authenticated, not retryable, and shows loading. Its flags match SetNotification2Request, but no
 * input validation is attached because responseChecker is never set.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class UpdatePasswordInputOmittedRequest extends RequestExecutor implements RequestSpec {
    /**
     * Points the inherited requestConfig at this object, whose fixed getters below define the
     * request, and stores the given header provider in requestBuilder.
     */
    public UpdatePasswordInputOmittedRequest(HeaderProvider headerProvider) {
        requestConfig = this;
        requestBuilder = headerProvider;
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
        return false;
    }

    @Override
    public String getUrl() {
        return "/updatePasswordInputOmitted";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "022";
    }
}
