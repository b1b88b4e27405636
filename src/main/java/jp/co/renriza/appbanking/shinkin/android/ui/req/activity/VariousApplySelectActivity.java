/*
 * Lists application types loaded by GetApplyListRequest and leads the user through choosing one. A
 * tap stores the chosen type in VariousApplyMemory and starts ServerAuthActivity with request code
 * 10801. A successful result there triggers checkCustomerInfo, which runs ConfirmCustomerRequest.
 * Depending on the returned confirm flag, it either continues at once or first opens the EULA flow
 * through PopinfoHelper. The callback handed to it starts VariousApplyEulaActivity. initViews
 * creates the adapter and both requests before initData and setupListeners use them, and
 * setupLayout needs the views that initData finds.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.entity.ApplyType;
import jp.co.renriza.appbanking.shinkin.android.entity.ApplyTypeInfo;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.adapter.ApplyTypeAdapter;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.GetApplyListRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ItemClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.callback.ActivityCallback;
import jp.co.renriza.appbanking.shinkinodd.ApplicationSession;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDCustomerInfo;
import jp.co.renriza.appbanking.shinkinodd.request.ConfirmCustomerRequest;
import jp.co.okashin.appbanking.R;

public class VariousApplySelectActivity extends BaseAppActivity implements HeaderProvider {
    private RelativeLayout backLayout;
    private TextView titleView;
    private RelativeLayout closeLayout;
    private ListView applyListView;
    /**
     * Shared with applyListAdapter, which receives this same list in initViews, so rows appear
     * once setupListeners appends to it and notifies the adapter; the item-click handler indexes
     * it by the clicked position.
     */
    private List<ApplyType> applyTypes = new ArrayList<>();
    private GetApplyListRequest applyTypeLoader;
    private ApplyTypeAdapter applyListAdapter;
    private VariousApplySelectActivity activity;
    private ConfirmCustomerRequest oddService;
    private ApplyInfo sessionManager;
    /**
     * Callback from the latest checkCustomerInfo call, kept so showErrorOnly can still run it;
     * null until that method first runs.
     */
    private ApplyCallback pendingCallback;

    /**
     * Asks for confirmation before leaving; only the confirm button's handler closes the screen,
     * and overridePendingTransition(0, 0) removes the closing animation.
     */
    private void showExitDialog() {
        Message message = new Message();
        message.setMessageTitle("\u78ba\u8a8d");
        message.setMessageContent(getString(R.string.I_A08_01_003));

        AlertDialogHelper.showMessageWithButtons(VariousApplySelectActivity.this, message, new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View view) {
                        AlertDialogHelper.getDialog().dismiss();
                        VariousApplySelectActivity.this.finish();
                        VariousApplySelectActivity.this.overridePendingTransition(0, 0);
                    }
                },  null, true);
    }

    /**
     * Shows a check result as a dialog; dismissing it closes the screen for every identifier
     * except OS01_01_01, which leaves the user on the list.
     */
    public void showErrorDialog(final CheckResult result) {
        AlertDialogHelper.showCheckResultWithListeners(VariousApplySelectActivity.this, result, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                AlertDialogHelper.getDialog().dismiss();
                if(!"OS01_01_01".equals(result.getIdentifier())) {
                    VariousApplySelectActivity.this.finish();
                }

            }
        }, null);
    }

    /**
     * Runs the customer confirmation after authentication succeeds and decides how the callback is
     * reached: directly, or only after the EULA flow calls one of the two registered handlers.
     */
    private void checkCustomerInfo(ApplyCallback callback) {
        showNullMessage();

        // Stored before the request starts, so showErrorOnly can run it if it receives identifier
        // OS01_01_01 while this flow is pending.
        pendingCallback = callback;
        oddService.execute(activity, new ApiResponseHandler<ODDCustomerInfo>(activity) {
            @Override
            public void onError(CheckResult result, String message) {
                // A failed confirmation shows the result without closing the screen and without
                // running the callback.
                VariousApplySelectActivity.this.hideProgress();
                AlertDialogHelper.showCheckResult(VariousApplySelectActivity.this.activity, result);
            }

            @Override
            public void onSuccess(ODDCustomerInfo info) {
                VariousApplySelectActivity.this.hideProgress();
                // Flag "1" defers the callback: the same handler is registered with both session
                // singletons, and whichever one is invoked clears ApplyInfo, runs the callback and
                // finishes the activity it is handed. Any other value, null included, clears
                // ApplyInfo and runs the callback at once.
                if ("1".equals(info.getCustomerConfirmFlag())) {
                    SessionManager.getInstance().setTransactionInfo(new ActivityCallback() {
                        @Override
                        public void onExecute(BaseAppActivity appActivity) {
                            VariousApplySelectActivity.this.sessionManager.clearAll();
                            callback.onComplete();
                            appActivity.finish();
                        }
                    });
                    ApplicationSession.getInstance().setNavigator(new jp.co.renriza.appbanking.shinkinodd.callback.ActivityCallback() {
                        @Override
                        public void handleResult(BaseAppActivity appActivity) {
                            VariousApplySelectActivity.this.sessionManager.clearAll();
                            callback.onComplete();
                            appActivity.finish();
                        }
                    });

                    PopinfoHelper.openEulaActivity(info, VariousApplySelectActivity.this.activity);
                } else {
                    VariousApplySelectActivity.this.sessionManager.clearAll();
                    callback.onComplete();
                }

            }
        });
    }

    @Override
    public void showErrorOnly(CheckResult result) {
        // Identifier OS01_01_01 skips the dialog and continues the pending flow, doing nothing
        // when no callback is pending; other results go to showErrorDialog, which may close the
        // screen.
        if ("OS01_01_01".equals(result.getIdentifier())) {
            final ApplyCallback callback = pendingCallback;

            if (callback != null) {
                callback.onComplete();
            }
        } else {
            showErrorDialog(result);
        }

    }

    @Override
    public void initViews() {
        // Has to run before initData and setupListeners, which use the adapter and request created
        // here.
        activity = this;
        applyTypeLoader = new GetApplyListRequest(this);
        applyListAdapter = new ApplyTypeAdapter(this, applyTypes);
        oddService = new ConfirmCustomerRequest(activity);
        sessionManager = ApplyInfo.getInstance();
    }

    @Override
    public void initData(Bundle bundle) {
        setContentView(R.layout.activity_various_apply_select);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        titleView = (TextView) findViewById(com.google.firebase.R.id.title);
        closeLayout = (RelativeLayout) findViewById(R.id.close_btn);
        applyListView = (ListView) findViewById(R.id.various_apply_list);
        titleView.setText(getString(R.string.various_apply_select_title));
        applyListView.setAdapter(applyListAdapter);
    }

    @Override
    public void setupListeners() {
        showNullMessage();
        // Loads the application types after the views exist; addAll appends to whatever applyTypes
        // already holds, and notifyDataSetChanged makes the shared adapter redraw.
        applyTypeLoader.execute(this, new ApiResponseHandler<ApplyTypeInfo>(this) {
            @Override
            public void onSuccess(ApplyTypeInfo info) {
                VariousApplySelectActivity.this.hideProgress();
                applyTypes.addAll(info.getApplyType());
                applyListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(CheckResult result, String message) {
                VariousApplySelectActivity.this.hideProgress();
                // A load failure goes through showErrorDialog, so dismissing it closes the screen
                // unless the identifier is OS01_01_01.
                VariousApplySelectActivity.this.showErrorDialog(result);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10801 matches the request started from the list click. A cancelled or failed
        // authentication does nothing here.
        if (10801 == requestCode) {
            if (RESULT_OK == resultCode) {
                // After authentication, the customer check decides whether the EULA flow comes
                // first; in both cases the callback opens VariousApplyEulaActivity.
                checkCustomerInfo(new ApplyCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(activity, VariousApplyEulaActivity.class);
                        VariousApplySelectActivity.this.startActivity(intent);
                    }
                });
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setupLayout() {
        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // Back records the event and closes immediately, unlike close, which asks first.
                ScreenNames.trackEvent(VariousApplySelectActivity.this, VariousApplySelectActivity.this.screenId, ScreenNames.MoushikomiSyubetsuAction.back.name());
                VariousApplySelectActivity.this.finish();
            }
        });
        applyListView.setOnItemClickListener(new ItemClickGuardListener() {
            @Override
            public void onValidItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScreenNames.trackEvent(VariousApplySelectActivity.this, VariousApplySelectActivity.this.screenId, ScreenNames.MoushikomiSyubetsuAction.moushikomiSyubetsu.name());
                // The clicked type's fields are copied into the VariousApplyMemory singleton: type
                // into applyKey, name into applyCode, contract URL into customerNumber, with apply
                // flag "1".
                VariousApplyMemory memory = VariousApplyMemory.getInstance();
                memory.setApplyKey(((ApplyType) applyTypes.get(position)).getApplyType());
                memory.setApplyCode(((ApplyType) applyTypes.get(position)).getApplyName());
                memory.setCustomerNumber(((ApplyType) applyTypes.get(position)).getContractUrl());
                memory.setApplyFlag("1");
                Intent intent = new Intent(VariousApplySelectActivity.this, ServerAuthActivity.class);
                intent.putExtra("isPasswordNeedInputFlag", true);
                // onActivityResult checks request code 10801 to continue with checkCustomerInfo.
                VariousApplySelectActivity.this.startActivityForResult(intent, 10801);
            }
        });
        closeLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(VariousApplySelectActivity.this, VariousApplySelectActivity.this.screenId, ScreenNames.MoushikomiSyubetsuAction.close.name());
                VariousApplySelectActivity.this.showExitDialog();
            }
        });
    }

    @Override
    public HashMap<String, String> getHeaders(String key) {
        return null;
    }

    /**
     * Single step that runs once the customer check lets the flow continue.
     */
    private interface ApplyCallback {
        void onComplete();
    }
}
