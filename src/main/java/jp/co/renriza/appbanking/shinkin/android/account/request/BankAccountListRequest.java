/*
 * Describes one authenticated, secure POST to /getBankAccountList2 under identifier 038, shown
 * with a loading indicator and open to retry. Unlike the delete and detail requests it implements
 * only RequestSpec and not ResponseValidator.
 */
package jp.co.renriza.appbanking.shinkin.android.account.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;

public class BankAccountListRequest extends RequestExecutor implements RequestSpec {

    /**
     * Only requestConfig and requestBuilder are set. responseChecker keeps whatever value
     * RequestExecutor gives it, since this class has no validate method.
     */
    public BankAccountListRequest(HeaderProvider token) {
        this.requestConfig = this;
        this.requestBuilder = token;
    }

    @Override
    public boolean isAuthRequired() {
        return true;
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
    public String getIdentifier() {
        return "038";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getUrl() {
        return "/getBankAccountList2";
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

}
