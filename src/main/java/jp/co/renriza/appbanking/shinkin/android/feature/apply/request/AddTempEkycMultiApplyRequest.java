/*
 * Sets up an authenticated POST to /addTempEKYCMultiApplyInfo with identifier "058". It is
 * configured by this object and its body is built by EkycInstructionActivity. No cipher is
 * assigned here, unlike the OCR and multi-apply send requests.
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.EkycInstructionActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class AddTempEkycMultiApplyRequest extends RequestExecutor implements RequestSpec {
    public AddTempEkycMultiApplyRequest(EkycInstructionActivity disType) {
        // Only requestConfig and requestBuilder are assigned, so cipher keeps whatever value
        // RequestExecutor holds by itself.
        this.requestConfig = this;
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
        // Returns false, while the temporary OCR requests return true.
        return false;
    }

    @Override
    public String getUrl() {
        return "/addTempEKYCMultiApplyInfo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "058";
    }
}
