/*
 * Describes the POST call to "/getPassbookDetail" with identifier "049". It needs a secure
 * connection and authentication, shows a loading indicator, and may be retried. One object serves
 * as both the request executor and its own specification.
 */
package jp.co.renriza.appbanking.shinkin.android.passbook.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * The constructor makes this object the executor's requestConfig and the given HeaderProvider its
 * requestBuilder.
 */
public class PassbookDetailRequest extends RequestExecutor implements RequestSpec {
    public PassbookDetailRequest(HeaderProvider headerProvider) {
        requestConfig = this;
        requestBuilder = headerProvider;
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
        // Marked retryable, unlike the memo and handle-date requests.
        return true;

    }

    @Override
    public String getUrl() {
        return "/getPassbookDetail";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "049";
    }
}
