/*
 * Declares a POST request to the /checkAvailableFunction path, acting both as the executor and as
 * its own spec. Its settings mark it secure, auth-required and showing a loading indicator.
 */
package jp.co.renriza.appbanking.shinkintc.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 利用可能機能確認要求.
 */
public class CheckAvailableFunctionRequest extends RequestExecutor implements RequestSpec {
    public CheckAvailableFunctionRequest(HeaderProvider requestBuilder) {
        super();
        // Points the inherited requestConfig at this object and keeps the given HeaderProvider as
        // requestBuilder.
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
        // Unlike the cancel-account and new-contract-account requests, this one returns false
        // here.
        return false;
    }

    @Override
    public String getUrl() {
        return "/checkAvailableFunction";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        // Identifier string for this request; each of the three request classes returns a
        // different one.
        return "TS01_01_01";
    }

}
