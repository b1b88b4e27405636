/*
 * Sets up an authenticated POST to /addOCRMultiApplyInfo with identifier "068", the OCR form of
 * the multi-apply submission. The executor takes its settings from this object.
 * MultiApplySendActivity serves as both cipher and request builder.
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.MultiApplySendActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class AddOcrMultiApplyRequest extends RequestExecutor implements RequestSpec {
    public AddOcrMultiApplyRequest(MultiApplySendActivity disType) {
        this.requestConfig = this;
        // The cipher and the body builder come from the same activity, so the data it builds and
        // its encryption stay paired.
        this.cipher = disType;
        this.requestBuilder = disType;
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
        return "/addOCRMultiApplyInfo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        // "068" sits beside "069", which the unauthenticated form of this OCR submission uses.
        return "068";
    }
}
