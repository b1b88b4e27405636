/*
 * Confirmation screen that shows, without editing anything, the time deposit the user picked and
 * the account it belongs to. Its values come from two singletons: DepositProductInfo, filled by
 * the detail list screen when a row is opened, and AccountInfo2, filled on the account list
 * screen. All display work happens once in initData, and the two buttons looked up there are wired
 * in setupLayout, which therefore has to run afterwards. Dates stored as eight-digit yyyyMMdd text
 * are rewritten in 年月日 form, and the amount is stored as plain digits and regrouped for display.
 * From here the user can go back, return to the detail list to choose another deposit, or continue
 * to RegularCTransactionExecuteActivity.
 */
package jp.co.renriza.appbanking.shinkintc.tc0103.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;

/**
 * 選択した定期預金の内容確認（定期預金中途解約／Ｃダイレクトチェック金額変更）
 */
public class RegularCContentConfirmActivity extends BaseAppActivity
{
    private Button accountChangeButton;
    private Button nextButton;

    @Override
    public void setupListeners() {

    }
    @Override
    public void initViews()
    {
        isVisible = true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regular_c_content_confirm);
        final TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText(getString(R.string.regular_c_content_confirm_title));

        accountChangeButton = findViewById(R.id.button_account_change);
        // Both buttons get the default background here, before any listener is attached to them in
        // setupLayout.
        ViewStyleHelper.applyDefaultBackground(accountChangeButton);
        nextButton = findViewById(R.id.button_next);
        ViewStyleHelper.applyDefaultBackground(nextButton);

        // Cダイレクト商品情報に設定されている値を表示
        DepositProductInfo productInfo = DepositProductInfo.getInstance();

        {
            // Cダイレクトの定期口座番号の設定
            TextView depositTextView = findViewById(R.id.tv_c_account_number);
            // This is the contract account number of the chosen deposit, not the account number
            // from AccountInfo2 shown further down.
            depositTextView.setText(productInfo.getContractAccountNumber());
        }

        {
            // 商品名を表示
            TextView textProductType = findViewById(R.id.tv_product_name);
            textProductType.setText(productInfo.getProductName());
            ViewUtils.setAutoSizeText(textProductType);
        }

        {
            // 現在の預入残高を表示
            TextView balanceTextView = findViewById(R.id.tv_deposit_amount);
            // The amount was stored as plain digits when the row was opened, and the ",###"
            // pattern groups them again by thousands before the yen sign is appended, so 1234567
            // is meant to read 1,234,567円.
            balanceTextView.setText(
                    DateUtils.formatNumber(productInfo.getDepositAmount(), ",###")
                            + "円");
        }

        TextView interestRateTextView = findViewById(R.id.tv_rate);
        // The rate text is built ahead of the cancel-method block because that block decides
        // whether it is shown plain or partly coloured.
        String interestRateText = TextFormatter.formatPercent(
                productInfo.getInterestRate(),
                "#0.000"
        );

        {
            // 預入期間を表示
            TextView depositPeriodTextView = findViewById(R.id.tv_deposit_period);
            depositPeriodTextView.setText(productInfo.getDepositPeriod());
        }

        {
            // 預入日を表示
            TextView depositDateTextView = findViewById(R.id.tv_deposit_date);
            String depositDateText = productInfo.getDepositDate();

            // The stored date is expected in yyyyMMdd form and is rewritten as year, month and day
            // with their kanji.
            depositDateTextView.setText(DateUtils
                    .convertDateString(depositDateText, "yyyyMMdd", "yyyy年MM月dd日", false));
        }

        {
            // 満期日を表示
            TextView maturityDateTextView = findViewById(R.id.tv_due_date);
            String maturityDateText = productInfo.getMaturityDate();

            maturityDateTextView.setText(
                    DateUtils.convertDateString(maturityDateText, "yyyyMMdd", "yyyy年MM月dd日", false)
            );
        }

        {
            // 解約方法を表示
            TextView cancelMethodTextView = findViewById(R.id.tv_c_method);
            cancelMethodTextView.setText(productInfo.getCancelMethod());
            // Comparing from the literal side means a null cancel method falls to the plain-rate
            // branch instead of throwing; any value other than "中途解約" also leaves the note view at
            // its layout visibility.
            if ("中途解約".equals(productInfo.getCancelMethod())) {
                findViewById(R.id.tv_c_text).setVisibility(View.VISIBLE);
                // The span bounds passed are 1 and the text length minus 1, so the first and last
                // characters of the rate text lie outside the red range.
                interestRateTextView.setText(ViewStyleHelper.createColoredSpan(
                        interestRateText,
                        ContextCompat.getColor(this, R.color.red_theme_color),
                        1,
                        interestRateText.length() - 1
                ));
            } else {
                interestRateTextView.setText(interestRateText);
            }
        }

        // 選択された口座の情報を表示
        AccountInfo2 accountInfo = AccountInfo2.getInstance();

        // お名前
        TextView nameTextView = findViewById(R.id.customer_name);
        // The kana name is inserted into a string resource as its format argument instead of being
        // shown on its own.
        nameTextView.setText(getString(R.string.customer_kana_name_sama, accountInfo.getCustomerKanaName()));

        // 支店名
        TextView branchNameTextView = findViewById(R.id.branch_name);
        branchNameTextView.setText(accountInfo.getBranchName());

        // 支店番号
        TextView branchNumberTextView = findViewById(R.id.branch_no);
        branchNumberTextView.setText(accountInfo.getBranchNumber());

        // 口座番号
        TextView accountNumberTextView = findViewById(R.id.account_no);
        accountNumberTextView.setText(accountInfo.getAccountNumber());

        // 種類
        TextView accountNameTextView = findViewById(R.id.kind);
        // A full-width space is appended after the account type name, the same way the detail list
        // screen lays out its kind field.
        accountNameTextView.setText(
                StringUtils.concat(accountInfo.getAccountName(), "　")
        );
    }

    @Override
    public void onBackPressed()
    {
        // The back key closes through the shared helper, while the on-screen back area below calls
        // finish directly.
        ConfirmDialogs.closeActivity(this);
    }

    @Override
    public void setupLayout()
    {
        // 戻るボタン押下時
        View view = findViewById(R.id.back_layout);
        view.setOnClickListener(new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View v)
            {
                finish();
            }
        });

        // 閉じるボタン押下時
        View closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View v)
            {
                ConfirmDialogs.showLogoutConfirm(RegularCContentConfirmActivity.this);
            }
        });

        // 別の口座を選ぶボタン押下時、(解約明細一覧に戻る)
        accountChangeButton.setOnClickListener(new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View v)
            {
                finish();
                Intent intent = new Intent(RegularCContentConfirmActivity.this, RegularCDetailsChosenActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an instance of the detail list already in the
                // task is brought forward with everything above it cleared, rather than a second
                // instance being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        // 次へボタン押下時、（取引実行画面に遷移）
        nextButton.setOnClickListener(new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View v)
            {
                // No extras are passed; the execution screen is left to read the same singletons
                // this screen displayed.
                Intent intent = new Intent(RegularCContentConfirmActivity.this, RegularCTransactionExecuteActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
    }
}
