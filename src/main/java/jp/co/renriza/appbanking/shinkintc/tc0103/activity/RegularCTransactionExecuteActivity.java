/*
 * Collects a four-digit password to confirm cancelling the regular-deposit contract held in
 * DepositProductInfo, sends a CancelRequest, and moves on to RegularCTransactionDoneActivity. The
 * activity implements HeaderProvider, and getHeaders builds the request fields from the shared
 * account objects and the password field. On success, showCancelResult shows a notice dialog.
 * Dismissing it copies the response amounts and dates into DepositProductInfo and starts the done
 * screen, which reads them back from that singleton. The execute button is enabled only at exactly
 * four characters, and its click handler checks the input again before submitting.
 */
package jp.co.renriza.appbanking.shinkintc.tc0103.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.KeyboardUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.model.CommonInfo;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.common.entity.CancelInfo;
import jp.co.renriza.appbanking.shinkintc.request3.CancelRequest;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.MessageDialog;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;

public class RegularCTransactionExecuteActivity extends BaseAppActivity implements HeaderProvider {
    private RelativeLayout clearButtonLayout = null;
    private EditText passwordField = null;
    private Button executeButton = null;
    private DepositProductInfo transactionInfo;

    @Override
    public HashMap<String, String> getHeaders(String param) {
        HashMap<String, String> header = new HashMap<>();
        AccountInfo2 accountinfo = AccountInfo2.getInstance();
        header.put("cancelMethod", transactionInfo.getCancelMethod());
        header.put("branchNumber", accountinfo.getBranchNumber());
        header.put("accountNumber", accountinfo.getAccountNumber());
        header.put("contractAccountNumber", transactionInfo.getContractAccountNumber());
        header.put("contractBranchNumber", transactionInfo.getContractBranchNumber());
        header.put("authPassword", passwordField.getText().toString());
        header.put("transactionDate", CommonInfo.getInstance().getOperationDate());
        header.put("depositAmount", TextFormatter.padLeftWithZeros(transactionInfo.getDepositAmount(), 10));

        return header;
    }

    /**
     * Both the back key and the back layout come here. It passes ConfirmDialogs whether any
     * password text has been typed.
     */
    private void showCancelConfirm() {
        boolean hasInput = !TextUtils.isEmpty(passwordField.getText().toString());
        ConfirmDialogs.finishWithOptionalConfirm(this, hasInput);
    }

    /**
     * CancelRequest is built with this activity, which is also the HeaderProvider. Both callbacks
     * call hideProgress before showing anything, so the progress display is removed on both error
     * and success.
     */
    private void submitCancel() {
        RequestExecutor request = new CancelRequest(this);
        showNullMessage();
        request.execute(this, new ApiResponseHandler<CancelInfo>(this) {

            @Override
            public void onError(CheckResult errorResult, String message) {
                RegularCTransactionExecuteActivity.this.hideProgress();
                // Errors are shown in a dialog, and the user stays on this screen with the
                // password still entered.
                AlertDialogHelper.showCheckResult(RegularCTransactionExecuteActivity.this, errorResult);
            }

            @Override
            public void onSuccess(CancelInfo resultInfo) {
                RegularCTransactionExecuteActivity.this.hideProgress();
                showCancelResult(resultInfo);
            }
        });
    }

    /**
     * Exactly four characters enables the button; for example, 3 or 5 characters disable it. It is
     * called only on focus loss and from the clear button, so typing the fourth digit does not
     * enable the button until focus leaves the field.
     */
    private void updateExecuteButton() {
        int length = passwordField.getText().toString().length();
        if (length == 4) {
            ViewStyleHelper.enableButton(executeButton);
        } else {
            ViewStyleHelper.disableButton(executeButton);
        }
    }

