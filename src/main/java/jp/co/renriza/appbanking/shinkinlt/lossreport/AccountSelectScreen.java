/*
 * Drives the account-selection step of a loss report flow. attach links the host activity to the
 * shared session, its navigator and account list, and the LossReportInfo and AccountInfo2
 * singletons, and creates two requests and the list adapter; initView then binds the layout views.
 * loadLostMaster fills the LossReportInfo store and passes control to the navigator's detach, and
 * updateView shows texts from that store. A row tap saves the branch, account code and number that
 * buildRequestParams returns, then requestPassbookStatus either shows a message or copies the row
 * into AccountInfo2 and opens the input screen. attach must run before every other method, and
 * initView before updateView and the listener setters.
 */
package jp.co.renriza.appbanking.shinkinlt.lossreport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ItemClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinlt.LossReportSession;
import jp.co.renriza.appbanking.shinkinlt.R;
import jp.co.renriza.appbanking.shinkinlt.adapter.AccountSelectAdapter;
import jp.co.renriza.appbanking.shinkinlt.contract.AccountListSource;
import jp.co.renriza.appbanking.shinkinlt.contract.LossReportView;
import jp.co.renriza.appbanking.shinkinlt.entity.AccountPassbookStatusInfo;
import jp.co.renriza.appbanking.shinkinlt.entity.LostMasterInfo;
import jp.co.renriza.appbanking.shinkinlt.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkinlt.model.LossReportInfo;
import jp.co.renriza.appbanking.shinkinlt.request.AccountStatusRequest;
import jp.co.renriza.appbanking.shinkinlt.request.LostMasterInfoRequest;
import jp.co.renriza.appbanking.shinkinlt.view.LtAccountSelectActivity;
import jp.co.renriza.appbanking.shinkinlt.view.LtLossReportInputActivity;

/**
 * Account detail handler class.
 */

public class AccountSelectScreen {

    //region MEMBER

    /**
     * Screen title.
     */
    protected TextView title;

    /**
     * Application display name.
     */
    protected TextView applyName;

    /**
     * description String.
     */
    protected TextView applyExplain;

    /**
     * List View.
     */
    protected ListView accountListView;

    /**
     * Flow Bar.
     */
    protected ImageView nodeFlowImage;

    /**
     * Close button.
     */
    protected RelativeLayout closeBtn = null;

    /**
     * Linear Layout object.
     */
    protected LinearLayout container = null;

    /**
     * account adapter.
     */
    protected AccountSelectAdapter adapter;

    /**
     * Base Activity reference.
     */
    protected BaseAppActivity activity = null;

    /**
     * Media Flag request class object.
     */
    protected LostMasterInfoRequest lostMasterRequest;

    /**
     * Media eligibility request class object.
     */
    protected AccountStatusRequest accountPassbookRequest;

    /**
     * Run time storage model class object.
     */
    protected LossReportInfo lossReportStore = null;

    /**
     * Post API model class object.
     */
    protected AccountInfo2 lossReportInput = null;

    /**
     * Session holding class object.
     */
    protected LossReportSession session = null;

    /**
     * Navigation handler class object.
     */
    protected LossReportView navigator = null;

    /**
     * Account list data class object.
     */
    protected AccountListSource accountListData = null;

    /**
     * To hold Branch Number.
     */
    protected String branchNumber = "";

    /**
     * To hold Account Code.
     */
    protected String accountCode = "";

    /**
     * To hold Account Number.
     */
    protected String accountNumber = "";

    //endregion

    //region PUBLIC BEHAVIOR

    /**
     * Request parameter generator.
     * @param screenCode for requesting screen version.
     * @return for request parameter.
     */
    public HashMap<String, String> buildRequestParams(String screenCode) {

        // A fresh map is built on each call, and any screen code other than "LS01_01_03" gets back
        // an empty map.
        HashMap<String, String> params = new HashMap<String, String>();

        // Calling equals on the literal means a null screenCode yields the empty map instead of
        // throwing. The three values are the ones saved by the latest row tap; before any tap they
        // are the empty strings the fields start with.
        if ("LS01_01_03".equals(screenCode)) {
            params.put("branchNumber", branchNumber);
            params.put("accountCd", accountCode);
            params.put("accountNumber", accountNumber);
        }
        return params;
    }

