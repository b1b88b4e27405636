/*
 * Shows each ApplyType's name as one row of a list, inflating rows from item_various_apply and
 * reusing recycled rows. getCount and getItem treat a null list as empty, and getView fills the
 * cached name view of a new or reused row.
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.entity.ApplyType;
import jp.co.okashin.appbanking.R;

/**
 * Holds the context used for inflation and the list of types shown, both given once through the
 * constructor.
 */
public class ApplyTypeAdapter extends BaseAdapter{
    private Context context;
    private List<ApplyType> applyTypes;

    public ApplyTypeAdapter(Context context, List<ApplyType> applyTypes){
        this.context = context;
        this.applyTypes = applyTypes;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks getView for no rows.
        return null == applyTypes ? 0 : applyTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return null == applyTypes ? null : applyTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplyType applyType = applyTypes.get(position);
        ApplyTypeViewHolder viewHolder;
        // A null convertView means no recycled row is offered; the new row keeps its TextView in
        // the tag so later reuse skips findViewById.
        if(convertView == null) {
            viewHolder = new ApplyTypeViewHolder();
            convertView = View.inflate(context, R.layout.item_various_apply, null);
            viewHolder.applyNameView = (TextView) convertView.findViewById(R.id.apply_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ApplyTypeViewHolder) convertView.getTag();
        }
        viewHolder.applyNameView.setText(applyType.getApplyName());
        return convertView;
    }

    static class ApplyTypeViewHolder {
        TextView applyNameView;
    }
}
