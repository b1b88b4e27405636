/*
 * Shows a modal detail dialog for one account entry, picked by a group index and a child index
 * from a list of account groups. The constructor only stores the list and the indices, and the
 * lookup and view binding run later in onCreate, so the list must still hold both indices when the
 * dialog is first shown. The group's name is compared with string resources to choose one of four
 * binders (deposit, bond, investment trust, insurance). Each binder makes its own section of the
 * layout visible, hides every row whose source value is empty, formats the remaining values, and
 * then hides the last visible divider. A tap on the right-hand layout dismisses the dialog.
 */
package jp.co.renriza.appbanking.shinkinrav.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinrav.R;
import jp.co.renriza.appbanking.shinkinrav.util.TermFormatter;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.ExtendableChildInfo;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.ExtendableInfo;

public class DepositDetailDialog extends Dialog {
    /**
     * 口座明細情報
     */
    private List<ExtendableInfo> extendableInfos;

    /**
     * ExtendableChildInfo
     */
    private ExtendableChildInfo childInfo;

    /**
     * Context
     */
    private Context context = null;

    /**
     * 口座種類の配下
     */
    private int groupPosition;

    /**
     * 口座選択項目
     */
    private int childPosition;

    /**
     * Constructor
     * @param context
     * @param extendableInfos
     * @param groupPosition
     * @param childPosition
     */
    public DepositDetailDialog(Context context, List<ExtendableInfo> extendableInfos,
                               int groupPosition, int childPosition) {
        // The indices are not checked here, so an out-of-range groupPosition or childPosition only
        // surfaces later, as an IndexOutOfBoundsException from List.get inside initContent.
        super(context, R.style.style_dialog);
        this.context = context;
        this.extendableInfos = extendableInfos;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    /**
     * Builds the dialog content
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the content view is set when the dialog window is created,
        // before the first show.
        initContent();
    }

    /**
     * Initialize setContent
     */
    private void initContent() {
        setContentView(R.layout.rav_dialog_deposit);
        // Touches outside the dialog are ignored, but setCancelable(true) still lets the back key
        // cancel it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        // Looked up before binding and wired as the close control at the end of this method.
        RelativeLayout layoutRight = (RelativeLayout) findViewById(R.id.layout_right);

        // Kept in a field because every bind method reads childInfo directly instead of taking it
        // as a parameter, so this assignment must come before any binder runs.
        childInfo = extendableInfos.get(groupPosition).getExtendableChildInfo()
                .get(childPosition);

        // Each comparison below calls equals on the resource string, with name as the argument, so
        // a null group name matches nothing and binds no section instead of throwing.
        String name = extendableInfos.get(groupPosition).name;

        // Nine deposit-type group names share the single deposit section. For example, a group
        // whose name equals rav_list_fixed_term_pie is routed to bindDeposit.
        if (context.getResources().getString(R.string.rav_list_common_pie).equals(name) ||
                context.getResources().getString(R.string.rav_list_present_pie).equals(name) ||
                context.getResources().getString(R.string.rav_list_savings_pie).equals(name) ||
                context.getResources().getString(R.string.rav_list_card_Loans_pie).equals(name) ||
                context.getResources().getString(R.string.rav_list_notice_pie).equals(name) ||
                context.getResources().getString(R.string.rav_list_tax_preparation_pie).equals(name) ||
                context.getResources().getString(R.string.rav_list_fixed_term_pie).equals(name) ||
                context.getResources().getString(R.string.rav_list_reserve_term_pie).equals(name) ||
                context.getResources().getString(R.string.rav_list_periodic_deposits_pie).equals(name)) {
            bindDeposit();
        }

        // These checks are independent ifs, not else-if, so a name that matches none of them binds
        // no section, and only the close control is wired.
        if (context.getResources().getString(R.string.rav_list_bond_pie).equals(name)) {
            bindBond();
        }

        if (context.getResources().getString(R.string.rav_list_investment_trust_pie).equals(name)) {
            bindInvestment();
        }

        if (context.getResources().getString(R.string.rav_list_insurance).equals(name)) {
            bindInsurance();
        }

        layoutRight.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // dismiss() closes the dialog without firing an OnCancelListener, unlike the
                // back-key cancel that is allowed above.
                dismiss();
            }
        });
    }

    /**
     * 保険
     */
    private void bindInsurance() {
        // Each field in this section uses three views: the row container, the value TextView, and
        // a divider view that is hidden together with the row.
        LinearLayout linearLayout        = (LinearLayout) findViewById(R.id.linear_insurance);
        RelativeLayout rl_insuranceCompany = (RelativeLayout) findViewById(R.id.rl_insuranceCompany);
        TextView insuranceCompany          = (TextView) findViewById(R.id.insuranceCompany);
        View view_insuranceCompany         = findViewById(R.id.view_insuranceCompany);

        RelativeLayout rl_possessionType  = (RelativeLayout) findViewById(R.id.rl_possession_type);
        TextView possessionType           = (TextView) findViewById(R.id.possession_type);
        View view_possession_type         = findViewById(R.id.view_possession_type);

        RelativeLayout rl_securitiesBranchNumber = (RelativeLayout) findViewById(R.id.rl_securities_ranch_number);
        TextView securitiesBranchNumber          = (TextView) findViewById(R.id.securities_ranch_number);
        View view_securitiesBranchNumber         = findViewById(R.id.view_securities_ranch_number);

        RelativeLayout rl_maturity  = (RelativeLayout) findViewById(R.id.rl_maturity);
        TextView maturity           = (TextView) findViewById(R.id.maturity);
        View view_maturity          = findViewById(R.id.view_maturity);

        // The whole section is made visible first, and empty rows are then removed one by one, so
        // the divider pass below sees the final state.
        linearLayout.setVisibility(View.VISIBLE);
        ViewUtils.setAutoSizeText(insuranceCompany);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the row and its divider.
        // In this section a non-empty row is not set VISIBLE explicitly and keeps the visibility
        // given by the layout.
        if (TextUtils.isEmpty(childInfo.insuranceCompany)) {
            rl_insuranceCompany.setVisibility(View.GONE);
            view_insuranceCompany.setVisibility(View.GONE);
        } else {
            insuranceCompany.setText(childInfo.insuranceCompany);
        }

        if (TextUtils.isEmpty(childInfo.possessionType)) {
            rl_possessionType.setVisibility(View.GONE);
            view_possession_type.setVisibility(View.GONE);
        } else {
            possessionType.setText(childInfo.possessionType);
        }

        if (TextUtils.isEmpty(childInfo.securitiesBranchNumber)) {
            rl_securitiesBranchNumber.setVisibility(View.GONE);
            view_securitiesBranchNumber.setVisibility(View.GONE);
        } else {
            securitiesBranchNumber.setText(childInfo.securitiesBranchNumber);
        }

        if (TextUtils.isEmpty(childInfo.maturityDate)) {
            rl_maturity.setVisibility(View.GONE);
            view_maturity.setVisibility(View.GONE);
        } else {
            // The stored value is expected as an eight-digit yyyyMMdd string and is rewritten into
            // the year 年 month 月 day 日 form.
            String maturityDateStr = DateUtils.convertDateFormat(
                    childInfo.maturityDate, "yyyyMMdd", "yyyy年MM月dd日");
            maturity.setText(maturityDateStr);
        }

        // Must run after all the row hiding above, because it picks the last divider from the
        // views that are still visible.
        hideLastDivider(linearLayout);
    }

    /**
     * 投資信託
     */
    private void bindInvestment() {
        // Same row, value and divider triple pattern as the insurance section, with the investment
        // trust fields.
        LinearLayout    linearLayout              = (LinearLayout) findViewById(R.id.linear_investment);
        RelativeLayout  rl_fundName                 = (RelativeLayout) findViewById(R.id.rl_fundName);
        TextView        fundName                  = (TextView) findViewById(R.id.fundName);
        View            view_fundName             = findViewById(R.id.view_fundName);

        RelativeLayout rl_unitsOwnedNumber         = (RelativeLayout) findViewById(R.id.rl_units_owned_number);
        TextView unitsOwnedNumber                  = (TextView) findViewById(R.id.units_owned_number);
        View view_unitsOwnedNumber                 = findViewById(R.id.view_units_owned_number);

        RelativeLayout rl_valuation                 = (RelativeLayout) findViewById(R.id.rl_valuation);
        TextView valuation                          = (TextView) findViewById(R.id.valuation);
        View view_valuation                         = findViewById(R.id.view_valuation);

        RelativeLayout rl_basePrice                 = (RelativeLayout) findViewById(R.id.rl_basePrice);
        TextView basePrice                          = (TextView) findViewById(R.id.basePrice);
        View view_basePrice                         = findViewById(R.id.view_basePrice);

        RelativeLayout rl_referenceDate            = (RelativeLayout) findViewById(R.id.rl_referenceDate);
        TextView referenceDate                     = (TextView) findViewById(R.id.referenceDate);
        View view_referenceDate                    = findViewById(R.id.view_referenceDate);

        linearLayout.setVisibility(View.VISIBLE);
        // Auto-sizing is applied only to the fund name and the two money values, the fields that
        // carry the longest text.
        ViewUtils.setAutoSizeText(fundName, valuation, basePrice);
        if (TextUtils.isEmpty(childInfo.fundName)) {
            rl_fundName.setVisibility(View.GONE);
            view_fundName.setVisibility(View.GONE);
        } else {
            fundName.setText(childInfo.fundName);
        }

        if (TextUtils.isEmpty(childInfo.unitsOwnedNumber)) {
            rl_unitsOwnedNumber.setVisibility(View.GONE);
            view_unitsOwnedNumber.setVisibility(View.GONE);
        } else {
            // The ',###' pattern is passed for digit grouping. Read as a DecimalFormat pattern, a
            // value of 1234567 would show as 1,234,567.
            unitsOwnedNumber.setText(DateUtils.formatNumber(childInfo.unitsOwnedNumber, ",###"));
        }

        if (TextUtils.isEmpty(childInfo.valuation)) {
            rl_valuation.setVisibility(View.GONE);
            view_valuation.setVisibility(View.GONE);
        } else {
            String value = DateUtils.formatNumber(childInfo.valuation, ",###");
            // The grouped number is inserted into the account_item_list_money format string, so
            // that resource needs exactly one string placeholder for it.
            valuation.setText(String.format(context.getString(R.string.account_item_list_money), value));
        }

        if (TextUtils.isEmpty(childInfo.basePrice)) {
            rl_basePrice.setVisibility(View.GONE);
            view_basePrice.setVisibility(View.GONE);
        } else {
            String value = DateUtils.formatNumber(childInfo.basePrice, ",###");
            basePrice.setText(String.format(context.getString(R.string.account_item_list_money), value));
        }

        if (TextUtils.isEmpty(childInfo.referenceDate)) {
            rl_referenceDate.setVisibility(View.GONE);
            view_referenceDate.setVisibility(View.GONE);
        } else {
            // The reference date uses the same yyyyMMdd to 年月日 conversion as the other date rows.
            String dateStr = DateUtils.convertDateFormat(
                    childInfo.referenceDate, "yyyyMMdd", "yyyy年MM月dd日");
            referenceDate.setText(dateStr);
        }

        hideLastDivider(linearLayout);
    }

    /**
     * 債券
     */
    private void bindBond() {
        // Beware the crossed names: rl_number holds the deposit-number row
        // (R.id.rl_deposit_number), while rl_number_2 holds the R.id.rl_number row.
        LinearLayout    linearLayout                = (LinearLayout) findViewById(R.id.linear_bonds);
        RelativeLayout  rl_number                   = (RelativeLayout) findViewById(R.id.rl_deposit_number);
        TextView        tv_depositNumber            = (TextView) findViewById(R.id.deposit_number);
        View            view_depositNumber          = findViewById(R.id.view_deposit_number);

        RelativeLayout  rl_issueDate                = (RelativeLayout) findViewById(R.id.rl_issue_date);
        TextView        tv_issueDate                = (TextView) findViewById(R.id.issue_date);
        View            view_issueDate              = findViewById(R.id.view_issue_date);

        RelativeLayout  rl_tradingName              = (RelativeLayout) findViewById(R.id.rl_trading_name);
        TextView        tv_tradingName              = (TextView) findViewById(R.id.trading_name);
        View            view_tradingName            = findViewById(R.id.view_trading_name);

        RelativeLayout  rl_times                    = (RelativeLayout) findViewById(R.id.rl_times);
        TextView        tv_times                    = (TextView) findViewById(R.id.times);
        View            view_times                  = findViewById(R.id.view_times);

        RelativeLayout  rl_number_2                  = (RelativeLayout) findViewById(R.id.rl_number);
        TextView        tv_number                   = (TextView) findViewById(R.id.number);
        View            view_number                 = findViewById(R.id.view_number);

        RelativeLayout  rl_interestRate              = (RelativeLayout) findViewById(R.id.rl_interestrate);
        TextView        tv_interestRate             = (TextView) findViewById(R.id.interestrate);
        View            view_interestrate           = findViewById(R.id.view_interestrate);

        RelativeLayout  rl_redemptionDate          = (RelativeLayout) findViewById(R.id.rl_redemption_date);
        TextView        tv_redemptionDate           = (TextView) findViewById(R.id.redemption_date);
        View            view_redemptionDate         = findViewById(R.id.view_redemption_date);

        RelativeLayout  rl_initialParValue          = (RelativeLayout) findViewById(R.id.rl_initial_value);
        TextView        tv_initialParValue          = (TextView) findViewById(R.id.initial_value);
        View            view_initial_value          = findViewById(R.id.view_initial_value);

        linearLayout.setVisibility(View.VISIBLE);
        // Only the trading name and the initial par value are auto-sized in the bond section.
        ViewUtils.setAutoSizeText(tv_tradingName, tv_initialParValue);
        if (TextUtils.isEmpty(childInfo.depositNumber)) {
            rl_number.setVisibility(View.GONE);
            view_depositNumber.setVisibility(View.GONE);
        } else {
            // Unlike the other bond rows, the deposit-number row is not set VISIBLE here and
            // relies on the layout's own visibility.
            tv_depositNumber.setText(childInfo.depositNumber);
        }

        if (TextUtils.isEmpty(childInfo.issueDate)) {
            rl_issueDate.setVisibility(View.GONE);
            view_issueDate.setVisibility(View.GONE);
        } else {
            // The other bond rows are set VISIBLE explicitly when they have a value, so their
            // visibility does not depend on the layout default.
            rl_issueDate.setVisibility(View.VISIBLE);
            String dateStr = DateUtils.convertDateFormat(
                    childInfo.issueDate, "yyyyMMdd", "yyyy年MM月dd日");
            tv_issueDate.setText(dateStr);
        }

        if (TextUtils.isEmpty(childInfo.tradingName)) {
            rl_tradingName.setVisibility(View.GONE);
            view_tradingName.setVisibility(View.GONE);
        } else {
            rl_tradingName.setVisibility(View.VISIBLE);
            tv_tradingName.setText(childInfo.tradingName);
        }

        if (TextUtils.isEmpty(childInfo.times)) {
            rl_times.setVisibility(View.GONE);
            view_times.setVisibility(View.GONE);
        } else {
            rl_times.setVisibility(View.VISIBLE);
            tv_times.setText(childInfo.times);
        }

        if (TextUtils.isEmpty(childInfo.number)) {
            rl_number_2.setVisibility(View.GONE);
            view_number.setVisibility(View.GONE);
        } else {
            rl_number_2.setVisibility(View.VISIBLE);
            tv_number.setText(childInfo.number);
        }

        if (TextUtils.isEmpty(childInfo.interestRate)) {
            rl_interestRate.setVisibility(View.GONE);
            view_interestrate.setVisibility(View.GONE);
        } else {
            rl_interestRate.setVisibility(View.VISIBLE);
            // The rate goes through TermFormatter.formatPercent with "#0.00000", a pattern that
            // asks for at least one integer digit and exactly five decimals.
            tv_interestRate.setText(TermFormatter.formatPercent(childInfo.interestRate,"#0.00000"));
        }

        if (TextUtils.isEmpty(childInfo.redemptionDate)) {
            rl_redemptionDate.setVisibility(View.GONE);
            view_redemptionDate.setVisibility(View.GONE);
        } else {
            rl_redemptionDate.setVisibility(View.VISIBLE);
            String dateStr = DateUtils.convertDateFormat(
                    childInfo.redemptionDate, "yyyyMMdd", "yyyy年MM月dd日");
            tv_redemptionDate.setText(dateStr);
        }

        if (TextUtils.isEmpty(childInfo.initialParValue)) {
            rl_initialParValue.setVisibility(View.GONE);
            view_initial_value.setVisibility(View.GONE);
        } else {
            rl_initialParValue.setVisibility(View.VISIBLE);
            String value = DateUtils.formatNumber(childInfo.initialParValue, ",###");
            // The initial par value is grouped and wrapped in the money format string, the same
            // way as the investment trust amounts.
            tv_initialParValue.setText(String.format(context.getString(R.string.account_item_list_money), value));
        }

        hideLastDivider(linearLayout);
    }

    /**
     * 預入
     */
    private void bindDeposit() {
        // The deposit section is used for all nine deposit-type group names matched in
        // initContent.
        LinearLayout    linearLayout                         = (LinearLayout) findViewById(R.id.linear_deposit);
        RelativeLayout  rl_handleDateNumber                = (RelativeLayout) findViewById(R.id.rl_handle_date_number);
        TextView        tv_handleDateNumber                = (TextView) findViewById(R.id.handle_date_number);
        View            view_handleDateNumber              = findViewById(R.id.view_handle_date_number);

        RelativeLayout  rl_handleAmount                     = (RelativeLayout) findViewById(R.id.rl_handle_amount);
        TextView        tv_handleAmount                    = (TextView) findViewById(R.id.handle_amount);
        View            view_handleAmount                  = findViewById(R.id.view_handle_amount);

        RelativeLayout  rl_interestRate                   = (RelativeLayout) findViewById(R.id.rl_interest_rate);
        TextView        tv_interestRate                   = (TextView) findViewById(R.id.interest_rate);
        View            view_interestRate                 = findViewById(R.id.view_interest_rate);

        RelativeLayout  rl_maturityDate                        = (RelativeLayout) findViewById(R.id.rl_maturity_date);
        TextView        tv_maturityDate                  = (TextView) findViewById(R.id.maturity_date);
        View            view_maturityDate                      = findViewById(R.id.view_maturity_date);

        RelativeLayout  rl_handlePeriodType                   = (RelativeLayout) findViewById(R.id.rl_handle_period);
        TextView        tv_handlePeriodType                    = (TextView) findViewById(R.id.handle_period);
        View            view_handlePeriodType                = findViewById(R.id.view_handle_period);

        linearLayout.setVisibility(View.VISIBLE);
        ViewUtils.setAutoSizeText(tv_handleAmount);
        if (TextUtils.isEmpty(childInfo.handleDateNumber)) {
            rl_handleDateNumber.setVisibility(View.GONE);
            view_handleDateNumber.setVisibility(View.GONE);
        } else {
            // The handling date number is shown as stored, with no date or number formatting.
            tv_handleDateNumber.setText(childInfo.handleDateNumber);
        }

        if (TextUtils.isEmpty(childInfo.handleAmount)) {
            rl_handleAmount.setVisibility(View.GONE);
            view_handleAmount.setVisibility(View.GONE);
        } else {
            rl_handleAmount.setVisibility(View.VISIBLE);
            // The amount is grouped with ',###' and then placed into the money format string. Only
            // this deposit field is auto-sized.
            String handleAmount = DateUtils.formatNumber(childInfo.handleAmount, ",###");
            tv_handleAmount.setText(String.format(context.getString(R.string.account_item_list_money), handleAmount));
        }

        if (TextUtils.isEmpty(childInfo.interestRate)) {
            rl_interestRate.setVisibility(View.GONE);
            view_interestRate.setVisibility(View.GONE);
        } else {
            rl_interestRate.setVisibility(View.VISIBLE);
            // The same five-decimal percent formatting as the bond interest rate, but applied to
            // this section's own row views.
            tv_interestRate.setText(TermFormatter.formatPercent(childInfo.interestRate,"#0.00000"));
        }

        if (TextUtils.isEmpty(childInfo.maturityDate)) {
            rl_maturityDate.setVisibility(View.GONE);
            view_maturityDate.setVisibility(View.GONE);
        } else {
            rl_maturityDate.setVisibility(View.VISIBLE);
            String dateStr = DateUtils.convertDateFormat(
                    childInfo.maturityDate, "yyyyMMdd", "yyyy年MM月dd日");
            tv_maturityDate.setText(dateStr);
        }

        if (TextUtils.isEmpty(childInfo.handlePeriod)) {
            rl_handlePeriodType.setVisibility(View.GONE);
            view_handlePeriodType.setVisibility(View.GONE);
        } else {
            rl_handlePeriodType.setVisibility(View.VISIBLE);
            // The raw period value is turned into display text by TermFormatter.formatTerm.
            tv_handlePeriodType.setText(TermFormatter.formatTerm(childInfo.handlePeriod));
        }

        hideLastDivider(linearLayout);
    }

    /**
     * Hide the lowest divider
     * @param linearLayout
     */
    private void hideLastDivider(LinearLayout linearLayout) {
        // Scans only direct children, skipping every TextView, and collects each remaining child
        // that is VISIBLE. Views that are INVISIBLE or GONE are not collected. Both row containers
        // and dividers qualify, so the layout must end each row with its divider for this to hide
        // a divider and not a row.
        int count = linearLayout.getChildCount();
        List<View> listview = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (!(linearLayout.getChildAt(i) instanceof TextView)) {
                View view = linearLayout.getChildAt(i);
                if (view.getVisibility() == View.VISIBLE) {
                    // Example: children row A, divider a, row B (GONE), divider b (GONE) collect
                    // as [A, a], so a is hidden and no line is left under the last shown row.
                    listview.add(view);
                }
            }
        }
        // If every non-TextView child is hidden, the list is empty and nothing more is changed.
        if (!listview.isEmpty()) {
            listview.get(listview.size() - 1).setVisibility(View.GONE);
        }
    }
}
