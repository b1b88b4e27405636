/*
 * Describes a POST to /getApplyDefaultInfoOfMulPkg as a RequestSpec for the RequestExecutor it
 * extends; the constructor sets the inherited requestConfig to this object and requestBuilder to
 * the given HeaderProvider, leaving cipher unset.
 */
package jp.co.renriza.appbanking.shinkinmul.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class GetApplyDefaultInfoRequest extends RequestExecutor implements RequestSpec {

    public GetApplyDefaultInfoRequest(HeaderProvider headerProvider) {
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

    /**
     * The only one of the four request specs in this package that returns true here; the other
     * three return false.
     */
    @Override
    public boolean isRetryable() { return true;}

    @Override
    public String getUrl() {
        return "/getApplyDefaultInfoOfMulPkg";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "AS01_01_03";
    }
}
