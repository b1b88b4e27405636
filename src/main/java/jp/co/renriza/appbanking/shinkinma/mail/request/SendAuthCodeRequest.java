/*
 * Describes one POST to /sendAuthenticationCode for the shared RequestExecutor, marked secure,
 * auth-required, not retryable and showing loading. The class is its own RequestSpec, so the
 * executor reads method, path, flags and identifier from the getters below and takes headers from
 * the given HeaderProvider.
 */
package jp.co.renriza.appbanking.shinkinma.mail.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class SendAuthCodeRequest extends RequestExecutor implements RequestSpec {
    public SendAuthCodeRequest(HeaderProvider headerProvider) {
        // Pointing requestConfig at this object is what makes the overrides below take effect, and
        // requestBuilder supplies the headers.
        this.requestConfig = this;
        this.requestBuilder = headerProvider;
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
        return "/sendAuthenticationCode";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "MS01_01_02";
    }
}
