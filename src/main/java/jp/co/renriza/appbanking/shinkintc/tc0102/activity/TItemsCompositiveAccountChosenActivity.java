/*
 * Lets the user pick one account from a list passed in by the starting intent. initViews reads the
 * serialized list and builds the adapter, which initData then attaches, so initViews must run
 * first or the list view gets a null adapter. A tap copies the chosen entry into the AccountInfo2
 * singleton, from which later screens read the branch and account numbers, and opens the product
 * selection screen.
 */
package jp.co.renriza.appbanking.shinkintc.tc0102.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ItemClickGuardListener;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.common.entity.TCAccountInfo;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.adapter2.CompositiveAccountAdapter;

public class TItemsCompositiveAccountChosenActivity extends BaseAppActivity {
	
	private CompositiveAccountAdapter accountAdapter;
	private List<TCAccountInfo> accountInfos = null;
	private ListView accountList;

	@Override
	public void initViews() {
		isVisible = true;
		Intent intent = getIntent();
		// Unchecked cast of the "intentAccountList" extra; the same list instance backs both the
		// adapter and the position lookup on tap.
		accountInfos = (List<TCAccountInfo>) intent.getSerializableExtra("intentAccountList");
		accountAdapter = new CompositiveAccountAdapter(this, accountInfos);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_t_items_compositive_account_chosen);

		TextView title = findViewById(R.id.title);
		title.setText(getString(R.string.t_items_compositive_account_chosen_title));

		accountList = findViewById(R.id.list_view);
		accountList.setAdapter(accountAdapter);
	}

	/**
	 * Back asks for exit confirmation rather than returning to the previous screen.
	 */
	@Override
	public void onBackPressed() {
		ConfirmDialogs.showExitConfirm(this);
	}

	@Override
	public void setupLayout() {
		findViewById(R.id.close_btn).setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				ConfirmDialogs.showLogoutConfirm(TItemsCompositiveAccountChosenActivity.this);
			}
		});
		accountList.setOnItemClickListener(new ItemClickGuardListener() {
			@Override
			public void onValidItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The intent carries no extras; the selection travels only through AccountInfo2.
				Intent intent = new Intent(TItemsCompositiveAccountChosenActivity.this, RegularTProductChosenActivity.class);

				// The position indexes accountInfos directly, which lines up with the rows only
				// because the adapter was built from this same list.
				TCAccountInfo apa = accountInfos.get(position);
				AccountInfo2 data = AccountInfo2.getInstance();
				data.setCustomerKanaName(apa.getCustomerKanaName());
				data.setBranchNumber(apa.getBranchNumber());
				data.setBranchName(apa.getBranchName());
				data.setAccountName(apa.getAccountName());
				data.setAccountNumber(apa.getAccountNumber());
				// The balance is stored after TextFormatter.toPlainNumber, not as received.
				data.setLedgerBalance(TextFormatter.toPlainNumber(apa.getLedgerBalance()));

				startActivity(intent);
				overridePendingTransition(0, 0);
			}
		});
	}

	@Override
	public void setupListeners() {
	}
}
