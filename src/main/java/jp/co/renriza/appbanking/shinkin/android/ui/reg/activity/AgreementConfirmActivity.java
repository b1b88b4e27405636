/*
 * Shows agreement terms fetched from the server, makes the user reach the end of the text before
 * agreeing, then sends the agreement and records the outcome in local settings. The terms request
 * starts in setupListeners; the scroll view's bottom callback enables the agree button, and
 * agreeing opens a second confirmation dialog before submitAgreement sends the add request. Both
 * requests are built with this activity, which also implements HeaderProvider, and getHeaders
 * picks a header set by API code. The hardware back key and the close button both go through one
 * confirmation dialog, which routes to MainActivity if it is alive and to TopActivity otherwise.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.request.AddPassbookLessRequest;
import jp.co.renriza.appbanking.shinkin.android.request.GetContractRequest;
import jp.co.renriza.appbanking.shinkin.android.state.TokenState;
import jp.co.renriza.appbanking.shinkin.android.entity.DepositBookLessContract;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkin.android.view.PBScrollView;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

public class AgreementConfirmActivity extends BaseAppActivity implements HeaderProvider {
    private Button backButton, nextButton;
    private RelativeLayout closeButton;
    private TextView noticeText;
    private GetContractRequest contractRequest;
    private AddPassbookLessRequest agreementRequest;
    /**
     * Singletons fetched once in initViews; submitAgreement and getHeaders read the registration,
     * user ID and account values from them.
     */
    private AppSettings userInfo;
    private AccountInfo2 accountInfo;
    private PBScrollView scrollView;

    @Override
    public void initViews() {
        isVisible = true;
        userInfo = AppSettings.getInstance2();
        accountInfo = AccountInfo2.getInstance();
        // Both requests are given this activity; it is also the HeaderProvider, see getHeaders.
        contractRequest = new GetContractRequest(this);
        agreementRequest = new AddPassbookLessRequest(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement_confirm);
        TextView title = findViewById(R.id.title);
        title.setText(R.string.agreement_confirm_info_title);
        noticeText = findViewById(R.id.tv_notice_detail);
        backButton = findViewById(R.id.button_back);
        nextButton = findViewById(R.id.button_next);
        closeButton = findViewById(R.id.close_btn);
        scrollView = findViewById(R.id.pb_scroll_view);
        // The margin is 10 dp converted by DateUtils.dpToPx, plus a fixed 6.
        scrollView.setScrollBottomMargin(DateUtils.dpToPx(this, 10.0F) + 6);
    }

    @Override
    public void setupListeners() {
        // Both callbacks below call hideProgress, on success and on error alike.
        showNullMessage();
        contractRequest.execute(this, new ApiResponseHandler<DepositBookLessContract>(this) {
            @Override
            public void onSuccess(DepositBookLessContract result) {
                hideProgress();
                // noticeText and scrollView are assigned in initData, so that method must have run
                // before this response is handled.
                noticeText.setText(result.getContractText());
                // Asks the scroll view to check its bottom again now that the text has changed;
                // through the listener set in setupLayout, this is the path that can enable
                // nextButton.
                scrollView.scheduleBottomCheck();
            }

            @Override
            public void onError(CheckResult result, String data) {
                hideProgress();
                // Confirming this error dialog also finishes the activity, so the user does not
                // stay on a screen with no terms text.
                ClickGuardListener listener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        finish();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(AgreementConfirmActivity.this, result, listener, null);
            }
        });
    }

    @Override
    public void setupLayout() {
        backButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Each button reports its own DouiAction value with screenId before it acts.
                ScreenNames.trackEvent(AgreementConfirmActivity.this, screenId, ScreenNames.DouiAction.back.name());
                finish();
            }
        });

        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Agreeing does not submit at once; only the positive button of this second dialog
                // calls submitAgreement.
                ScreenNames.trackEvent(AgreementConfirmActivity.this, screenId, ScreenNames.DouiAction.doui.name());
                Message message = new Message();
                message.setMessageTitle("※再度ご確認ください※");
                message.setMessageContent(getString(R.string.I_A03_02_001));

                ClickGuardListener listener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        submitAgreement();
                    }
                };

                AlertDialogHelper.showMessageWithButtons(AgreementConfirmActivity.this, message, listener, null, true);
            }
        });

        closeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(AgreementConfirmActivity.this, screenId, ScreenNames.DouiAction.close.name());
                showCloseDialog();
            }
        });

        // This listener is the only code here that enables nextButton, and nothing in this class
        // disables it again, so it stays enabled once the bottom is reached.
        scrollView.setScrollToBottomListener(new PBScrollView.ScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                nextButton.setEnabled(true);
            }
        });
    }

    /**
     * Sends the agreement; on success it updates saved settings, returns result code 1 and
     * finishes. On error it shows the check result and keeps the screen open, so the user can
     * agree again.
     */
    private void submitAgreement() {
        showNullMessage();
        agreementRequest.execute(this, new ApiResponseHandler<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                hideProgress();
                // Set before any branch, so the reload flag is kept even if saving the user ID
                // below fails.
                AppSettings.getInstance2().setNeedReloadWebPart(true);
                if ("1".equals(userInfo.getRegistrationPattern())) {
                    // For registration pattern "1" the stored account count grows by one; for
                    // example, a current count of 2 stores 3.
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putInt(AgreementConfirmActivity.this, "accountNumber", userInfo.getAccountCount() + 1);
                    if ("1".equals(accountInfo.getMainAccountFlag()))
                        try {
                            jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putEncryptedUserId(AgreementConfirmActivity.this, userInfo.getAddingUserId());
                        } catch (Exception e) {
                            // If encrypting or storing the adding user ID throws, the method
                            // returns early, so webPassbookFlag, setResult and finish are skipped
                            // and the activity stays open with the caution dialog.
                            showCautionDialog();
                            return;
                        }
                }
                // The top refresh is marked READY only when the web balance flag is "1".
                if ("1".equals(userInfo.getWebViewBalanceFlag()))
                    userInfo.setTopRefreshProcess(TokenState.READY);
                jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(AgreementConfirmActivity.this, "webPassbookFlag", "1");
                // Result code 1 differs from RESULT_OK (-1), which showCloseDialog returns, so the
                // caller can tell an agreement from a close.
                setResult(1);
                finish();
            }

            @Override
            public void onError(CheckResult result, String data) {
                hideProgress();
                AlertDialogHelper.showCheckResult(AgreementConfirmActivity.this, result);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the back key never finishes this screen without
        // the confirmation dialog.
        showCloseDialog();
    }

    private void showCloseDialog() {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(getString(R.string.I_A05_01_006));
        ClickGuardListener listener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                // The application is asked by simple class name whether a MainActivity exists;
                // CLEAR_TOP with SINGLE_TOP then brings that instance forward and removes
                // activities above it, otherwise TopActivity is started the same way.
                if (((SBApplication) getApplication()).hasActivityNamed(MainActivity.class.getSimpleName())) {
                    Intent intent = new Intent(AgreementConfirmActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AgreementConfirmActivity.this, TopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                // Set after the navigation intent is sent and before finish, so the caller
                // receives RESULT_OK rather than the 1 used after a successful agreement.
                setResult(RESULT_OK);
                finish();
            }
        };
        AlertDialogHelper.showMessageWithButtons(this, message, listener, null, true);
    }

    @Override
    public void showErrorOnly(CheckResult checkResult) {
        ClickGuardListener listener = null;
        // Only identifier "046" gets a button callback, built by createCallback with "2"; any
        // other identifier shows the dialog with a null listener.
        if ("046".equals(checkResult.getIdentifier())) {
            listener = createCallback(this, "2");
        }
        AlertDialogHelper.showCheckResultWithListeners(this, checkResult, listener, null);
    }

    @Override
    public HashMap<String, String> getHeaders(String apiCode) {
        // API code "047" gets account headers, with userId taken from the current user ID when
        // InputValidator accepts it and from the adding user ID otherwise; every other code gets
        // only the fixed contractCode header. Each call builds a new map.
        if ("047".equals(apiCode)) {
            HashMap<String, String> headers = new HashMap<>();
            if (InputValidator.isValid(userInfo.getUserId())) {
                headers.put("userId", userInfo.getUserId());
            } else
                headers.put("userId", userInfo.getAddingUserId());
            headers.put("branchNumber", accountInfo.getBranchNumber());
            headers.put("accountNumber", accountInfo.getAccountNumber());
            headers.put("accountCd", "02");
            return headers;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("contractCode", "CD_A03_02_002");
        return headers;
    }
}
