/*
 * Describes one secure, authenticated, retryable POST to "/getCustomerInfoOfOddPkg" with a loading
 * indicator. It is built the same way as the confirm-customer request: the object is its own spec
 * and takes only a header provider. Only the URL and identifier differ.
 */
package jp.co.renriza.appbanking.shinkinodd.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;

/**
 * Request per le informazioni del cliente ODD.
 *
 */
public class CustomerInfoRequest extends RequestExecutor implements RequestSpec {


	/**
	 * Crea questa request.
	 */
	public CustomerInfoRequest(final HeaderProvider requestBuilder) {
        // The object serves as its own RequestSpec, so requestConfig resolves to the fixed method,
        // URL and flags defined in this class.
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
		return "/getCustomerInfoOfOddPkg";
	}

	@Override
	public boolean isShowLoading() {
		return true;
	}

	@Override
	public String getIdentifier() {
		// This "OS01_01_02" tag is the only value besides the URL that differs from the confirm
		// request's spec.
		return "OS01_01_02";
	}
}
