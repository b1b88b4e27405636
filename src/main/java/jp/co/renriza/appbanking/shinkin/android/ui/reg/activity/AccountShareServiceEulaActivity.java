/*
 * Shows the terms for the account-sharing service and lets the user agree to them before
 * registration continues. setupListeners loads the terms text with GetContractRequest, and
 * getHeaders supplies the contractCode header that names which contract to fetch. The agree button
 * is switched on or off each time the confirmation checkbox is tapped. Agreeing opens
 * AccountSharedRegisterActivity and finishes this screen. A load error, or a check result with
 * identifier "046", closes the screen after its dialog is confirmed.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.entity.DepositBookLessContract;
import jp.co.renriza.appbanking.shinkin.android.request.GetContractRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.navigation.ViewStyler;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

public class AccountShareServiceEulaActivity extends BaseAppActivity implements HeaderProvider {

    private GetContractRequest eulaLoader;
    private AccountShareServiceEulaActivity activity;
    private TextView eulaContentText;

    private CheckBox sureCheckBox;
    private Button agreeButton;
    private RelativeLayout backButton;
    private TextView titleText;


    @Override
    public HashMap<String, String> getHeaders(String path) {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Every path gets the same single header naming contract CD_A10_001.
        headers.put("contractCode", "CD_A10_001");
        return headers;
    }

    @Override
    public void showErrorOnly(final CheckResult checkResult) {
        // 識別子が046のときは画面を閉じる
        final String errorCode = checkResult.getIdentifier();
        // "046" closes the screen once the dialog is confirmed; other identifiers only dismiss the
        // dialog.
        if ("046".equals(errorCode)) {
            AlertDialogHelper.showCheckResultWithListeners(activity, checkResult, new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View view) {
                    AccountShareServiceEulaActivity.this.finish();
                    AccountShareServiceEulaActivity.this.overridePendingTransition(0, 0);
                }
            }, null);
        } else {
            AlertDialogHelper.showCheckResultWithListeners(activity, checkResult, new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View view) {
                    AlertDialogHelper.getDialog().dismiss();
                }
            }, null);
        }
    }

    @Override
    public void initViews() {
        activity = this;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_share_service_eula);

        agreeButton = (Button) findViewById(R.id.account_sharing_agree_button);
        // Starts with the "off" background so the button looks inactive while the checkbox is
        // unchecked.
        agreeButton.setBackgroundResource(R.drawable.text_view_off_style);
        sureCheckBox = (CheckBox) findViewById(R.id.account_sharing_sure_check_box);
        eulaContentText = (TextView) findViewById(R.id.account_sharing_eula_content);
        backButton = (RelativeLayout) findViewById(R.id.back_btn);
        titleText = (TextView) findViewById(com.google.firebase.R.id.title);
        titleText.setText(R.string.account_sharing_activity_eula_title);

        // Only created here; it is executed in setupListeners, after all the views are bound.
        eulaLoader = new GetContractRequest(this);
    }

    @Override
    public void setupListeners() {
        // Shows the waiting state; each callback ends it with hideProgress.
        showNullMessage();
        eulaLoader.execute(activity, new ApiResponseHandler<DepositBookLessContract>(activity) {
            @Override
            public void onSuccess(DepositBookLessContract depositBookLessContract) {
                hideProgress();
                // Shows the contract body from the response as plain text.
                eulaContentText.setText(depositBookLessContract.getContractText());
            }

            @Override
            public void onError(CheckResult checkResult, final String errorCode) {
                // Without the terms the screen cannot be used, so a load error closes it once the
                // dialog is confirmed.
                hideProgress();
                ClickGuardListener clickPositiveListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View view) {
                        AccountShareServiceEulaActivity.this.finish();
                        AccountShareServiceEulaActivity.this.overridePendingTransition(0, 0);
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(activity, checkResult, clickPositiveListener, null);
            }

        });
    }

    @Override
    public void onBackPressed() {
        // The back key closes the screen directly, with no confirmation.
        finish();
    }

    @Override
    public void setupLayout() {
        backButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.KakuninDouiAction.back.name());
                AccountShareServiceEulaActivity.this.finish();
            }
        });
        sureCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap is logged as the confirm action before the button state is updated.
                ScreenNames.trackEvent(activity, screenId, ScreenNames.KakuninDouiAction.kakunin.name());
                // Follows the checkbox state after the tap. Checked enables the button and applies
                // ViewStyler's default styling; unchecked disables it and restores the off
                // background.
                if (sureCheckBox.isChecked()) {
                    agreeButton.setEnabled(true);
                    ViewStyler.showDefaultTip(agreeButton, null);
                } else {
                    agreeButton.setEnabled(false);
                    agreeButton.setBackgroundResource(R.drawable.text_view_off_style);
                }
            }
        });
        agreeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.KakuninDouiAction.doui.name());
                // Finishes after starting the next screen, so going back from registration skips
                // the terms screen.
                Intent intent = new Intent(activity, AccountSharedRegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
