/*
 * Sets up the unauthenticated-session EKYC temporary application, a POST to
 * /noauth/addTempEKYCMultiApplyInfo with identifier "059". EkycInstructionActivity builds the body
 * and no cipher is assigned. Only isSecure, URL and identifier differ from "058".
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.request;

import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.EkycInstructionActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * 未認証セッション中のEKYC一時申込APIリクエスト
 */
public class NoAuthAddTempEkycMultiApplyRequest  extends RequestExecutor implements RequestSpec {
    public NoAuthAddTempEkycMultiApplyRequest(EkycInstructionActivity disType) {
        // As in "058", cipher is left unassigned, while the OCR requests assign it.
        requestConfig = this;
        requestBuilder = disType;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isSecure() {
        // Returns false while isAuthRequired is true, the pairing all /noauth requests here use.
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
        return "/noauth/addTempEKYCMultiApplyInfo";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "059";
    }
}
