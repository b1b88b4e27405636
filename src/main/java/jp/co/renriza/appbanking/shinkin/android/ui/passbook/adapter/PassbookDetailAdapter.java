/*
 * Binds a list of PassbookDetailItem entries to recycled rows of an AdapterView. setDetails swaps
 * the backing list, and getCount treats a missing list as empty, while getItem and getView read it
 * directly. getView inflates item_passbook_detail_normal only for new rows and keeps their child
 * views in a DetailViewHolder tag. On every call it rewrites each field, visibility and colour
 * from the item, so nothing carries over between recycled rows. The memo icon opens a
 * PassbookMemoDialog for its row, which is first handed to the context when that is a
 * PassbookItemListActivity.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.passbook.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.entity.PassbookDetailItem;
import jp.co.renriza.appbanking.shinkin.android.dialog.passbook.PassbookMemoDialog;
import jp.co.renriza.appbanking.shinkin.android.ui.wpb.activity.PassbookItemListActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

public class PassbookDetailAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, resolve colours and drawables, and as the memo dialog's context;
     * getView also checks whether it is a PassbookItemListActivity.
     */
    private Context context;
    /**
     * Backing list, null until setDetails is called; the adapter keeps the caller's reference, not
     * a copy.
     */
    private List<PassbookDetailItem> details;

    public PassbookDetailAdapter(Context context) {
        this.context = context;
    }


    /**
     * With no list set, each call returns a new empty list, so anything added to it never reaches
     * the adapter.
     */
    public List<PassbookDetailItem> getDetails() {
        if (this.details == null) {
            return new ArrayList<>();
        }
        return this.details;
    }

    /**
     * Stores the reference as given, and a null argument returns the adapter to zero rows;
     * notifyDataSetChanged is not called here, so the caller must call it.
     */
    public void setDetails(List<PassbookDetailItem> data) {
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
     * Unlike getCount, this reads the list without a null check, so only positions below getCount
     * may be asked for.
     */
    @Override
    public Object getItem(int i) {
        return this.details.get(i);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PassbookDetailItem detailItem = this.details.get(position);
        DetailViewHolder holder;
        // Child views are looked up only when a new row is inflated and are kept in its tag; a
        // recycled convertView reuses its holder.
        if (convertView == null) {
            holder = new DetailViewHolder();
            convertView = View.inflate(this.context, R.layout.item_passbook_detail_normal, null);
            holder.transactionDate = convertView.findViewById(R.id.tv_date);
            holder.memoLabel = convertView.findViewById(R.id.tv_me);
            holder.starLabel = convertView.findViewById(R.id.tv_star);
            holder.transactionType = convertView.findViewById(R.id.tv_type);
            holder.paymentAmount = convertView.findViewById(R.id.tv_pay_money);
            holder.paymentText = convertView.findViewById(R.id.tv_pay_text);
            holder.depositAmount = convertView.findViewById(R.id.tv_deposit_money);
            holder.depositText = convertView.findViewById(R.id.tv_deposit_text);
            holder.balance = convertView.findViewById(R.id.tv_balance);
            holder.memoIcon = convertView.findViewById(R.id.iv_memo);
            holder.itemLayout = convertView.findViewById(R.id.ll_item);
            ViewUtils.setAutoSizeText(holder.memoLabel, holder.starLabel, holder.paymentAmount, holder.depositAmount, holder.balance);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }
        // Stripes alternate by position: 0 is white, 1 is item_even_line_bg, 2 is white again;
        // this is set on every bind because a recycled row can move to a position of the other
        // parity.
        if (position % 2 == 0) {
            holder.itemLayout.setBackgroundResource(R.color.white);
        } else {
            holder.itemLayout.setBackgroundResource(R.color.item_even_line_bg);
        }
        String date;
        // A flag of "1" shows getKisanDate with memoLabel visible, and any other value shows
        // getTorihikiDate with memoLabel hidden; INVISIBLE keeps the label's space in the layout,
        // which GONE would not.
        if ("1".equals(detailItem.getZenzituKisanHyozi())) {
            date = detailItem.getKisanDate();
            holder.memoLabel.setVisibility(View.VISIBLE);
        } else {
            date = detailItem.getTorihikiDate();
            holder.memoLabel.setVisibility(View.INVISIBLE);
        }

        // The literal is the receiver of equals, so a null flag counts as not set rather than
        // throwing.
        if ("1".equals(detailItem.getDairininCardTorihikiHyozi())) {
            holder.starLabel.setVisibility(View.VISIBLE);
        } else {
            holder.starLabel.setVisibility(View.INVISIBLE);
        }

        date = DateUtils.formatDateWithSeparator(date, "-");

        holder.transactionDate.setText(date);
        holder.transactionType.setText(detailItem.getHurikaeTekiyo());

        // A flag of "1" uses the deposit layout, with the description in paymentText and the
        // amount in depositAmount; any other value, null included, uses the opposite pair of
        // views. Both branches set all four visibilities because a recycled row may have shown the
        // other layout.
        if ("1".equals(detailItem.getNyusyukkinKubun())) {
            //入金
            holder.paymentAmount.setVisibility(View.GONE);
            holder.depositText.setVisibility(View.GONE);
            holder.paymentText.setVisibility(View.VISIBLE);
            holder.depositAmount.setVisibility(View.VISIBLE);
            holder.paymentText.setText(detailItem.getNyusyukkinTekiyo());
            holder.paymentText.setTextColor(this.context.getResources().getColor(R.color.black));
            // The amount is built in three steps: leading zeros trimmed, formatted with the ",###"
            // pattern, then "円" appended.
            String deposit = DateUtils.trimLeadingZeros(detailItem.getTorihikiKingaku());
            deposit = DateUtils.formatNumber(deposit, ",###");
            deposit = deposit + "円";
            holder.depositAmount.setText(deposit);
            holder.depositAmount.setTextColor(this.context.getResources().getColor(R.color.input_money_color));
        } else {
            //出金
            holder.paymentText.setVisibility(View.GONE);
            holder.depositAmount.setVisibility(View.GONE);
            holder.paymentAmount.setVisibility(View.VISIBLE);
            holder.depositText.setVisibility(View.VISIBLE);
            String payment = DateUtils.trimLeadingZeros(detailItem.getTorihikiKingaku());
            payment = DateUtils.formatNumber(payment, ",###");
            payment = payment + "円";
            holder.paymentAmount.setText(payment);
            holder.paymentAmount.setTextColor(this.context.getResources().getColor(R.color.output_money_color));
            holder.depositText.setText(detailItem.getNyusyukkinTekiyo());
            holder.depositText.setTextColor(this.context.getResources().getColor(R.color.black));
        }
        // A sign of "*" replaces the balance with the string repeatStars(20) builds, shown in
        // black; "-" puts a minus sign before the formatted figure and uses output_money_color;
        // any other sign, null included, shows the plain figure in black.
        if ("*".equals(detailItem.getTorihikiGoZandakaHugo())) {
            String starNumber = StringUtils.repeatStars(20);
            holder.balance.setText(starNumber);
            holder.balance.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if ("-".equals(detailItem.getTorihikiGoZandakaHugo())) {
            String balance = DateUtils.trimLeadingZeros(detailItem.getTorihikiGoZandaka());
            balance = DateUtils.formatNumber(balance, ",###");
            balance = "-" + balance + "円";
            holder.balance.setText(balance);
            holder.balance.setTextColor(this.context.getResources().getColor(R.color.output_money_color));
        } else {
            String balance = DateUtils.trimLeadingZeros(detailItem.getTorihikiGoZandaka());
            balance = DateUtils.formatNumber(balance, ",###");
            balance = balance + "円";
            holder.balance.setText(balance);
            holder.balance.setTextColor(this.context.getResources().getColor(R.color.black));
        }
        // A null or empty memo shows the pen icon, and any memo text shows the note icon.
        if (TextUtils.isEmpty(detailItem.getMemo())) {
            holder.memoIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_memo_pen));
        } else {
            holder.memoIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_memo_note));
        }
        // A new listener is set on each bind so it captures this row's item and position, not
        // those of whatever the recycled view last showed.
        holder.memoIcon.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                PassbookMemoDialog dialog = new PassbookMemoDialog(context, detailItem, position);
                // The activity receives the dialog before it is shown; with any other context the
                // dialog is shown without being handed over.
                if (context instanceof PassbookItemListActivity) {
                    ((PassbookItemListActivity) context).setMemoDialog(dialog);
                }
                dialog.show();
            }
        });
        return convertView;
    }

    /**
     * Ids are the positions themselves, so a row's id changes when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Child views of one row, created once when the row is inflated and stored in its tag.
     */
    static class DetailViewHolder {
        TextView transactionDate;
        TextView transactionType;
        TextView paymentAmount;
        TextView paymentText;
        TextView depositAmount;
        TextView depositText;
        TextView balance;
        ImageView memoIcon;
        LinearLayout itemLayout;
        TextView memoLabel;
        TextView starLabel;
    }
}
