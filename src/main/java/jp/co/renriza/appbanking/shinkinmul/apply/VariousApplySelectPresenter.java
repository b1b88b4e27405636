/*
 * Drives a screen that lists application types fetched from the server and routes the user onward
 * once one is picked. init must run before setupViews and bindListeners, because it creates the
 * applyTypes list and the adapter that setupViews attaches to the list view; loadApplyTypes then
 * fills that same list. Tapping an item records selectedApplyType and asks applyFlow to show a
 * dialog with request code 10801. The result returns through onActivityResult, which calls the
 * customer-confirmation API. That answer either opens the EULA screen at once after registering
 * callbacks that run checkAndOpenEula later, or runs checkAndOpenEula directly.
 */
package jp.co.renriza.appbanking.shinkinmul.apply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ItemClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinmul.R;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.adapter.ApplyTypeAdapter;
import jp.co.renriza.appbanking.shinkinmul.request.GetApplyListRequest;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.callback.ActivityCallback;
import jp.co.renriza.appbanking.shinkinmul.callback.WebCallback;
import jp.co.renriza.appbanking.shinkinmul.entity.MulApplyType;
import jp.co.renriza.appbanking.shinkinmul.entity.MulApplyTypeInfo;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplyEulaActivity;
import jp.co.renriza.appbanking.shinkinodd.ApplicationSession;
import jp.co.renriza.appbanking.shinkinodd.request.ConfirmCustomerRequest;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDCustomerInfo;
import jp.co.renriza.appbanking.shinkinma.listener.ActivityListener;
import jp.co.renriza.appbanking.shinkinma.mail.dialog.MailAddressDialog;

/**
 * Acts as the HeaderProvider handed to both request objects; getHeaders returns null for every
 * URL.
 */
public class VariousApplySelectPresenter implements HeaderProvider {

    /**
     * アクティビティ
     */
    protected BaseAppActivity applyTypeRequest;

    /**
     * Taken from SessionManager's login info in init; it shows the dialog on item tap, ends the
     * flow in checkAndOpenEula, and leaves it from the mail dialog.
     */
    protected WebCallback applyFlow;

    /**
     * Replaced on each showConfirmDialog call; the callbacks registered there dismiss whichever
     * instance is current when they fire.
     */
    protected MailAddressDialog dialog;
    /**
     * リストビュー
     */
    protected ListView applyListView;
    /**
     * タイトル
     */
    protected TextView titleView;
    /**
     * 戻るボタン
     */
    protected RelativeLayout backLayout;
    /**
     * クローズボタン
     */
    protected RelativeLayout closeLayout;
    /**
     * リストアダプタ
     */
    protected ApplyTypeAdapter applyAdapter;
    /**
     * 申込種別一覧API
     */
    protected GetApplyListRequest applyTypeApi;
    /**
     * 顧客情報API
     */
    protected ConfirmCustomerRequest customerInfoApi;
    /**
     * 申込種別一覧
     */
    protected List<MulApplyType> applyTypes;
    /**
     * 選択された申し込み種別
     */
    protected MulApplyType selectedApplyType;
    /**
     * 申込情報
     */
    protected ApplyInfo oddInfo = null;

    /**
     * EULAのページを開く
     */
    private void openEula() {
        // The EULA screen starts from the end of an API round trip, so progress is hidden before
        // the next activity opens.
        applyTypeRequest.hideProgress();

        Intent intent = new Intent(applyTypeRequest, MulVariousApplyEulaActivity.class);
        applyTypeRequest.startActivity(intent);
    }

    /**
     * 今までの情報を破棄しEULA画面を開きます
     */
    private void checkAndOpenEula() {
        // Clears the shared ApplyInfo first, including values that onActivityResult set when this
        // is reached later through its registered callbacks.
        oddInfo.clearAll();

        // With no selection, ApplyStore is left untouched and the EULA screen opens.
        if (selectedApplyType != null) {
            // Copies the selected type into the ApplyStore singleton; the branch below reads the
            // values back from the store rather than from selectedApplyType.
            ApplyStore store = ApplyStore.getInstance();
            store.setApplyType(selectedApplyType.getApplyType());
            store.setApplyName(selectedApplyType.getApplyName());
            store.setEulaUrl(selectedApplyType.getContractUrl());
            store.setMailAddressReceiverConfirmFlag(selectedApplyType.getMailAddressSendFlag());
            store.setBusinessType(selectedApplyType.getBusinessType());

            // Example: business type "0" with mail flag "1" hands control to applyFlow.onFinish
            // and skips the EULA; business type "1", or any other mail flag, falls through to
            // openEula. A null business type counts as not "1" because the literal is the
            // receiver.
            if (!"1".equals(store.getBusinessType())
                    && "1".equals(store.getMailAddressReceiverConfirmFlag())) {
                applyFlow.onFinish(applyTypeRequest);
                return;
            }
        }

        openEula();
    }

