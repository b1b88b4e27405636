/*
 * Shows the legal-document agreement step of opening a combined account. It fetches the contract
 * text with MultipurposeAccountContractRequest, shows it with the selected account's details, and
 * keeps the user on this screen until a checkbox is ticked. The request starts in setupListeners,
 * so the executor built in initViews and the views found in initData must already exist. Scrolling
 * the text to its end enables the checkbox, and checking it enables next. Next shows the notice in
 * a confirm dialog before opening RegularTProductChosenActivity, and compositiveInfo, set only
 * when the request succeeds, is shared by the success callback and that dialog.
 */
package jp.co.renriza.appbanking.shinkintc.tc0102.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.request2.MultipurposeAccountContractRequest;
import jp.co.renriza.appbanking.shinkintc.common.entity.CompositiveInfo;
import jp.co.renriza.appbanking.shinkintc.common.view.PBScrollView;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.ui.helper.MessageDialog;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;

/**
 * 総合口座開設　法定書面同意画面
 */

public class CompositiveAccountOpenConfirmActivity extends BaseAppActivity implements HeaderProvider {

    /**
     * Built in initViews and run once from setupListeners.
     */
    private MultipurposeAccountContractRequest executor;
    private TextView noticeDetailView;
    private PBScrollView scrollView;
    private AccountInfo2 accountInfo = null;
    private CheckBox checkBox;
    private Button nextButton = null;
    private View checkboxLayout;
    private TextView checkboxTips;
    /**
     * Response of the contract request: its contract text fills noticeDetailView, and its notice
     * text is what the next button's dialog shows.
     */
    private CompositiveInfo compositiveInfo;
    /**
     * Hidden in initData and shown again only after the account fields are filled on success.
     */
    private TextView hyphenView;

    /**
     * Returns no map, so this screen adds no header values of its own, unlike
     * RegularTAmountInputActivity, which sends branch, account, product and amount.
     */
    @Override
    public HashMap<String, String> getHeaders(String out_paramType) {
        return null;
    }

    @Override
    public void showErrorOnly(CheckResult result) {
        ClickGuardListener listener = null;
        // Only the TS01_02_03 error gets a listener, built by createCallback with "2"; every
        // other error passes a null listener.
        if ("TS01_02_03".equals(result.getIdentifier())) {
            listener = createCallback(this, "2");
        }
        AlertDialogHelper.showCheckResultWithListeners(this, result, listener, null);
    }

