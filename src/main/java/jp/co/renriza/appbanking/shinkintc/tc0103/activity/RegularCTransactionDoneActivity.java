/*
 * Shows the completion screen for a regular-deposit contract cancellation, filling it from the
 * shared AccountInfo2 and DepositProductInfo singletons. initViews takes the DepositProductInfo
 * instance. initData inflates the layout, chooses which table rows are visible from the stored
 * cancel method, and fills the account and transaction text. setupLayout wires the two buttons.
 * The next button passes values to TransactionFlowState callbacks and then clears all three shared
 * info objects, so those values must be read before the clear calls.
 */
package jp.co.renriza.appbanking.shinkintc.tc0103.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.TransactionFlowState;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.model.CommonInfo;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;

public class RegularCTransactionDoneActivity extends BaseAppActivity {
    /**
     * The first five rows hold payout details and the last four hold deposit details; initData
     * shows one group and hides the other.
     */
    private TableRow cancelRateRow, pretaxInterestRow, taxRow, paymentAmountRow, paymentDateRow, rateRow, depositPeriodRow, depositDateRow, maturityDateRow;
    /**
     * This is the same singleton the execute screen filled from the cancel response before it
     * started this activity; initData and showTransactionDetails both read it.
     */
    private DepositProductInfo transactionInfo;
    /**
     * These are localized cancel-method labels, compared with transactionInfo.getCancelMethod() to
     * choose which row group is shown.
     */
    private String maturityCancelText,halfwayCancelText,immediateCancelText;
    private Button nextButton, closeButton;

    /**
     * Copies customer and account identity from the AccountInfo2 singleton into the header views;
     * the kind label gets a full-width space appended.
     */
    private void showAccountInfo() {
        AccountInfo2 account = AccountInfo2.getInstance();
        ((TextView) findViewById(R.id.customer_kana_name)).setText(getString(R.string.customer_kana_name_sama, account.getCustomerKanaName()));
        ((TextView) findViewById(R.id.branch_name)).setText(account.getBranchName());
        ((TextView) findViewById(R.id.kind)).setText(account.getAccountName() + "　");
        ((TextView) findViewById(R.id.branch_no)).setText(account.getBranchNumber());
        ((TextView) findViewById(R.id.account_no)).setText(account.getAccountNumber());
    }


 /**
  * Fills each detail view from transactionInfo. Optional values are written only when
  * InputValidator.isNotEmpty passes; otherwise the view keeps the text the layout gave it. Rows
  * hidden in initData are still filled, which has no visible effect.
  */
 private void showTransactionDetails() {
        ((TextView) findViewById(R.id.tv_regular_account_number)).setText(transactionInfo.getContractAccountNumber());

        TextView productName = findViewById(R.id.tv_product_name);
        productName.setText(transactionInfo.getProductName());
        // Lets long product names shrink to fit the view.
        ViewUtils.setAutoSizeText(productName);

        ((TextView) findViewById(R.id.tv_deposit_amount)).setText(DateUtils.formatNumber(transactionInfo.getDepositAmount(), ",###") + "円");

        TextView cancelRate = (TextView) findViewById(R.id.tv_cancel_rate);
        // Rates are formatted with the #0.000 pattern, which gives at least one integer digit and
        // exactly three decimal places.
        if(InputValidator.isNotEmpty(transactionInfo.getCancelInterestRate())) {
            cancelRate.setText(TextFormatter.formatPercent(transactionInfo.getCancelInterestRate(), "#0.000"));
        }

        TextView preTaxInterest = (TextView) findViewById(R.id.tv_pretax_interest);
        if(InputValidator.isNotEmpty(transactionInfo.getPreTaxInterest())){
            preTaxInterest.setText(DateUtils.formatNumber(transactionInfo.getPreTaxInterest(), ",###") + "円");
        }

        TextView tax = (TextView) findViewById(R.id.tv_tax);
        if(InputValidator.isNotEmpty(transactionInfo.getTax())) {
            tax.setText(DateUtils.formatNumber(transactionInfo.getTax(), ",###") + "円");
        }

        TextView paymentAmount = (TextView) findViewById(R.id.tv_payment_amount);
        if(InputValidator.isNotEmpty(transactionInfo.getPaymentAmount())) {
            paymentAmount.setText(DateUtils.formatNumber(transactionInfo.getPaymentAmount(), ",###") + "円");
        }

        TextView paymentDate = (TextView) findViewById(R.id.tv_payment_date);
        if(InputValidator.isNotEmpty(transactionInfo.getPaymentDate())) {
            // Dates are stored as yyyyMMdd strings and are rewritten into the year, month and day
            // form with Japanese unit characters.
            paymentDate.setText(DateUtils.convertDateString(transactionInfo.getPaymentDate(), "yyyyMMdd", "yyyy年MM月dd日", false));
        }

        TextView rate = (TextView) findViewById(R.id.tv_rate);
        if(InputValidator.isNotEmpty(transactionInfo.getInterestRate())) {
            rate.setText(TextFormatter.formatPercent(transactionInfo.getInterestRate(), "#0.000"));
        }

        ((TextView) findViewById(R.id.tv_deposit_period)).setText(transactionInfo.getDepositPeriod());

        TextView depositDate = (TextView) findViewById(R.id.tv_deposit_date);
        if(InputValidator.isNotEmpty(transactionInfo.getDepositDate())) {
            depositDate.setText(DateUtils.convertDateString(transactionInfo.getDepositDate(), "yyyyMMdd", "yyyy年MM月dd日", false));
        }

        TextView maturityDate = (TextView) findViewById(R.id.tv_maturity_date);
        if(InputValidator.isNotEmpty(transactionInfo.getMaturityDate())) {
            maturityDate.setText(DateUtils.convertDateString(transactionInfo.getMaturityDate(), "yyyyMMdd", "yyyy年MM月dd日", false));
        }

        ((TextView) findViewById(R.id.tv_cancel_method)).setText(transactionInfo.getCancelMethod());
    }


