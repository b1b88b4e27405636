/*
 * Sets up the unauthenticated-session OCR temporary application, a POST to
 * /noauth/addTempOCRMultiApplyInfo with identifier "067". OcrPhotographyActivity acts as both
 * cipher and builder. It returns true from isRetryable, as "066" does.
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.OcrPhotographyActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 未認証OCR一時申込APIリクエスト
 */
public class NoAuthAddTempOcrMultiApplyRequest extends RequestExecutor implements RequestSpec {
    public NoAuthAddTempOcrMultiApplyRequest(OcrPhotographyActivity disType) {
        requestConfig = this;
        // The cipher is set from the photography activity, as in the authenticated temporary OCR
        // request.
        cipher = disType;
        requestBuilder = disType;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isSecure() {
        // Returns false, the only flag besides URL and identifier that differs from "066".
        return false;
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
        return "/noauth/addTempOCRMultiApplyInfo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "067";
    }
}
