/*
 * Describes the POST call to "/getHandleDate" with identifier "053". It needs a secure connection
 * and authentication, shows a loading indicator, and is not retried. One object serves as both the
 * request executor and its own specification.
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
public class HandleDateRequest extends RequestExecutor implements RequestSpec {
    public HandleDateRequest(HeaderProvider headerProvider) {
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
        // Not retryable, like AddPassbookMemoRequest, while the list and detail requests are.
        return false;
    }

    @Override
    public String getUrl() {
        return "/getHandleDate";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "053";
    }
}
