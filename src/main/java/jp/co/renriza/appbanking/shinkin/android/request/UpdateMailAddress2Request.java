/*
 * Describes an auth-required POST to /updateMailAddress2 with identifier 056 that is not secure,
 * is not retried and shows loading.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.MailAddressRegistActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class UpdateMailAddress2Request extends RequestExecutor implements RequestSpec {

    /**
     * Unlike most requests alongside, the constructor takes MailAddressRegistActivity rather than
     * any HeaderProvider, so the builder must be of that screen type; it is assigned straight to
     * requestBuilder.
     */
    public UpdateMailAddress2Request(MailAddressRegistActivity activity) {
        this.requestConfig = this;
        this.requestBuilder = activity;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public boolean isAuthRequired() {
        return true;
    }

    /**
     * Returns false, whereas GetMailAddressRequest returns true.
     */
    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getUrl() {
        return "/updateMailAddress2";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "056";
    }
}
