/*
 * Binds a list of deposit and withdrawal entries to ListView rows and chooses between two row
 * layouts using the string resource account_detail_layout_pattern. getView builds a row and fills
 * an AccountDetailViewHolder with its views. It then formats the date and the grouped amount, and
 * styles the amount and icon by deposit category. In the sectioned layout it also shows each
 * entry's summary. A title and divider appear above the first row of the today, this-month and
 * last-month groups, which requires accountDetails to hold today's entries first, then this
 * month's, then last month's.
 */
package jp.co.renriza.appbanking.shinkin.android.account.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.entity.AccountDetail;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.okashin.appbanking.R;

/**
 * 入出金明細ListViewのAdapter
 */
public class AccountDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list for the rows; getCount, getItem and getView all index into it by position.
     */
    private List<AccountDetail> accountDetails;
    /**
     * Only its size is read, as the number of leading rows that belong to the today group.
     */
    private List<AccountDetail> todayDetails;
    /**
     * Only its size is read; together with the today count it marks where the last-month group
     * begins.
     */
    private List<AccountDetail> thisMonthDetails;
    private List<AccountDetail> lastMonthDetails;

    /**
     * Keeps references to the lists as given, without copying; group sizes are read again on every
     * getView call.
     */
    public AccountDetailAdapter(Context context, List<AccountDetail> accountDetails,
                    List<AccountDetail> todayDetails, List<AccountDetail> thisMonthDetails,
                    List<AccountDetail> lastMonthDetails) {
        this.context = context;
        this.accountDetails = accountDetails;

        this.todayDetails = todayDetails;
        this.thisMonthDetails = thisMonthDetails;
        this.lastMonthDetails = lastMonthDetails;
    }

    @Override
    public int getCount() {
        return accountDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return accountDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The pattern is read from resources on every call: "1" selects the plain row layout and
        // any other value selects the sectioned one, and the same check is repeated below for the
        // date format, amount text and section headers.
        String layoutPattern = context.getString(R.string.account_detail_layout_pattern);
        AccountDetail itemData = accountDetails.get(position);

        AccountDetailAdapter.AccountDetailViewHolder holder = new AccountDetailViewHolder();
        View view;

        if ("1".equals(layoutPattern)) {
            view = View.inflate(context, R.layout.item_account_item_list, null);
        } else {
            // Only the sectioned layout has summary, section title and divider views, so these
            // holder fields stay null for pattern "1"; the section code at the end is guarded by
            // the same check.
            view = View.inflate(context, R.layout.item_account_item_list_section, null);

            holder.summary = view.findViewById(R.id.tv_summary);
            holder.sectionTitle = view.findViewById(R.id.tv_account_detail_section);
            holder.sectionDivider = view.findViewById(R.id.line_list);
        }

        holder.handlingDate = view.findViewById(R.id.handling_date);
        holder.depositIcon = view.findViewById(R.id.deposit_category);
        holder.amount = view.findViewById(R.id.transaction_amount);

        view.setTag(holder);
        ViewUtils.setAutoSizeText(holder.amount);

        // The handling date arrives as yyyy/MM/dd; the sectioned layout shows it in that same
        // pattern, while pattern "1" rewrites it with the 年/月/日 markers.
        String formatDateOnScreen = "yyyy/MM/dd";
        if ("1".equals(layoutPattern)) {
            formatDateOnScreen = "yyyy年MM月dd日";
        }

        holder.handlingDate.setText(DateUtils.convertDateFormat(
                        itemData.getHandlingDate(), "yyyy/MM/dd", formatDateOnScreen));

        // The amount is formatted with the grouping pattern ",###" and then placed into the
        // resource format strings below.
        String formattedAmount = DateUtils.formatNumber(
                        itemData.getTransactionAmount(), ",###");

        // Category "2" gets the outgoing styling with the outlaid colour and the out icon; every
        // other value, including null, gets the income styling.
        if ("2".equals(itemData.getDepositCategory())) {
            holder.amount.setTextColor(ContextCompat.getColor(context, R.color.money_outlaid_color));
            holder.depositIcon.setImageResource(R.drawable.out);
            if ("1".equals(layoutPattern)) {
                holder.amount.setText(String.format(context.getString(R.string.account_item_list_minus), formattedAmount));
            } else {
                // In the sectioned layout the minus_blank format string is used and then coloured
                // character by character.
                String str = String.format(context.getString(R.string.account_item_list_minus_blank), formattedAmount);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                ForegroundColorSpan foregroundColorSpanRed = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.money_outlaid_color));
                ForegroundColorSpan foregroundColorSpanBlack = new ForegroundColorSpan(Color.BLACK);
                // Every character except the last gets the outlaid colour and the last one is
                // black; for a 6-character string the coloured span covers indices 0 to 5
                // (exclusive) and the black span covers 5 to 6.
                spannableStringBuilder.setSpan(foregroundColorSpanRed, 0, str.length() -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(foregroundColorSpanBlack, str.length() -1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.amount.setText(spannableStringBuilder);
            }

        } else {
            // The income colour stays as it is for pattern "1"; in the sectioned layout it is
            // replaced by black at the end of the else branch below.
            holder.amount.setTextColor(context.getResources().getColor(R.color.money_income_color));

            if ("1".equals(layoutPattern)) {
                holder.depositIcon.setImageResource(R.drawable.in);
                holder.amount.setText(String.format(context.getString(R.string.account_item_list_plus), formattedAmount));
            } else {
                // The sectioned layout uses its own income icon and shows the amount without a
                // sign prefix, in plain black.
                holder.depositIcon.setImageResource(R.drawable.in_pattern2);
                holder.amount.setText(String.format(context.getString(R.string.account_item_list_money_blank), formattedAmount));
                holder.amount.setTextColor(context.getResources().getColor(R.color.black));
            }
        }

        if (!"1".equals(layoutPattern)) {
            holder.summary.setVisibility(View.VISIBLE);
            holder.summary.setText(itemData.getSummary());

            // Group ranges come from the list sizes: with 2 today entries, 3 this-month entries
            // and 7 rows, titles show at positions 0 (today), 2 (this month) and 5 (last month),
            // and every other row hides its title and divider.
            if (position >= 0 && position < todayDetails.size()) {

                if (position == 0) {
                    holder.sectionTitle.setVisibility(View.VISIBLE);
                    holder.sectionDivider.setVisibility(View.VISIBLE);

                    holder.sectionTitle.setText(context.getString(R.string.section_today));
                } else {
                    holder.sectionTitle.setVisibility(View.GONE);
                    holder.sectionDivider.setVisibility(View.GONE);
                }
            }

            // When todayDetails is empty, the range above is empty and position 0 equals its size,
            // so the first row gets the this-month title instead.
            if (position >= todayDetails.size()
                    && position < (todayDetails.size() + thisMonthDetails.size())) {

                if (position == todayDetails.size()) {
                    holder.sectionTitle.setVisibility(View.VISIBLE);
                    holder.sectionDivider.setVisibility(View.VISIBLE);

                    holder.sectionTitle.setText(context.getString(R.string.section_this_month));
                } else {
                    holder.sectionTitle.setVisibility(View.GONE);
                    holder.sectionDivider.setVisibility(View.GONE);
                }
            }

            // Every row from the end of the this-month group up to the last row counts as last
            // month, so the upper bound is the full list size rather than lastMonthDetails.
            if (position >= (todayDetails.size() + thisMonthDetails.size())
                    && position < (accountDetails.size())) {

                if (position == (todayDetails.size() + thisMonthDetails.size())) {
                    holder.sectionTitle.setVisibility(View.VISIBLE);
                    holder.sectionDivider.setVisibility(View.VISIBLE);

                    holder.sectionTitle.setText(context.getString(R.string.section_last_month));
                } else {
                    holder.sectionTitle.setVisibility(View.GONE);
                    holder.sectionDivider.setVisibility(View.GONE);
                }
            }
        }

        return view;
    }

    /**
     * Holds a row's child views so they are looked up once per row; summary, sectionDivider and
     * sectionTitle are filled only for the sectioned layout.
     */
    static class AccountDetailViewHolder {
        /** 取引日. */
        TextView handlingDate;

        /** 入出区分. */
        ImageView depositIcon;

        /** 入出金金額. */
        TextView amount;

        TextView summary;

        View sectionDivider;

        TextView sectionTitle;
    }

}
