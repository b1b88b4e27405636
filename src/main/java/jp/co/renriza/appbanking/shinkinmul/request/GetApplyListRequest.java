/*
 * Describes a POST to /getApplyListOfMulPkg as a RequestSpec for the RequestExecutor it extends,
 * with requestConfig set to this object and requestBuilder to the given HeaderProvider.
 */
package jp.co.renriza.appbanking.shinkinmul.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class GetApplyListRequest extends RequestExecutor implements RequestSpec {

    public GetApplyListRequest(HeaderProvider headerProvider) {
        this.requestConfig = this;
        this.requestBuilder = headerProvider;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    /**
     * Among the four request specs in this package, this is the only one returning false for both
     * isSecure and isAuthRequired; the other three return true for both.
     */
    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public boolean isAuthRequired() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getUrl() {
        return "/getApplyListOfMulPkg";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "AS01_01_01";
    }
}
