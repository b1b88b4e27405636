/*
 * Shows a list of strings as a drop-down PopupWindow anchored below a given view, and lets callers
 * check or close it. All three static methods share one PopupWindow field: showDropDown replaces
 * it with a new window on every call, dismissPopup closes whichever window it holds, and
 * isPopupShowing reports on that same window. Rows come from a private adapter that inflates a row
 * layout only when no recycled view is offered, and keeps the row's TextView in a holder stored as
 * the view's tag.
 */
package jp.co.renriza.appbanking.shinkin.android.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import jp.co.okashin.appbanking.R;

public class PopupHelper {

    /**
     * Holds only the most recently created window. It is null before the first showDropDown call
     * and after dismissPopup(true).
     */
    private static PopupWindow popupWindow = null;

    /**
     * Closing and clearing are separate steps. With setNull false, the dismissed window stays
     * referenced, so isPopupShowing returns false while the field is still non-null.
     */
    public static void dismissPopup(boolean setNull) {
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (setNull) {
            popupWindow = null;
        }
    }

    public static boolean isPopupShowing() {
        return (popupWindow != null) && popupWindow.isShowing();
    }

    public static void showDropDown(Activity activity,
                                    int width,
                                    int height,
                                    List<String> list,
                                    View dropDownView,
                                    AdapterView.OnItemClickListener listener) {

        View view1 = LayoutInflater.from(activity).inflate(R.layout.drop_down_list, null);
        ListView listView = (ListView) view1.findViewById(R.id.listView);
        DropDownAdapter adapter = new DropDownAdapter(activity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);

        // 弹出那个 pop
        popupWindow = new PopupWindow(view1, width, height);
        // The background is fully transparent (alpha 0), so only the inflated list's own layout is
        // visible around the rows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup's top-left corner is placed at the anchor's bottom-left corner, shifted 0
        // pixels across and 10 pixels down.
        popupWindow.showAsDropDown(dropDownView, 0, 10);
    }

    private static class DropDownAdapter extends BaseAdapter {
        LayoutInflater inflater = null;
        Context context;
        List<String> items;

        DropDownAdapter(Context c, List<String> items){
            context = c;
            this.items = items;
            this.inflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            // A null list gives an empty drop-down instead of an exception. Note that getItem and
            // getView still index the list directly.
            return this.items == null? 0:this.items.size();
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
            ListItemHolder holder = null;
            // A new row is inflated only when the ListView has no view to reuse. A reused view
            // already carries its holder as a tag, so findViewById runs once per inflated row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_list_item, null);
                holder = new ListItemHolder();
                holder.label = (TextView) convertView.findViewById(R.id.text_view_spinner);
                convertView.setTag(holder);
            } else {
                holder = (ListItemHolder) convertView.getTag();
            }
            holder.label.setText(items.get(position));
            return convertView;
        }

    }
    private static class ListItemHolder{
        TextView label;
    }
}
