/*
 * Describes one authenticated, secure POST to /deleteBankAccount2 under identifier 040, shown with
 * a loading indicator and not retryable. The object acts as its own request configuration and
 * response validator, and takes its headers from the HeaderProvider passed in. These three roles
 * sit in inherited fields filled by the constructor.
 */
package jp.co.renriza.appbanking.shinkin.android.account.request;

import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.contract.ResponseValidator;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;

public class BankAccountDeleteRequest extends RequestExecutor implements
        ResponseValidator,
        RequestSpec {

    /**
     * Assigns this object to requestConfig and responseChecker, and the given provider to
     * requestBuilder.
     */
    public BankAccountDeleteRequest(HeaderProvider token) {
        this.responseChecker = this;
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
        return "040";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getUrl() {
        return "/deleteBankAccount2";
    }

    @Override
    public boolean isRetryable() {
        // Returns false, where the detail and list requests return true, so a deletion is not sent
        // again by any retry logic that reads this flag.
        return false;
    }

    @Override
    public CheckResult validate(Map<String, String> result) {
        return null;
    }
}
