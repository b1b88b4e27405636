/*
 * Sets up the unauthenticated-session OCR submission, a POST to /noauth/addOCRMultiApplyInfo with
 * identifier "069". MultiApplySendActivity acts as both cipher and builder. Apart from isSecure,
 * URL and identifier, its settings match those of "068".
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.MultiApplySendActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class NoAuthAddOcrMultiApplyRequest extends RequestExecutor implements RequestSpec {
    public NoAuthAddOcrMultiApplyRequest(MultiApplySendActivity disType) {
        this.requestConfig = this;
        // The cipher comes from the same activity as the body, as in the authenticated form.
        this.cipher = disType;
        this.requestBuilder = disType;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isSecure() {
        // Returns false while isAuthRequired stays true, as in the other /noauth requests.
        return false;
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
        return "/noauth/addOCRMultiApplyInfo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "069";
    }
}
