/*
 * Final step, where the user enters a four-character password to execute the contract. Touches
 * outside the field clear its focus, and losing focus or pressing clear re-evaluates whether the
 * execute button is enabled. The click handler then checks length, content and the all-zero value
 * before calling requestMail. The request runs through NewContractRequest with this activity,
 * whose getHeaders draws on the password field and the AccountInfo2, DepositProductInfo and
 * CommonInfo singletons. A successful reply picks one of two notice dialogs by its mail result,
 * and dismissing either opens the done screen.
 */
package jp.co.renriza.appbanking.shinkintc.tc0102.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.KeyboardUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.common.entity.MailResult;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.MessageDialog;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.model.CommonInfo;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.request2.NewContractRequest;

public class RegularTTransactionExecuteActivity extends BaseAppActivity implements HeaderProvider {

	private RelativeLayout clearButton = null;
	private EditText passwordField = null;
	private Button executeButton = null;

	/**
	 * Shared by the back key and the back layout: a confirmation is requested only when something
	 * has been typed, so an empty field leaves without asking.
	 */
	private void confirmLeave() {
		String passwordInput = passwordField.getText().toString();
		boolean showConfirm = !TextUtils.isEmpty(passwordInput);
		ConfirmDialogs.finishWithOptionalConfirm(this, showConfirm);
	}

	private void requestMail() {
		RequestExecutor executor = new NewContractRequest(this);
		showNullMessage();
		// Both callbacks call hideProgress before showing anything, so the progress state is
		// cleared whether the request fails or succeeds; a failure shows the CheckResult in an
		// alert and stays on this screen.
		executor.execute(this, new ApiResponseHandler<MailResult>(this) {
			@Override
			public void onError(CheckResult checkResult, String errorCode) {
				RegularTTransactionExecuteActivity.this.hideProgress();
				AlertDialogHelper.showCheckResult(RegularTTransactionExecuteActivity.this, checkResult);
			}
			@Override
			public void onSuccess(MailResult mailResult) {
				RegularTTransactionExecuteActivity.this.hideProgress();
				RegularTTransactionExecuteActivity.this.showMailResult(mailResult);
			}
		});
	}

	/**
	 * Enabled only for exactly four characters, e.g. "123" disables and "1234" enables; this runs
	 * only on clear and on focus loss, not on each keystroke, so the button state can lag behind
	 * the text.
	 */
	private void updateExecuteButton() {
		boolean enabled = passwordField.getText().toString().length() == 4;
		if (enabled) {
			ViewStyleHelper.enableButton(executeButton);
		} else {
			ViewStyleHelper.disableButton(executeButton);
		}
	}

	private void showMailResult(MailResult mailResult) {
		Message msg = new Message();
		// Only the exact string "0" takes this branch; any other value, including null, shows the
		// notice that includes the registered mail address.
		if ("0".equals(mailResult.getMailResult())) {
			msg.setMessageTitle("ご注意");
			msg.setMessageContent(getString(R.string.I_TC01_02_09_004));
			MessageDialog.showSimpleMessage(RegularTTransactionExecuteActivity.this, msg, new ClickGuardListener() {
				@Override
				public void onDoublePreventClick(View view) {
					MessageDialog.getDialog().dismiss();
					goToDone();
				}
			});
		} else {
			msg.setMessageTitle("お知らせ");
			msg.setMessageContent(getString(R.string.I_TC01_02_09_003, CommonInfo.getInstance().getMailAddress()));
			MessageDialog.showMailMessage(RegularTTransactionExecuteActivity.this, msg, new ClickGuardListener() {
				@Override
				public void onDoublePreventClick(View view) {
					MessageDialog.getDialog().dismiss();
					goToDone();
				}
			});
		}
	}

