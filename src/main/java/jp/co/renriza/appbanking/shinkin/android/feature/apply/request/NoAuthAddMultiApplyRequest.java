/*
 * Sets up the unauthenticated-session form of the multi-apply submission, a POST to
 * /noauth/addMultiApplyInfo with identifier "034". Like "028", it uses MultiApplySendActivity as
 * both cipher and request builder. It differs by returning false from isSecure.
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.MultiApplySendActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class NoAuthAddMultiApplyRequest extends RequestExecutor implements RequestSpec {
    public NoAuthAddMultiApplyRequest(MultiApplySendActivity disType) {
        this.requestConfig = this;
        this.cipher = disType;
        this.requestBuilder = disType;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isSecure() {
        // Returns false while isAuthRequired returns true, the pattern every /noauth request in
        // this package follows.
        return false;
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
        return "/noauth/addMultiApplyInfo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "034";
    }
}
