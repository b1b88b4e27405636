/*
 * Drives the mail authentication-code screen on top of MailAuthScreen, in one of two modes fixed
 * in init by the intent extra fromMultiFlag. Without the flag, most of the work goes to the
 * superclass: codes are submitted through the application's transfer data, and sends go through
 * super.submitRequest(). With the flag, the presenter sends and checks codes itself with request
 * objects constructed with this presenter. It picks the request class by the apply flag in
 * VariousApplyMemory, stores the returned authenticationCodeKey, and hands control to the session
 * once a check succeeds. Both modes apply a resend limit and a send-count limit kept in
 * AppSettings.
 */
package jp.co.renriza.appbanking.shinkin.android.session;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.request.NoAuthSendCommonAuthenticationCodeRequest;
import jp.co.renriza.appbanking.shinkin.android.request.CheckCommonAuthenticationCodeRequest;
import jp.co.renriza.appbanking.shinkin.android.request.SendCommonAuthenticationCodeRequest;
import jp.co.renriza.appbanking.shinkin.android.request.NoAuthCheckCommonAuthenticationCodeRequest;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.navigation.SessionHolder;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.MultiApplyInputActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.UIManagerActivity;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinma.mailauth.MailAuthScreen;
import jp.co.renriza.appbanking.shinkinma.mc0101.activity.MailAuthActivity;
import jp.co.renriza.appbanking.shinkinma.ui.ExitConfirm;
import jp.co.okashin.appbanking.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MailAuthPresenter extends MailAuthScreen {
	/**
	 * Chosen once in init from the intent. Every listener, submitRequest and onBackPressed branch
	 * on it, and the four request fields and variousApplyMemory are created only when it is true.
	 */
	private boolean fromMultiFlag = false;

	/**
	 * リクエスト送信後カウンタをインクリメントするかどうかのフラグ
	 */
	private boolean isIncrementCountEnabled = false;
	/**
	 * Fetched in init; holds the mail-authentication send count that submitRequest compares with
	 * the limit and onResendSuccess raises.
	 */
	private AppSettings appSettings = null;
	private VariousApplyMemory variousApplyMemory = null;
	/**
	 * The four requests below are built in init only in multi mode and stay null otherwise; each
	 * use of them sits inside a fromMultiFlag branch.
	 */
	private NoAuthSendCommonAuthenticationCodeRequest mailAuthenticationRequest = null;
	private SendCommonAuthenticationCodeRequest multiMailAuthRequest = null;
	private CheckCommonAuthenticationCodeRequest mailAuthentication2Request = null;
	private NoAuthCheckCommonAuthenticationCodeRequest multiMailAuth2Request = null;
	/**
	 * Key from the last successful multi-mode send response. It stays empty until a response
	 * parses. An empty key is left out of the headers for screens 070 and 071 but is sent as is
	 * for 072 and 073.
	 */
	private String authCodeKey = "";

	@Override
	public HashMap<String, String> getHeaders(String screen) {
		// Headers depend on the screen id; an unknown id yields an empty map rather than null.
		HashMap<String, String> headerMap = new HashMap<String, String>();
		if ("MS01_01_01".equals(screen)) {
			// ヘッダーを設定
			headerMap.put("userId", userId);
			headerMap.put("mail", mailAddress);

		} else if ("MS01_01_02".equals(screen)) {
			// ヘッダーを設定
			headerMap.put("mail", mailAddress);
			headerMap.put("mailOld", mailAddressOld);

		} else if ("070".equals(screen) || "071".equals(screen)) {
			if (InputValidator.isNotEmpty(authCodeKey)) {
				// ヘッダーを設定
				headerMap.put("authenticationCodeKey", authCodeKey);
			}
			headerMap.put("mail", mailAddress);

		} else if ("072".equals(screen) || "073".equals(screen)) {
			// ヘッダーを設定
			headerMap.put("authenticationCodeKey", authCodeKey);
			headerMap.put("mail", mailAddress);
			// The code is read from the input field at the moment the headers are built, so it
			// reflects what is typed then, not a value captured during validation.
			headerMap.put("authenticationCode", codeInput.getText().toString());
		}

		return headerMap;
	}

	/**
	 * ボタンを無効にする。
	 *
	 * @param button
	 */
	@Override
	protected void disableButton(Button button) {
		// The resend button is recognized by its label text rather than by reference. For it, only
		// the enabled state and the resendButton text color change; other buttons get the
		// superclass handling.
		if (context.getResources().getString(R.string.activity_mail_auth_resend_btn).equals(button.getText())) {
			button.setEnabled(false);
			resendButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
        } else {
        	super.disableButton(button);
        }
	}

	/**
	 * ボタンを有効にする。
	 *
	 * @param button
	 */
	@Override
	protected void enableButton(Button button) {
		// Mirror of disableButton: the resend label gets the link color back instead of the gray
		// used while disabled.
		if (context.getResources().getString(R.string.activity_mail_auth_resend_btn).equals(button.getText())) {
			button.setEnabled(true);
			resendButton.setTextColor(ContextCompat.getColor(context, R.color.link_color));
        } else {
        	super.enableButton(button);
        }
	}


	/**
	 * 入力画面の確認ボタン押下時の処理
	 */
	@Override
	public void setupConfirmListener() {
		// 確認ボタンのイベント
        if (!fromMultiFlag) {
            // Non-multi mode: the code goes to the application's transfer data, together with both
            // mail addresses, only after validateInput passes.
            confirmButton.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    // 入力された認証コードを取得する
                    String authCode = codeInput.getText().toString();

                    if (validateInput()) {
                        //　認証処理
                        app.getTransferData().submitCode(activity, mailAddress, confirmMailAddress, authCode);
                    }
                }
            });
        } else {
            // 確認ボタンのイベント
            confirmButton.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    if (validateInput()) {
                        // Apply flag "1" checks the code with
                        // CheckCommonAuthenticationCodeRequest; any other value, including null,
                        // uses NoAuthCheckCommonAuthenticationCodeRequest. Both paths show the
                        // progress message first and move on only on success.
                        if ("1".equals(variousApplyMemory.getApplyFlag())) {
                            // 申込フラグが1の場合
                            activity.showNullMessage();
                            mailAuthentication2Request.execute(
                                    activity, new ApiResponseHandler<Object>(activity) {
                                @Override
                                public void onError(CheckResult result, String status) {
                                    showError(result, status);
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    goToNextScreen();
                                }
                            });
                        } else {
                            // 申込フラグが1以外の場合
                            activity.showNullMessage();
                            multiMailAuth2Request.execute(
                                    activity, new ApiResponseHandler<Object>(activity) {
                                @Override
                                public void onError(CheckResult result, String status) {
                                    showError(result, status);
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    goToNextScreen();
                                }
                            });
                        }
                    }
                }
            });
        }
	}

	@Override
	public void setupBackListener() {

		if (!fromMultiFlag) {
            // 戻るボタン押下イベント
            backLayout.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    // Records the back event before calling ExitConfirm, which is told whether any
                    // code has been typed.
                    String screenName = ScreenNames.screenNameOf(activity.getClass());
                    ScreenNames.trackEvent(activity, screenName, ScreenNames.CheckAction.back.name());
                    ExitConfirm.confirmExit(activity, !codeInput.getText().toString().isEmpty());
                }
            });
        } else {
            // 戻るボタン押下イベント
            backLayout.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    ScreenNames.trackEvent(activity, ScreenNames.screenNameOf(activity.getClass()), ScreenNames.CheckAction.back.name());
                    confirmDiscard();
                }
            });
        }
	}

	private void confirmDiscard() {
		// With nothing typed, the screen closes at once. Otherwise a confirmation dialog appears
		// whose yes button dismisses it and finishes the activity; no cancel handler is passed.
		if(!codeInput.getText().toString().isEmpty()){
			Message message = new Message();
			message.setMessageTitle("確認");
			message.setMessageContent(activity.getString(R.string.I_A03_01_007));
			ClickGuardListener yesClickListener = new ClickGuardListener() {
				@Override
				public void onDoublePreventClick(View v) {
					AlertDialogHelper.getDialog().dismiss();
					activity.finish();
				}
			};

			AlertDialogHelper.showMessageWithButtons(activity, message, yesClickListener, null, true);
		} else {
			activity.finish();
		}
	}

	/**
	 * 入力チェック
	 * @return true:入力チェックOK /false:入力チェックNG
	 */
	private boolean validateInput() {
		// The check event is tracked on every attempt, even when validation then fails.
		String screenName = ScreenNames.screenNameOf(activity.getClass());
		ScreenNames.trackEvent(activity, screenName, ScreenNames.CheckAction.check.name());

        // 入力された認証コードを取得する
        String authCode = codeInput.getText().toString();
		// Checks run in order and stop at the first failure, each showing one error dialog through
		// the inherited message field. For example, "12345" passes the empty check, fails the
		// six-character check and shows W_MC01_01_02_003, so the format check never runs.
		boolean result = false;

        // 認証コード未入力は入力エラー
        if (!InputValidator.isNotEmpty(authCode)) {
			message.setMessageTitle("入力エラー");
			message.setMessageContent(activity.getString(R.string.W_MC01_01_02_001));
			AlertDialogHelper.showMessage(activity, message, null);
        }
        // 入力された認証コードの桁が6桁以外の場合は入力エラー
        else if (authCode.length() != 6) {
			message.setMessageTitle("入力エラー");
			message.setMessageContent(activity.getString(R.string.W_MC01_01_02_003));
			AlertDialogHelper.showMessage(activity, message, null);
        }
        // 入力された認証コードの形式チェック
        else if (!InputValidator.isValidFormat(authCode)) {
			message.setMessageTitle("入力エラー");
			message.setMessageContent(activity.getString(R.string.W_MC01_01_02_002));
			AlertDialogHelper.showMessage(activity, message, null);
        } else {
        	// Reached only when the code is non-empty, exactly six characters long and accepted by
        	// the format check.
        	result = true;
        }
        return result;
	}

	@Override
	public void setupResendListener() {
		if (!this.fromMultiFlag) {
            // The superclass setup runs first. Any click listener it put on resendButton is then
            // replaced, since a view keeps only one click listener.
            super.setupResendListener();
            // 再送信ボタンのイベント
            resendButton.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    // Resends are blocked once resendCount reaches the configured maximum. With a
                    // maximum of 3, a count of 2 still sends, while a count of 3 shows the warning
                    // and sends nothing.
                    int useCount = app.getSettingsData().getMaxResendCount();
                    String screenName = ScreenNames.screenNameOf(activity.getClass());
                    ScreenNames.trackEvent(activity, screenName, ScreenNames.CheckAction.reissue.name());
                    // 再送信回数が上限を超えていないかチェックする
                    if (useCount <= resendCount) {

                        // 「ご注意」を表示
						Message message = new Message();
						message.setMessageTitle("ご注意");
						message.setMessageContent(context.getResources()
								.getString(R.string.W_MC01_01_02_004, app.getSettingsData().getMailAddress()));

                        ClickGuardListener yesClickListener = new ClickGuardListener() {
                            @Override
                            public void onDoublePreventClick(View v) {
                                AlertDialogHelper.getDialog().dismiss();
                            }
                        };

						// The dialog's single handler only dismisses it; the screen stays open and
						// the count is unchanged.
						AlertDialogHelper.showMessageWithButtons(context, message, yesClickListener, null,
                                false);
                    } else {
                        submitRequest();
                    }
                }
            });
        } else {
            // 再送信ボタンのイベント
            resendButton.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    // Multi mode skips the superclass setup and uses a different warning text, but
                    // applies the same maximum against resendCount.
                    String screenName = ScreenNames.screenNameOf(activity.getClass());
                    ScreenNames.trackEvent(activity, screenName, ScreenNames.CheckAction.reissue.name());

                    // 再送信回数が上限を超えていないかチェックする
                    if (app.getSettingsData().getMaxResendCount() <= resendCount) {

                        // 「ご注意」を表示
						Message message = new Message();
						message.setMessageTitle("ご注意");
						message.setMessageContent(activity.getResources()
								.getString(R.string.E_A03_01_009, app.getSettingsData().getMailAddress()));
                        ClickGuardListener yesClickListener = new ClickGuardListener() {
                            @Override
                            public void onDoublePreventClick(View v) {
                                AlertDialogHelper.getDialog().dismiss();
                            }
                        };

						AlertDialogHelper.showMessageWithButtons(activity, message, yesClickListener, null,
                                false);
                    } else {
                        submitRequest();
                    }
                }
            });
        }
	}

	/**
	 * Refuses any send once the count kept in appSettings reaches the integer resource limit. With
	 * a limit of 5 and a count of 5, the error dialog appears and nothing is sent; with a count of
	 * 4, the send proceeds.
	 */
	@Override
	public void submitRequest() {
		// 使用回数が上限を超えていないかどうかチェック
		if (appSettings.getCountMailAuthentication() >= context.getResources().getInteger(
				R.integer.mail_auth_start_up_limit_count)) {
			Message message = new Message();
			message.setMessageContent(context.getString(R.string.E_A03_01_008, app.getSettingsData().getMailAddress()));
			AlertDialogHelper.showMessage(context, message, new ClickGuardListener() {

				@Override
				public void onDoublePreventClick(View v) {
					// Closing the dialog finishes this screen, which needs context to be a
					// MailAuthActivity for the cast. It then returns to UIManagerActivity if the
					// application reports it present, otherwise to MultiApplyInputActivity, and
					// otherwise to nothing further.
					AlertDialogHelper.getDialog().dismiss();

                    ((MailAuthActivity)context).finish();
                    if (((SBApplication) activity.getApplication()).hasActivityNamed(UIManagerActivity.class.getSimpleName())) {
                        // CLEAR_TOP with SINGLE_TOP brings the existing instance forward and
                        // closes the activities above it; mailDialogCloseFlag is passed as true.
                        Intent intent = new Intent(context, UIManagerActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("mailDialogCloseFlag", true);
                        activity.startActivity(intent);
                    } else if (((SBApplication) activity.getApplication()).hasActivityNamed(MultiApplyInputActivity.class.getSimpleName())) {
                        Intent intent = new Intent(context, MultiApplyInputActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("mailDialogCloseFlag", true);
                        activity.startActivity(intent);
                    }
				}
			});

			// Returns without sending, so neither the superclass nor the multi-mode requests run
			// past the limit.
			return;
		}

		if (!this.fromMultiFlag) {
			super.submitRequest();
        } else {
            activity.showNullMessage();
            // Apply flag "1" sends with SendCommonAuthenticationCodeRequest, and any other value
            // uses NoAuthSendCommonAuthenticationCodeRequest. Both store the returned key on
            // success and report errors through showError.
            if ("1".equals(variousApplyMemory.getApplyFlag())) {
                // 申込フラグが1の場合
                multiMailAuthRequest.execute(
                        activity,
                        new ApiResponseHandler<String>(activity) {
                            @Override
                            public void onError(CheckResult result, String status) {
                                showError(result, status);
                            }

                            @Override
                            public void onSuccess(String response) {
                                storeAuthCodeKey(response);
                            }
                        }
                );


            } else {
                // 申込フラグが1以外の場合
                mailAuthenticationRequest.execute(
                        activity,
                        new ApiResponseHandler<String>(activity) {
                            @Override
                            public void onError(CheckResult result, String status) {
                                showError(result, status);
                            }

                            @Override
                            public void onSuccess(String response) {
                                storeAuthCodeKey(response);
                            }
                        }
                );

            }
        }
	}

	private void goToNextScreen() {
        // Hides the progress shown before the check request, then hands control to the current
        // session's onAction.
        activity.hideProgress();
        SessionHolder.getInstance().getSession().onAction();
	}

	@Override
	public void init(Context context, Intent intent) {
		// Each init starts a fresh resend count; the once-only increment flag is not reset here,
		// so it lasts for the presenter's lifetime.
		resendCount = 0;
		appSettings = AppSettings.getInstance2();

        // A missing extra means non-multi mode.
        fromMultiFlag = intent.getBooleanExtra("fromMultiFlag", false);
        if(fromMultiFlag) {
            variousApplyMemory = VariousApplyMemory.getInstance();
            mailAuthenticationRequest = new NoAuthSendCommonAuthenticationCodeRequest(this);
            multiMailAuthRequest = new SendCommonAuthenticationCodeRequest(this);
            mailAuthentication2Request = new CheckCommonAuthenticationCodeRequest(this);
            multiMailAuth2Request = new NoAuthCheckCommonAuthenticationCodeRequest(this);
        }

		// Mode and requests are prepared before super.init runs, so any override reached from it
		// already sees them.
		super.init(context, intent);
	}

	@Override
	public void onBackPressed() {
		if (!this.fromMultiFlag) {
            super.onBackPressed();
        } else {
            // Multi mode asks before discarding a typed code, the same way the back button does.
            confirmDiscard();
        }
	}

	@Override
	protected void onResendSuccess(Object resultValue) {
		// リクエスト送信後カウンタをインクリメント
		if (!isIncrementCountEnabled) {
			// Raises the stored count only once per presenter, however many sends succeed: a count
			// of 2 becomes 3 on the first success and stays 3 after later ones.
			Integer authCount = appSettings.getCountMailAuthentication() + 1;
			appSettings.setCountMailAuthentication(authCount);
			isIncrementCountEnabled = true;
		}
		// The superclass handling runs on every success, unlike the count increment.
		super.onResendSuccess(resultValue);
	}

	@Override
	protected void initResendButton(Button button) {
		// Ignores the passed button and underlines resendButton's text so it reads as a link; the
		// superclass version is not called.
		resendButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	private void storeAuthCodeKey(String response){
		try {
			activity.hideProgress();
			// The success is counted before parsing. A response without a readable
			// authenticationCodeKey therefore still counts as a send, while authCodeKey keeps its
			// previous value.
			onResendSuccess(response);

			// 認証コードキーを取得する
			JSONObject result = new JSONObject(response);
			authCodeKey = result.getString("authenticationCodeKey");
		} catch (JSONException e) {
			// A parse failure is only printed and no error is shown; a later multi-mode check then
			// sends the old or empty key.
			e.printStackTrace();
		}
	}
}
