/*
 * Sets up an authenticated POST to /getAllCustomerNumberApplyDefaultInfo with identifier "057". A
 * HeaderProvider builds the request, and no cipher is set. This instance supplies the method, URL
 * and flags.
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 全顧客番号申込初期情報取得APIリクエスト
 */
public class GetAllCustomerNumberApplyDefaultInfoRequest extends RequestExecutor implements RequestSpec {
    public GetAllCustomerNumberApplyDefaultInfoRequest(HeaderProvider headerProvider) {
        this.requestConfig = this;
        // The provider is stored as requestBuilder. It is the only input this request takes.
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

    @Override
    public boolean isRetryable() {
        // Retryable, as the other default-info request /getApplyDefaultInfo2 is too.
        return true;
    }

    @Override
    public String getUrl() {
        return "/getAllCustomerNumberApplyDefaultInfo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "057";
    }
}
