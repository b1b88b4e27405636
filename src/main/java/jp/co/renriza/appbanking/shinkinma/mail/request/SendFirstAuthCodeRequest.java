/*
 * Configures the executor with itself as RequestSpec and the given HeaderProvider as header
 * source, for a POST to /sendFirstAuthenticationCode that needs auth, is not retried and shows a
 * loading indicator while it runs.
 */
package jp.co.renriza.appbanking.shinkinma.mail.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class SendFirstAuthCodeRequest extends RequestExecutor implements RequestSpec {
    public SendFirstAuthCodeRequest(HeaderProvider headerProvider) {
        this.requestConfig = this;
        this.requestBuilder = headerProvider;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isSecure() {
        // SendAuthCodeRequest returns true here, so this is the one flag in which the two requests
        // differ, apart from path and identifier.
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
        return "/sendFirstAuthenticationCode";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "MS01_01_01";
    }
}