    /**
     * Place Call back references between M-V-C units.
     * @param host object of screen.
     */
    public void attach(BaseAppActivity host) {

        // Make the inverse reference.
        activity = host;

        // The session must already hold the navigator and the account list. They are read only
        // here, so a later setNavigator or setAccountList on the session is not seen until attach
        // runs again.
        session = LossReportSession.getInstance();
        navigator = session.getNavigator();
        accountListData = session.getAccountList();
        lossReportStore = LossReportInfo.getInstance();
        lossReportInput = AccountInfo2.getInstance();
        // Both requests and the adapter cast the host, so attach throws ClassCastException unless
        // the host implements HeaderProvider and is an LtAccountSelectActivity.
        lostMasterRequest = new LostMasterInfoRequest((HeaderProvider) activity);
        accountPassbookRequest = new AccountStatusRequest((HeaderProvider) activity);
        adapter = new AccountSelectAdapter((LtAccountSelectActivity) activity);
    }

    /**
     * View is fetched and initialized.
     */
    public void initView() {

        // Displaying the Screen
        activity.setContentView(R.layout.lt_activity_account_select);
        activity.isVisible = true;
        title = (TextView) activity.findViewById(R.id.title);
        title.setText(R.string.account_select_name);
        applyName = (TextView) activity.findViewById(R.id.apply_name);
        applyExplain = (TextView) activity.findViewById(R.id.apply_explain);
        accountListView = (ListView) activity.findViewById(R.id.account_select_list);
        // The adapter is created in attach, which is why attach has to run before initView.
        accountListView.setAdapter(adapter);
        closeBtn = (RelativeLayout) activity.findViewById(R.id.close_btn);
        nodeFlowImage = (ImageView) activity.findViewById(R.id.node_flow_image);
        container = (LinearLayout) activity.findViewById(R.id.ll_container);
    }

