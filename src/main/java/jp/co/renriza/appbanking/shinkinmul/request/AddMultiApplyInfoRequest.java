/*
 * Describes a POST to /addMultiApplyInfoOfMulPkg for the RequestExecutor it extends: the
 * constructor sets the inherited requestConfig field to this object, which implements RequestSpec
 * through the overrides below, and requestBuilder to the given HeaderProvider. Unlike the other
 * three request specs in this package, it also takes a RequestPayload and stores it in the
 * inherited cipher field.
 */
package jp.co.renriza.appbanking.shinkinmul.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestPayload;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class AddMultiApplyInfoRequest extends RequestExecutor implements RequestSpec {

    public AddMultiApplyInfoRequest(HeaderProvider headerProvider, RequestPayload cipher) {
        this.requestConfig = this;
        this.cipher = cipher;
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
     * Returns false, as do CheckApplyInfoRequest and GetApplyListRequest;
     * GetApplyDefaultInfoRequest returns true.
     */
    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getUrl() {
        return "/addMultiApplyInfoOfMulPkg";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "AS01_01_05";
    }
}
