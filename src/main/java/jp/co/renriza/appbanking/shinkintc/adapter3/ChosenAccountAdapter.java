/*
 * Fills list rows from a caller-owned list of TCAccountInfo, one row per element in list order.
 * getView inflates the row layout only when no recycled view is offered, and caches its five text
 * views in an AccountViewHolder stored as the view's tag. It then rebinds all five fields from
 * getItem on every call, so a recycled row always shows the current position's data.
 */
package jp.co.renriza.appbanking.shinkintc.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.common.entity.TCAccountInfo;

public class ChosenAccountAdapter extends BaseAdapter {

    private List<TCAccountInfo> accounts;
    private Context context;

    public ChosenAccountAdapter(Context context, List<TCAccountInfo> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, not copied, so the caller's later changes appear only
        // after notifyDataSetChanged; a null list makes this throw.
        return accounts.size();
    }

    @Override
    public TCAccountInfo getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder holder;
        View view;

        if (convertView == null) {
            holder = new AccountViewHolder();
            view = View.inflate(context, R.layout.item_c_items_compositive_account_chosen, null);

            holder.userName = (TextView) view.findViewById(R.id.username);
            holder.branchName = (TextView) view.findViewById(R.id.branch_name);
            holder.kind = (TextView) view.findViewById(R.id.kind);
            holder.accountNo = (TextView) view.findViewById(R.id.account_no);
            holder.branchNo = (TextView) view.findViewById(R.id.branch_no);

            view.setTag(holder);

        } else {
            view = convertView;
            // A recycled view is assumed to be a row built by the branch above, since its holder
            // is read back from the tag without a check.
            holder = (AccountViewHolder) view.getTag();
        }

        TCAccountInfo accountInfo = getItem(position);
        // The kana name is passed as the format argument of the customer_kana_name_sama string
        // resource.
        holder.userName.setText(context.getString(R.string.customer_kana_name_sama, accountInfo.getCustomerKanaName()));
        holder.branchName.setText(accountInfo.getBranchName());
        holder.accountNo.setText(accountInfo.getAccountNumber());
        holder.branchNo.setText(accountInfo.getBranchNumber());
        // The account name goes to StringUtils.concat together with an ideographic space (U+3000).
        holder.kind.setText(StringUtils.concat(accountInfo.getAccountName(), "\u3000"));

        return view;
    }

    static class AccountViewHolder {
        private TextView branchName;
        private TextView userName;
        private TextView kind;
        private TextView branchNo;
        private TextView accountNo;
    }
}
