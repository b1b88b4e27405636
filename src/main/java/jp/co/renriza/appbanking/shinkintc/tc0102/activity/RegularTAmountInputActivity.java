/*
 * Collects the deposit amount for the product held in DepositProductInfo and shows the account
 * from AccountInfo2 above the input. The field holds raw digits while focused and comma-grouped
 * digits otherwise. Losing focus, including through a touch elsewhere, formats the text and sets
 * the next button's state. Next checks that the amount is present, numeric and non-zero, then
 * sends ContractProductInfoRequest with the values from getHeaders. On success the comma-free
 * amount is saved to DepositProductInfo, and RegularTContentInputActivity opens with the maturity
 * handling and deposit period lists from the response.
 */
package jp.co.renriza.appbanking.shinkintc.tc0102.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.KeyboardUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.request2.ContractProductInfoRequest;
import jp.co.renriza.appbanking.shinkintc.common.entity.ContractProductInfo;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;

public class RegularTAmountInputActivity extends BaseAppActivity implements HeaderProvider {

    private EditText amountEdit = null;
    private RelativeLayout clearAmountLayout = null;
    private Button nextButton = null;

    /**
     * Builds the request values from the shared account and product singletons plus the amount
     * field as it reads at call time. Commas are stripped first, so "1,000" becomes "1000", which
     * padLeftWithZeros then pads to width 10.
     */
    @Override
    public HashMap<String, String> getHeaders(String out_paramType) {
        HashMap<String, String> hashMap = new HashMap<>();
        AccountInfo2 accountInfo = AccountInfo2.getInstance();
        hashMap.put("branchNumber", accountInfo.getBranchNumber());
        hashMap.put("accountNumber", accountInfo.getAccountNumber());

        hashMap.put("productCode", DepositProductInfo.getInstance().getProductCode());
        String amount = amountEdit.getText().toString().replace(",", "");
        amount = TextFormatter.padLeftWithZeros(amount, 10);
        hashMap.put("depositAmount", amount);
        return hashMap;
    }

