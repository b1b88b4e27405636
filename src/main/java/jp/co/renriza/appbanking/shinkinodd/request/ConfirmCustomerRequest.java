/*
 * Describes one secure, authenticated, retryable POST to "/getConfirmCustomerOfOddPkg" that shows
 * a loading indicator. The same object acts as the inherited executor and as its own request spec.
 * The caller supplies only the header provider; the method, URL and flags all come from the
 * overrides below.
 */
package jp.co.renriza.appbanking.shinkinodd.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;

/**
 * Request per la conferma del cliente ODD.
 *
 */
public class ConfirmCustomerRequest extends RequestExecutor implements RequestSpec {


	/**
	 * Crea questa request.
	 */
	public ConfirmCustomerRequest(final HeaderProvider requestBuilder) {
        // Setting requestConfig to this makes the executor's configuration the overrides below, so
        // no separate spec object is needed.
        this.requestConfig = this;
        this.requestBuilder = requestBuilder;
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
		return true;
	}

	@Override
	public String getUrl() {
		return "/getConfirmCustomerOfOddPkg";
	}

	@Override
	public boolean isShowLoading() {
		return true;
	}

	@Override
	public String getIdentifier() {
		// The identifier "OS01_01_01" distinguishes this call from the customer-info request,
		// which uses "OS01_01_02".
		return "OS01_01_01";
	}
}
