/*
 * Sets up an authenticated POST to /checkApplyInfo with identifier "026". It needs only a
 * HeaderProvider as request builder and sets no cipher. Its unauthenticated counterpart is
 * /noauth/checkApplyInfo, "033".
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * CheckApplyInfoAPIリクエスト
 */
public class CheckApplyInfoRequest extends RequestExecutor implements RequestSpec {
    public CheckApplyInfoRequest(HeaderProvider headerProvider) {
        this.requestConfig = this;
        // Any HeaderProvider works here because no activity type is required, unlike the
        // submission requests.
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
        // Returns false, the same as in its unauthenticated counterpart.
        return false;
    }

    @Override
    public String getUrl() {
        return "/checkApplyInfo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "026";
    }
}
