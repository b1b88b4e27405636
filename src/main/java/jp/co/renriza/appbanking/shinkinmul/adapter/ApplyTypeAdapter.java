/*
 * Adapts a list of MulApplyType entries to a list view, showing each entry's apply name in a row
 * inflated from mul_item_various_apply. Rows are recycled: a new row gets a ViewHolder stored in
 * its tag, and a reused row reads that holder back instead of looking up the TextView again.
 */
package jp.co.renriza.appbanking.shinkinmul.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkinmul.R;
import jp.co.renriza.appbanking.shinkinmul.entity.MulApplyType;

/**
 * 各種申込処理一覧の結果を並べ表示する為の、ＢａｓｅＡｄａｐｔｅｒ
 */
public class ApplyTypeAdapter extends BaseAdapter {

     private List<MulApplyType> items;
     private Context context;

    public ApplyTypeAdapter(Context context, List<MulApplyType> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if(null == items){
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if(null == items){
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, e.g. the third row has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	MulApplyType applyType = items.get(position);
        ViewHolder holder = null;

        // convertView is null when the list has no recycled row to offer; only then is the layout
        // inflated and the holder attached with setTag, which the else branch depends on.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.mul_item_various_apply, null);
            holder.applyNameView = (TextView)convertView.findViewById(R.id.apply_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.applyNameView.setText(applyType.getApplyName());

        return convertView;
    }

    /**
     * 各種申込項目を一覧選択する為のView
     */
    static class ViewHolder {
        TextView applyNameView;
    }
}
