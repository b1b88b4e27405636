/*
 * Final confirmation screen for a multi-item application, which submits it to the server.
 * initViews reads the shared VariousApplyMemory and MultiApplyMemory singletons and creates either
 * the two authenticated requesters or the two unauthenticated ones, depending on the apply flag.
 * initData reads applyInfo, so it relies on initViews having run first. On send, one of four
 * requesters is picked from the OCR and apply flags, and this activity is passed in as
 * HeaderProvider and RequestPayload. A successful response is parsed for the application number
 * and mail result and shown in a dialog. Cancel and completion both close every activity except
 * the top one, and onDestroy clears both memory singletons.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.MultiApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.AddMultiApplyRequest;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.AddOcrMultiApplyRequest;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.NoAuthAddMultiApplyRequest;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.NoAuthAddOcrMultiApplyRequest;
import jp.co.renriza.appbanking.shinkin.android.entity.ApplyContentInfo;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestPayload;
import jp.co.renriza.appbanking.shinkinabk.network.types.ContentType;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各種お申し込み(送信確認)
 */
public class MultiApplySendActivity extends BaseAppActivity implements HeaderProvider, RequestPayload {

	/**
	 * Shared singleton holding the apply, OCR, confirmation and step-show flags and the mail
	 * address. It is assigned in initViews and read by initData, getHeaders, the send handler and
	 * showResultMessage.
	 */
	private VariousApplyMemory applyInfo = null;
	/**
	 * Shared singleton holding the apply content and the captured confirmation photos that
	 * getHeaders and getFileParts send.
	 */
	private MultiApplyMemory applyContentHolder = null;
	/**
	 * Kind code last passed to getHeaders; getFileParts reads it. Until getHeaders has run it is
	 * null, so getFileParts returns an empty map.
	 */
	private String applyCode;

	private TextView titleView;
	private RelativeLayout closeButtonLayout;
	private ImageView stepImage;
	private TextView applyNameView;
	private Button stopButton;
	private Button sendButton;

	// 各種お申し込みのAPIリクエスター
	private AddMultiApplyRequest applyRequester;

	// 各種お申し込みのAPIリクエスター(未認証)
	private NoAuthAddMultiApplyRequest applyRequesterB;

	// 各種お申し込みのAPIリクエスター(OCR)
	private AddOcrMultiApplyRequest applyRequesterC;

	// 各種お申し込みのAPIリクエスター(OCR・未認証)
	private NoAuthAddOcrMultiApplyRequest applyRequesterD;


	/**
	 * Declared as JPEG for every kind code, matching the confirmation photos returned by
	 * getFileParts.
	 */
	@Override
	public ContentType getContentType() {
		return ContentType.IMAGE_JPEG;
	}

