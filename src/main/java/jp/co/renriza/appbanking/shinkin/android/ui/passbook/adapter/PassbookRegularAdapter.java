/*
 * Shows PassbookFixedDetailItem rows in an AdapterView: account number, handling date, amount,
 * maturity date and interest rate, on alternating row colours. setDetails replaces the backing
 * list, and getCount treats null as empty. getView inflates item_passbook_detail_regular only for
 * new rows, keeps their views in a RegularViewHolder tag, and rebinds every field on each call.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.passbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.entity.PassbookFixedDetailItem;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.okashin.appbanking.R;

public class PassbookRegularAdapter extends BaseAdapter {
    /**
     * Null until setDetails is called; the caller's reference is kept, not a copy.
     */
    private List<PassbookFixedDetailItem> details;
    private Context context;

    public PassbookRegularAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must.
     */
    public void setDetails(List<PassbookFixedDetailItem> data) {
        this.details = data;
    }

    @Override
    public int getCount() {
        if (this.details == null) {
            return 0;
        } else {
            return this.details.size();
        }
    }

    /**
     * No null check here, unlike getCount, so only positions below getCount are valid.
     */
    @Override
    public Object getItem(int i) {
        return this.details.get(i);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        PassbookFixedDetailItem item = this.details.get(i);
        RegularViewHolder holder;
        // Views are looked up only for a newly inflated row, and auto-sizing is applied only to
        // the amount field.
        if (convertView == null) {
            holder = new RegularViewHolder();
            convertView = View.inflate(this.context, R.layout.item_passbook_detail_regular, null);
            holder.accountNumber = convertView.findViewById(R.id.tv_account);
            holder.depositDate = convertView.findViewById(R.id.tv_deposit_date);
            holder.amount = convertView.findViewById(R.id.tv_amount);
            ViewUtils.setAutoSizeText(holder.amount);
            holder.expiryDate = convertView.findViewById(R.id.tv_expiry_date);
            holder.interestRate = convertView.findViewById(R.id.tv_interest_rate);
            holder.itemLayout = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (RegularViewHolder) convertView.getTag();
        }

        // Alternates by position as 0 white, 1 item_even_line_bg, and is set on every bind because
        // recycled rows change position.
        if (i % 2 == 0) {
            holder.itemLayout.setBackgroundResource(R.color.white);
        } else {
            holder.itemLayout.setBackgroundResource(R.color.item_even_line_bg);
        }

        holder.accountNumber.setText(item.getAccountNumber());
        // The handling and maturity dates are both reformatted with a "-" separator before
        // display.
        String deposit = item.getHandleDate();
        deposit = DateUtils.formatDateWithSeparator(deposit, "-");
        holder.depositDate.setText(deposit);
        // Leading zeros are trimmed, the figure is formatted with ",###", and "円" is appended.
        String amount = DateUtils.trimLeadingZeros(item.getAmount());
        amount = DateUtils.formatNumber(amount, ",###");
        amount = amount + "円";
        holder.amount.setText(amount);
        String expiry = item.getMaturityDate();
        expiry = DateUtils.formatDateWithSeparator(expiry, "-");
        holder.expiryDate.setText(expiry);
        // The rate string goes unchanged between "年" and "%", so "0.002" displays as "年0.002%".
        String rate = "年" + item.getInterestRate() + "%";
        holder.interestRate.setText(rate);

        return convertView;
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change whenever the list does.
        return i;
    }

    /**
     * Child views of one row, stored in its tag when it is first inflated.
     */
    static class RegularViewHolder {
        TextView accountNumber;
        TextView depositDate;
        TextView amount;
        TextView expiryDate;
        TextView interestRate;
        LinearLayout itemLayout;
    }
}
