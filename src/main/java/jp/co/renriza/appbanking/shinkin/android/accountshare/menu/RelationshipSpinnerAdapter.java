/*
 * Supplies a spinner with relationship labels held as plain strings and uses position 0 as a
 * placeholder slot. The closed view shows that slot as gray hint text, taken from the placeholder
 * field or, when that is empty, from the shared_account_relationship string, and shows other
 * labels in black. The drop-down lists every string and hides the text of empty ones. One holder
 * type serves both views and is stored as each view's tag for reuse.
 */
package jp.co.renriza.appbanking.shinkin.android.accountshare.menu;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.okashin.appbanking.R;

/**
 * Spinner 続柄
 */
public class RelationshipSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * The string at position 0 is never shown in the closed view; it appears only in the
     * drop-down.
     */
    private List<String> relationships;
    private Context context;
    private String placeholder;

    public RelationshipSpinnerAdapter(List<String> relationships, Context context, String placeholder) {
        this.relationships = relationships;
        this.context = context;
        this.placeholder = placeholder;
    }

    /**
     * Observers are ignored, so changing the list after setting the adapter does not refresh the
     * spinner.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        return relationships.size();
    }

    @Override
    public Object getItem(int position) {
        return relationships.get(position);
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
        View ret;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            ret = LayoutInflater.from(context).inflate(R.layout.spinner_selected_item_relationship, null);
            // Left padding is always removed here, whereas the branch adapter removes it only for
            // one placeholder value.
            ret.setPadding(0, ret.getPaddingTop(), ret.getPaddingRight(), ret.getPaddingBottom());
            viewHolder.textView = (TextView) ret.findViewById(R.id.text_view_spinner);
            ret.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            ret = convertView;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(relationships.get(position));

        // Color is reset on each call because a reused view may hold the other color.
        if (position == 0) {
            viewHolder.textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color_gray));
            if (TextUtils.isEmpty(this.placeholder)) {
                viewHolder.textView.setText(context.getString(R.string.shared_account_relationship));
            } else {
                viewHolder.textView.setText(this.placeholder);
            }
        } else {
            viewHolder.textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
            viewHolder.textView.setText(buffer);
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
        View ret;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            ret = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_item_relationship, null);
            viewHolder.textView = (TextView) ret.findViewById(R.id.relationship_with_you);
            ret.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            ret = convertView;
        }
        viewHolder.textView.setText(relationships.get(position));
        // Empty strings collapse to GONE, and the else branch makes a reused row visible again.
        if (TextUtils.isEmpty(relationships.get(position))) {
            viewHolder.textView.setVisibility(View.GONE);
        } else {
            viewHolder.textView.setVisibility(View.VISIBLE);
            viewHolder.textView.setText(relationships.get(position));
        }
        return ret;
    }

    private class ViewHolder {
        TextView textView;
    }
}