	/**
	 * Builds the form fields for the request and also records kindCode for getFileParts. Example:
	 * kind "068" with confirmation flag "3" adds ocrApplyNumber and photographType "2". Flag "2"
	 * gives "1", and any other flag, including null, gives "0".
	 */
	@Override
	public HashMap<String, String> getHeaders(String kindCode) {
		applyCode = kindCode;
		HashMap<String, String> params = new HashMap<>();

		if ("068".equals(kindCode) || "069".equals(kindCode)) {
			params.put("ocrApplyNumber", applyInfo.getApplyNumber());
			if ("2".equals(applyInfo.getConfirmationFlag())) {
				params.put("photographType", "1");
			} else if ("3".equals(applyInfo.getConfirmationFlag())) {
				params.put("photographType", "2");
			} else {
				params.put("photographType", "0");
			}
		}

		params.put("applyType", applyInfo.getApplyKey());

		// confirmationtype is added only when a select type exists and the kind is "028" or "034",
		// the same codes for which getFileParts attaches photos.
		if (applyInfo.getConfirmationSelectType() != null) {
			if ("028".equals(kindCode) || "034".equals(kindCode)) {
				params.put("confirmationtype", applyInfo.getConfirmationSelectType());
			}
		}

		params.put("sendMailAddress", applyInfo.getSendMailAddress());

		// When no content info is stored, only the fixed fields above are sent. Otherwise all
		// fifty content slots are added; HashMap allows null values, so unset slots are still
		// present as keys.
		ApplyContentInfo applyContentInfo = applyContentHolder.getApplyContentInfo();

		if (applyContentInfo != null) {
			params.put("applyContent1", applyContentInfo.getApplyContent1());

			params.put("applyContent2", applyContentInfo.getApplyContent2());

			params.put("applyContent3", applyContentInfo.getApplyContent3());

			params.put("applyContent4", applyContentInfo.getApplyContent4());

			params.put("applyContent5", applyContentInfo.getApplyContent5());

			params.put("applyContent6", applyContentInfo.getApplyContent6());

			params.put("applyContent7", applyContentInfo.getApplyContent7());

			params.put("applyContent8", applyContentInfo.getApplyContent8());

			params.put("applyContent9", applyContentInfo.getApplyContent9());

			params.put("applyContent10", applyContentInfo.getApplyContent10());

			params.put("applyContent11", applyContentInfo.getApplyContent11());

			params.put("applyContent12", applyContentInfo.getApplyContent12());

			params.put("applyContent13", applyContentInfo.getApplyContent13());

			params.put("applyContent14", applyContentInfo.getApplyContent14());

			params.put("applyContent15", applyContentInfo.getApplyContent15());

			params.put("applyContent16", applyContentInfo.getApplyContent16());

			params.put("applyContent17", applyContentInfo.getApplyContent17());

			params.put("applyContent18", applyContentInfo.getApplyContent18());

			params.put("applyContent19", applyContentInfo.getApplyContent19());

			params.put("applyContent20", applyContentInfo.getApplyContent20());

			params.put("applyContent21", applyContentInfo.getApplyContent21());

			params.put("applyContent22", applyContentInfo.getApplyContent22());

			params.put("applyContent23", applyContentInfo.getApplyContent23());

			params.put("applyContent24", applyContentInfo.getApplyContent24());

			params.put("applyContent25", applyContentInfo.getApplyContent25());

			params.put("applyContent26", applyContentInfo.getApplyContent26());

			params.put("applyContent27", applyContentInfo.getApplyContent27());

			params.put("applyContent28", applyContentInfo.getApplyContent28());

			params.put("applyContent29", applyContentInfo.getApplyContent29());

			params.put("applyContent30", applyContentInfo.getApplyContent30());

			params.put("applyContent31", applyContentInfo.getApplyContent31());

			params.put("applyContent32", applyContentInfo.getApplyContent32());

			params.put("applyContent33", applyContentInfo.getApplyContent33());

			params.put("applyContent34", applyContentInfo.getApplyContent34());

			params.put("applyContent35", applyContentInfo.getApplyContent35());

			params.put("applyContent36", applyContentInfo.getApplyContent36());

			params.put("applyContent37", applyContentInfo.getApplyContent37());

			params.put("applyContent38", applyContentInfo.getApplyContent38());

			params.put("applyContent39", applyContentInfo.getApplyContent39());

			params.put("applyContent40", applyContentInfo.getApplyContent40());

			params.put("applyContent41", applyContentInfo.getApplyContent41());

			params.put("applyContent42", applyContentInfo.getApplyContent42());

			params.put("applyContent43", applyContentInfo.getApplyContent43());

			params.put("applyContent44", applyContentInfo.getApplyContent44());

			params.put("applyContent45", applyContentInfo.getApplyContent45());

			params.put("applyContent46", applyContentInfo.getApplyContent46());

			params.put("applyContent47", applyContentInfo.getApplyContent47());

			params.put("applyContent48", applyContentInfo.getApplyContent48());

			params.put("applyContent49", applyContentInfo.getApplyContent49());

			params.put("applyContent50", applyContentInfo.getApplyContent50());
		}
		return params;
	}

	@Override
	public Map<String, byte[]> getFileParts() {
		HashMap<String, byte[]> files = new HashMap<>();
		// Photos are attached only for kinds "028" and "034". This depends on getHeaders having
		// already stored the kind code; for any other code the map stays empty.
		if ("034".equals(applyCode) || "028".equals(applyCode)) {

			files.put("confirmationPic1", applyContentHolder.getConfirmationPic1());

			files.put("confirmationPic2", applyContentHolder.getConfirmationPic2());
		}
		return files;
	}