    @Override
    public void initViews() {
        this.isVisible = true;
        // initData reads transactionInfo, so this method must have run before initData.
        transactionInfo = DepositProductInfo.getInstance();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The layout has to be set before any of the findViewById lookups below can find their
        // views.
        setContentView(R.layout.activity_regular_c_transaction_done);

        closeButton = findViewById(R.id.button_close);
        // Both buttons start enabled, and nothing on this screen disables them.
        ViewStyleHelper.enableButton(closeButton);
        nextButton = findViewById(R.id.button_next);
        ViewStyleHelper.enableButton(nextButton);

        cancelRateRow = (TableRow) findViewById(R.id.tr_cancel_rate);
        pretaxInterestRow = (TableRow) findViewById(R.id.tr_pretax_interest);
        taxRow = (TableRow) findViewById(R.id.tr_tax);
        paymentAmountRow = (TableRow) findViewById(R.id.tr_payment_amount);
        paymentDateRow = (TableRow) findViewById(R.id.tr_payment_date);
        rateRow = (TableRow) findViewById(R.id.tr_rate);
        depositPeriodRow = (TableRow) findViewById(R.id.tr_deposit_period);
        depositDateRow = (TableRow) findViewById(R.id.tr_deposit_date);
        maturityDateRow = (TableRow) findViewById(R.id.tr_maturity_date);
        maturityCancelText = getString(R.string.regular_c_transaction_done_maturity_cancel);
        halfwayCancelText = getString(R.string.regular_c_transaction_done_halfway_cancel);
        immediateCancelText = getString(R.string.regular_c_transaction_done_immediate_cancel);
        // Halfway or immediate cancellation shows the payout rows; maturity cancellation shows the deposit rows
        if(halfwayCancelText.equals(transactionInfo.getCancelMethod())||immediateCancelText.equals(transactionInfo.getCancelMethod())) {
            cancelRateRow.setVisibility(View.VISIBLE);
            pretaxInterestRow.setVisibility(View.VISIBLE);
            taxRow.setVisibility(View.VISIBLE);
            paymentAmountRow.setVisibility(View.VISIBLE);
            paymentDateRow.setVisibility(View.VISIBLE);

            rateRow.setVisibility(View.GONE);
            depositPeriodRow.setVisibility(View.GONE);
            depositDateRow.setVisibility(View.GONE);
            maturityDateRow.setVisibility(View.GONE);
        } else if(maturityCancelText.equals(transactionInfo.getCancelMethod())) {
            cancelRateRow.setVisibility(View.GONE);
            pretaxInterestRow.setVisibility(View.GONE);
            taxRow.setVisibility(View.GONE);
            paymentAmountRow.setVisibility(View.GONE);
            paymentDateRow.setVisibility(View.GONE);

            rateRow.setVisibility(View.VISIBLE);
            depositPeriodRow.setVisibility(View.VISIBLE);
            depositDateRow.setVisibility(View.VISIBLE);
            maturityDateRow.setVisibility(View.VISIBLE);
        }

        // These run after the visibility choice, and they fill both row groups whichever one is
        // shown.
        showAccountInfo();
        showTransactionDetails();
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.regular_c_transaction_done_title));
    }

    /**
     * Left empty; the button listeners are attached in setupLayout instead.
     */
    @Override
    public void setupListeners() {

    }

    @Override
    public void onBackPressed() {
        // Back asks for exit confirmation instead of returning to the execute screen.
        ConfirmDialogs.showExitConfirm(this);
    }

    @Override
    public void setupLayout() {
        // setupLayout uses nextButton and closeButton, which initData assigns, so initData must
        // already have run.
        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // The order is: the handler's onCancel, then the screen callbacks with the branch
                // and account numbers read from AccountInfo2, then the clear calls, then the
                // handler's onError.
                TransactionFlowState.getInstance().getHandler().onCancel();
                AccountInfo2 accountInfo2 = AccountInfo2.getInstance();
                TransactionFlowState transactionFlowState = TransactionFlowState.getInstance();
                transactionFlowState.getScreen().onDismiss();
                transactionFlowState.getScreen().onSuccess(accountInfo2.getBranchNumber());
                transactionFlowState.getScreen().onWarning(accountInfo2.getAccountNumber());
                transactionFlowState.getScreen().onFailure("02");
                // The clear calls come after the getters above. Clearing earlier would hand
                // cleared values to the screen callbacks.
                AccountInfo2.getInstance().clear();
                DepositProductInfo.getInstance().clear();
                CommonInfo.getInstance().clear();

                // The last handler call receives this activity and the screen identifier string.
                TransactionFlowState.getInstance().getHandler().onError(RegularCTransactionDoneActivity.this, "TC01_03_08");
            }
        });

        closeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Close asks for logout confirmation instead of finishing directly.
                ConfirmDialogs.showLogoutConfirm(RegularCTransactionDoneActivity.this);
            }
        });
    }
}
