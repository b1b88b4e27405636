/*
 * Runs the screen where the user picks one of two procedures: a deposit procedure and a
 * cancellation procedure. During setup it clears the shared account, product and common
 * singletons, stores the bank colour and the mail address from the intent, and calls an
 * availability API whose text decides whether each procedure's notice box is shown. Each procedure
 * button sends its own request and stores the returned accounts in accountInfoList. If the
 * response lists error accounts, a confirmation dialog names them first. The next-transition flag
 * then picks the detail, list, composite or passbookless screen.
 */
package jp.co.renriza.appbanking.shinkintc.tc0101.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.TransactionFlowState;
import jp.co.renriza.appbanking.shinkintc.request.CancelAccountRequest;
import jp.co.renriza.appbanking.shinkintc.request.CheckAvailableFunctionRequest;
import jp.co.renriza.appbanking.shinkintc.request.NewContractAccountRequest;
import jp.co.renriza.appbanking.shinkintc.common.entity.CheckAvailableInfo;
import jp.co.renriza.appbanking.shinkintc.common.entity.ErrorAccountInfo;
import jp.co.renriza.appbanking.shinkintc.common.entity.NewContractAccount;
import jp.co.renriza.appbanking.shinkintc.common.entity.TCAccountInfo;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.model.CommonInfo;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.CompositiveAccountOpenItemsChosenActivity;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.RegularTProductChosenActivity;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.TItemsCompositiveAccountChosenActivity;
import jp.co.renriza.appbanking.shinkintc.tc0103.activity.CItemsCompositiveAccountChosenActivity;
import jp.co.renriza.appbanking.shinkintc.tc0103.activity.RegularCDetailsChosenActivity;

/**
 * Screen controller for choosing a procedure; it also supplies request headers as a HeaderProvider
 * and overrides the base error and back handling.
 */
public class RegularTransactionChosenActivity extends BaseAppActivity implements HeaderProvider {

    // お知らせの枠のレイアウト
    private RelativeLayout tBox = null;
    /**
     * Frame of the cancellation notice; like tBox it is shown only when the availability response
     * has non-empty text for it, and is hidden otherwise.
     */
    private RelativeLayout cBox = null;
    // 遺言の手続きボタン
    private TextView testamentGoButton = null;
    // 解約の手続きボタン
    private TextView cancellationGoButton = null;

    /**
     * Built once in initViews and used in setupListeners, so initViews must run before
     * setupListeners or this is still null there.
     */
    private CheckAvailableFunctionRequest checkAvailableRequest = null;
    /**
     * Unlike checkAvailableRequest, this request and the next are rebuilt on every button tap, so
     * each tap sends a fresh request.
     */
    private NewContractAccountRequest newContractRequest = null;
    private CancelAccountRequest accountInfoRequest = null;

    /**
     * Accounts from the most recent successful procedure response, overwritten by whichever button
     * answered last; the navigation methods read it, and it stays null until the first success.
     */
    private List<TCAccountInfo> accountInfoList = null;

    @Override
    public void initViews() {
        isVisible = true;
        // Clearing the singletons here keeps account or product values from an earlier pass
        // through the flow out of openCDetails and openTProduct.
        AccountInfo2.getInstance().clear();
        DepositProductInfo.getInstance().clear();
        CommonInfo.getInstance().clear();
        // The colour copied here is read back in the availability callback as colorCode to style
        // both notice frames.
        CommonInfo.getInstance().setBankColor(TransactionFlowState.getInstance().getRawCode());

        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, and that null is stored unchanged.
        String mailAuthMailAddress = intent.getStringExtra("MailAuthMailAddress");
        CommonInfo.getInstance().setMailAddress(mailAuthMailAddress);
        checkAvailableRequest = new CheckAvailableFunctionRequest(this);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_regular_transaction_chosen);

