/*
 * Configures request "041" as a POST to /accountInitialize2 that requires authentication but is
 * neither flagged secure nor retryable, and shows the loading indicator.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 041:アカウント初期化要求2
 */
public class AccountInitialize2Request extends RequestExecutor implements RequestSpec {
    /**
     * Sets the inherited requestConfig to this object, so the executor gets its settings from the
     * constant getters below, and stores the header provider in the inherited requestBuilder
     * field.
     */
    public AccountInitialize2Request(HeaderProvider headerProvider){
        requestConfig = this;
        requestBuilder = headerProvider;
    }
    @Override public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override public boolean isSecure() { return false; }
    @Override public boolean isAuthRequired() { return true; }
    @Override public boolean isRetryable() { return false; }
    @Override public String getUrl() { return "/accountInitialize2"; }
    @Override public boolean isShowLoading() { return true; }
    @Override public String getIdentifier() { return "041"; }
}
