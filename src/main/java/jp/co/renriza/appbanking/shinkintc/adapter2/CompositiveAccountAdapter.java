/*
 * Binds a list of TCAccountInfo records to the rows of a list widget, one row per account, showing
 * the customer kana name, branch name, branch number, account number and account name. Rows are
 * inflated from item_c_items_compositive_account_chosen only when no recycled row is offered. A
 * view holder stored in each row's tag keeps the five text views, so rebinding a recycled row
 * needs no new lookups.
 */
package jp.co.renriza.appbanking.shinkintc.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.common.entity.TCAccountInfo;

public class CompositiveAccountAdapter extends BaseAdapter {
	private Context context;
	private List<TCAccountInfo> accounts;

	public CompositiveAccountAdapter(Context contex, List<TCAccountInfo> accounts){
		this.context = contex;
		// The caller's list is kept by reference, not copied, so edits to it show up after
		// notifyDataSetChanged. It must not be null, because getCount and getItem use it without a
		// check.
		this.accounts = accounts;
	}

	@Override
	public TCAccountInfo getItem(int position) {
		return accounts.get(position);
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompositiveAccountViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new CompositiveAccountViewHolder();
			convertView = View.inflate(context, R.layout.item_c_items_compositive_account_chosen, null);
			viewHolder.usernameView = (TextView) convertView.findViewById(R.id.username);
			viewHolder.branchNameView = (TextView) convertView.findViewById(R.id.branch_name);
			viewHolder.kindView = (TextView) convertView.findViewById(R.id.kind);
			viewHolder.accountNoView = (TextView) convertView.findViewById(R.id.account_no);
			viewHolder.branchNoView = (TextView) convertView.findViewById(R.id.branch_no);
			convertView.setTag(viewHolder);
		} else {
			// Recycled rows were built by the branch above, so their tag holds a
			// CompositiveAccountViewHolder.
			viewHolder = (CompositiveAccountViewHolder) convertView.getTag();
		}
		TCAccountInfo account = getItem(position);
		// The kana name is passed as the format argument of the customer_kana_name_sama string
		// resource, not shown as is.
		viewHolder.usernameView.setText(context.getString(R.string.customer_kana_name_sama, account.getCustomerKanaName()));
		viewHolder.branchNameView.setText(account.getBranchName());
		viewHolder.accountNoView.setText(account.getAccountNumber());
		viewHolder.branchNoView.setText(account.getBranchNumber());
		// The account name goes through StringUtils.concat together with a full-width space before
		// it is shown.
		viewHolder.kindView.setText(StringUtils.concat(account.getAccountName(), "　"));

		return convertView;
	}

	static class CompositiveAccountViewHolder {
		private TextView usernameView;
		private TextView branchNameView;
		private TextView kindView;
		private TextView branchNoView;
		private TextView accountNoView;
	}
}