	/**
	 * This activity is not finished, so it stays on the back stack under the done screen; passing
	 * 0 for both animations switches off the transition.
	 */
	private void goToDone() {
		startActivity(new Intent(RegularTTransactionExecuteActivity.this, RegularTTransactionDoneActivity.class));
		overridePendingTransition(0, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event is dispatched first so the tapped view still receives it; clearing focus
		// afterwards fires the focus listener, which refreshes the execute button.
		boolean result = super.dispatchTouchEvent(ev);
		if (KeyboardUtils.shouldHideKeyboard(passwordField, ev)) {
			passwordField.clearFocus(); // フォーカス外す
		}
		return result;
	}

	@Override
	public HashMap<String, String> getHeaders(String url) {
		HashMap<String, String> map = new HashMap<>();
		AccountInfo2 data = AccountInfo2.getInstance();
		DepositProductInfo dep = DepositProductInfo.getInstance();
		map.put("branchNumber", data.getBranchNumber());
		map.put("accountNumber", data.getAccountNumber());
		map.put("authPassword", passwordField.getText().toString());
		map.put("productCode", dep.getProductCode());
		map.put("maturityHandling", dep.getMaturityHandling());
		// Period and amount are reformatted through TextFormatter before sending, with a width of
		// 10 passed for the amount.
		map.put("depositPeriod", TextFormatter.parseMonthCount(dep.getDepositPeriod()));
		map.put("depositAmount", TextFormatter.padLeftWithZeros(dep.getDepositAmount(), 10));
		map.put("depositScheduledDate", CommonInfo.getInstance().getOperationDate());
		return map;
	}

	@Override
	public void initViews() {
		isVisible = true;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_regular_t_transaction_execute);

		TextView title = findViewById(R.id.title);
		title.setText(getString(R.string.regular_t_transaction_execute_title));

		clearButton = findViewById(R.id.clear_button);
		passwordField = findViewById(R.id.et_password);
		executeButton = findViewById(R.id.btn_action_execute);
	}

	@Override
	public void onBackPressed() {
		confirmLeave();
	}

	@Override
	public void setupLayout() {

		ViewStyleHelper.addKeyboardFocusListener(this, passwordField);

		findViewById(R.id.back_layout).setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				confirmLeave();
			}
		});

		findViewById(R.id.close_btn).setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				ConfirmDialogs.showLogoutConfirm(RegularTTransactionExecuteActivity.this);
			}
		});

		clearButton.setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				passwordField.setText("");
				clearButton.setVisibility(View.GONE);
				updateExecuteButton();
			}
		});

		passwordField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only the clear button's visibility follows the text live; the execute button is
				// left to the focus and clear paths.
				if (s.length() > 0) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.GONE);
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					updateExecuteButton();
				}
			}
		});

		findViewById(R.id.btn_action_execute).setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				String password = passwordField.getText().toString();
				Message msg = new Message();
				// Checks run in a fixed order and stop at the first failure: "123" fails the
				// length test, text rejected by InputValidator.isValidInput fails the second, and
				// "0000" reaches the third only if it passes the first two.
				if (password.length() != 4) {
					msg.setMessageTitle("入力エラー");
					msg.setMessageContent(getString(R.string.W_TC01_02_09_001));
					AlertDialogHelper.showMessage(RegularTTransactionExecuteActivity.this, msg, null);
					return;
				}
				if (!InputValidator.isValidInput(password)) {
					msg.setMessageTitle("入力エラー");
					msg.setMessageContent(getString(R.string.W_TC01_02_09_002));
					AlertDialogHelper.showMessage(RegularTTransactionExecuteActivity.this, msg, null);
					return;
				}
				if ("0000".equals(password)) {
					msg.setMessageTitle("入力エラー");
					msg.setMessageContent(getString(R.string.W_TC01_02_09_005));
					AlertDialogHelper.showMessage(RegularTTransactionExecuteActivity.this, msg, null);
					return;
				}
				// Reached only when all three checks pass.
				requestMail();
			}
		});
		
	}

	@Override
	public void setupListeners() {
	}
}