	@Override
	public void setupLayout() {
		// Chooses the requester from the two flags. OCR "1" with apply "1" uses C, and OCR "1"
		// with any other apply flag uses D. Otherwise apply "1" uses A and anything else uses B.
		// initViews created only the requesters matching the apply flag, so the chosen one is
		// non-null as long as that flag has not changed since.
		sendButton.setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				ScreenNames.trackEvent(MultiApplySendActivity.this, MultiApplySendActivity.this.screenId, ScreenNames.MoushikomiAction.moushikomi.name());
				showNullMessage();
				if ("1".equals(applyInfo.getOcrFlag())) {
					if ("1".equals(applyInfo.getApplyFlag())) {
						// OCR 実行&認証済のみ
						requestApplyRequesterC();
					} else {
						// OCR 未認証
						requestApplyRequesterD();
					}
				} else {
					if ("1".equals(applyInfo.getApplyFlag())) {
						// 認証済のみ
						requestApplyRequester();
					} else {
						// 未認証
						requestApplyRequesterB();
					}
				}
			}
		});
		// The stop and close buttons lead to the same cancel confirmation and differ only in the
		// tracked event name.
		stopButton.setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				ScreenNames.trackEvent(MultiApplySendActivity.this, MultiApplySendActivity.this.screenId, ScreenNames.MoushikomiAction.cancel.name());
				showCancelConfirm();
			}
		});
		closeButtonLayout.setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				ScreenNames.trackEvent(MultiApplySendActivity.this, MultiApplySendActivity.this.screenId, ScreenNames.MoushikomiAction.close.name());
				showCancelConfirm();
			}
		});
	}

	@Override
	public void setupListeners() {

	}

	/**
	 * Must run before initData and setupLayout, because both read applyInfo. Only the
	 * authenticated pair or the unauthenticated pair of requesters is created, never all four.
	 */
	@Override
	public void initViews() {
		// 各種お申し込み情報取得
		applyInfo = VariousApplyMemory.getInstance();
		applyContentHolder = MultiApplyMemory.getInstance();
		if ("1".equals(applyInfo.getApplyFlag())) {
			// 認証済です
			applyRequester = new AddMultiApplyRequest(this);
			applyRequesterC = new AddOcrMultiApplyRequest(this);
		} else {
			// 未認証の場合
			applyRequesterB = new NoAuthAddMultiApplyRequest(this);
			applyRequesterD = new NoAuthAddOcrMultiApplyRequest(this);
		}

	}

	/**
	 * Binds the views that setupLayout later attaches listeners to, so this must run before
	 * setupLayout.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_multiply_apply_send);
		titleView = findViewById(com.google.firebase.R.id.title);
		closeButtonLayout = findViewById(R.id.close_btn);
		applyNameView = findViewById(R.id.apply_name);
		stopButton = findViewById(R.id.stop);
		sendButton = findViewById(R.id.send);
		stepImage = findViewById(R.id.step_image);
		titleView.setText(R.string.multiply_apply_send_title);

		// Step-show "0" hides the step image. Otherwise, confirmation flag "0" or OCR flag "1"
		// shows the not-photography step-2 image. Example: confirmation "2" with OCR "0" shows
		// step 3.
		if ("0".equals(applyInfo.getStepShowFlag())) {
			stepImage.setVisibility(View.GONE);
		} else {
			stepImage.setVisibility(View.VISIBLE);
			if ("0".equals(applyInfo.getConfirmationFlag()) ||
					"1".equals(applyInfo.getOcrFlag())) {
				stepImage.setImageResource(R.drawable.various_apply_not_photography_step2);
			} else {
				stepImage.setImageResource(R.drawable.various_apply_step3);
			}
		}

		// The label shows applyInfo's own apply code, not the kind code held in the applyCode
		// field.
		applyNameView.setText(applyInfo.getApplyCode());
	}

	/**
	 * Authenticated, non-OCR submission. Progress is hidden before parsing. If applyNumber or
	 * mailResult is missing, the JSONException is caught and only printed, so no result dialog
	 * appears and the screen stays open.
	 */
	private void requestApplyRequester() {
		// 申し込み送信
		applyRequester.execute(this, new ApiResponseHandler<String>(this) {

			@Override
			public void onSuccess(String message) {
				hideProgress();
				try {
					JSONObject json = new JSONObject(message);
					String applyNumber = json.getString("applyNumber");
					String mailResult = json.getString("mailResult");
					showResultMessage(applyNumber, mailResult);

				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			@Override
			public void onError(CheckResult errorInfo, String rawBody) {
				hideProgress();
				AlertDialogHelper.showCheckResult(MultiApplySendActivity.this, errorInfo);
			}
		});
	}

	/**
	 * Unauthenticated counterpart of requestApplyRequester, with the same success parsing and
	 * error dialog.
	 */
	private void requestApplyRequesterB() {
		applyRequesterB.execute(this, new ApiResponseHandler<String>(this) {

			@Override
			public void onSuccess(String message) {
				hideProgress();
				try {
					JSONObject json = new JSONObject(message);
					String applyNumber = json.getString("applyNumber");
					String mailResult = json.getString("mailResult");
					showResultMessage(applyNumber, mailResult);

				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			@Override
			public void onError(CheckResult errorInfo, String rawBody) {
				hideProgress();
				AlertDialogHelper.showCheckResult(MultiApplySendActivity.this, errorInfo);
			}
		});
	}

	/**
	 * OCR variant. Unlike the non-OCR handlers, onSuccess declares JSONException, so a parse
	 * failure is thrown out of this callback instead of being caught here.
	 */
	private void requestApplyRequesterC() {
		applyRequesterC.execute(this, new ApiResponseHandler<String>(this) {
			@Override
			public void onSuccess(String response) throws JSONException {
				hideProgress();
				JSONObject object = new JSONObject(response);
				String applyNumber = object.getString("applyNumber");
				String mailResult = object.getString("mailResult");
				showResultMessage(applyNumber, mailResult);
			}

			@Override
			public void onError(CheckResult errorInfo, String rawBody) {
				hideProgress();
				AlertDialogHelper.showCheckResult(MultiApplySendActivity.this, errorInfo);
			}
		});
	}

	/**
	 * Unauthenticated OCR variant, with the same parsing and error handling as
	 * requestApplyRequesterC.
	 */
	private void requestApplyRequesterD() {
		applyRequesterD.execute(this, new ApiResponseHandler<String>(this) {
			@Override
			public void onSuccess(String response) throws JSONException {
				hideProgress();
				JSONObject object = new JSONObject(response);
				String applyNumber = object.getString("applyNumber");
				String mailResult = object.getString("mailResult");
				showResultMessage(applyNumber, mailResult);
			}

			@Override
			public void onError(CheckResult errorInfo, String rawBody) {
				hideProgress();
				AlertDialogHelper.showCheckResult(MultiApplySendActivity.this, errorInfo);
			}
		});
	}

	/**
	 * Back does not finish directly; it asks for the same confirmation as the stop button.
	 */
	@Override
	public void onBackPressed() {
		showCancelConfirm();
	}

	@Override
	protected void onDestroy() {
		// Both shared memory singletons are cleared when this screen is destroyed, before the
		// superclass teardown.
		VariousApplyMemory.clear();
		MultiApplyMemory.clear();
		super.onDestroy();
	}

	/**
	 * 中止ボタン押下処理
	 */
	private void showCancelConfirm() {
		// The confirm button dismisses the dialog and closes every activity except the top one. No
		// listener is passed for the second button.
		Message msgContent = new Message();
		msgContent.setMessageTitle("\u78ba\u8a8d");
		msgContent.setMessageContent(getString(R.string.I_A08_01_003));
		AlertDialogHelper.showMessageWithButtons(this, msgContent, new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View v) {
				//ダイアログを閉じる
				AlertDialogHelper.getDialog().dismiss();
				((SBApplication) getApplication()).finishActivitiesExceptTop();
				// Passing 0 for both animations suppresses the transition when the activities
				// close.
				overridePendingTransition(0, 0);
			}
		}, null, true);
	}

	/**
	 * Picks the message from mailResult. "0" shows I_A08_01_006 with the number, and "1" shows a
	 * three-part message with the mail address in the middle. Anything else, including null, shows
	 * I_A08_01_001. The start and end integers also differ: "0" and "1" use the mail pair, others
	 * use the plain pair.
	 */
	public void showResultMessage(String applyNumber, String mailResult) {
		Message msgContent = new Message();
		msgContent.setMessageTitle("\u304a\u77e5\u3089\u305b");
		if ("0".equals(mailResult)) {
			msgContent.setMessageContent(getString(R.string.I_A08_01_006, applyNumber));
		} else if ("1".equals(mailResult)) {
			msgContent.setEndLineBreakAndBigMessage(true);
			msgContent.setMessageContent(getString(R.string.I_A08_01_005_part1, applyNumber));
			msgContent.setMessageContentMText(applyInfo.getSendMailAddress());
			msgContent.setmMessageContentPart2(getString(R.string.I_A08_01_005_part2));
		} else {
			msgContent.setMessageContent(getString(R.string.I_A08_01_001, applyNumber));
		}
		msgContent.setIsBold(true);
		if ("0".equals(mailResult) || "1".equals(mailResult)) {
			msgContent.setStartText(getResources().getInteger(R.integer.multiply_apply_send_mail_start));
			msgContent.setEndText(getResources().getInteger(R.integer.multiply_apply_send_mail_end));
		} else {
			msgContent.setStartText(getResources().getInteger(R.integer.multiply_apply_send_start));
			msgContent.setEndText(getResources().getInteger(R.integer.multiply_apply_send_end));
		}
		// OK closes every activity except the top one, without the transition suppression used on
		// cancel.
		AlertDialogHelper.showMessage(this, msgContent, new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View v) {
				//ダイアログを閉じる
				AlertDialogHelper.getDialog().dismiss();
				((SBApplication) getApplication()).finishActivitiesExceptTop();
			}
		});
	}

}
