/*
 * Describes the POST call to "/addPassbookDetailMemo" with identifier "051". It needs a secure
 * connection and authentication, shows a loading indicator, and is not retried. One object serves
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
public class AddPassbookMemoRequest extends RequestExecutor implements RequestSpec {
    public AddPassbookMemoRequest(HeaderProvider headerProvider) {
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
        // Along with HandleDateRequest, the only request here marked not retryable.
        return false;
    }

    @Override
    public String getUrl() {
        return "/addPassbookDetailMemo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "051";
    }

}
