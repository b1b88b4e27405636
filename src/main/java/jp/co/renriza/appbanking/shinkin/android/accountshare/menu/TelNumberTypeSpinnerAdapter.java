/*
 * Feeds a spinner with phone number type entries, using each entry's getSelect text for the closed
 * view and its getDropdown text for the drop-down. Position 0 is drawn in gray in the closed view
 * and left-aligned in the drop-down, while other positions are black in the closed view and
 * centered in the drop-down. There is no placeholder argument, so any hint text must come from the
 * first entry itself. Views are reused through holders stored as tags.
 */
package jp.co.renriza.appbanking.shinkin.android.accountshare.menu;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.entity.TelNumberTypeInfo;
import jp.co.okashin.appbanking.R;

/**
 * 電話番号種別選択用SpinnerAdapterクラス
 */
public class TelNumberTypeSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private List<TelNumberTypeInfo> telNumberTypes;
    private Context context;

    public TelNumberTypeSpinnerAdapter(List<TelNumberTypeInfo> telNumberTypes, Context context) {
        this.telNumberTypes = telNumberTypes;
        this.context = context;
    }

    /**
     * Observers are not kept, so the spinner is not notified if the list changes.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getCount() {
        return telNumberTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return telNumberTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectedViewHolder viewHolder;
        View ret;
        if (convertView == null) {
            viewHolder = new SelectedViewHolder();
            ret = LayoutInflater.from(context).inflate(R.layout.spinner_selected_item_tel_num_type, null);
            viewHolder.textView = (TextView) ret.findViewById(R.id.text_view_spinner);
            ret.setTag(viewHolder);
        } else {
            viewHolder = (SelectedViewHolder) convertView.getTag();
            ret = convertView;
        }
        // getSelect supplies the closed-view text, which can differ from the getDropdown text the
        // same entry shows in the list.
        viewHolder.textView.setText(telNumberTypes.get(position).getSelect());
        // Gray marks position 0 as the unselected state; the color is set on every call because
        // views are reused.
        if (position == 0) {
            viewHolder.textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color_gray));
        } else {
            viewHolder.textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
        }
        return ret;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when the list has no entries.
        return false;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        DropDownViewHolder viewHolder;
        View ret;
        if (convertView == null) {
            viewHolder = new DropDownViewHolder();
            ret = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_item_tel_num_type, null);
            viewHolder.textView = (TextView)ret.findViewById(R.id.tv_name);
            ret.setTag(viewHolder);
        } else {
            viewHolder = (DropDownViewHolder)convertView.getTag();
            ret = convertView;
        }
        // Gravity is reapplied on each call because a reused view may come from the other
        // alignment case.
        if (position == 0) {
            viewHolder.textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            viewHolder.textView.setGravity(Gravity.CENTER);
        }
        viewHolder.textView.setText(telNumberTypes.get(position).getDropdown());
        return ret;
    }

    private class DropDownViewHolder {
        TextView textView;
    }

    private class SelectedViewHolder {
        TextView textView;
    }
}
