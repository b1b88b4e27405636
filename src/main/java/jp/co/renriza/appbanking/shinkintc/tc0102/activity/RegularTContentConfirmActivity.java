/*
 * Shows a read-only summary of the time deposit about to be made: product, amount, rate, period,
 * deposit and maturity dates, maturity handling and the withdrawal account. Every value is read
 * from the DepositProductInfo, CommonInfo and AccountInfo2 singletons, which the earlier screens
 * in this flow fill in; RegularTContentInputActivity sets the period, rate, handling and maturity
 * date just before opening this screen. initData assigns amountButton and nextButton, and
 * setupLayout attaches listeners to them, so it relies on those assignments. The amount button
 * goes back to amount entry after a confirmation dialog, and the next button opens the execution
 * screen.
 */
package jp.co.renriza.appbanking.shinkintc.tc0102.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.model.CommonInfo;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;

/**
 * 定期預金内容確認画面。
 */
public class RegularTContentConfirmActivity extends BaseAppActivity {
    /**
     * 金額入力ボタン
     */
    private Button amountButton;

    /**
     * 次に進むボタン
     */
    private Button nextButton;

    @Override
    public void initViews() {
        isVisible = true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below; otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_regular_t_content_confirm);

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.regular_t_content_confirm_title));
        amountButton = findViewById(R.id.button_amount);
        ViewStyleHelper.applyDefaultBackground(amountButton);
        nextButton = findViewById(R.id.button_next);
        ViewStyleHelper.applyDefaultBackground(nextButton);
        // 定期預金の情報
        DepositProductInfo depositProductInfo = DepositProductInfo.getInstance();

        TextView tvProductName = findViewById(R.id.tv_product_name);
        tvProductName.setText(depositProductInfo.getProductName());
        ViewUtils.setAutoSizeText(tvProductName);
        // お預け入れ金額（円）
        TextView tvDepositAmount = findViewById(R.id.tv_deposit_amount);
        // The DecimalFormat-style pattern ",###" groups digits in threes with no decimals, so an
        // amount of 1000000 is shown as 1,000,000円.
        String strDepositAmount = DateUtils.formatNumber(depositProductInfo.getDepositAmount(), ",###") + "円";
        tvDepositAmount.setText(strDepositAmount);
        // 利率（年）
        TextView tvRate = findViewById(R.id.tv_rate);
        // The pattern "#0.000" keeps at least one integer digit and exactly three fraction digits,
        // so 0.25 is rendered as 0.250 before the percent formatting is applied.
        tvRate.setText(TextFormatter.formatPercent(depositProductInfo.getInterestRate(), "#0.000"));
        // お預け入れ期間
        TextView tvDepositPeriod = findViewById(R.id.tv_deposit_period);
        tvDepositPeriod.setText(depositProductInfo.getDepositPeriod());
        // お預け入れ日
        TextView tvDepositDate = findViewById(R.id.tv_deposit_date);
        // The deposit date is the operation date from CommonInfo rather than a field of
        // DepositProductInfo; its eight-digit yyyyMMdd value is converted to yyyy年MM月dd日 for
        // display.
        tvDepositDate.setText(DateUtils.convertDateString(CommonInfo.getInstance().getOperationDate(), "yyyyMMdd", "yyyy年MM月dd日", false));
        // 満期日
        TextView tvDueDate = findViewById(R.id.tv_due_date);
        // The maturity date was stored as yyyyMMdd by the input screen, which computed it from the
        // operation date and the chosen period; it gets the same display conversion as the deposit
        // date.
        tvDueDate.setText(DateUtils.convertDateString(depositProductInfo.getMaturityDate(), "yyyyMMdd", "yyyy年MM月dd日", false));
        // 満期日の取扱い
        TextView tvMaturityHandling = findViewById(R.id.tv_handling_at_maturity);
        tvMaturityHandling.setText(depositProductInfo.getMaturityHandling());
        // 出金口座
        AccountInfo2 bankAccountInfo = AccountInfo2.getInstance();
        TextView tvCustomerKanaName = findViewById(R.id.customer_name);
        // The kana name is passed as the argument of a formatted string resource, so any honorific
        // or wording comes from the resource and not from this code.
        tvCustomerKanaName.setText(getString(R.string.customer_kana_name_sama, bankAccountInfo.getCustomerKanaName()));
        TextView tvAccountBranch = findViewById(R.id.branch_name);
        tvAccountBranch.setText(bankAccountInfo.getBranchName());
        TextView tvAccountNumber = findViewById(R.id.account_no);
        tvAccountNumber.setText(bankAccountInfo.getAccountNumber());
        TextView tvAccountBranchNumber = findViewById(R.id.branch_no);
        tvAccountBranchNumber.setText(bankAccountInfo.getBranchNumber());
        TextView tvAccountKind = findViewById(R.id.kind);
        // A full-width space is appended to the account type name.
        tvAccountKind.setText(StringUtils.concat(bankAccountInfo.getAccountName(), "　"));
    }

    @Override
    public void onBackPressed() {
        // Passes true unconditionally, so the back key always goes through the confirmation path,
        // unlike the input screen, which passes true only when its selections changed.
        ConfirmDialogs.finishWithOptionalConfirm(this, true);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setupLayout() {
        // 「＜」ボタン押下時
        findViewById(R.id.back_layout).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // The "＜" button finishes directly, without the confirmation that the back key
                // gets.
                RegularTContentConfirmActivity.this.finish();
            }
        });

        // 「×」ボタン押下時
        findViewById(R.id.close_btn).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ConfirmDialogs.showLogoutConfirm(RegularTContentConfirmActivity.this);
            }
        });

        // 「金額入力」ボタン押下時
        amountButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                Message message = new Message();
                message.setMessageTitle("確認");
                message.setMessageContent(getString(R.string.I_TC01_02_08_001));
                ClickGuardListener confirmListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        Intent intent = new Intent(RegularTContentConfirmActivity.this, RegularTAmountInputActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP, if the amount input screen is already in
                        // the back stack, every activity above it is removed and the existing
                        // instance receives the intent instead of a new one being created.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        RegularTContentConfirmActivity.this.startActivity(intent);
                        RegularTContentConfirmActivity.this.overridePendingTransition(0, 0);
                        // This screen is also finished explicitly so it is not left behind when
                        // the amount input screen is started.
                        RegularTContentConfirmActivity.this.finish();
                    }
                };
                // All navigation happens inside confirmListener, so nothing changes unless the
                // dialog button wired to it is pressed.
                AlertDialogHelper.showMessageWithButtons(RegularTContentConfirmActivity.this, message, confirmListener, null, true);
            }
        });

        // 「次へ」ボタン押下時
        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // This screen is not finished here, so returning from the execution screen lands
                // back on this summary.
                Intent intent = new Intent(RegularTContentConfirmActivity.this, RegularTTransactionExecuteActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

    }
}
