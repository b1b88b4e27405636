/*
 * Sets up the unauthenticated-session form of /checkApplyInfo, a POST to /noauth/checkApplyInfo
 * with identifier "033". It takes any HeaderProvider as builder and sets no cipher. isSecure, URL
 * and identifier are its only differences from "026".
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * NoAuthCheckApplyInfoAPIリクエスト
 */
public class NoAuthCheckApplyInfoRequest extends RequestExecutor implements RequestSpec {
    public NoAuthCheckApplyInfoRequest(HeaderProvider headerProvider) {
        this.requestConfig = this;
        // No cipher is assigned, the same as in the authenticated check request.
        this.requestBuilder = headerProvider;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isSecure() {
        // Returns false while isAuthRequired stays true, matching every other /noauth request in
        // this package.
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
        return "/noauth/checkApplyInfo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "033";
    }
}