    /**
     * 画面からの結果を受け取って後続処理を行う
     *
     * @param requestCode リクエストコード
     * @param resultCode  リザルトコード
     * @param data        データ
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to request code 10801, the code bindListeners passes to
        // applyFlow.showDialog, and only on RESULT_OK; every other result is ignored.
        if (requestCode == 10801 && resultCode == Activity.RESULT_OK) {
            applyTypeRequest.showNullMessage();
            customerInfoApi.execute(applyTypeRequest, new ApiResponseHandler<ODDCustomerInfo>(applyTypeRequest) {
                @Override
                public void onSuccess(ODDCustomerInfo data) {
                    // Clears ApplyInfo before filling it, so fields from an earlier response don't
                    // mix with this one.
                    oddInfo.clearAll();
                    // When the confirm flag is "1", the response's flag, contract URL, apply type
                    // and customer number are kept and the EULA opens directly; any other value,
                    // including null, goes through checkAndOpenEula.
                    if ("1".equals(data.getCustomerConfirmFlag())) {
                        oddInfo.setConfirmFlg(data.getCustomerConfirmFlag());
                        oddInfo.setEulaUrl(data.getContractUrl());
                        oddInfo.setApplyType(data.getApplyType());
                        oddInfo.setUnityCustNo(data.getUnityCustNo());

                        // The same action is registered with two session singletons, so whichever
                        // flow later calls back runs checkAndOpenEula and then finishes the
                        // activity it was given.
                        SessionManager.getInstance().setTransactionInfo(new ActivityCallback() {
                            @Override
                            public void onExecute(BaseAppActivity activity) {
                                checkAndOpenEula();
                                activity.finish();
                            }
                        });

                        ApplicationSession.getInstance().setNavigator(new jp.co.renriza.appbanking.shinkinodd.callback.ActivityCallback() {
                            @Override
                            public void handleResult(BaseAppActivity activity) {
                                checkAndOpenEula();
                                activity.finish();
                            }
                        });

                        // Opens the EULA without filling ApplyStore; the store is filled only when
                        // one of the callbacks above later runs checkAndOpenEula.
                        openEula();
                    } else {
                        checkAndOpenEula();
                    }
                }

                @Override
                public void onError(CheckResult result, String endpoint) {
                    // Customer API errors only hide progress and show the check result; ApplyInfo
                    // and the screen stay as they are.
                    applyTypeRequest.hideProgress();
                    AlertDialogHelper.showCheckResult(applyTypeRequest, result);
                }
            });
        }
    }

    /**
     * 画面の最初のデータをロードする
     */
    public void loadApplyTypes() {
        applyTypeRequest.showNullMessage();
        applyTypeApi.execute(applyTypeRequest, new ApiResponseHandler<MulApplyTypeInfo>(applyTypeRequest) {
            @Override
            public void onSuccess(MulApplyTypeInfo data) {
                applyTypeRequest.hideProgress();
                // Appends to the same list instance the adapter was built with in init, so
                // notifyDataSetChanged is enough to redraw the rows.
                applyTypes.addAll(data.getApplyType());
                applyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(CheckResult result, String endpoint) {
                applyTypeRequest.hideProgress();
                // Failures here go to handleError, which can close this screen, unlike customer
                // API errors.
                handleError(result);
            }
        });
    }

    /**
     * 画面の最初を初期化する
     */
    public void init(BaseAppActivity activity) {
        this.applyTypeRequest = activity;
        applyFlow = SessionManager.getInstance().getLoginInfo();
        oddInfo = ApplyInfo.getInstance();
        // The list is created before the adapter and shared with it; replacing applyTypes later
        // would leave the adapter showing the old list.
        applyTypes = new ArrayList<>();
        // Both request objects receive this presenter as their HeaderProvider.
        applyTypeApi = new GetApplyListRequest(this);
        customerInfoApi = new ConfirmCustomerRequest(this);
        applyAdapter = new ApplyTypeAdapter(applyTypeRequest, applyTypes);
    }

    /**
     * UIを配置する
     */
    public void setupViews() {
        // Requires init to have run, since applyAdapter is attached below; bindListeners must come
        // after this because it uses the views found here.
        applyTypeRequest.setContentView(R.layout.mul_activity_various_apply_select);

        backLayout = applyTypeRequest.findViewById(R.id.back_layout);
        titleView = applyTypeRequest.findViewById(R.id.title);
        closeLayout = applyTypeRequest.findViewById(R.id.close_btn);
        applyListView = applyTypeRequest.findViewById(R.id.various_apply_list);

        titleView.setText(applyTypeRequest.getString(R.string.various_apply_select_title));
        applyListView.setAdapter(applyAdapter);
    }

    /**
     * エラーダイアログを表示
     *
     * @param result エラーの詳細
     */
    public void showErrorDialog(CheckResult result) {
        applyTypeRequest.hideProgress();

        // The button only dismisses the dialog and leaves the screen open, unlike the dialog in
        // handleError.
        ClickGuardListener listener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
            }
        };