    @Override
    public void initViews() {
        isVisible = true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regular_tamount_input);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.regular_t_amount_input_title));
        amountEdit = (EditText) findViewById(R.id.et_deposit_amount);
        clearAmountLayout = (RelativeLayout) findViewById(R.id.clear_amount);
        nextButton = (Button) findViewById(R.id.button_next);
        // Account details are filled from AccountInfo2, which the account list screen
        // populated.
        setAccountInfo();
        ((TextView) findViewById(R.id.tv_product_name)).setText(DepositProductInfo.getInstance().getProductName());
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setupLayout() {
        ViewStyleHelper.addKeyboardFocusListener(this, amountEdit);

        findViewById(R.id.close_btn).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ConfirmDialogs.showLogoutConfirm(RegularTAmountInputActivity.this);
            }
        });

        findViewById(R.id.back_layout).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                goBack();
            }
        });

        clearAmountLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Clearing the text also hides the clear button through afterTextChanged, and
                // updateNextButton then disables next because the field is now empty.
                amountEdit.setText("");
                clearAmountLayout.setVisibility(View.GONE);
                updateNextButton();
            }
        });

        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown exactly when the field has text, checked after every
                // edit, including the setText calls in the focus listener.
                if (TextUtils.isEmpty(amountEdit.getText().toString())) {
                    clearAmountLayout.setVisibility(View.GONE);
                } else {
                    clearAmountLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // 入力中はカンマを外し、フォーカスが外れたらカンマ区切りで表示する
        amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String amount = amountEdit.getText().toString();
                if (hasFocus) {
                    // While focused, the field holds plain digits capped at 10, and next stays
                    // disabled until focus leaves.
                    amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    ViewStyleHelper.disableButton(nextButton);
                    amountEdit.setText(amount.replace(",", ""));
                } else {
                    // When unfocused the cap is 13, so ten digits still fit with their three
                    // commas, as in 1,234,567,890.
                    amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                    if (InputValidator.isNumeric(amount)) {
                        // Commas are stripped before grouping with the ",###" pattern, so 1234567
                        // shows as 1,234,567. Non-numeric text is left unformatted, but the button
                        // state is still updated.
                        amount = DateUtils.formatNumber(amount.replace(",", ""), ",###");
                        amountEdit.setText(amount);
                    }
                    updateNextButton();
                }
            }
        });

        // Same view as nextButton. The checks run in order (empty, then non-numeric, then zero),
        // and each shows its own input-error message and stops there.
        findViewById(R.id.button_next).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                String amount = amountEdit.getText().toString();
                amount = amount.replace(",", "");
                Message errMsg = new Message();
                if (TextUtils.isEmpty(amount)) {
                    errMsg.setMessageTitle("入力エラー");
                    errMsg.setMessageContent(getString(R.string.W_TC01_02_06_001));
                    AlertDialogHelper.showMessage(RegularTAmountInputActivity.this, errMsg, null);
                    return;
                }

                if (!InputValidator.isNumeric(amount)) {
                    errMsg.setMessageTitle("入力エラー");
                    errMsg.setMessageContent(getString(R.string.W_TC01_02_06_002));
                    AlertDialogHelper.showMessage(RegularTAmountInputActivity.this, errMsg, null);
                    return;
                }

                // compareTo ignores scale, and leading zeros parse away, so "0" and "000" both
                // count as zero.
                if (new BigDecimal(amount).compareTo(new BigDecimal(0)) == 0) {
                    errMsg.setMessageTitle("入力エラー");
                    errMsg.setMessageContent(getString(R.string.W_TC01_02_06_003));
                    AlertDialogHelper.showMessage(RegularTAmountInputActivity.this, errMsg, null);
                    return;
                }
                requestContractProduct();
            }
        });
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // super runs first so the touch reaches its target. If shouldHideKeyboard then says so,
        // clearing focus fires the focus listener, which formats the amount and updates next.
        boolean ret = super.dispatchTouchEvent(event);
        if (KeyboardUtils.shouldHideKeyboard(amountEdit, event)) {
            amountEdit.clearFocus();
        }
        return ret;
    }

    /**
     * Both back_layout and the back key come here, and the flag is true only when the field holds
     * text.
     */
    private void goBack() {

        ConfirmDialogs.finishWithOptionalConfirm(this, !TextUtils.isEmpty(amountEdit.getText().toString()));
    }

    private void requestContractProduct() {

        // A new request object is made for each valid next tap.
        RequestExecutor executor = new ContractProductInfoRequest(this);
        showNullMessage();
        executor.execute(RegularTAmountInputActivity.this, new ApiResponseHandler<ContractProductInfo>(this) {
            @Override
            public void onError(CheckResult result, String serviceId) {

                // On failure, the dialog button only dismisses the dialog, leaving the entered
                // amount on screen for another try. The confirm screen, by contrast, finishes on a
                // load error.
                RegularTAmountInputActivity.this.hideProgress();
                ClickGuardListener eventListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(RegularTAmountInputActivity.this, result, eventListener, null);
            }

            @Override
            public void onSuccess(ContractProductInfo info) {

                RegularTAmountInputActivity.this.hideProgress();
                // Read from the field again and saved without commas, so "50,000" is stored as
                // "50000".
                String amount = amountEdit.getText().toString().replace(",", "");
                DepositProductInfo.getInstance().setDepositAmount(amount);
                Intent intent = new Intent(RegularTAmountInputActivity.this, RegularTContentInputActivity.class);
                // Both lists are cast to Serializable for the extras, so the response has to hold
                // Serializable list types for these casts to succeed.
                intent.putExtra("intentMaturityHandlingList", (Serializable) info.getMaturityHandlingList());
                intent.putExtra("intentDepositPeriodList", (Serializable) info.getDepositPeriodList());
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

    }

    /**
     * Fills the account block from AccountInfo2. The type name gets a trailing full-width space,
     * and the balance goes through toPlainNumber, is grouped with ",###" and gets 円 appended.
     */
    private void setAccountInfo() {
        AccountInfo2 accountInfo = AccountInfo2.getInstance();
        TextView customerNameV = (TextView) findViewById(R.id.customer_name);
        customerNameV.setText(getString(R.string.customer_kana_name_sama, accountInfo.getCustomerKanaName()));

        TextView branchName = (TextView) findViewById(R.id.branch_name);
        branchName.setText(accountInfo.getBranchName());

        TextView accountType = (TextView) findViewById(R.id.kind);
        String accountTypeV = accountInfo.getAccountName() + "\u3000";
        accountType.setText(accountTypeV);

        TextView branchNo = (TextView) findViewById(R.id.branch_no);
        branchNo.setText(accountInfo.getBranchNumber());

        TextView accountNo = (TextView) findViewById(R.id.account_no);
        accountNo.setText(accountInfo.getAccountNumber());

        TextView balance = (TextView) findViewById(R.id.tv_balance);
        String balanceST = TextFormatter.toPlainNumber(accountInfo.getLedgerBalance());
        balance.setText(DateUtils.formatNumber(balanceST, ",###") + "円");
    }

    /**
     * Enables next whenever the field has any text, because the content itself is checked only
     * when next is pressed.
     */
    private void updateNextButton() {
        if (TextUtils.isEmpty(amountEdit.getText().toString())) {
            ViewStyleHelper.disableButton(nextButton);
        } else {
            ViewStyleHelper.enableButton(nextButton);
        }
    }
}
