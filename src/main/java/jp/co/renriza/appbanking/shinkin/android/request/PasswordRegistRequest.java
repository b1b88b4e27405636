/*
 * Configures a retryable, auth-required POST to /addAccount2 with identifier 037 and checks the
 * password entries of a map passed to validate. The same object acts as spec and response checker,
 * and the registering screen is the request builder. validate runs its checks as one else-if
 * chain, so only the first failing check supplies the message. Once all three input checks pass,
 * the notice depends on registerType.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import android.content.Context;

import java.util.Map;

import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.PasswordRegistActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.contract.ResponseValidator;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.okashin.appbanking.R;

public class PasswordRegistRequest extends RequestExecutor implements ResponseValidator, RequestSpec {

    private Context context;
    /**
     * Null until setRegisterType is called; with null, or any value other than the three names
     * compared in validate, no notice is chosen.
     */
    private String registerType;

    public PasswordRegistRequest(PasswordRegistActivity activity) {
        this.responseChecker = this;
        this.requestConfig = this;
        this.requestBuilder = activity;
        context = activity;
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
        return "/addAccount2";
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
        return "037";
    }

    @Override
    public CheckResult validate(Map<String, String> request) {
        CheckResult checkResult = new CheckResult();
        Message helper = new Message();
        helper.setMessageTitle("入力エラー");

        // The first check compares the password length against the bounds 8 and 32, which are also
        // passed into the message so the text can show them. For example, a 5-character password
        // stops here.
        if (!InputValidator.isLengthInRange(request.get("password"), 8, 32)) {
            helper.setMessageContent(context.getResources().getString(R.string.W_A03_01_004,
                    context.getResources().getString(R.string.password_regist_param_password), 8, 32));

        } else if (!InputValidator.isValidFormat(request.get("password"))) {
            // Reached only when the length check passes; the format rule itself lives in
            // InputValidator.isValidFormat.
            helper.setMessageContent(context.getResources().getString(R.string.W_A03_01_003,
                    context.getResources().getString(R.string.password_regist_param_password)));

        } else if (!request.get("password").equals(request.get("confirmationPassword"))) {
            // Handles a mismatch between password and confirmationPassword; the message is built
            // from three string resources naming both fields and the account password.
            helper.setMessageContent(context.getResources().getString(R.string.W_A01_03_004,
                    context.getResources().getString(R.string.password_regist_param_password),
                    context.getResources().getString(R.string.password_regist_param_confirm_password),
                    context.getResources().getString(R.string.account_regist_password)));

        } else if ("passwordNoLogin".equals(registerType)) {
            // From here the input has passed every check, and the title switches to ご注意 for a
            // notice chosen by registerType.
            helper.setMessageTitle("ご注意");
            helper.setMessageContent(context.getResources().getString(R.string.I_A01_03_007,
                    context.getResources().getString(R.string.life_auth)));

        } else if ("fingerprintNoLogin".equals(registerType)) {
            helper.setMessageTitle("ご注意");
            helper.setMessageContent(context.getResources().getString(R.string.I_A01_03_006,
                    context.getResources().getString(R.string.fingerprint),
                    context.getResources().getString(R.string.life_auth),
                    context.getResources().getString(R.string.fingerprint)));

        } else if ("otherError".equals(registerType)) {
            helper.setMessageTitle("ご注意");
            helper.setMessageContent(context.getResources().getString(R.string.I_A01_03_009,
                    context.getResources().getString(R.string.life_auth),
                    context.getResources().getString(R.string.life_auth)));

        }

        // The message is attached in every case. When no branch sets content, only the 入力エラー title
        // is present, for example with valid, matching passwords and registerType null.
        checkResult.setMessage(helper);
        return checkResult;
    }

    /**
     * Must be called before validate for any of the three registerType notices to be selected.
     */
    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }
}