        AlertDialogHelper.showCheckResultWithListeners(applyTypeRequest, result, listener, null);
    }

    /**
     * メールアドレス確認ダイアログを表示
     */
    public void showConfirmDialog() {
        applyTypeRequest.hideProgress();

        // Enter and exit actions are registered before the dialog is shown: enter dismisses it and
        // opens the EULA screen, exit dismisses it and calls applyFlow.onLeave.
        jp.co.renriza.appbanking.shinkinma.SessionManager.getInstance().setAccountData(new ActivityListener() {
            @Override
            public void onEnter(Activity activity) {
                dialog.dismiss();

                Intent intent = new Intent(applyTypeRequest, MulVariousApplyEulaActivity.class);
                applyTypeRequest.startActivity(intent);
            }

            @Override
            public void onExit(Activity activity) {
                dialog.dismiss();
                applyFlow.onLeave(applyTypeRequest);
            }
        });

        jp.co.renriza.appbanking.shinkinma.SessionManager.getInstance().setDetailData(null);

        // Seeded with the mail address held in ApplyStore; kept in the field so the callbacks
        // above can dismiss it.
        dialog = new MailAddressDialog(applyTypeRequest, ApplyStore.getInstance().getSendMailAddress());
        dialog.show();
    }

    /**
     * エラーのソースに応じて対処方法
     *
     * @param result エラーの詳細
     */
    public void handleError(CheckResult result) {
        // This one identifier is handed to the transaction callback stored in SessionManager
        // instead of showing a dialog.
        if ("OS01_01_01".equals(result.getIdentifier())) {
            SessionManager.getInstance().getTransactionInfo().onExecute(applyTypeRequest);
        } else {
            // Other errors show a dialog whose button also finishes the activity, because the type
            // list could not be loaded.
            ClickGuardListener listener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                    applyTypeRequest.finish();
                }
            };

            AlertDialogHelper.showCheckResultWithListeners(applyTypeRequest, result, listener, null);
        }
    }

    /**
     * UIイベントを設定します。
     */
    public void bindListeners() {
        // Back finishes at once; close asks first through confirmExit.
        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                applyTypeRequest.finish();
            }
        });

        applyListView.setOnItemClickListener(new ItemClickGuardListener() {
            @Override
            public void onValidItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes applyTypes directly, which matches the rows because
                // the adapter reads the same list.
                selectedApplyType = applyTypes.get(position);
                // Request code 10801 is the value onActivityResult checks for.
                applyFlow.showDialog(applyTypeRequest, 10801, true);
            }
        });

        closeLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                confirmExit();
            }
        });
    }

    /**
     * 画面を閉じる確認ダイアログを表示
     */
    protected void confirmExit() {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(applyTypeRequest.getString(R.string.I_AC01_01_00_001));

        ClickGuardListener clickGuardListener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                applyTypeRequest.finish();
                // Zero animation ids close the screen without a transition.
                applyTypeRequest.overridePendingTransition(0, 0);
            }
        };
        AlertDialogHelper.showMessageWithButtons(applyTypeRequest, message, clickGuardListener, null, true);
    }

    @Override
    public HashMap<String, String> getHeaders(String url) {
        return null;
    }
}
