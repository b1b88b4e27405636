/*
 * Describes a POST to /checkApplyInfoOfMulPkg as a RequestSpec for the RequestExecutor it extends,
 * with the inherited requestConfig set to this object and requestBuilder to the given
 * HeaderProvider. It is secure, requires authentication, shows loading and is not retryable;
 * unlike AddMultiApplyInfoRequest it takes no RequestPayload, so the inherited cipher field is not
 * set here.
 */
package jp.co.renriza.appbanking.shinkinmul.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class CheckApplyInfoRequest extends RequestExecutor implements RequestSpec {

    public CheckApplyInfoRequest(HeaderProvider headerProvider) {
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
        return "/checkApplyInfoOfMulPkg";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "AS01_01_02";
    }
}
