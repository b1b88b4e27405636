/*
 * Describes one authenticated, secure POST to /getBankAccountDetail2 under identifier 039, shown
 * with a loading indicator and open to retry. The constructor makes the object its own request
 * configuration and response validator, and stores the given HeaderProvider as the header source.
 */
package jp.co.renriza.appbanking.shinkin.android.account.request;

import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.contract.ResponseValidator;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;

public class BankAccountDetailRequest extends RequestExecutor implements
        ResponseValidator,
        RequestSpec {

	public BankAccountDetailRequest(HeaderProvider token) {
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
		return "039";
	}

	@Override
	public boolean isShowLoading() {
		return true;
	}

	@Override
	public String getUrl() {
		return "/getBankAccountDetail2";
	}

	@Override
	public boolean isRetryable() {
		// Returns true, whereas the delete request returns false.
		return true;
	}

	@Override
	public CheckResult validate(Map<String, String> result) {
		return null;
	}
}
