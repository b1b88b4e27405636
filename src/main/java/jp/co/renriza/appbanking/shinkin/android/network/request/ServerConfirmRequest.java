/*
 * Configures request "008", a POST to /serverConfirm with all flags on: secure, authenticated,
 * retryable and loading shown. It has the same flags as GetAllBankAccountDetailRequest.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

//008:サーバー通信チェック要求
public class ServerConfirmRequest extends RequestExecutor implements RequestSpec {
    /**
     * Makes this instance the inherited requestConfig, so its constant getters describe the
     * request, and stores the header provider as requestBuilder.
     */
    public ServerConfirmRequest(HeaderProvider headerProvider){
        requestConfig = this;
        requestBuilder = headerProvider;
    }
    @Override
    public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override
    public boolean isSecure() { return true; }
    @Override
    public boolean isAuthRequired() { return true; }
    @Override
    public boolean isRetryable() { return true; }
    @Override
    public String getUrl() { return "/serverConfirm"; }
    @Override
    public boolean isShowLoading() { return true; }
    @Override
    public String getIdentifier() { return "008"; }
}
