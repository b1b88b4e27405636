/*
 * Shows one deposit product's details in a modal dialog and lets the user go on to
 * RegularCMethodChosenActivity or close. onCreate builds the content from the DepositProductInfo
 * singleton, so that singleton must be filled before show() is called; the dialog only reads it.
 * Amounts, rates and dates are reformatted for display, and both buttons use ClickGuardListener
 * callbacks.
 */
package jp.co.renriza.appbanking.shinkintc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.tc0103.activity.RegularCMethodChosenActivity;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;

public class RegularCDetailDialog extends Dialog{

    /**
     * Used to launch the next screen; it must be an Activity, because the confirm handler casts
     * it.
     */
    private Context context = null;

    public RegularCDetailDialog(Context context) {
        super(context, R.style.style_dialog);
        this.context = context;
    }

    private void showRegularDetails() {
        setContentView(R.layout.dialog_regular_c_details);
        // Taps outside the dialog are ignored, while the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        DepositProductInfo instance = DepositProductInfo.getInstance();

        TextView regularAccountNumText = (TextView) findViewById(R.id.regular_account_number);
        regularAccountNumText.setText(instance.getContractAccountNumber());

        TextView productNameText = (TextView) findViewById(R.id.product_name);
        productNameText.setText(instance.getProductName());

        TextView depositAmountText = (TextView) findViewById(R.id.deposit_amount);
        depositAmountText.setText(DateUtils.formatNumber(instance.getDepositAmount(), ",###") + "円");

        TextView interestRateText = (TextView) findViewById(R.id.interest_rate);
        // The pattern "#0.000" asks for at least one integer digit and exactly three decimals.
        interestRateText.setText(TextFormatter.formatPercent(instance.getInterestRate(), "#0.000"));

        TextView depositPeriodText = (TextView) findViewById(R.id.deposit_period);
        depositPeriodText.setText(instance.getDepositPeriod());

        TextView depositDateText = (TextView) findViewById(R.id.deposit_date);
        // Dates stored as yyyyMMdd are shown as yyyy年MM月dd日; the trailing false flag is passed
        // straight to DateUtils.
        depositDateText.setText(DateUtils.convertDateString(instance.getDepositDate(), "yyyyMMdd", "yyyy年MM月dd日", false));

        TextView maturityDateText = (TextView) findViewById(R.id.maturity_date);
        maturityDateText.setText(DateUtils.convertDateString(instance.getMaturityDate(), "yyyyMMdd", "yyyy年MM月dd日", false));

        TextView maturityHandlingText = (TextView) findViewById(R.id.maturity_handling);
        maturityHandlingText.setText(instance.getMaturityHandling());

        TextView confirmText = (TextView) findViewById(R.id.confirm);
        confirmText.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // The dialog is closed first, then the next activity starts;
                // overridePendingTransition(0, 0) right after startActivity suppresses the
                // transition animation.
                dismiss();
                context.startActivity(new Intent(context, RegularCMethodChosenActivity.class));
                ((Activity) context).overridePendingTransition(0, 0);
            }
        });

        TextView cancelText = (TextView) findViewById(R.id.cancel);
        cancelText.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRegularDetails();
    }
}
