/*
 * Declares a POST request to the /getNewContractAccount path, acting both as the executor and as
 * its own spec. Its settings mark it secure, auth-required, retryable and showing a loading
 * indicator.
 */
package jp.co.renriza.appbanking.shinkintc.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 新規契約口座取得要求.
 */
public class NewContractAccountRequest extends RequestExecutor implements RequestSpec {
    public NewContractAccountRequest(HeaderProvider requestBuilder) {
        super();
        // Points the inherited requestConfig at this object, so the spec methods below are what it
        // holds; the given HeaderProvider is kept as requestBuilder.
        this.requestConfig = this;
        this.requestBuilder = requestBuilder;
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
        return true;
    }

    @Override
    public String getUrl() {
        // Path only, with no host part.
        return "/getNewContractAccount";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "TS01_02_01";
    }
}
