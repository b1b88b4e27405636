/*
 * Describes request "017", a POST to /modifyPassword with the secure, auth, retry and loading
 * flags all on, and validates the entered passwords before sending. validate runs a single chain
 * of checks on the request parameters and reports only the first failure, as the content of a
 * message titled for an input error. The activity passed to the constructor serves both as the
 * request builder and as the context for message strings.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import android.content.Context;

import java.util.Map;

import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PasswordChangeActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.contract.ResponseValidator;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.okashin.appbanking.R;

//017:パスワード変更要求
public class ModifyPasswordRequest extends RequestExecutor implements ResponseValidator, RequestSpec {

    /**
     * Source of resources for the warning texts. It holds the same activity that is stored as
     * requestBuilder.
     */
    private Context context;

    /**
     * Sets responseChecker as well as requestConfig to this object, which hooks validate into the
     * inherited executor alongside the fixed settings.
     */
    public ModifyPasswordRequest(PasswordChangeActivity context) {
        responseChecker = this;
        requestConfig = this;
        requestBuilder = context;
        this.context = context;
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
        return true;
    }

    @Override
    public String getUrl() {
        return "/modifyPassword";
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "017";
    }

    /**
     * Checks run in a fixed order: old password length 8 to 32, old password characters, new
     * password length, new password characters, old differs from new, then new equals
     * confirmationPassword. Only the first failure sets content. For example, a 5-character old
     * password gets only the length warning, even if its characters are also invalid. An old and
     * new value of "abcd1234" reaches the same-password warning only once both pass the length and
     * character checks.
     */
    @Override
    public CheckResult validate(Map<String, String> jsonParamsForRequest) {
        CheckResult checkResult = new CheckResult();
        Message message = new Message();
        message.setMessageTitle("入力エラー");
        // パスワード情報チェック
        if (!InputValidator.isLengthInRange(jsonParamsForRequest.get("passwordBeforeChange"), 8, 32)) {
            // The 8 and 32 here are passed into the length warning together with the field label,
            // and match the bounds used by the check just above.
            message.setMessageContent(context.getResources().getString(R.string.W_A01_03_002,
                    context.getResources().getString(R.string.password_change_before_password), 8, 32));
        } else if (!InputValidator.isValidCharacters(jsonParamsForRequest.get("passwordBeforeChange"))) {
            // Reached only when the old password's length is already in range, so this warning
            // covers characters alone.
            message.setMessageContent(context.getResources().getString(R.string.W_A01_03_001,
                    context.getResources().getString(R.string.password_change_before_password)));
        } else if (!InputValidator.isLengthInRange(jsonParamsForRequest.get("passwordAfterChange"), 8, 32)) {
            // The same length bounds are applied to the new password, using the new-password label
            // in the warning.
            message.setMessageContent(context.getResources().getString(R.string.W_A01_03_002,
                    context.getResources().getString(R.string.password_change_after_password), 8, 32));
        } else if (!InputValidator.isValidCharacters(jsonParamsForRequest.get("passwordAfterChange"))) {
            message.setMessageContent(context.getResources().getString(R.string.W_A01_03_001,
                    context.getResources().getString(R.string.password_change_after_password)));
        } else if (jsonParamsForRequest.get("passwordBeforeChange").equals(jsonParamsForRequest.get("passwordAfterChange"))) {
            // 変更前と変更後が同じ
            message.setMessageContent(context.getResources().getString(R.string.W_A01_03_003,
                    context.getResources().getString(R.string.password_change_before_password),
                    context.getResources().getString(R.string.password_change_after_password),
                    context.getResources().getString(R.string.password_change_password)));
        } else if (!jsonParamsForRequest.get("passwordAfterChange").equals(jsonParamsForRequest.get("confirmationPassword"))) {
            // 変更後と確認用が違う
            message.setMessageContent(context.getResources().getString(R.string.W_A01_03_004,
                    context.getResources().getString(R.string.password_change_after_password),
                    context.getResources().getString(R.string.password_change_after_confirm_password),
                    context.getResources().getString(R.string.password_change_password)));
        }
        // If every check passes, no content is set, so the returned message carries only the
        // input-error title.
        checkResult.setMessage(message);
        return checkResult;
    }
}
