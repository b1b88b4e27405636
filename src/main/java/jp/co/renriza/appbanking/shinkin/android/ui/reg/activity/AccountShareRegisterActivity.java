/*
 * Starts the account-sharing registration flow: it asks the server for the user's accounts and
 * lists them through AccountShareAdapter, with the main account shown first. initViews creates the
 * request, and initData inflates the layout, shows the progress state and runs the request. On
 * success the list is filled and made visible. On any load error a dialog closes the screen. The
 * back key and the close button both open a cancel dialog; confirming it clears both share caches
 * and returns to the activity recorded in CurrentActivityHolder.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.entity.AccountInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountList;
import jp.co.renriza.appbanking.shinkin.android.account.request.BankAccountListRequest;
import jp.co.renriza.appbanking.shinkin.android.account.cache.ShareAccountCache;
import jp.co.renriza.appbanking.shinkin.android.account.cache.SharedAccountCache;
import jp.co.renriza.appbanking.shinkin.android.accountshare.menu.AccountShareAdapter;
import jp.co.renriza.appbanking.shinkin.android.holder.CurrentActivityHolder;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

public class AccountShareRegisterActivity extends BaseAppActivity implements HeaderProvider {
    private Context context;
    private LinearLayout shareRegisterLayout;
    private ListView shareAccountList;
    private RelativeLayout closeButtonLayout;
    private BankAccountListRequest accountShareService;

    private TextView titleText;

    /**
     * Set in initData to the Intent that started this screen, and left public so other classes can
     * read it.
     */
    public Intent lastIntent;

    public String sharedBranchNumber;
    public String sharedBranchCode;
    public String sharedProductCode;
    public String sharedAccountNumber;
    public String sharedCustomerName;
    public String sharedStatus;
    public String sharedScopeCode;

    /**
     * 共有登録を中止して元の画面へ戻るかを確認する.
     */
    private void showCancelDialog() {
        // Builds the message with a literal title and the I_A12_01_010 text. Only a
        // positive-button handler is passed, so cancelling the dialog keeps the user here.
        Message msg = new Message();
        msg.setMessageTitle("確認");
        msg.setMessageContent(getString(R.string.I_A12_01_010));
        ClickGuardListener clickPositiveListener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // Dismisses the dialog and finishes this screen. It then reopens the class of
                // CurrentActivityHolder's activity with SINGLE_TOP and CLEAR_TOP, which brings an
                // existing instance to the front and drops the activities above it. Both caches
                // are cleared before that start, so the partly entered share data is thrown away.
                // A transition of 0,0 turns off the animation.
                AlertDialogHelper.getDialog().dismiss();
                AccountShareRegisterActivity.this.finish();
                Intent intent = new Intent(AccountShareRegisterActivity.this, CurrentActivityHolder.getActivity().getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ShareAccountCache.getInstance().clear();
                SharedAccountCache.getInstance().clear();
                AccountShareRegisterActivity.this.startActivity(intent);
                AccountShareRegisterActivity.this.overridePendingTransition(0, 0);
            }
        };
        AlertDialogHelper.showMessageWithButtons(context, msg, clickPositiveListener, null, true);
    }

    @Override
    public void showErrorOnly(final CheckResult checkResult) {
        // Identifier "038" closes the screen once its dialog is confirmed. Any other identifier
        // only dismisses the dialog and leaves the screen open.
        final String errorCode = checkResult.getIdentifier();
        // 識別子が038のときは画面を閉じる
        if ("038".equals(errorCode)) {
            AlertDialogHelper.showCheckResultWithListeners(context, checkResult, new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View view) {
                    AccountShareRegisterActivity.this.finish();
                    AccountShareRegisterActivity.this.overridePendingTransition(0, 0);
                }
            }, null);
        } else {
            AlertDialogHelper.showCheckResultWithListeners(this, checkResult, new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View view) {
                    AlertDialogHelper.getDialog().dismiss();
                }
            }, null);
        }
    }

    @Override
    public void initViews() {
        context = this;
        // Created here and executed once in initData.
        accountShareService = new BankAccountListRequest(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_registration);

        // The title view is found with an id from the com.google.firebase R class, not the app's
        // own R.
        titleText = findViewById(com.google.firebase.R.id.title);
        titleText.setText(R.string.sharing_account_services_title);
        closeButtonLayout = (RelativeLayout) findViewById(R.id.close_btn);
        shareAccountList = (ListView) findViewById(R.id.share_account_list);
        shareRegisterLayout = (LinearLayout) findViewById(R.id.ll_share_register);

        lastIntent = getIntent();
        // Shows the waiting state before the request; both callbacks call hideProgress to end it.
        showNullMessage();
        accountShareService.execute(this, new ApiResponseHandler<AccountList>(this) {
            @Override
            public void onSuccess(final AccountList responseObject) {
                hideProgress();
                // The list area becomes visible only after a successful load.
                shareRegisterLayout.setVisibility(View.VISIBLE);
                // The main account is always at index 0, followed by the sub accounts in response
                // order. For example, one main and two sub accounts give three rows.
                List<AccountInfo> accountList = new ArrayList<AccountInfo>();
                accountList.clear();
                //主口座を前に
                accountList.add(responseObject.getMainAccountListInfo());
                //下位口座情報をリストにセット
                accountList.addAll(responseObject.getSubAccountListInfo());

                AccountShareAdapter adapter = new AccountShareAdapter(AccountShareRegisterActivity.this, accountList);
                shareAccountList.setAdapter(adapter);
                // Removes the ListView's default dividers.
                shareAccountList.setDivider(null);
            }

            @Override
            public void onError(CheckResult checkResult, final String errorCode) {
                // Any load failure shows the check result, and confirming it finishes the screen
                // without animation.
                hideProgress();
                ClickGuardListener clickPositiveListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View view) {
                        AccountShareRegisterActivity.this.finish();
                        AccountShareRegisterActivity.this.overridePendingTransition(0, 0);
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(context, checkResult, clickPositiveListener, null);
            }
        });
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void onBackPressed() {
        //戻るボタンで、画面遷移しない
        showCancelDialog();
    }

    @Override
    public void setupLayout() {
        // The close tap is logged as the close action and then opens the same cancel dialog as the
        // back key.
        closeButtonLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // 閉じるボタン
                ScreenNames.trackEvent(context, screenId, ScreenNames.NavCloseNextAction.close.name());
                showCancelDialog();
            }
        });
    }

    @Override
    public HashMap<String, String> getHeaders(String path) {
        // No extra headers are supplied for any path.
        return null;
    }
}
