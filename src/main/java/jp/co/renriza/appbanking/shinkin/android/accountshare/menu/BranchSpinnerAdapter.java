/*
 * Supplies a spinner with branch rows and treats position 0 as a placeholder. The closed spinner
 * shows that slot as gray hint text, while later positions show the branch number and name in
 * black. The drop-down shows every position, including 0, as the name plus an optional number.
 * Views are reused through holders kept as tags, with one holder type for the closed view and
 * another for the drop-down. Observer registration does nothing, so the spinner is never told
 * about list changes.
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

import jp.co.renriza.appbanking.shinkin.android.entity.BranchInfo;
import jp.co.okashin.appbanking.R;

/**
 * 支店選択用SpinnerAdapterクラス
 */
public class BranchSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Position 0 is the placeholder slot; its own number and name are not shown in the closed
     * view, only in the drop-down.
     */
    private List<BranchInfo> branches;
    private Context context;
    /**
     * Hint text for position 0; when it is empty, the account_info_regist_select_branch string is
     * shown instead.
     */
    private String placeholder;

    public BranchSpinnerAdapter(List<BranchInfo> branches, Context context, String placeholder) {
        this.branches = branches;
        this.context = context;
        this.placeholder = placeholder;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getCount() {
        return branches.size();
    }

    @Override
    public Object getItem(int position) {
        return branches.get(position);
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
            ret = LayoutInflater.from(context).inflate(R.layout.spinner_selected_item_branch, null);
            // The left padding is dropped only when the placeholder equals the
            // shared_account_number_branch string; this runs only on first inflation, so a reused
            // view keeps the padding it already has.
            if (context.getString(R.string.shared_account_number_branch).equals(placeholder)) {
                ret.setPadding(0, ret.getPaddingTop(), ret.getPaddingRight(), ret.getPaddingBottom());
            }
            viewHolder.textView = (TextView) ret.findViewById(R.id.text_view_spinner);
            ret.setTag(viewHolder);
        } else {
            viewHolder = (SelectedViewHolder) convertView.getTag();
            ret = convertView;
        }

        // With number "101" and name "Main" the text becomes "101    Main"; an empty or null
        // number gives the name alone.
        StringBuffer buffer = new StringBuffer();
        String number = branches.get(position).getBranchNumber();
        if (TextUtils.isEmpty(number)) {
            buffer.append(branches.get(position).getBranchName());
        } else {
            buffer.append(number)
                    .append("    ")
                    .append(branches.get(position).getBranchName());
        }

        // Text color is set on every call because a reused view may still carry the other case's
        // color.
        if (position == 0) {
            viewHolder.textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color_gray));
            if (TextUtils.isEmpty(placeholder)) {
                viewHolder.textView.setText(context.getString(R.string.account_info_regist_select_branch));
            } else {
                viewHolder.textView.setText(placeholder);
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

        DropDownViewHolder viewHolder;
        View ret;

        if (convertView == null) {
            viewHolder = new DropDownViewHolder();
            ret = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_item_branch, null);

            viewHolder.branchNumberView = (TextView) ret.findViewById(R.id.branch_number);
            viewHolder.branchNameView = (TextView) ret.findViewById(R.id.branch_name);
            ret.setTag(viewHolder);
        } else {
            viewHolder = (DropDownViewHolder) convertView.getTag();
            ret = convertView;
        }

        // 支店名をセットする。
        viewHolder.branchNameView.setText(branches.get(position).getBranchName());
        // 支店番号をセットする。
        if (TextUtils.isEmpty(branches.get(position).getBranchNumber())) {
            // An empty number hides its view so the name stands alone; the else branch restores
            // visibility because a reused row may have been hidden before.
            viewHolder.branchNumberView.setVisibility(View.GONE);
        } else {
            viewHolder.branchNumberView.setVisibility(View.VISIBLE);
            viewHolder.branchNumberView.setText(branches.get(position).getBranchNumber());
        }

        return ret;
    }

    private class DropDownViewHolder {
        TextView branchNumberView;
        TextView branchNameView;

    }

    private class SelectedViewHolder {
        TextView textView;
    }
}
