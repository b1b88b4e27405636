/*
 * Sets up an authenticated POST to /addMultiApplyInfo with identifier "028". RequestExecutor reads
 * the method, URL and flags from this object. The given MultiApplySendActivity serves as both
 * cipher and request builder.
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.MultiApplySendActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class AddMultiApplyRequest extends RequestExecutor implements RequestSpec {
    public AddMultiApplyRequest(MultiApplySendActivity disType) {
        // requestConfig must point at this instance, or the executor would not see the settings
        // overridden below.
        this.requestConfig = this;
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
        // Returns false, as the other final submission requests here do, while the temporary OCR
        // requests return true.
        return false;
    }

    @Override
    public String getUrl() {
        return "/addMultiApplyInfo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() { return "028"; }
}
