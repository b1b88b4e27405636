/*
 * Describes request "052", a POST to /setNotification2 that is secure and authenticated but not
 * retryable, and checks the notification settings before sending. The checks in validate apply
 * only when notificationSetFlag or accountShareServiceNotificationSetFlag is "1". The first
 * failing check sets the message content.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import android.content.Context;

import java.util.Map;

import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PushSettingActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.contract.ResponseValidator;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.okashin.appbanking.R;

/**
 * 052:通知設定変更2要求
 */
public class SetNotification2Request extends RequestExecutor implements ResponseValidator, RequestSpec  {

    /**
     * Context used to look up the warning strings. It is the same activity that the constructor
     * stores as requestBuilder.
     */
    private Context context;

    /**
     * Registers this object as both responseChecker and requestConfig, so the executor takes
     * validate and the fixed settings from here.
     */
    public SetNotification2Request(PushSettingActivity context) {
        responseChecker = this;
        requestConfig = this;
        requestBuilder = context;
        this.context = context;
    }

    @Override
    public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override
    public boolean isSecure() { return true; }
    @Override
    public boolean isAuthRequired() { return true; }
    @Override
    public boolean isRetryable() { return false; }
    @Override
    public String getUrl() { return "/setNotification2"; }
    @Override
    public boolean isShowLoading() { return true; }
    @Override
    public String getIdentifier() { return "052"; }

    /**
     * Comparing with "1".equals means a missing flag counts as off instead of throwing.
     * notificationSundayFlag, however, is dereferenced directly, so it must be present whenever
     * either outer flag is "1". If both flags are "0" or both are "1", the first warning is given.
     * With sunday "0" and date "1", a notificationDate1 that fails isInputValid gives the date
     * warning.
     */
    @Override
    public CheckResult validate(Map<String, String> jsonParamsForRequest) {
        CheckResult checkResult = new CheckResult();
        Message message = new Message();

        // 通知ON設定ONまたは口座共有の通知ONの場合
        if ("1".equals(jsonParamsForRequest.get("notificationSetFlag")) || "1".equals(jsonParamsForRequest.get("accountShareServiceNotificationSetFlag"))) {
            // 1.曜日通知フラグと通知日フラグが同じ値の場合
            if (jsonParamsForRequest.get("notificationSundayFlag").equals(jsonParamsForRequest.get("notificationDateFlag"))) {
                // Reached when the weekday and date flags hold the same value, so this rule
                // requires them to differ.
                message.setMessageContent(context.getResources().getString(R.string.W_A01_03_006));
            } else if ("1".equals(jsonParamsForRequest.get("notificationDateFlag")) && !InputValidator.isInputValid(jsonParamsForRequest.get("notificationDate1"))) {
                // 2.通知日の場合、通知日のチェック
                message.setMessageContent(context.getResources().getString(R.string.W_A01_03_008, context.getResources().getString(R.string.push_setting_message_data)));
            } else if ("1".equals(jsonParamsForRequest.get("notificationSundayFlag")) && !InputValidator.isInputValid(jsonParamsForRequest.get("notificationSunday"))) {
                // 3.曜日通知の場合、曜日のチェック
                message.setMessageContent(context.getResources().getString(R.string.W_A01_03_008, context.getResources().getString(R.string.push_setting_message_sunday)));
            }
        }
        // If both outer flags are off, or every check passes, the message is returned with no
        // content and, unlike the password request, with no title.
        checkResult.setMessage(message);
        return checkResult;
    }
}
