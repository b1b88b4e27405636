/*
 * Fills a list of rate rows, one per RoundListInfo, each showing its name, its percent text and a
 * colour bar. getView recycles rows through a RateViewHolder kept as the view's tag and colours
 * the bar only when the name equals one of twelve category strings. No row is enabled, so the list
 * cannot be tapped.
 */
package jp.co.renriza.appbanking.shinkinrav.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkinrav.R;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.RoundListInfo;
import jp.co.renriza.appbanking.shinkinrav.util.FontUtils;

/**
 * Rate list adapter
 *
 */
public class RoundListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes to the caller's list show only after the adapter
     * is notified.
     */
    private List<RoundListInfo> items;

    private Context context;

    public RoundListAdapter(Context context, List<RoundListInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RateViewHolder rateViewHolder ;
        if (convertView == null) {
            // Inflated with the adapter's own context and no parent view.
            convertView = View.inflate(context, R.layout.rav_item_rate_list, null);

            rateViewHolder = new RateViewHolder();
            rateViewHolder.colorBar = convertView.findViewById(R.id.view);
            rateViewHolder.typeText = (TextView) convertView.findViewById(R.id.type);

            FontUtils.enableAutoSize(rateViewHolder.typeText);
            rateViewHolder.percentText = (TextView) convertView.findViewById(R.id.percent);
            convertView.setTag(rateViewHolder);
        } else {
            rateViewHolder = (RateViewHolder) convertView.getTag();
        }
        String type = items.get(position).getName();
        rateViewHolder.typeText.setText(type);
        // getPercent() is shown as returned, with no formatting here.
        rateViewHolder.percentText.setText(items.get(position).getPercent());
        // For a name outside these twelve, setBackgroundColor is not called, so the bar keeps
        // whatever background the inflated or recycled view already has.
        if (context.getResources().getString(R.string.rav_list_common_pie).equals(type)
                || context.getResources().getString(R.string.rav_list_present_pie).equals(type)
                || context.getResources().getString(R.string.rav_list_savings_pie).equals(type)
                || context.getResources().getString(R.string.rav_list_card_Loans_pie).equals(type)
                || context.getResources().getString(R.string.rav_list_notice_pie).equals(type)
                || context.getResources().getString(R.string.rav_list_tax_preparation_pie).equals(type)
                || context.getResources().getString(R.string.rav_list_fixed_term_pie).equals(type)
                || context.getResources().getString(R.string.rav_list_reserve_term_pie).equals(type)
                || context.getResources().getString(R.string.rav_list_periodic_deposits_pie).equals(type)
                || context.getResources().getString(R.string.rav_list_bond_pie).equals(type)
                || context.getResources().getString(R.string.rav_list_investment_trust_pie).equals(type)
                ||context.getResources().getString(R.string.rav_list_insurance).equals(type)){
            rateViewHolder.colorBar.setBackgroundColor(items.get(position).getColor());
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Each position reports disabled, so rows take no clicks or selection.
        return false;
    }

    /**
     * view holder
     */
    static class RateViewHolder {
        View colorBar;              //color
        TextView typeText;          //classification
        TextView percentText;       //percentage
    }

}
