/*
 * Lists the user's account-sharing services. On setup it clears the shared user token, requests
 * the list through AccountShareServiceListRequest and binds the result to a new
 * AccountShareServiceAdapter. It registers itself in CurrentActivityHolder and stores a task in
 * TaskHolder, so the finish screen can return here and trigger a reload. That task sets
 * pendingRefresh and calls onResume, which fetches again and updates the existing adapter. Close
 * and back both confirm before finishing; an error identifier of "074" closes the screen, while
 * other errors only dismiss the dialog.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.entity.AccountShareServiceListInfo;
import jp.co.renriza.appbanking.shinkin.android.account.cache.ShareAccountCache;
import jp.co.renriza.appbanking.shinkin.android.accountshare.menu.AccountShareServiceAdapter;
import jp.co.renriza.appbanking.shinkin.android.holder.CurrentActivityHolder;
import jp.co.renriza.appbanking.shinkin.android.holder.Task;
import jp.co.renriza.appbanking.shinkin.android.holder.TaskHolder;
import jp.co.renriza.appbanking.shinkin.android.request.AccountShareServiceListRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

/**
 * 口座共有サービスメニュー画面
 */
public class AccountShareServiceMenuActivity extends BaseAppActivity implements HeaderProvider {

    /** メニューリスト */
    public ListView accountList;

    /** closeButton */
    public RelativeLayout closeButton;

    /** shareService */
    public AccountShareServiceListRequest shareService;

    /** context */
    private AccountShareServiceMenuActivity activity;

    /**
     * Set only by the task registered in setupListeners and cleared at the end of every onResume,
     * so a plain return to this screen does not refetch.
     */
    private boolean pendingRefresh;

    /** 口座共有メニューアダプター */
    private AccountShareServiceAdapter shareAdapter;

    /** タイトル */
    private TextView titleText;

    /** share layout */
    private LinearLayout shareLayout;

