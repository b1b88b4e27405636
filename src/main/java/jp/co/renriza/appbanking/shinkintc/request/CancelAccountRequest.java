/*
 * Declares a POST request to the /getCancelAccount path. It is a RequestExecutor subclass that
 * implements RequestSpec, so the one object is both the executor and its own spec. Its settings
 * mark it secure, auth-required, retryable and showing a loading indicator.
 */
package jp.co.renriza.appbanking.shinkintc.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 解約預金口座取得要求.
 */
public class CancelAccountRequest extends RequestExecutor implements RequestSpec {
    public CancelAccountRequest(HeaderProvider requestBuilder) {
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
        return "/getCancelAccount";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "TS01_03_01";
    }
}
