/*
 * Describes the retained assets API call and runs it through the inherited RequestExecutor. The
 * object serves as its own RequestSpec and gets header values from the HeaderProvider it is given.
 * Every setting is fixed: a POST to /retainedAssetsView that is secure, requires authentication,
 * may be retried, shows loading, and uses identifier RAV01_01_01.
 */
package jp.co.renriza.appbanking.shinkinrav.request;

import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;

public class RetainedAssetsRequest extends RequestExecutor implements RequestSpec {
    public RetainedAssetsRequest(HeaderProvider provider) {
        // Both inherited fields are filled here, so this object's own overrides below act as the
        // request configuration, and the provider passed in supplies the headers.
        this.requestConfig = this;
        this.requestBuilder = provider;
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
        return "/retainedAssetsView";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "RAV01_01_01";
    }

}