        // 画面タイトル
        TextView title = findViewById(R.id.title);
        title.setText(R.string.regular_transaction_chosen_title);
        // お知らせの枠のレイアウト
        tBox = findViewById(R.id.rl_t_box);
        cBox = findViewById(R.id.rl_c_box);
        testamentGoButton = findViewById(R.id.tv_testament_go);
        cancellationGoButton = findViewById(R.id.tv_cancellation_go);
    }
    @Override
    public void setupListeners() {
        showNullMessage();
        // tBox, cBox and the two buttons must already be bound from initData when this response
        // arrives, because onSuccess styles and toggles them.
        checkAvailableRequest.execute(this, new ApiResponseHandler<CheckAvailableInfo>(this) {
            @Override
            public void onSuccess(CheckAvailableInfo checkAvailableInfo) {
                hideProgress();

                // 預り金テキスト
                String depositTextDetail = checkAvailableInfo.getDepositTextDetail();
                // 解約テキスト
                String terminationTextDetail = checkAvailableInfo.getTerminationTextDetail();
                // 背景色取得
                String colorCode = CommonInfo.getInstance().getBankColor();

                // 預り金のテキストがある場合、表示
                if (InputValidator.isNotEmpty(depositTextDetail)) {
                    // ボタン初期化
                    ViewStyleHelper.applyThemeBackground(testamentGoButton, 50);
                    // The deposit frame takes the bank colour stored during initViews.
                    ViewUtils.setBackgroundStyleHex(tBox, null, colorCode, 2);
                    // 本文設定
                    TextView accordionContent = findViewById(R.id.tv_t_article);
                    accordionContent.setText(depositTextDetail);
                    tBox.setVisibility(View.VISIBLE);
                } else {
                    // テキストがない場合、非表示
                    tBox.setVisibility(View.GONE);
                }
                // This check does not depend on the deposit one, so both boxes, one of them or
                // neither can end up visible.
                if (InputValidator.isNotEmpty(terminationTextDetail)) {
                    // ボタン初期化
                    ViewStyleHelper.applyThemeBackground(cancellationGoButton, 50);
                    ViewUtils.setBackgroundStyleHex(cBox, null, colorCode, 2);

                    // 本文設定
                    TextView accordionContent = findViewById(R.id.tv_c_article);
                    accordionContent.setText(terminationTextDetail);
                    cBox.setVisibility(View.VISIBLE);
                } else {
                    // テキストがない場合、非表示
                    cBox.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(CheckResult result, String errorCode) {
                hideProgress();
                ClickGuardListener listener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        finish();
                    }
                };
                // The dialog button dismisses the dialog and closes this screen, because without
                // availability data neither notice box gets filled.
                AlertDialogHelper.showCheckResultWithListeners(RegularTransactionChosenActivity.this, result, listener, null);
            }
        });
    }
    @Override
    public void setupLayout() {
        findViewById(R.id.close_btn).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ConfirmDialogs.showLogoutConfirm(RegularTransactionChosenActivity.this);
            }
        });
        findViewById(R.id.tv_testament_go).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                requestTestamentCheck();
            }
        });
        findViewById(R.id.tv_cancellation_go).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                requestCancellationCheck();
            }
        });
    }

    /**
     * Sends the cancellation request. On success the account list is stored, and error accounts
     * trigger a confirm dialog: OK goes on to handleTransitionFlag and cancel only dismisses, so
     * no navigation happens. With no error accounts it routes at once.
     */
    private void requestCancellationCheck() {
        showNullMessage();
        accountInfoRequest = new CancelAccountRequest(this);
        accountInfoRequest.execute(this, new ApiResponseHandler<NewContractAccount>(this) {
            @Override
            public void onSuccess(NewContractAccount data) {
                hideProgress();
                accountInfoList = data.getAccountInfoList();
                // Final because the OK listener below captures it.
                final String nextFlag = data.getNextTransitionFlag();
                List<ErrorAccountInfo> errorAccountInfoList = data.getErrorAccountList();
                // The response must carry a non-null error list, even when it is empty.
                if (errorAccountInfoList.size() > 0) {
                    // エラー口座あり
                    ClickGuardListener listener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                            handleTransitionFlag(nextFlag);
                        }
                    };
                    ClickGuardListener cancelListener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                        }
                    };
                    Message message = buildErrorAccountMessage(errorAccountInfoList);
                    AlertDialogHelper.showMessageWithButtons(RegularTransactionChosenActivity.this, message, listener, cancelListener, true);
                } else {
                    handleTransitionFlag(nextFlag);
                }
            }

            @Override
            public void onError(CheckResult result, String errorCode) {
                hideProgress();
                ClickGuardListener listener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                    }
                };
                // Here the dialog only dismisses, so the user stays on this screen and can tap
                // again.
                AlertDialogHelper.showCheckResultWithListeners(RegularTransactionChosenActivity.this, result, listener, null);
            }
        });
    }
    // エラー口座用メッセージ生成
    private Message buildErrorAccountMessage(List<ErrorAccountInfo> errorAccountInfoList) {
        String errorAccountNum = "";
        for (int i = 0; i < errorAccountInfoList.size(); i++) {
            ErrorAccountInfo errorAccountInfo = errorAccountInfoList.get(i);
            errorAccountNum += "・" + errorAccountInfo.getBranchNumber() + "-" + errorAccountInfo.getAccountNumber();
            if (i != errorAccountInfoList.size() - 1) {
                errorAccountNum += "\n";
            }
        }
        String msg = getResources().getString(R.string.I_TC01_01_01_002, errorAccountNum);
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(msg);
        return message;
    }
    /**
     * Routing for the cancellation path. Flag "1" with exactly one account opens the detail
     * screen, with more than one it opens the account list, and with an empty list it does
     * nothing. Flag "2" shows the passbookless notice, and any other value does nothing.
     */
    private void handleTransitionFlag(String nextFlag) {
        if ("1".equals(nextFlag)) {
            // 口座が1件の場合、C詳細画面へ遷移
            if (accountInfoList.size() == 1) {
                openCDetails();
            } else if (accountInfoList.size() > 1) {
                // 1件より多い場合、C口座選択画面へ遷移
                openCItemsAccountList();
            }
        } else if ("2".equals(nextFlag)) {
            // 通帳レス契約の案内を表示
            showPassbooklessNotice();
        }
    }
    /**
     * Same shape as requestCancellationCheck, but it sends NewContractAccountRequest and routes
     * through handleTransitionFlagWithSession, where the flag values mean different screens.
     */
    private void requestTestamentCheck() {
        showNullMessage();
        newContractRequest = new NewContractAccountRequest(this);
        newContractRequest.execute(this, new ApiResponseHandler<NewContractAccount>(this) {
            @Override
            public void onSuccess(NewContractAccount data) {
                hideProgress();
                accountInfoList = data.getAccountInfoList();
                final String nextFlag = data.getNextTransitionFlag();
                List<ErrorAccountInfo> errorAccountInfoList = data.getErrorAccountList();
                if (errorAccountInfoList.size() > 0) {
                    ClickGuardListener listener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                            handleTransitionFlagWithSession(nextFlag);
                        }
                    };
                    ClickGuardListener cancelListener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                        }
                    };
                    Message message = buildErrorAccountMessage(errorAccountInfoList);
                    AlertDialogHelper.showMessageWithButtons(RegularTransactionChosenActivity.this, message, listener, cancelListener, true);
                } else {
                    handleTransitionFlagWithSession(nextFlag);
                }
            }

            @Override
            public void onError(CheckResult result, String errorCode) {
                hideProgress();
                ClickGuardListener listener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(RegularTransactionChosenActivity.this, result, listener, null);
            }
        });
    }
    private void openCDetails() {
        // Only reached when the list holds exactly one account, so index 0 is that account; its
        // fields go into the AccountInfo2 singleton instead of intent extras, for the next screen
        // to read.
        TCAccountInfo accountInfo = accountInfoList.get(0);
        AccountInfo2.getInstance().setCustomerKanaName(accountInfo.getCustomerKanaName());
        AccountInfo2.getInstance().setBranchNumber(accountInfo.getBranchNumber());
        AccountInfo2.getInstance().setBranchName(accountInfo.getBranchName());
        AccountInfo2.getInstance().setAccountName(accountInfo.getAccountName());
        AccountInfo2.getInstance().setAccountNumber(accountInfo.getAccountNumber());
        // C詳細画面に遷移
        Intent intent = new Intent(this, RegularCDetailsChosenActivity.class);
        startActivity(intent);
        // Passing 0 for both animations makes the screen change with no transition animation.
        overridePendingTransition(0, 0);
    }
    private void openCItemsAccountList() {
        // C口座選択画面に遷移
        Intent intent = new Intent(this, CItemsCompositiveAccountChosenActivity.class);
        // The runtime list object must implement Serializable or this cast throws
        // ClassCastException; its elements must also be serializable to go into the extras.
        intent.putExtra("intentAccountList",(Serializable)accountInfoList);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
    private void openCompositiveItems() {
        // The upgrade flag is set to "1" only on this branch; handleTransitionFlagWithSession
        // resets it to "" at the start of every routing, so a value from an earlier tap does not
        // carry over.
        CommonInfo.getInstance().setCompositeAccountUpgradeFlg("1");
        Intent intent = new Intent(this,CompositiveAccountOpenItemsChosenActivity.class);
        intent.putExtra("intentAccountList",(Serializable)accountInfoList);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
    /**
     * Routing for the deposit path. Flag "1" with one account opens the product screen and with
     * several opens the account list; "2" opens the composite-account items screen; "3" shows the
     * passbookless notice. Flag "2" means something different here than in handleTransitionFlag.
     */
    private void handleTransitionFlagWithSession(String nextFlag) {
        CommonInfo.getInstance().setCompositeAccountUpgradeFlg("");
        if ("1".equals(nextFlag)) {
            if (accountInfoList.size() == 1) {
                // T商品選択画面に遷移
                openTProduct();
            } else if (accountInfoList.size() > 1) {
                // T口座選択画面に遷移
                openTItemsList();
            }
        } else if ("2".equals(nextFlag)) {
            openCompositiveItems();
        } else if ("3".equals(nextFlag)) {
            // 通帳レス契約の案内を表示
            showPassbooklessNotice();
        }
    }
    private void openTProduct() {
        // Only called when the list has exactly one account; it copies the same fields as
        // openCDetails and adds the ledger balance.
        TCAccountInfo accountInfo = accountInfoList.get(0);
        AccountInfo2.getInstance().setCustomerKanaName(accountInfo.getCustomerKanaName());
        AccountInfo2.getInstance().setBranchNumber(accountInfo.getBranchNumber());
        AccountInfo2.getInstance().setBranchName(accountInfo.getBranchName());
        AccountInfo2.getInstance().setAccountName(accountInfo.getAccountName());
        AccountInfo2.getInstance().setAccountNumber(accountInfo.getAccountNumber());
        // The balance is stored after conversion by TextFormatter.toPlainNumber, not as the raw
        // response value.
        AccountInfo2.getInstance().setLedgerBalance(TextFormatter.toPlainNumber(accountInfo.getLedgerBalance()));
        // T商品選択画面に遷移
        Intent intent = new Intent(this, RegularTProductChosenActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
    private void openTItemsList() {
        // T口座選択画面に遷移
        Intent intent = new Intent(this, TItemsCompositiveAccountChosenActivity.class);
        // The account list goes in the same "intentAccountList" extra that the other list screens
        // use.
        intent.putExtra("intentAccountList",(Serializable)accountInfoList);
        startActivity(intent);

        overridePendingTransition(0, 0);
    }
    /**
     * Shows a caution dialog whose confirm button opens the passbookless screen with the current
     * account list, while close only dismisses. It is reached from flag "2" on the cancellation
     * path and flag "3" on the deposit path.
     */
    private void showPassbooklessNotice() {
        ClickGuardListener listener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                Intent intent = new Intent(RegularTransactionChosenActivity.this, PassbooklessContractAccountChosenActivity.class);
                // The list sent is the one from the response that led here, because
                // accountInfoList is read when the button is pressed.
                intent.putExtra("intentAccountList",(Serializable)accountInfoList);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        };
        ClickGuardListener cancelListener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
            }
        };
        Message message = new Message();
        message.setCancelText("閉じる");
        message.setConfirmText("通帳レス契約");
        message.setMessageTitle("ご注意");
        message.setMessageContent(getResources().getString(R.string.I_TC01_01_01_001));
        AlertDialogHelper.showMessageWithButtons(this, message, listener, cancelListener, true);
    }

    // 識別子が TS01_01_01 の場合のみコールバック付きでエラーダイアログを表示
    @Override
    public void showErrorOnly(CheckResult result) {
        ClickGuardListener listener = null;
        // Every other identifier passes a null listener, so the dialog button's behaviour is left
        // to AlertDialogHelper.
        if ("TS01_01_01".equals(result.getIdentifier())) {
            listener = createCallback(this,"2");
        }
        AlertDialogHelper.showCheckResultWithListeners(this, result, listener, null);
    }
    @Override
    public void onBackPressed() {
        // Super is not called, so back shows the exit confirmation instead of closing the screen
        // directly.
        ConfirmDialogs.showExitConfirm(this);
    }
    @Override
    public HashMap<String, String> getHeaders(String apiId) {
        // Returns null for every apiId, so this screen adds no request headers.
        return null;
    }
}