    /**
     * A mailResult of "0" picks the caution dialog. Any other value, including null, picks the
     * mail dialog, which shows CommonInfo's mail address. Either dialog's button dismisses the
     * shared MessageDialog before opening the done screen.
     */
    private void showCancelResult(CancelInfo resultInfo) {
        // Captured as final so the anonymous listeners below can pass it on.
        final CancelInfo cancelInfo = resultInfo;
        final Message msg1 = new Message();
        if ("0".equals(resultInfo.getMailResult())) {
            msg1.setMessageTitle("ご注意");
            msg1.setMessageContent(getString(R.string.I_TC01_03_07_004));
            MessageDialog.showSimpleMessage(RegularCTransactionExecuteActivity.this, msg1,
                    new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            MessageDialog.getDialog().dismiss();
                            openDoneScreen(cancelInfo);
                        }
                    });
        } else {
            msg1.setMessageTitle("お知らせ");
            msg1.setMessageContent(getString(R.string.I_TC01_03_07_003, CommonInfo.getInstance().getMailAddress()));
            MessageDialog.showMailMessage(RegularCTransactionExecuteActivity.this, msg1,
                    new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            MessageDialog.getDialog().dismiss();
                            openDoneScreen(cancelInfo);
                        }
                    });
        }
    }

    /**
     * Writes the response values into the shared DepositProductInfo before startActivity, because
     * the done screen reads them from that singleton; the Intent carries no extras. Amounts and
     * rates go through toPlainNumber, while dates are copied as returned, since the done screen
     * parses them as yyyyMMdd.
     */
    private void openDoneScreen(CancelInfo resultInfo) {
        Intent intent = new Intent(RegularCTransactionExecuteActivity.this, RegularCTransactionDoneActivity.class);
        transactionInfo.setCancelInterestRate(TextFormatter.toPlainNumber(resultInfo.getCancelInterestRate()));
        transactionInfo.setPreTaxInterest(TextFormatter.toPlainNumber(resultInfo.getPreTaxInterest()));
        transactionInfo.setTax(TextFormatter.toPlainNumber(resultInfo.getTax()));
        transactionInfo.setPaymentAmount(TextFormatter.toPlainNumber(resultInfo.getPaymentAmount()));
        transactionInfo.setPaymentDate(resultInfo.getPaymentDate());
        transactionInfo.setDepositDate(resultInfo.getDepositDate());
        transactionInfo.setMaturityDate(resultInfo.getMaturityDate());
        startActivity(intent);
        // Zero for both animation resources turns off the transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch is dispatched normally first. Clearing focus afterwards fires the focus
        // listener, which refreshes the execute button.
        boolean result = super.dispatchTouchEvent(event);
        if (KeyboardUtils.shouldHideKeyboard(passwordField, event)) {
            passwordField.clearFocus();
        }
        return result;
    }

    @Override
    public void initViews() {
        this.isVisible = true;
        // initData and later methods rely on transactionInfo, so this must run before them.
        this.transactionInfo = DepositProductInfo.getInstance();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before the view lookups below.
        setContentView(R.layout.activity_regular_c_transaction_execute);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.regular_c_transaction_execute_title));
        clearButtonLayout = (RelativeLayout) findViewById(R.id.clear_button);
        passwordField = (EditText) findViewById(R.id.et_password);
        executeButton = (Button) findViewById(R.id.btn_action_execute);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void onBackPressed() {
        showCancelConfirm();
    }

    @Override
    public void setupLayout() {
        // setupLayout uses the views found in initData, so initData must already have run.
        ViewStyleHelper.addKeyboardFocusListener(this, passwordField);

        findViewById(R.id.back_layout).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                showCancelConfirm();
            }
        });

        findViewById(R.id.close_btn).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ConfirmDialogs.showLogoutConfirm(RegularCTransactionExecuteActivity.this);
            }
        });

        clearButtonLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Clearing the text does not change focus, so the focus listener will not fire.
                // That is why the button state is refreshed explicitly here.
                passwordField.setText("");
                clearButtonLayout.setVisibility(View.GONE);
                updateExecuteButton();
            }
        });

        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible whenever the field holds any text and hidden when it
                // is empty.
                if (s.length() > 0) {
                    clearButtonLayout.setVisibility(View.VISIBLE);
                } else {
                    clearButtonLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Only losing focus refreshes the button; gaining focus changes nothing.
                if (!hasFocus) {
                    updateExecuteButton();
                }

            }
        });

        executeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                String password = passwordField.getText().toString();
                Message msg1 = new Message();
                // The checks run in order: length, digits only, then the literal "0000". For
                // example, "12a4" passes the length check and fails the digit check, "0000" fails
                // only the third check, and "1234" reaches submitCancel.
                if (password.length() != 4) {
                    msg1.setMessageTitle("入力エラー");
                    msg1.setMessageContent(getString(R.string.W_TC01_03_07_001));
                    AlertDialogHelper.showMessage(RegularCTransactionExecuteActivity.this, msg1, null);
                } else if (!InputValidator.isNumeric(password)) {
                    msg1.setMessageTitle("入力エラー");
                    msg1.setMessageContent(getString(R.string.W_TC01_03_07_002));
                    AlertDialogHelper.showMessage(RegularCTransactionExecuteActivity.this, msg1, null);
                } else if ("0000".equals(password)) {
                    msg1.setMessageTitle("入力エラー");
                    msg1.setMessageContent(getString(R.string.W_TC01_03_07_005));
                    AlertDialogHelper.showMessage(RegularCTransactionExecuteActivity.this, msg1, null);
                } else {
                    // Reached only with four characters that pass the digit check and are not
                    // "0000".
                    submitCancel();
                }
            }
        });
    }
}
