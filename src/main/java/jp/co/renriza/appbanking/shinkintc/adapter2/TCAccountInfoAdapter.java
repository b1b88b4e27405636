/*
 * Binds TCAccountInfo records to list rows inflated from
 * item_compositive_account_open_items_chosen, one row per account, showing the kana name, branch,
 * account number and account name. The binding matches CompositiveAccountAdapter line for line,
 * and only the row layout differs. Each row keeps an AccountViewHolder in its tag, so recycled
 * rows are rebound without new findViewById calls.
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

public class TCAccountInfoAdapter extends BaseAdapter {
	private Context context;
	private List<TCAccountInfo> accounts;

	public TCAccountInfoAdapter(Context contex, List<TCAccountInfo> accounts){
		this.context = contex;
		// Kept by reference, not copied. getCount and getItem use it without a null check, so a
		// null list fails on the first call.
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
		AccountViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new AccountViewHolder();
			convertView = View.inflate(context, R.layout.item_compositive_account_open_items_chosen, null);
			viewHolder.usernameView = (TextView) convertView.findViewById(R.id.username);
			viewHolder.branchNameView = (TextView) convertView.findViewById(R.id.branch_name);
			viewHolder.kindView = (TextView) convertView.findViewById(R.id.kind);
			viewHolder.accountNoView = (TextView) convertView.findViewById(R.id.account_no);
			viewHolder.branchNoView = (TextView) convertView.findViewById(R.id.branch_no);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row was built by the branch above, so its tag is an AccountViewHolder.
			viewHolder = (AccountViewHolder) convertView.getTag();
		}
		TCAccountInfo account = getItem(position);
		// The kana name fills the format argument of the customer_kana_name_sama string resource.
		viewHolder.usernameView.setText(context.getString(R.string.customer_kana_name_sama, account.getCustomerKanaName()));
		viewHolder.branchNameView.setText(account.getBranchName());
		viewHolder.accountNoView.setText(account.getAccountNumber());
		viewHolder.branchNoView.setText(account.getBranchNumber());
		// The account name is passed with a full-width space to StringUtils.concat.
		viewHolder.kindView.setText(StringUtils.concat(account.getAccountName(), "　"));

		return convertView;
	}

	static class AccountViewHolder {
		private TextView usernameView;
		private TextView branchNameView;
		private TextView kindView;
		private TextView branchNoView;
		private TextView accountNoView;
	}
}
