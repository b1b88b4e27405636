/*
 * Runs the confirmation step of the loss report flow. attach takes the navigator from the session
 * and the AccountInfo2 and LossReportInfo singletons, and creates a LostApplyRequest with this
 * object as its header provider. initView binds the layout and fills it from those stores.
 * setClickListeners makes apply open a confirm dialog that sends the request, makes stop and close
 * open a cancel dialog, and makes back simply finish. getHeaders builds the request map from what
 * the earlier steps saved in AccountInfo2 plus the navigator's button label. attach must run
 * before initView and setClickListeners, since both use its fields.
 */
package jp.co.renriza.appbanking.shinkinlt.lossreport;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinlt.LossReportSession;
import jp.co.renriza.appbanking.shinkinlt.R;
import jp.co.renriza.appbanking.shinkinlt.contract.LossReportView;
import jp.co.renriza.appbanking.shinkinlt.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkinlt.model.LossReportInfo;
import jp.co.renriza.appbanking.shinkinlt.request.LostApplyRequest;
import jp.co.renriza.appbanking.shinkinlt.view.LtLossReportFinishActivity;

/**
 * ScreenHandler for Post API.
 */

public class LossReportConfirmScreen implements HeaderProvider {

    //region MEMBER

    /**
     * AppBankingActivity object.
     */
    protected BaseAppActivity activity;

    /**
     * navigator object.
     */
    protected LossReportView navigator;

    /**
     * Post API model class object.
     */
    protected AccountInfo2 lossReportInput;

    /**
     * Run time storage model class object.
     */
    protected LossReportInfo lossReportStore;

    /**
     * To show LossReport confirm screen title.
     */
    protected TextView title;

    /**
     * To show application name.
     */
    protected TextView applyName;

    /**
     * To Display User Name.
     */
    protected TextView userName;

    /**
     * To show BranchName.
     */
    protected TextView branchName;

    /**
     * To show AccountKind.
     */
    protected TextView kind;

    /**
     * To show BranchNumber.
     */
    protected TextView branchNo;

    /**
     * To show AccountNumber.
     */
    protected TextView accountNo;

    /**
     * To show AccountMedia.
     */
    protected TextView accountMedia;

    /**
     * To show Flow Bar.
     */
    protected ImageView nodeFlowImage;

    /**
     * To show description.
     */
    protected TextView applyExplain;

    /**
     * To show account information heading.
     */
    protected TextView accountInfoTitle;

    /**
     * To show Medium heading.
     */
    protected TextView accountMediaTitle;

    /**
     * Return Button.
     */
    protected RelativeLayout backLayout;

    /**
     * Close button.
     */
    protected RelativeLayout closeBtn;

    /**
     * Stop Button.
     */
    protected Button stopButton;

    /**
     * Apply Button.
     */
    protected Button applyButton;

    /**
     *  request class object.
     */
    protected LostApplyRequest submitRequest;

    /**
     * To show TelephoneNumber.
     */
    protected TextView telNumberView;

    //endregion

    //region PUBLIC BEHAVIOR

    /**
     * Attach call back references between M-V-C units.
     * @param screen object of screen.
     */
    public void attach(BaseAppActivity screen) {

        // The navigator is read from the session only at this point, so a later change on the
        // session is not seen by this screen.
        activity = screen;
        navigator = LossReportSession.getInstance().getNavigator();
        lossReportInput = AccountInfo2.getInstance();
        lossReportStore = LossReportInfo.getInstance();
        // Because this object is passed as the HeaderProvider, the request's map comes from
        // getHeaders below, which reads AccountInfo2 when it is called.
        submitRequest = new LostApplyRequest(this);
    }

