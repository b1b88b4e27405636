/*
 * Configures a POST to /passWordConfirm2 with identifier 036 and checks a map passed to validate.
 * The same object is both the request spec and the response validator, and the registering screen
 * is the request builder. validate always returns a result whose message is titled 入力エラー. It fills
 * in the message text only for one accountCypherNum value.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import android.content.Context;

import java.util.Map;

import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountPwdRegistActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.contract.ResponseValidator;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.okashin.appbanking.R;

public class AccountPasswordRegistRequest extends RequestExecutor implements ResponseValidator, RequestSpec {

    /**
     * Kept from the constructor so validate can look up its error strings.
     */
    private Context context;

    public AccountPasswordRegistRequest(AccountPwdRegistActivity activity) {
        // Unlike most requests alongside, it also sets responseChecker to itself, which pairs this
        // spec with validate.
        this.responseChecker = this;
        this.requestConfig = this;
        this.requestBuilder = activity;
        context = activity;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public boolean isSecure() {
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
        return "/passWordConfirm2";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "036";
    }

    @Override
    public CheckResult validate(Map<String, String> response) {
        CheckResult checkResult = new CheckResult();
        Message helper = new Message();
        helper.setMessageTitle("入力エラー");

        // Putting the constant first means a missing accountCypherNum entry leaves the content
        // unset instead of throwing.
        if ("0000".equals(response.get("accountCypherNum"))) {
            helper.setMessageContent(context.getResources().getString(R.string.E_A03_01_002,
                    context.getResources().getString(R.string.account_pwd_regist_password)));
        }

        checkResult.setMessage(helper);
        return checkResult;
    }
}