    @Override
    public void showErrorOnly(CheckResult result) {
        // Identifier "074" makes the dialog's button close the whole screen; comparing from the
        // constant sends a null identifier to the dismiss-only branch.
        if ("074".equals(result.getIdentifier())) {
            //識別子が074の場合は画面を閉じる

            AlertDialogHelper.showCheckResultWithListeners(activity, result, new ClickGuardListener() {

                @Override
                public void onDoublePreventClick(View v) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }, null);
        } else {
            //その他の場合はダイアログを閉じる
            AlertDialogHelper.showCheckResultWithListeners(activity, result, new ClickGuardListener() {

                @Override
                public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                }
            }, null);
        }

    }

    @Override
    public void initViews() {
        activity = this;
        // Registers this instance so the finish screen can build an intent for its class and bring
        // it back with clear-top.
        CurrentActivityHolder.setActivity(this);

        // One request object is shared by the first load in setupListeners and every reload in
        // onResume.
        shareService = new AccountShareServiceListRequest(this);

        // Starts false so onResume fetches nothing until the registered task asks for it.
        pendingRefresh = false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_account_share_service_menu);

        shareLayout = (LinearLayout) findViewById(R.id.ll_share_part);
        accountList = (ListView) findViewById(R.id.share_account_service_list);
        closeButton = (RelativeLayout) findViewById(R.id.close_btn);

        titleText = (TextView) findViewById(com.google.firebase.R.id.title);
        titleText.setText(R.string.account_share_service_menu_title);
    }

    @Override
    public void setupListeners() {
        //メニュー画面再表示する場合。
        TaskHolder.setTask(new Task() {

            // The task sets the flag and calls onResume directly. That call fetches and resets the
            // flag, so the lifecycle onResume that follows when this screen comes to the front
            // finds it false and does not fetch a second time.
            @Override
            public void run() {
                pendingRefresh = true;
                AccountShareServiceMenuActivity.this.onResume();
            }
        });

        // hideProgress is called first in both callbacks of the request below.
        showNullMessage();
        // ログイン後閲覧可能口座選択情報初期化
        ShareAccountCache.getInstance().setShareUserToken("");

        shareService.execute(activity, new ApiResponseHandler<AccountShareServiceListInfo>(activity) {

            @Override
            public void onError(CheckResult result, String localNetworkError) {
                //レスポンスエラーの場合

                hideProgress();
                ClickGuardListener listener = new ClickGuardListener() {

                    @Override
                    public void onDoublePreventClick(View view) {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                };

                // On a load error the dialog's button finishes this screen, since there is no list
                // to show.
                AlertDialogHelper.showCheckResultWithListeners(activity, result, listener, null);
            }

            @Override
            public void onSuccess(AccountShareServiceListInfo result) {
                hideProgress();

                //アカウント共有画面表示する。
                shareLayout.setVisibility(View.VISIBLE);

                // アカウント共有メニューアダプター表示する。
                shareAdapter = new AccountShareServiceAdapter(activity,
                        result.getAccountShareServiceInfo(), "fromAccountShareServiceMenu");
                accountList.setAdapter(shareAdapter);
                // A null divider removes the list's default separator lines.
                accountList.setDivider(null);
            }
        });
    }

    /**
     * Back does not leave directly; it shows the same confirmation as the close button, and only
     * its positive button finishes.
     */
    @Override
    public void onBackPressed() {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(getString(R.string.I_A12_01_009));
            AlertDialogHelper.showMessageWithButtons(activity, message, new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }, null, true);
    }

    /**
     * 再表示要求がある場合、一覧を再取得する
     */
    @Override
    protected void onResume() {
        super.onResume();

        // A reload updates the adapter made by the first successful fetch instead of creating a
        // new one.
        if (pendingRefresh) {

            //通信時
            if (progressDialog != null && !progressDialog.isShowing()) {
                // The wait message is shown only when a progress dialog object exists and is not
                // already showing; with a null dialog nothing is shown.
                showNullMessage();
            }

            // ログイン後閲覧可能口座選択情報初期化
            ShareAccountCache.getInstance().setShareUserToken("");

            shareService.execute(activity, new ApiResponseHandler<AccountShareServiceListInfo>(activity) {

                @Override
                public void onError(CheckResult result, String localNetworkError) {
                    //レスポンスエラーの場合

                    hideProgress();
                    ClickGuardListener listener = new ClickGuardListener() {

                        @Override
                        public void onDoublePreventClick(View view) {
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    };

                    AlertDialogHelper.showCheckResultWithListeners(activity, result, listener, null);
                }

                @Override
                public void onSuccess(AccountShareServiceListInfo result) {
                    // Keeps the current scroll state, because updateServiceInfo refreshes the
                    // existing adapter rather than replacing it.
                    hideProgress();
                    //アカウント共有画面表示する。
                    shareLayout.setVisibility(View.VISIBLE);

                    // アカウント共有メニューアダプター表示する。
                    shareAdapter.updateServiceInfo(result.getAccountShareServiceInfo());
                }
            });
        }
        // Cleared outside the if, so each resume consumes at most one refresh request.
        pendingRefresh = false;
    }

    @Override
    public void setupLayout() {
        // クローズボタンを押す。
        closeButton.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                // Logs the close event before asking for confirmation; the dialog's button
                // dismisses it and finishes.
                ScreenNames.trackEvent(activity, screenId, ScreenNames.KouzaShareAction.close.name());
                Message message = new Message();
                message.setMessageTitle("確認");
                message.setMessageContent(getString(R.string.I_A12_01_009));
                AlertDialogHelper.showMessageWithButtons(activity, message, new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                    finish();
                    overridePendingTransition(0, 0);
                    }
                }, null, true);
            }
        });

    }

    @Override
    public HashMap<String, String> getHeaders(String s) {
        // No extra headers are sent for this screen's requests; null is returned instead of an
        // empty map.
        return null;
    }
}
