/*
 * Configures and validates one server request made from the customer info registration screen. The
 * constructor assigns this object to the inherited responseChecker and requestConfig fields and
 * assigns the activity to requestBuilder. The RequestSpec methods fix the call as a POST to
 * /userConfirm2 that requires authentication, may be retried, shows loading, has identifier 035
 * and returns false from isSecure. validate checks the customerKanaName parameter and returns a
 * CheckResult set to show a message dialog.
 */
package jp.co.renriza.appbanking.shinkin.android.request;

import java.util.Map;

import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.CustomerInfoRegistActivity;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.contract.ResponseValidator;
import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

public class CustomerInfoValidator extends RequestExecutor
				implements ResponseValidator, RequestSpec {
	/**
	 * 顧客情報登録アクティビティ
	 */
	private CustomerInfoRegistActivity activity;

	/**
	 * @param activity 顧客情報登録アクティビティ
	 */
	public CustomerInfoValidator(final CustomerInfoRegistActivity activity) {
		super();
		// These fields are inherited, so they are set only after super() returns; the activity is
		// kept as well, because validate reads string resources from it.
		this.responseChecker = this;
		this.requestConfig = this;
		this.requestBuilder = activity;
		this.activity = activity;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	public boolean isSecure() {
		return false;
	}

	@Override
	public boolean isAuthRequired() {
		return true;
	}

	@Override
	public boolean isRetryable() {
		return true;
	}

	@Override
	public String getUrl() {
		return "/userConfirm2";
	}

	@Override
	public boolean isShowLoading() {
		return true;
	}

	@Override
	public String getIdentifier() {
		return "035";
	}

	@Override
	public CheckResult validate(final Map<String, String> parameters) {

		// The checks run in order (empty, too long, not kana), and only the first failing one sets
		// the content. When all three pass, the message keeps only its title.
		CheckResult result = new CheckResult();
		Message msg = new Message();
		msg.setMessageTitle("入力エラー");

		// カナ氏名入力チェック
		String customerKanaName = parameters.get("customerKanaName");

		// カナ氏名未入力エラー
		if (InputValidator.isEmpty(customerKanaName)) {
			// The item-name string is the format argument, so each error text names the kana
			// field.
			msg.setMessageContent(this.activity.getResources().getString(R.string.E_A03_01_002,
					this.activity.getResources().getString(R.string.customer_info_regist_error_item_name)));
		// カナ氏名オーバーフローエラー
		} else if (InputValidator.isTooLong(customerKanaName)) {
			msg.setMessageContent(this.activity.getResources().getString(R.string.E_A03_01_003,
					this.activity.getResources().getString(R.string.customer_info_regist_error_item_name)));
		// カナチェックエラー
		} else if (!InputValidator.isValidKana(customerKanaName)) {
			msg.setMessageContent(this.activity.getResources().getString(R.string.E_A03_01_001,
					this.activity.getResources().getString(R.string.customer_info_regist_error_item_name)));
		}

		// The dialog mode and the titled message are set on every path, including when all three
		// checks pass and no content was set.
		result.setMessageType(ErrorDisplayMode.MessageDialog);
		result.setMessage(msg);

		return result;
	}

}