    /**
     * View is fetched and initialized.
     */
    public void initView() {

        activity.setContentView(R.layout.lt_activity_loss_report_confirm);
        activity.isVisible = true;
        title = (TextView) activity.findViewById(R.id.title);
        applyName = (TextView) activity.findViewById(R.id.apply_name);
        userName = (TextView) activity.findViewById(R.id.user_name);
        branchName = (TextView) activity.findViewById(R.id.branch_name);
        // Only the branch name view gets the auto-size treatment; the other text views keep their
        // layout sizing.
        ViewUtils.setAutoSizeText(branchName);
        kind = (TextView) activity.findViewById(R.id.kind);
        branchNo = (TextView) activity.findViewById(R.id.branch_no);
        accountNo= (TextView) activity.findViewById(R.id.accountNo);
        accountMedia = (TextView) activity.findViewById(R.id.account_media);
        applyExplain = (TextView) activity.findViewById(R.id.apply_explain);
        applyExplain.setText(lossReportStore.getLossReportConfirmInfo());
        accountInfoTitle = (TextView) activity.findViewById(R.id.account_info_title);
        accountInfoTitle.setText(lossReportStore.getLossReportAccountHeader());
        accountMediaTitle = (TextView) activity.findViewById(R.id.account_media_title);
        accountMediaTitle.setText(lossReportStore.getLossReportMediaHeader());
        backLayout = (RelativeLayout) activity.findViewById(R.id.back_layout);
        closeBtn = (RelativeLayout) activity.findViewById(R.id.close_btn);
        stopButton = (Button) activity.findViewById(R.id.stop_button);
        applyButton = (Button) activity.findViewById(R.id.apply_button);
        title.setText(R.string.loss_report_confirm_name);
        applyName.setText(navigator.getScreenTitle());
        // The customer name is put into the account_item_list_name_title format string and is not
        // shown on its own.
        userName.setText(String.format(activity.getString(R.string.account_item_list_name_title),
                lossReportInput.getCustomerName()));
        branchName.setText(lossReportInput.getBranchName());
        // An ideographic space (U+3000) is appended to the account kind name.
        kind.setText(StringUtils.concat(lossReportInput.getAccountName(), "\u3000"));
        branchNo.setText(lossReportInput.getBranchNumber());
        accountNo.setText(lossReportInput.getAccountNumber());
        // Media "1" shows the cash card text and "2" shows the bank book text. Any other value,
        // null included, leaves the view with its text from the layout.
        if ("1".equals(lossReportInput.getSelectMedia())) {
            accountMedia.setText(R.string.confirm_cash_card);
        } else if ("2".equals(lossReportInput.getSelectMedia())) {
            accountMedia.setText(R.string.confirm_bank_book);
        }
        nodeFlowImage = (ImageView) activity.findViewById(R.id.node_flow_image);
        nodeFlowImage.setImageResource(R.drawable.loss_report_step4_3);
        telNumberView = (TextView) activity.findViewById(R.id.tv_tel_number);
        telNumberView.setText(lossReportInput.getTelNumber());
    }

    /**
     * Application Message--
     * @param checkResult Application Message.
     */
    public void showError(CheckResult checkResult) {

        // The button only dismisses the dialog, so after a failed submit the user stays on this
        // screen and can press apply again.
        ClickGuardListener onlyButtonListener = new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View view) {

                AlertDialogHelper.getDialog().dismiss();
            }
        };
        AlertDialogHelper.showCheckResultWithListeners(activity, checkResult, onlyButtonListener, null);
    }

    /**
     * Assign onClick listeners.
     */
    public void setClickListeners() {

        // Every button uses ClickGuardListener, so its handler runs through onDoublePreventClick.
        applyButton.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View view) {

                submitLossReport();
            }
        });
        stopButton.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View view) {

                confirmCancel();
            }
        });
        // Unlike stop and close, back finishes at once, with no confirmation and no
        // navigator.attach call.
        backLayout.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View view) {

                activity.finish();
            }
        });
        closeBtn.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View view) {

                confirmCancel();
            }
        });
    }

    /**
     * Apply button onClick() method--.
     */
    protected void submitLossReport() {

        // Submitting takes two steps: this dialog opens first, and the request is sent only when
        // its button is pressed.
        Message message = new Message();
        message.setMessageTitle("※再度ご確認ください※");
        message.setMessageContent(activity.getString(R.string.I_LC01_01_03_001));
        ClickGuardListener onlyButtonListener = new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {

                // Progress is started before the dialog is dismissed and the request runs, and
                // each callback below ends it with hideProgress.
                activity.showNullMessage();
                AlertDialogHelper.getDialog().dismiss();
                submitRequest.execute(activity, new ApiResponseHandler<Object>(activity) {

                    @Override
                    public void onSuccess(Object message) {
                        activity.hideProgress();
                        // The finish screen is started and then this activity is finished, so
                        // going back from the finish screen does not return to the confirmation.
                        Intent intent = new Intent(activity, LtLossReportFinishActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }

                    @Override
                    public void onError(CheckResult error, String responseBody) {
                        activity.hideProgress();
                        // On failure the activity stays open, and showError's button only
                        // dismisses the dialog.
                        showError(error);
                    }
                });
            }
        };
        AlertDialogHelper.showMessageWithButtons(activity, message, onlyButtonListener, null, true);
    }

    /**
     * Show message that the application is stopp.
     */
    public void confirmCancel() {

        // This is the same dialog and exit order as the cancel dialog on the account selection
        // screen: dismiss, navigator.attach, finish, then no animation.
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(activity.getString(R.string.I_LC01_01_00_001));
        ClickGuardListener onlyButtonListener = new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View view) {

                AlertDialogHelper.getDialog().dismiss();
                navigator.attach(activity);
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        };
        AlertDialogHelper.showMessageWithButtons(activity, message, onlyButtonListener, null, true);
    }

    /**
     * Request parameter generator.
     * @param version for requesting screen version.
     * @return request params.
     */
    @Override
    public HashMap<String, String> getHeaders(String version) {

        // The version argument is not used. A new map is built on each call from the current
        // AccountInfo2 values, so whatever the earlier steps last stored is what gets sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountCd", lossReportInput.getAccountCode());
        params.put("accountNumber", lossReportInput.getAccountNumber());
        params.put("branchNumber", lossReportInput.getBranchNumber());
        params.put("mediaFlg", lossReportInput.getSelectMedia());
        // applyType is taken from the navigator's button label, not from AccountInfo2.
        params.put("applyType", navigator.getButtonLabel());
        params.put("telNumber", lossReportInput.getTelNumber());
        return params;
    }
    //endregion
}
