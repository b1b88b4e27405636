/*
 * Sets up a POST to /getApplyList with identifier "025". It is the only request in this package
 * that returns false for both isSecure and isAuthRequired. A HeaderProvider builds it, and no
 * cipher is set.
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * GetApplyListAPIリクエスト
 */
public class GetApplyListRequest extends RequestExecutor implements RequestSpec {
    public GetApplyListRequest(HeaderProvider headerProvider) {
        this.requestConfig = this;
        this.requestBuilder = headerProvider;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isSecure() {
        // With both flags false, it differs from the /noauth requests, which still return true
        // from isAuthRequired.
        return false;
    }

    @Override
    public boolean isAuthRequired() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        // Returns false, so nothing here marks it as retryable.
        return false;
    }

    @Override
    public String getUrl() {
        return "/getApplyList";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "025";
    }
}