    /**
     * Launch webPassbook status API.
     * @param accountListPosition to hold position of account List
     */
    public void requestPassbookStatus(int accountListPosition) {

        // showNullMessage is paired with the hideProgress call that each callback below makes.
        activity.showNullMessage();
        accountPassbookRequest.execute(activity, new ApiResponseHandler<AccountPassbookStatusInfo>(activity) {

            @Override
            public void onSuccess(AccountPassbookStatusInfo passbookStatus) {

                activity.hideProgress();
                // The dialog path is taken only when the media flag list has exactly one entry,
                // that entry is "2", and the passbook flag is "1". For example, flags ["2"] with
                // flag "1" shows the message and stays here, while flags ["1","2"] with the same
                // status goes on to the input screen. The flags come from the store that
                // loadLostMaster fills.
                if (lossReportStore.getMediaFlags().size() == 1
                        && lossReportStore.getMediaFlags().contains("2")
                        && "1".equals(passbookStatus.getWebPassbookFlag())) {
                    Message message = new Message();
                    message.setMessageContent(activity.getString(R.string.I_LC01_01_01_001));
                    AlertDialogHelper.showMessage(activity, message, null);
                } else {
                    // The row at accountListPosition, as captured when the request started, is
                    // copied into the AccountInfo2 singleton. The confirm screen later reads these
                    // values and sends them in its request.
                    lossReportInput.setWebPassbookUseFlg(passbookStatus.getWebPassbookFlag());
                    lossReportInput.setCustomerName(accountListData.getUserName(accountListPosition));
                    lossReportInput.setBranchNumber(accountListData.getBranchNumber(accountListPosition));
                    lossReportInput.setBranchName(accountListData.getBankName(accountListPosition));
                    lossReportInput.setAccountCode(accountListData.getAccountDetail(accountListPosition));
                    lossReportInput.setAccountName(accountListData.getAccountKind(accountListPosition));
                    lossReportInput.setAccountNumber(accountListData.getAccountNumber(accountListPosition));
                    // This activity is not finished here, so it stays beneath the input screen.
                    Intent intent = new Intent(activity, LtLossReportInputActivity.class);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onError(CheckResult error, String responseBody) {

                activity.hideProgress();
                // showErrorDialog passes no button listeners, so nothing on this path finishes the
                // activity.
                showErrorDialog(error);
            }
        });
    }

    /**
     * Launch MediaFlag API.
     */
    public void loadLostMaster() {

        activity.showNullMessage();
        lostMasterRequest.execute(activity, new ApiResponseHandler<LostMasterInfo>(activity) {

            @Override
            public void onSuccess(LostMasterInfo lostMasterDetails) {

                // The store is filled before navigator.detach is called, so whatever detach starts
                // can read these values. Progress is not hidden on this branch; updateView begins
                // with hideProgress.
                lossReportStore.setMediaFlags(lostMasterDetails.getMediaFlg());
                lossReportStore.setLossReportAccountHeader(lostMasterDetails.getAccountHeading());
                lossReportStore.setLossReportMediaHeader(lostMasterDetails.getMediaHeading());
                lossReportStore.setLossReportSelectInfo(lostMasterDetails.getAccountSelectDescription());
                lossReportStore.setLossReportInputInfo(lostMasterDetails.getLostInputDescription());
                lossReportStore.setLossReportConfirmInfo(lostMasterDetails.getLostCheckDescription());
                lossReportStore.setLossReportFinishInfo(lostMasterDetails.getLostCompleteDescription());
                lossReportStore.setLossReportDetailInfo(lostMasterDetails.getDetailLinkDescription());
                lossReportStore.setLossReportDetailUrl(lostMasterDetails.getDetailLinkUrl());
                lossReportStore.setLossReportMessage(lostMasterDetails.getAttentionMessage());
                navigator.detach(activity);
            }

            @Override
            public void onError(CheckResult error, String responseBody) {

                activity.hideProgress();
                // If the master data fails to load, the screen closes through showErrorAndExit
                // rather than staying open without its texts.
                showErrorAndExit(error);
            }
        });
    }

    /**
     * in case of request Error
     * @param error to hold error information.
     * @param responseBody to hold response information.
     */
    public void onRequestError(CheckResult error, String responseBody) {

        // Handled the same way as the error callback in loadLostMaster: hide progress, then show
        // the error dialog whose button exits.
        activity.hideProgress();
        showErrorAndExit(error);
    }

    /**
     * Loading texts and showing part.
     */
    public void updateView() {

        // Requires initView to have bound the views and the store to have been filled, because the
        // description text is read from LossReportInfo.
        activity.hideProgress();
        applyName.setText(navigator.getScreenTitle());
        applyExplain.setText(lossReportStore.getLossReportSelectInfo());
        nodeFlowImage.setImageResource(R.drawable.loss_report_step4_1);
        // Makes the list redraw from the adapter's data.
        adapter.notifyDataSetChanged();
        container.setVisibility(View.VISIBLE);
    }

    /**
     * set ListView onItemClick event.
     */
    public void setListClickListener() {

        accountListView.setOnItemClickListener(new ItemClickGuardListener() {

            @Override
            public void onValidItemClick(AdapterView<?> parent, View view, int position, long id) {

                // These fields are saved before the request starts so that buildRequestParams
                // returns the tapped row's values for screen code LS01_01_03.
                branchNumber = accountListData.getBranchNumber(position);
                accountCode = accountListData.getAccountDetail(position);
                accountNumber = accountListData.getAccountNumber(position);
                requestPassbookStatus(position);
            }
        });
    }

    /**
     * set close button onClick event.
     */
    public void setCloseClickListener() {

        // The guard listener routes taps through onDoublePreventClick, and the close button only
        // opens the cancel dialog.
        closeBtn.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View view) {

                showCancelDialog();
            }
        });
    }

    /**
     * Error Dialog.
     * @param checkResult Application Message.
     */
    public void showErrorDialog(CheckResult checkResult) {

        // No listeners are passed, unlike showErrorAndExit, so the activity stays open after the
        // message.
        AlertDialogHelper.showCheckResultWithListeners(activity, checkResult, null, null);
    }

    /**
     * close the screen and Error Dailog.
     * @param checkResult Application Message.
     */
    public void showErrorAndExit(CheckResult checkResult) {

        // The button first dismisses the dialog held by AlertDialogHelper, then hands the activity
        // back to the navigator through attach, and finishes it last.
        ClickGuardListener onlyButtonListener = new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View clickedView) {

                AlertDialogHelper.getDialog().dismiss();
                navigator.attach(activity);
                activity.finish();
            }
        };
        AlertDialogHelper.showCheckResultWithListeners(activity, checkResult, onlyButtonListener, null);
    }

    /**
     * show a dialog
     */
    public void showCancelDialog() {

        // The cancel dialog only opens here; the user leaves the screen only after pressing its
        // button.
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(activity.getString(R.string.I_LC01_01_00_001));
        ClickGuardListener onlyButtonListener = new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View view) {

                AlertDialogHelper.getDialog().dismiss();
                navigator.attach(activity);
                activity.finish();
                // Passing 0 and 0 turns off the closing animation. showErrorAndExit does not do
                // this, so its exit keeps the default transition.
                activity.overridePendingTransition(0, 0);
            }
        };
        AlertDialogHelper.showMessageWithButtons(activity, message, onlyButtonListener, null, true);
    }
    //endregion
}
