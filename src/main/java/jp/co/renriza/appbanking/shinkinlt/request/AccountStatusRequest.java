/*
 * Fixed configuration for one secured, authenticated POST call to the account-status endpoint,
 * handed to the base executor together with the header provider passed in. The request serves as
 * its own spec, asks for a loading indicator and is marked as not retryable.
 */
package jp.co.renriza.appbanking.shinkinlt.request;

import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;

public class AccountStatusRequest extends RequestExecutor implements RequestSpec {
    public AccountStatusRequest(HeaderProvider headerProvider) {
        // Makes this object the executor's configuration, so the overrides below supply method,
        // path and flags.
        requestConfig = this;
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
        return false;
    }

    @Override
    public String getUrl() {
        return "/getAccountStatusOfLtPkg";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        // Passed as the identifier to the header provider's lookup and compared in error handling.
        return "LS01_01_03";
    }
}
