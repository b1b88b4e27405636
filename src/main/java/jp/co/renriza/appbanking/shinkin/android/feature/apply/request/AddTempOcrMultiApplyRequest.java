/*
 * Sets up an authenticated POST to /addTempOCRMultiApplyInfo with identifier "066".
 * OcrPhotographyActivity acts as both cipher and request builder, and the executor reads the flags
 * below from this instance.
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.OcrPhotographyActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * OCR一時申込APIリクエスト
 */
public class AddTempOcrMultiApplyRequest extends RequestExecutor implements RequestSpec {
    public AddTempOcrMultiApplyRequest(OcrPhotographyActivity disType) {
        // This assigns the inherited fields without this., the same fields the other requests set
        // through this.
        requestConfig = this;
        cipher = disType;
        requestBuilder = disType;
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
        // Returns true, as its unauthenticated counterpart "067" does, while the final OCR
        // submissions "068" and "069" return false.
        return true;
    }

    @Override
    public String getUrl() {
        return "/addTempOCRMultiApplyInfo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "066";
    }
}
