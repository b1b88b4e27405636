/*
 * Completion screen at the end of the regular transaction flow. It inflates a layout with next and
 * close buttons, and setupLayout wires them, relying on the buttons found in initData. The next
 * button reports back through the shared TransactionFlowState handler and screen callbacks, then
 * empties the AccountInfo2, DepositProductInfo and CommonInfo singletons that earlier screens
 * filled. Close and the back key only open confirmation dialogs.
 */
package jp.co.renriza.appbanking.shinkintc.tc0102.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.TransactionFlowState;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.model.CommonInfo;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;

public class RegularTTransactionDoneActivity extends BaseAppActivity {

	private Button nextButton;
	private Button closeButton;

	@Override
	public void initViews() {
		isVisible = true;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_regular_t_transaction_done);

		TextView title = findViewById(R.id.title);
		title.setText(getString(R.string.regular_t_transaction_done_title));

		nextButton = findViewById(R.id.next_button);
		ViewStyleHelper.applyDefaultBackground(nextButton);
		closeButton = findViewById(R.id.close_button);
		ViewStyleHelper.applyDefaultBackground(closeButton);
	}

	/**
	 * Back does not return to the execute screen; it asks for exit confirmation instead.
	 */
	@Override
	public void onBackPressed() {
		ConfirmDialogs.showExitConfirm(this);
	}

	@Override
	public void setupLayout() {
		nextButton.setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				TransactionFlowState.getInstance().getHandler().onCancel();
				// The account and branch numbers are read here, before the clear() calls below
				// wipe AccountInfo2, so the screen callbacks still receive the chosen account.
				AccountInfo2 accountInfo = AccountInfo2.getInstance();
				TransactionFlowState.getInstance().getScreen().onDismiss();
				TransactionFlowState.getInstance().getScreen().onFailure("02");
				TransactionFlowState.getInstance().getScreen().onWarning(accountInfo.getAccountNumber());
				TransactionFlowState.getInstance().getScreen().onSuccess(accountInfo.getBranchNumber());
				AccountInfo2.getInstance().clear();
				DepositProductInfo.getInstance().clear();
				CommonInfo.getInstance().clear();
				// Runs last, after all shared state has been reset, passing this activity and the
				// fixed code.
				TransactionFlowState.getInstance().getHandler().onError(RegularTTransactionDoneActivity.this, "TC01_02_10");
			}
		});

		closeButton.setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				ConfirmDialogs.showLogoutConfirm(RegularTTransactionDoneActivity.this);
			}
		});
	}

	@Override
	public void setupListeners() {
	}
}
