/*
 * Binds RegularCDetail entries to list rows with the same recycle-and-holder pattern: a row is
 * inflated only when no convertView is given, its views are cached in a RegularDetailViewHolder
 * tag, and every call rebinds text and styling from getItem. Dates arrive as yyyyMMdd strings and
 * are shown as yyyy/MM/dd. Amounts are trimmed, grouped and suffixed with 円. Rows whose maturity
 * handling equals 自動解約 get a distinct badge and background.
 */
package jp.co.renriza.appbanking.shinkintc.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.common.entity.RegularCDetail;

public class RegularCDetailAdapter extends BaseAdapter {

    private Context context;

    private List<RegularCDetail> details;

    public RegularCDetailAdapter(Context context, List<RegularCDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public RegularCDetail getItem(int position) {
        return details.get(position);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes whenever entries are inserted or removed
        // before it.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegularDetailViewHolder holder = null;
        View view = null;

        if (convertView == null) {
            holder = new RegularDetailViewHolder();
            view = View.inflate(context, R.layout.item_regular_c_details, null);

            holder.productName = (TextView) view.findViewById(R.id.tv_product_name);
            holder.maturityHandling = (TextView) view.findViewById(R.id.tv_maturity_handle);
            holder.depositDate = (TextView) view.findViewById(R.id.tv_deposit_date);
            holder.maturityDate = (TextView) view.findViewById(R.id.tv_maturity_date);
            holder.depositAmount = (TextView) view.findViewById(R.id.tv_deposit_amount);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (RegularDetailViewHolder) view.getTag();
        }

        RegularCDetail regularCDetail = getItem(position);
        holder.productName.setText(regularCDetail.getContractProductName());
        holder.maturityHandling.setText(regularCDetail.getMaturityHandling());
        // convertDateFormat takes the source pattern first and the display pattern second; the
        // maturity date below uses the same pair.
        holder.depositDate.setText(DateUtils.convertDateFormat(regularCDetail.getDepositDate(), "yyyyMMdd", "yyyy/MM/dd"));
        holder.maturityDate.setText(DateUtils.convertDateFormat(regularCDetail.getMaturityDate(), "yyyyMMdd", "yyyy/MM/dd"));
        // Leading zeros are stripped first, then the value is formatted with ",###", which in
        // DecimalFormat notation puts a comma every three digits, and 円 is appended as plain text.
        holder.depositAmount.setText(DateUtils.formatNumber(DateUtils.trimLeadingZeros(regularCDetail.getDepositAmount()), ",###") + "円");
        // Items that are cancelled automatically at maturity get the highlighted badge and grey background
        if ("自動解約".equals(regularCDetail.getMaturityHandling())) {
            holder.maturityHandling.setTextColor(context.getResources().getColor(R.color.red_theme_color));
            holder.maturityHandling.setBackgroundResource(R.drawable.bg_maturity_badge2);
            holder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.background_color_gray));
        } else {
            holder.maturityHandling.setTextColor(context.getResources().getColor(R.color.white));
            holder.maturityHandling.setBackgroundResource(R.drawable.bg_maturity_badge);
            holder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return view;
    }

    static class RegularDetailViewHolder {
        private TextView productName;
        private TextView maturityHandling;
        private TextView depositDate;
        private TextView maturityDate;
        private TextView depositAmount;
        private LinearLayout contentLayout;
    }
}
