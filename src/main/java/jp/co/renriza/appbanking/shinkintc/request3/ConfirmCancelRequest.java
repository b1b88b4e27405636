/*
 * Configures the "/confirmCancel" call for the RequestExecutor base, which takes its settings from
 * this object since the constructor assigns requestConfig to this and stores the given
 * HeaderProvider. The call is a secure, authenticated POST that shows a loading indicator. It is
 * marked not retryable, like the cancel request; getIdentifier returns "TS01_03_03".
 */
package jp.co.renriza.appbanking.shinkintc.request3;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class ConfirmCancelRequest extends RequestExecutor implements RequestSpec {

    public ConfirmCancelRequest(HeaderProvider requestBuilder) {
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
        return false;
    }

    @Override
    public String getUrl() {
        return "/confirmCancel";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "TS01_03_03";
    }

}