    @Override
    public void initViews() {
        isVisible = true;
        executor = new MultipurposeAccountContractRequest(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setContentView happens here, so every findViewById in this activity depends on this
        // method having run first.
        setContentView(R.layout.activity_compositive_account_open_confirm);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.compositive_account_open_confirm_title));
        hyphenView = (TextView) findViewById(R.id.hyphen);
        hyphenView.setVisibility(View.GONE);
        nextButton = (Button) findViewById(R.id.button_next);
        checkboxTips = (TextView) findViewById(R.id.tv_checkbox_tips);
        checkBox = (CheckBox) findViewById(R.id.next_check_box);
        checkboxLayout = findViewById(R.id.next_checkbox_layout);
        noticeDetailView = (TextView) findViewById(R.id.tv_notice_detail);
        scrollView = (PBScrollView) findViewById(R.id.pb_scroll_view);
        // The bottom margin is 15dp in pixels plus 6px. For example, if dpToPx returns 30, the
        // margin is 36.
        scrollView.setScrollBottomMargin(DateUtils.dpToPx(this, 15.0F) + 6);
    }

    @Override
    public void setupListeners() {

        // showNullMessage runs before the request starts, and both callbacks call hideProgress
        // before doing anything else.
        showNullMessage();
        executor.execute(CompositiveAccountOpenConfirmActivity.this, new ApiResponseHandler<CompositiveInfo>(this) {
            @Override
            public void onError(CheckResult result, String serviceId) {

                CompositiveAccountOpenConfirmActivity.this.hideProgress();
                // On a load failure the dialog's button dismisses it and finishes the activity, so
                // the screen is left rather than shown without contract text.
                ClickGuardListener eventListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        CompositiveAccountOpenConfirmActivity.this.finish();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(CompositiveAccountOpenConfirmActivity.this, result, eventListener, null);
            }


            @Override
            public void onSuccess(CompositiveInfo info) {

                CompositiveAccountOpenConfirmActivity.this.hideProgress();
                // Stored before the views are filled so the next button can later read the notice
                // from it.
                CompositiveAccountOpenConfirmActivity.this.compositiveInfo = info;
                // These fields come from the AccountInfo2 singleton, which the account list
                // screen fills before it starts this one.
                accountInfo = AccountInfo2.getInstance();
                TextView customerNameV = (TextView) findViewById(R.id.customer_kana_name);
                customerNameV.setText(getString(R.string.customer_kana_name_sama, accountInfo.getCustomerKanaName()));

                TextView branchName = (TextView) findViewById(R.id.branch_name);
                branchName.setText(accountInfo.getBranchName());

                TextView branchNo = (TextView) findViewById(R.id.branch_no);
                branchNo.setText(accountInfo.getBranchNumber());

                TextView accountNo = (TextView) findViewById(R.id.account_no);
                accountNo.setText(accountInfo.getAccountNumber());

                TextView kind = (TextView) findViewById(R.id.kind);
                // Appends a full-width space (U+3000) after the account type name.
                kind.setText(StringUtils.concat(accountInfo.getAccountName(), "\u3000"));
                hyphenView.setVisibility(View.VISIBLE);
                noticeDetailView.setText(compositiveInfo.getMultipurposeAccountContract());
                // Called after the contract text is set so the scroll view checks for the bottom
                // against the loaded content rather than the empty layout.
                scrollView.checkBottomOnLayout();
            }

        });
    }

    /**
     * Reads nextButton, checkBox, checkboxLayout, checkboxTips and scrollView, all found in
     * initData, so initData must have run first.
     */
    @Override
    public void setupLayout() {
        // back_layout finishes directly, while the close button asks for logout confirmation
        // instead.
        findViewById(R.id.back_layout).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                finish();
            }
        });

        findViewById(R.id.close_btn).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ConfirmDialogs.showLogoutConfirm(CompositiveAccountOpenConfirmActivity.this);
            }
        });

        // When checked, it shows the notice from compositiveInfo with a confirm button that leads
        // to product selection. When unchecked, it shows the W_TC01_02_03_001 warning instead, so
        // a tap without agreement never leaves the screen.
        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                Message message = new Message();
                if (checkBox.isChecked()) {
                    message.setMessageTitle("※再度ご確認ください※");
                    message.setMessageContent(compositiveInfo.getMultipurposeAccountNotice());
                    message.setConfirmText(getString(R.string.compositive_account_open_confirm_shop_select));
                    ClickGuardListener listener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            // The dialog is dismissed before the next screen starts, and this
                            // activity is not finished, so coming back from product selection
                            // returns here.
                            MessageDialog.getDialog().dismiss();
                            Intent intent = new Intent(CompositiveAccountOpenConfirmActivity.this, RegularTProductChosenActivity.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    };
                    MessageDialog.showConfirmMessage(CompositiveAccountOpenConfirmActivity.this, message, listener, null);
                } else {
                    message.setMessageContent(getString(R.string.W_TC01_02_03_001));
                    AlertDialogHelper.showMessage(CompositiveAccountOpenConfirmActivity.this, message, null);
                }
            }
        });

        // Keeps next in step with the box: enabled with the default background while checked, and
        // disabled with the off style while unchecked.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nextButton.setEnabled(true);
                    ViewStyleHelper.applyDefaultBackground(nextButton);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.text_view_off_style);
                }
            }
        });

        // 最後までスクロールされたらチェックボックスを有効にする
        scrollView.setScrollToBottomListener(new PBScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                // From here on, presses on checkboxLayout toggle the box instead of showing the
                // scroll toast, and the tip text turns black.
                checkBox.setEnabled(true);
                checkboxTips.setTextColor(getResources().getColor(R.color.black));
            }
        });

        // Toggling happens on ACTION_DOWN only, once per press. Returning true for every event
        // claims the whole gesture, so MOVE and UP reach this listener and are ignored. While the
        // box is still disabled, a press shows the toast instead.
        checkboxLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!checkBox.isEnabled()) {
                        showScrollToast();
                    } else {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                }
                return true;
            }
        });

        // Consumes every touch on the tip text, so pressing it neither toggles the box nor passes
        // the touch on.
        checkboxTips.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through ConfirmDialogs.finishWithOptionalConfirm, while
        // back_layout calls finish() directly.
        ConfirmDialogs.finishWithOptionalConfirm(this, true);
    }

    /**
     * Shows the compositive_account_open_confirm_terms_scrollView string as a long toast, raised
     * from the bottom by the height of checkboxLayout's parent. For example, with a 200px parent
     * the toast sits 200px up from the bottom edge.
     */
    private void showScrollToast() {
        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.compositive_account_open_confirm_terms_scrollView), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, ((ViewGroup) checkboxLayout.getParent()).getHeight());
        toast.show();
    }
}
