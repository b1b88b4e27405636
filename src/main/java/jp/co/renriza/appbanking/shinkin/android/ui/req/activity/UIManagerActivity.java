package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import okhttp3.Cookie;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.callbacks.VoidCallback;
import jp.co.renriza.appbanking.shinkin.android.entity.ApplyContentInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.ArrayEntity;
import jp.co.renriza.appbanking.shinkin.android.request.GetMailAddressRequest;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.MultiApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.dialog.MailReceiverConfirm;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.CheckApplyInfoRequest;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.GetApplyDefaultInfo2Request;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.NoAuthCheckApplyInfoRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.SessionHolder;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.session.MailAuthPresenter;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountInfoRegistActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.MailAddressRegistActivity;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinlt.view.LtAccountSelectActivity;
import jp.co.renriza.appbanking.shinkinma.SessionManager;
import jp.co.renriza.appbanking.shinkinma.listener.ActivityListener;
import jp.co.renriza.appbanking.shinkinma.mail.dialog.MailAddressDialog;
import jp.co.renriza.appbanking.shinkinma.mc0101.activity.MailAuthActivity;
import jp.co.renriza.appbanking.shinkinmul.callback.ActivityCallback;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplyEulaActivity;
import jp.co.renriza.appbanking.shinkinodd.ApplicationSession;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDCustomerInfo;
import jp.co.renriza.appbanking.shinkinodd.request.ConfirmCustomerRequest;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.okashin.appbanking.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UIマネージャー画面
 */
public class UIManagerActivity
		extends BaseAppActivity
		implements HeaderProvider {

	/**
	 * Singleton set in initViews; the native handlers write the apply key, flags and confirmation
	 * values here, and later steps read them back.
	 */
	private VariousApplyMemory appStore;

	/** 送信先メールアドレス **/
	private String mailAddress;

	/** 選択された申込種別 */
	private String applyType = "";

	/** 選択された申込種別名 */
	private String applyName = "";

	/** 利用規約URL */
	private String eulaUrl = "";

	/** メール送信要否フラグ */
	private String sendMailFlag = "";

	/** 契約者確認 */
	private ApplyInfo oddManager;
	/**
	 * Sends the contract-holder check used by checkCustomerConfirm; it is created in initViews and
	 * used without a null check.
	 */
	private ConfirmCustomerRequest oddRequester;

	/** 画面出力項目．ＯＣＲ利用フラグ */
	private String ocrFlag = "";

	/** 画面表示用WebView */
	private WebView webView;

	//==================================================
	//    登録済みのメールアドレスの取得を行う「GetMailAddressRequest」用の変数
	//==================================================

	/** メールアドレス取得リクエスターのフィールド */
	private GetMailAddressRequest mailRequester;

	/** メールアドレス確認ダイアログ */
	public MailAddressDialog mailDialog;

	/**
	 * These request helpers are created lazily on first use and reused for later calls.
	 */
	private CheckApplyInfoRequest apiHelper;
	private NoAuthCheckApplyInfoRequest ocrHelper;
	private GetApplyDefaultInfo2Request kokyakuHelper;
	/**
	 * A single Message reused by showInputError, showNetworkError and checkNetworkOrShowError, so
	 * each call overwrites the title and content left by the previous one; it is created in
	 * initViews.
	 */
	private Message dialogMessage;
	/**
	 * Set to this in initViews; it lets inner and anonymous classes and MailFetchCallback reach
	 * the activity.
	 */
	UIManagerActivity selfActivity;

	/** 閉じるボタン */
	private RelativeLayout closeBtn;

	/* 登録済みメールアドレス */
	String registeredMail = "";

	/**
	 * クエリパラメータ「url」のページをブラウザで開く
	 */
	private void handleBrowserUri(Uri uri) {
		// A browser link must carry a non-empty url query parameter, which is opened with
		// ACTION_VIEW in an external app; a missing or empty value only shows the generic error.
		if (uri.getQueryParameterNames().contains("url")) {
			final String url2 = uri.getQueryParameter("url");
			if (!TextUtils.isEmpty(url2)) {
				final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
				startActivity(browserIntent);
			} else {
				showDefaultError(null);
			}
		} else {
			showDefaultError(null);
		}
	}

	/** ＯＣＲ利用フラグ取得用内部クラス 契約者認証済み用*/
	private class CheckApplyInfoListener extends ApiResponseHandler<String> {

		CheckApplyInfoListener(UIManagerActivity activity) {
			super(activity);
		}

		@Override
		public void onError(CheckResult result, String identifyErrorCode) {
			hideProgress();
			// Failure uses the same createCallback(selfActivity, "3") listener that the other
			// request errors in this class use.
			AlertDialogHelper.showCheckResultWithListeners(selfActivity, result, createCallback(selfActivity, "3"), null);
		}

		@Override
		public void onSuccess(String res) throws JSONException {
			hideProgress();
			JSONObject jsonData = new JSONObject(res);
			// Stores the flag that handleOcrFlag later compares against; getString throws
			// JSONException if the key is absent, and onSuccess passes that on.
			ocrFlag = jsonData.getString("ocrFlag");
			AppLogger.info("画面出力項目．OCR利用フラグ", ocrFlag);
			// Tells the page that authentication and the OCR-flag check are done so it can
			// continue.
			PopinfoHelper.loadJavascript(webView, "javascript:appbank.ui.notifyAuthCompleted()");
		}
	}

	/**
	 * Used after server authentication with request code 8192; showNullMessage here is paired with
	 * hideProgress in both listener callbacks.
	 */
	private void fetchOcrFlagPrimary() {
		if(apiHelper == null) {
			apiHelper = new CheckApplyInfoRequest(this);
		}
		showNullMessage();
		apiHelper.execute(this, new CheckApplyInfoListener(this));
	}
	/** ＯＣＲ利用フラグ取得用内部クラス 契約者未認証用*/
	private class NoAuthCheckApplyInfoListener extends ApiResponseHandler<String> {

		NoAuthCheckApplyInfoListener(UIManagerActivity activity) {
			super(activity);
		}

		@Override
		public void onError(CheckResult result, String identifyErrorCode) {
			hideProgress();
			AlertDialogHelper.showCheckResultWithListeners(selfActivity, result, createCallback(selfActivity, "3"), null);
		}

		@Override
		public void onSuccess(String res) throws JSONException {
			hideProgress();
			JSONObject jsonData = new JSONObject(res);
			ocrFlag = jsonData.getString("ocrFlag");
			AppLogger.info("画面出力項目．OCR利用フラグ", ocrFlag);
			PopinfoHelper.loadJavascript(webView, "javascript:appbank.ui.notifyAuthCompleted()");
		}
	}

	/**
	 * Same as fetchOcrFlagPrimary but uses the request for applicants who skip server
	 * authentication; it is reached from handleApplyWithoutAuth.
	 */
	private void fetchOcrFlagSecondary() {
		if(ocrHelper ==null){
			ocrHelper = new NoAuthCheckApplyInfoRequest(this);
		}
		showNullMessage();
		ocrHelper.execute(this, new NoAuthCheckApplyInfoListener(this));
	}

	private boolean dispatchNativeUrl(String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String schemeSpecificPart = uri.getAuthority();
		boolean result = false;
		switch (scheme) {
			case "browser":
				handleBrowserUri(uri);
				result = true;
				break;
			// http and https links are intercepted too and reloaded through loadUrlFromUri, so
			// each page load gets the network check and progress display.
			case "https":
			case "http":
				loadUrlFromUri(uri);
				result = true;
				break;
			case "native":
				switch (schemeSpecificPart) {
					case "multi_ocr":
						handleConfirmationType(uri);
						result = true;
						break;
					case "lost":
						// Opens LtAccountSelectActivity and then calls finishActivitiesExceptTop
						// on the application.
						Intent intent = new Intent(selfActivity, LtAccountSelectActivity.class);
						startActivity(intent);
						((SBApplication)getApplication()).finishActivitiesExceptTop();
						result = true;
						break;
					case "multi":
						handleApplyWithAuth(uri);
						result = true;
						break;
					case "multiinput":
						handleOcrFlag(uri);
						result = true;
						break;
					case "multi_noauth":
						handleApplyWithoutAuth(uri);
						result = true;
						break;
					case "param":
						handleMultiInput(uri);
						result = true;
						break;
					case "multi_pkg":
						handleApplyUrl(uri);
						result = true;
						break;
					case "getGetMethodCommonParam":
						setCommonParams();
						result = true;
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Runs the contract-holder check after server authentication and then continues with callback.
	 * The callback is saved in pendingCallback before the request, so showErrorOnly can still
	 * continue when the result has identifier OS01_01_01.
	 */
	private void checkCustomerConfirm(PostAuthCallback callback) {

		showNullMessage();
		pendingCallback = callback;
		oddRequester.execute(selfActivity, new ApiResponseHandler<ODDCustomerInfo>(selfActivity) {
			@Override
			public void onError(CheckResult result, String identifyErrorCode) {
				hideProgress();
				AlertDialogHelper.showCheckResult(selfActivity, result);
			}

			@Override
			public void onSuccess(ODDCustomerInfo info) {
				hideProgress();
				// With flag "1" the same completion is registered with both session singletons
				// before the EULA screen opens, so either one can resume the flow. That completion
				// clears oddManager, runs the callback and finishes the given activity. Any other
				// flag clears and resumes at once.
				if ("1".equals(info.getCustomerConfirmFlag())) {

					jp.co.renriza.appbanking.shinkinmul.SessionManager.getInstance().setTransactionInfo(new ActivityCallback() {
						@Override
						public void onExecute(BaseAppActivity activity) {
							oddManager.clearAll();
							callback.onPostAuth();
							activity.finish();
						}
					});
					ApplicationSession.getInstance().setNavigator(new jp.co.renriza.appbanking.shinkinodd.callback.ActivityCallback() {
						@Override
						public void handleResult(BaseAppActivity activity) {
							oddManager.clearAll();
							callback.onPostAuth();
							activity.finish();
						}
					});

					PopinfoHelper.openEulaActivity(info, selfActivity);
				} else {
					oddManager.clearAll();
					callback.onPostAuth();
				}
			}
		});
	}

	/**
	 * Continuation run once the contract-holder check passes; the two request codes in
	 * onActivityResult supply different ones.
	 */
	private interface PostAuthCallback {
		void onPostAuth();
	}

	/**
	 * The last continuation given to checkCustomerConfirm; it is only assigned there and is read
	 * by showErrorOnly.
	 */
	private PostAuthCallback pendingCallback;

	/**
	 * 添付メールアドレス確認画面起動
	 */
	private void launchMailAuth() {
		// Stores a continuation that calls proceedToNextScreen in SessionHolder before
		// MailAuthActivity is started.
		SessionHolder.getInstance().setSession(new VoidCallback() {
			@Override
			public void onAction() {
				proceedToNextScreen();
			}
		});

		SessionManager.getInstance().setSummaryData(new MailAuthPresenter());
		Intent intent = new Intent(selfActivity, MailAuthActivity.class);
		// mailAddress is the sendMailAddress validated in handleMultiInput; the confirm and
		// old-address extras are empty, and fromMultiFlag is true.
		intent.putExtra("MailAuthMailAddress", mailAddress);
		intent.putExtra("MailAuthConfirmMailAddress", "");
		intent.putExtra("isAppFirstRegistFlag", false);
		intent.putExtra("MailAddressOld", "");
		intent.putExtra("unifiedUserID", AppSettings.getInstance2().getUnifiedUserId());
		intent.putExtra("fromMultiFlag", true);
		startActivity(intent);
	}

	private void handleConfirmationType(Uri uri) {
		String flag = "1";
		String ekycFlag = "0";
		// Only a stored OCR flag of "1" allows this step; any other value shows error E_A08_01_012
		// and changes nothing.
		if ("1".equals(appStore.getOcrFlag())) {
			appStore.setConfirmationType(uri.getQueryParameter("confirmationtype"));
			// An absent or empty eKYCflag keeps the default "0".
			if (uri.getQueryParameterNames().contains("eKYCflag") && !TextUtils.isEmpty(uri.getQueryParameter("eKYCflag"))) {
				ekycFlag = uri.getQueryParameter("eKYCflag");
			}
			// Mapping of eKYCflag to stored values: "1" gives confirmation flag "2" and eKYC flag
			// "1". "2" gives confirmation flag "3", with the eKYC flag staying at the default "1".
			// Any other value, e.g. "0", gives confirmation flag "1" and stores that value as the
			// eKYC flag.
			if ("1".equals(ekycFlag)) {
				appStore.setConfirmationFlag("2");
				flag = ekycFlag;
			} else if ("2".equals(ekycFlag)) {
				appStore.setConfirmationFlag("3");
			} else {
				appStore.setConfirmationFlag("1");
				flag = ekycFlag;
			}
			appStore.setEkycFlag(flag);
			openPhotographyNext();
		} else {
			Message message = new Message();
			message.setMessageContent(getString(R.string.E_A08_01_012));
			AlertDialogHelper.showMessage(selfActivity, message, null);
		}
	}

	/**
	 * Shown by MailFetchCallback when no mail address is registered. The button opens
	 * MailAddressRegistActivity, calls finishActivitiesExceptTop and turns off the transition
	 * animation.
	 */
	final void showMailRegistPrompt() {
		Message message = new Message();
		message.setMessageContent(getResources().getString(R.string.E_A01_01_024));
		ClickGuardListener listener = new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				Intent intent = new Intent(selfActivity, MailAddressRegistActivity.class);
				startActivity(intent);
				((SBApplication)getApplication()).finishActivitiesExceptTop();
				overridePendingTransition(0, 0);
			}
		};
		AlertDialogHelper.showMessageWithButtons(selfActivity, message, listener, null, true);
	}

	private void handleApplyUrl(Uri uri) {
		String applyTypes = "";
		String applyNames = "";
		String eulaUrl2 = "";
		String sendMailFlag2 = "";
		Set<String> param = uri.getQueryParameterNames();
		if (param.contains("apply_type")) {
			applyTypes = uri.getQueryParameter("apply_type");
		}

		if (param.contains("apply_name")) {
			applyNames = uri.getQueryParameter("apply_name");
		}

		if (param.contains("url")) {
			eulaUrl2 = uri.getQueryParameter("url");
		}

		if (param.contains("sendMailFlag")) {
			sendMailFlag2 = uri.getQueryParameter("sendMailFlag");
		}

		AppLogger.info(getClass().toString(),"applyType 申込種別:"+ applyTypes);
		AppLogger.info(getClass().toString(),"applyName 申込名:"+ applyNames);
		AppLogger.info(getClass().toString(),"eulaUrl 利用規約URL:"+ eulaUrl2);
		AppLogger.info(getClass().toString(),"sendMailFlag メール送信要否:"+ sendMailFlag2);

		if (TextUtils.isEmpty(applyTypes) || TextUtils.isEmpty(applyNames) || TextUtils.isEmpty(eulaUrl2) || TextUtils.isEmpty(sendMailFlag2)) {
			// 申込種別,申込名,利用規約URL,メール送信要否が取得できない場合
			Message message = new Message();
			message.setMessageContent(getResources().getString(R.string.W_A01_01_001));
			ClickGuardListener listener = new ClickGuardListener() {
				@Override
				public void onDoublePreventClick(View view) {
					((SBApplication)getApplication()).finishActivitiesExceptTop();
				}
			};
			AlertDialogHelper.showMessage(selfActivity, message, listener);
		} else {
			// Without a unified user ID the user goes to account registration, with the
			// main-account flag set to "1", instead of authenticating.
			if (TextUtils.isEmpty(AppSettings.getInstance2().getUnifiedUserId())) {
				// アカウント未登録時はアカウント情報登録画面へ遷移
				Intent intent = new Intent(selfActivity, AccountInfoRegistActivity.class);
				AccountInfo2.getInstance().setMainAccountFlag("1");
				startActivity(intent);
				overridePendingTransition(0,0);
			} else {
				// Kept in fields because they are needed again only when ServerAuthActivity
				// returns with request code 8193 in onActivityResult.
				this.applyType = applyTypes;
				this.applyName = applyNames;
				this.eulaUrl = eulaUrl2;
				this.sendMailFlag = sendMailFlag2;
				//サーバ認証画面起動
				Intent intent = new Intent(this, ServerAuthActivity.class);
				intent.putExtra("isPasswordNeedInputFlag", true);
				startActivityForResult(intent, 8193);
			}
		}
	}

	/**
	 * 登録済みメールアドレスを取得し、メール送信ありのマルチ申込を起動
	 */
	private void startMailApply(String applyType, String applyName, String eulaUrl) {

		// Fetches the registered address; MailFetchCallback then either prompts for registration
		// or registers MailAuthListener, whose onEnter continues to startMultiEula.
		showNullMessage();
		mailRequester.execute(this, new MailFetchCallback(this, this, applyType, applyName, eulaUrl));
	}

	/**
	 * マルチ申込(EULA前)を起動
	 */
	final void startMultiEula(String applyType, String applyName, String eulaUrl) {

		// アプリ内での申込種別等を指定して呼び出す
		ApplyStore memory = ApplyStore.getInstance();
		// registeredMail holds whatever MailFetchCallback stored last, or its initial empty value
		// if no fetch has run.
		memory.setApplyType(applyType);
		memory.setApplyName(applyName);
		memory.setEulaUrl(eulaUrl);
		memory.setSendMailAddress(registeredMail);

		Intent intent = new Intent(selfActivity, MulVariousApplyEulaActivity.class);
		startActivity(intent);
	}

	/**
	 * 写真撮影画面「説明」へ遷移
	 */
	private void openPhotographyExplanation() {
		Intent intent = new Intent(selfActivity, PhotographyExplanationActivity.class);
		startActivity(intent);
	}

	/**
	 * 撮影種別に応じて写真撮影関連の画面へ遷移します
	 */
	private void openPhotographyNext() {

		// Confirmation type "0" opens the selection screen; "2" opens the explanation with select
		// type "1"; "1", empty or null opens it with select type "0"; any other value starts
		// nothing.
		if ("0".equals(appStore.getConfirmationType())) {
			Intent intent = new Intent(this, PhotographySelectViewActivity.class);
			startActivity(intent);
		} else if ("2".equals(appStore.getConfirmationType())) {
			//写真撮影画面説明画面へ
			appStore.setConfirmationSelectType("1");
			openPhotographyExplanation();
		} else if ("1".equals(appStore.getConfirmationType()) || TextUtils.isEmpty(appStore.getConfirmationType())) {
			//写真撮影画面説明画面へ
			appStore.setConfirmationSelectType("0");
			openPhotographyExplanation();
		}
	}

	private void handleApplyWithAuth(Uri uri) {
		String applyKey = "";
		String applyCode = "";
		Set<String> params = uri.getQueryParameterNames();
		if (params.contains("apply_type")) {
			applyKey = uri.getQueryParameter("apply_type");
		}

		if (params.contains("apply_name")) {
			applyCode = uri.getQueryParameter("apply_name");
		}
		if (!TextUtils.isEmpty(applyKey) && !TextUtils.isEmpty(applyCode)) {
			if (TextUtils.isEmpty(AppSettings.getInstance2().getUnifiedUserId())) {
				// アカウント未登録時はアカウント情報登録画面へ遷移
				Intent intent = new Intent(selfActivity, AccountInfoRegistActivity.class);
				AccountInfo2.getInstance().setMainAccountFlag("1");
				startActivity(intent);
			} else {
				appStore.setApplyKey(applyKey);
				appStore.setApplyCode(applyCode);
				// Apply flag "1" marks the authenticated path, and handleOcrFlag reads it to
				// decide whether to fetch default customer info.
				appStore.setApplyFlag("1");
				Intent i = new Intent(this, ServerAuthActivity.class);
				i.putExtra("isPasswordNeedInputFlag", true);
				startActivityForResult(i, 8192);
			}
		} else {
			// 申込種別、申込名が取得できない場合
			showDefaultError(createCallback(this, "3"));
		}
	}

	private void handleOcrFlag(Uri uri) {
		String ocrflag = uri.getQueryParameter("ocrflag");
		// An OCR request (ocrflag "1") is refused only when the earlier check returned ocrFlag
		// "0"; the field starts as "", so before any check the request is accepted.
		if ("1".equals(ocrflag) && "0".equals(ocrFlag)) {
			Message message = new Message();
			message.setMessageContent(getString(R.string.E_A08_01_011));
			ClickGuardListener listener = new ClickGuardListener() {
				@Override
				public void onDoublePreventClick(View view) {
					((SBApplication)getApplication()).finishActivitiesExceptTop();
				}
			};
			AlertDialogHelper.showMessage(selfActivity, message, listener);
		} else {
			appStore.setOcrFlag(ocrflag);
			if ("1".equals(appStore.getApplyFlag())) {
				if(kokyakuHelper == null) {
					kokyakuHelper = new GetApplyDefaultInfo2Request(this);
				}
				showNullMessage();
				kokyakuHelper.execute(this, new ApiResponseHandler<String>(this) {
					@Override
					public void onError(CheckResult result, String identifyErrorCode) {
						hideProgress();
						AlertDialogHelper.showCheckResultWithListeners(selfActivity, result, createCallback(selfActivity, "3"), null);
					}

					@Override
					public void onSuccess(String res) {
						hideProgress();
						// Replacing the literal null with %s gives the format three arguments, so
						// the page receives the response itself. E.g. res {"a":1} with key K
						// yields transKokyakuInfo({"a":1},'1552','K'), while the unauthenticated
						// branch below keeps null.
						PopinfoHelper.loadJavascript(webView, String.format("javascript:appbank.ui.transKokyakuInfo(null,'%s','%s')".replace("null", "%s"), res, "1552", appStore.getApplyKey()));
					}
				});
			} else {
				PopinfoHelper.loadJavascript(webView, String.format("javascript:appbank.ui.transKokyakuInfo(null,'%s','%s')", "1552", appStore.getApplyKey()));
			}
		}
	}

	private void handleApplyWithoutAuth(Uri uri) {
		String applyKey = "";
		String applyCode = "";
		Set<String> params = uri.getQueryParameterNames();
		if (params.contains("apply_type")) {
			applyKey = uri.getQueryParameter("apply_type");
		}

		if (params.contains("apply_name")) {
			applyCode = uri.getQueryParameter("apply_name");
		}
		if (!TextUtils.isEmpty(applyKey) && !TextUtils.isEmpty(applyCode)) {
			appStore.setApplyKey(applyKey);
			appStore.setApplyCode(applyCode);
			appStore.setApplyFlag("0");
			fetchOcrFlagSecondary();
		} else {
			showDefaultError(createCallback(this, "3"));
		}
	}

	private void handleMultiInput(Uri uri) {
		Method setter;
		String confirmationflag = "";
		String confirmationtype = "";
		String sendMailAuth = "";
		ApplyContentInfo applyContentInfo;
		Set<String> params = uri.getQueryParameterNames();
		if (params.contains("confirmationflag")) {
			confirmationflag = uri.getQueryParameter("confirmationflag");
		}
		if (params.contains("confirmationtype")) {
			confirmationtype = uri.getQueryParameter("confirmationtype");
		}
		if (params.contains("sendMailAuth")) {
			sendMailAuth = uri.getQueryParameter("sendMailAuth");
		}
		// Stored before the checks below, so sendMailAuth is saved even when the link is rejected.
		appStore.setSendMailAuth(sendMailAuth);
		// Rejects the link unless it has every name from ArrayEntity.getApplyParams and a
		// confirmationflag of 0, 1 or 2; a confirmationflag of "3" skips both checks. E.g. flag
		// "2" with a parameter missing fails, while flag "3" with the same parameter missing
		// passes.
		if ((!params.containsAll(ArrayEntity.getApplyParams()) || !("0".equals(confirmationflag) || "1".equals(confirmationflag) || "2".equals(confirmationflag))) && !"3".equals(confirmationflag)) {
			showDefaultError(createCallback(this, "3"));
		} else {
			try {
				applyContentInfo = new ApplyContentInfo();
				int i = 1;
				// Reflection calls setApplyContent1 through setApplyContent50 in turn, and a
				// parameter absent from the link is passed as null. A missing or throwing setter
				// stops with error E_A08_01_003, whose button calls finishActivitiesExceptTop.
				while (i <= 50) {
					setter = ApplyContentInfo.class.getDeclaredMethod(String.format("setApplyContent%d", i), String.class);
					setter.invoke(applyContentInfo, uri.getQueryParameter("applyContent" + i));
					i++;
				}
			} catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				showErrorMessage(R.string.E_A08_01_003);
				return;
			}
			MultiApplyMemory.getInstance().setApplyContentInfo(applyContentInfo);
			// With OCR flag "1" these values were already set by handleConfirmationType, so the
			// link's values are used only in the other case.
			if (!"1".equals(appStore.getOcrFlag())) {
				appStore.setConfirmationFlag(confirmationflag);
				appStore.setConfirmationType(confirmationtype);
			}
			if (params.contains("sendMailAddress")) {
				mailAddress = uri.getQueryParameter("sendMailAddress");
			} else {
				mailAddress = "";
			}
			// A non-empty address is checked for format and then for length, and each failure
			// shows its own input error and stops. An empty or absent address skips the dialog and
			// goes straight on.
			if (!TextUtils.isEmpty(mailAddress)) {
				Message message = new Message();
				message.setMessageTitle("入力エラー");
				if (!InputValidator.isValidMailFormat(mailAddress)) {
					message.setMessageContent(getResources().getString(R.string.E_A08_09_001, getResources().getString(R.string.mail_address)));
					AlertDialogHelper.showMessage(this, message, null);
					return;
				}
				if (!InputValidator.isValidMailLength(mailAddress)) {
					message.setMessageContent(getResources().getString(R.string.E_A08_09_002, getResources().getString(R.string.mail_address)));
					AlertDialogHelper.showMessage(this, message, null);
					return;
				}
				appStore.setSendMailAddress(mailAddress);
				// Listener for the MailAddressDialog below. onEnter runs mail authentication when
				// sendMailAuth is "1", and otherwise closes the dialog and continues; onExit only
				// closes it.
				SessionManager.getInstance().setAccountData(new ActivityListener() {
					@Override
					public void onEnter(Activity activity) {
						if ("1".equals(appStore.getSendMailAuth())) {
							launchMailAuth();
						} else {
							mailDialog.dismiss();
							proceedToNextScreen();
						}
					}

					@Override
					public void onExit(Activity activity) {
						mailDialog.dismiss();
					}
				});
				SessionManager.getInstance().setDetailData(new MailReceiverConfirm());
				mailDialog = new MailAddressDialog(this, this.mailAddress);
				mailDialog.show();
			} else {
				appStore.setSendMailAddress(mailAddress);
				proceedToNextScreen();
			}
		}
	}

	/**
	 * 申込状況に応じて次の画面へ遷移
	 */
	private void proceedToNextScreen() {
		Intent intent;
		// Checks in order: PopinfoHelper.hasRequiredCertificates goes to sending first. Otherwise
		// confirmation flag "1" goes to photography, "2" or "3" to the eKYC instructions, and any
		// other value to sending. finishActivitiesExceptTop follows on every path.
		if (PopinfoHelper.hasRequiredCertificates()) {
			intent = new Intent(selfActivity, MultiApplySendActivity.class);
			startActivity(intent);
		} else if (!"1".equals(appStore.getConfirmationFlag())) {
			if ("2".equals(appStore.getConfirmationFlag()) || "3".equals(appStore.getConfirmationFlag())) {
				intent = new Intent(selfActivity, EkycInstructionActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(selfActivity, MultiApplySendActivity.class);
				startActivity(intent);
			}
		} else {
			openPhotographyNext();
		}
		((SBApplication)getApplication()).finishActivitiesExceptTop();
	}

	private void showInputError(String message) {
		dialogMessage.setMessageContent(message);
		dialogMessage.setMessageTitle("入力エラー");
		AlertDialogHelper.showMessage(this, dialogMessage, null);
	}

	private void showNetworkError(int errorCode, final boolean goBackOnError) {
		// Codes -2, -6 and -8 get message E_ABKF_C_001_003 and every other code gets W_A01_01_001;
		// the SSL handler passes 0, so it gets the latter.
		if (errorCode == -2 || errorCode == -6 || errorCode == -8) {
			dialogMessage.setMessageContent(getString(R.string.E_ABKF_C_001_003));
		} else {
			dialogMessage.setMessageContent(getString(R.string.W_A01_01_001));
		}
		dialogMessage.setMessageTitle("ご注意");
		ClickGuardListener listener = new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				AlertDialogHelper.getDialog().dismiss();
				// With goBackOnError the button returns to the previous page in the WebView
				// history, or calls finishActivitiesExceptTop when there is none.
				if (goBackOnError) {
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						((SBApplication)getApplication()).finishActivitiesExceptTop();
					}
				}
			}
		};
		AlertDialogHelper.showMessage(this, dialogMessage, listener);
	}

	/**
	 * 終了確認ダイアログを表示します．
	 */
	private void confirmExit() {
		// Used by both the back key and the close button; confirming uses the same
		// createCallback(selfActivity, "3") listener as the error dialogs.
		Message message = new Message();
		message.setMessageTitle("確認");
		message.setMessageContent(getString(R.string.I_A08_01_003));
		AlertDialogHelper.showMessageWithButtons(this, message, createCallback(selfActivity, "3"), null, true);
	}

	private void showDefaultError(ClickGuardListener listener) {
		Message message = new Message();
		message.setMessageContent(getString(R.string.W_A01_01_001));
		AlertDialogHelper.showMessage(this, message, listener);
	}

	private void showErrorMessage(int resourceId) {
		Message message = new Message();
		message.setMessageContent(getString(resourceId));
		AlertDialogHelper.showMessage(this, message, new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				AlertDialogHelper.getDialog().dismiss();
				((SBApplication)getApplication()).finishActivitiesExceptTop();
			}
		});
	}

	private void loadUrlFromUri(Uri uri) {
		String urlFromUri = uri.toString();
		// Loads only when checkNetworkOrShowError reports a connection; otherwise its dialog is
		// shown and nothing loads.
		if (checkNetworkOrShowError(null)) {
			showNullMessage();
			webView.loadUrl(urlFromUri);
		}
	}


	public void setCommonParams() {
		String modelName = android.os.Build.MODEL;
		String uuid = "";

		int sdkInt = android.os.Build.VERSION.SDK_INT;

		// The identifier source depends on the API level: from Q up, a fixed prefix joined with
		// the Firebase instance ID; on P, Build.getSerial(); below P, Build.SERIAL.
		if (Build.VERSION_CODES.Q <= sdkInt) {
			uuid = StringUtils.concat("Fi2ebase1nstance1d", FirebaseInstanceId.getInstance().getId());

		} else if (Build.VERSION_CODES.P <= sdkInt) {
			uuid = Build.getSerial();

		} else {
			uuid = Build.SERIAL;
		}

		String Version = "1.4.3";
		String OsDevice = "1";
		String appli_no = "1552";

		// E.g. model X1 on SDK 30 produces
		// setGetMethodCommonParam('1.4.3','1','X1','30','1552','<id>').
		String param = "javascript:appbank.ui.setGetMethodCommonParam('" + Version + "','" + OsDevice + "','" + modelName + "','" + sdkInt + "','" + appli_no + "','" + uuid + "')";
		PopinfoHelper.loadJavascript(webView, param);
		AppLogger.info(toString(), "住所検索パラメータ設定: " + param);
	}

	@Override
	public HashMap<String, String> getHeaders(String identifyCode) {
		HashMap<String, String> headers = new HashMap<>();

		if ("026".equals(identifyCode) || "033".equals(identifyCode)) {
			headers.put("applyType", appStore.getApplyKey());
		}
		/*
		 * 033 の時はＯＣＲチェックフラグを追加
		 */
		if ("033".equals(identifyCode)) {
			headers.put("ocrCheckFlag", "1");
		}
		 else if("044".equals(identifyCode)){
			headers.put("userId", AppSettings.getInstance2().getUnifiedUserId());
		}
		return headers;
	}

	@Override
	public void showErrorOnly(CheckResult result) {
		// A result with identifier OS01_01_01 shows nothing and runs the continuation saved by
		// checkCustomerConfirm, if there is one; every other result gets a dialog.
		if ("OS01_01_01".equals(result.getIdentifier())) {
			PostAuthCallback callback = pendingCallback;
			if (callback != null) {
				callback.onPostAuth();
			}
		} else {
			AlertDialogHelper.showCheckResultWithListeners(this, result, createCallback(this, "3"), null);
		}
	}

	/**
	 * 通信可能か確認し、不可の場合はエラーダイアログを表示します．
	 */
	public boolean checkNetworkOrShowError(ClickGuardListener listener) {
		boolean isConnected;
		// Follows isNetworkAvailable. When offline it shows E_ABKF_C_001_005 on the shared
		// dialogMessage with the given listener and returns false.
		if (isNetworkAvailable()) {
			isConnected = true;
		} else {
			dialogMessage.setMessageTitle("ご注意");
			dialogMessage.setMessageContent(getString(R.string.E_ABKF_C_001_005));
			AlertDialogHelper.showMessage(this, dialogMessage, listener);
			isConnected = false;
		}
		return isConnected;
	}

	@Override
	public void initViews() {

		// Creates the singletons, request helpers and dialogMessage that the handlers use without
		// null checks, so this must run before any link is handled.
		oddManager = ApplyInfo.getInstance();
		oddRequester = new ConfirmCustomerRequest(this);
		appStore = VariousApplyMemory.getInstance();
		mailRequester = new GetMailAddressRequest(this);
		dialogMessage = new Message();
		selfActivity = this;
		MultiApplyMemory.getInstance();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Assigns webView and closeBtn, which setupLayout and setupListeners use directly, so it
		// must run before them.
		setContentView(R.layout.activity_ui_manager);

		//ビュー取得
		TextView tv_appTitle = (TextView) findViewById(com.google.firebase.R.id.title);
		closeBtn = (RelativeLayout) findViewById(R.id.close_btn);
		webView = (WebView) findViewById(R.id.web_view);
		tv_appTitle.setText(R.string.ui_manager_title);

		//Javascript有効化
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
			// Pages may not mix HTTP content into HTTPS. The cache is disabled and the in-memory
			// cache cleared, so visits fetch pages again.
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.clearCache(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
	}

	@Override
	public void setupListeners() {
		Intent intent = getIntent();
		// The start page comes from the uiManagerUrl extra. If it is empty only the error shows,
		// and if the device is offline only the network dialog shows.
		String url = intent.getStringExtra("uiManagerUrl");


		ClickGuardListener listener = createCallback(this, "3");
		if (TextUtils.isEmpty(url)) {
			showDefaultError(listener);
		} else if (checkNetworkOrShowError(listener)) {
			showNullMessage();
			webView.loadUrl(url);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK continues. The request code tells which flow started ServerAuthActivity:
		// 8192 from handleApplyWithAuth, 8193 from handleApplyUrl.
		if (resultCode == RESULT_OK) {
			if (requestCode == 8192) {
				checkCustomerConfirm(new PostAuthCallback() {
					@Override
					public void onPostAuth() {
						fetchOcrFlagPrimary();
					}
				});
			} else if (requestCode == 8193) {
				checkCustomerConfirm(new PostAuthCallback() {
					@Override
					public void onPostAuth() {
						// sendMailFlag "1" first fetches the registered address through
						// startMailApply; any other value opens the EULA screen at once.
						if ("1".equals(sendMailFlag)) {
							startMailApply(applyType, applyName, eulaUrl);
						} else {
							startMultiEula(applyType, applyName, eulaUrl);
						}
					}
				});
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent.
		setIntent(intent);

		// The extra mailDialogCloseFlag set to true closes mailDialog. Any other intent passes the
		// PopinfoHelper.buildDeviceInfoJson output to loadOcrInfo in the page.
		boolean mailDialogCloseFlag = intent.getBooleanExtra("mailDialogCloseFlag", false);

		if (mailDialogCloseFlag) {
			mailDialog.dismiss();
		} else {
			String ocrInfoJson = PopinfoHelper.buildDeviceInfoJson();
			AppLogger.info(getClass().toString(), "ocrInfoJson OCR情報:Json" + ocrInfoJson);
			AppLogger.info(getClass().toString(), "【ekyc緊急対応】ekycOcrURLScheme:appban4015e5dbg");
			AppLogger.info(getClass().toString(), "【ekyc緊急対応】loadOcrJsonData： " + ocrInfoJson);
			PopinfoHelper.loadJavascript(webView, "javascript:appbank.ui.loadOcrInfo(" + ocrInfoJson + ")");
		}
	}

	@Override
	public void setupLayout() {
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Cookies from the app's store are copied into the WebView for the finished URL
				// before the progress is hidden.
				syncCookies(url);

				hideProgress();
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				AppLogger.info(getClass().toString(), "setWebView ウェブビュー押下URL:" + url);
				AppLogger.info(getClass().toString(), "【ekyc緊急対応】-----UIManagerView画面にURL:" + url);
				// Returning true stops the WebView from loading the link itself; dispatchNativeUrl
				// decides.
				return dispatchNativeUrl(url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				showNetworkError(errorCode, true);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// The SSL error cancels the load and shows the generic warning without going back.
				handler.cancel();
				showNetworkError(0, false);
			}


		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				AppLogger.info(getClass().toString(), "setWebView エラーメッセージ:" + message);
				showInputError(message);
				// Confirming at once lets the page's alert call return, and returning true
				// suppresses the WebView's own dialog, so page alerts appear as native input-error
				// dialogs.
				result.confirm();
				return true;
			}
		});

		closeBtn.setOnClickListener(new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View view) {
				confirmExit();
			}
		});
	}

	public void syncCookies(String url) {
		// Copies every cookie in the AppSettings cookie store into the WebView's CookieManager
		// under url, using each okhttp Cookie's toString as the cookie string, so requests from
		// the page send the same cookies.
		CookieSyncManager.createInstance(this);
		CookieManager myCookieManager = CookieManager.getInstance();

		for (Map.Entry<String, Cookie> cookie : AppSettings.getInstance2().getCookieStore().entrySet()) {
			myCookieManager.setCookie(url, cookie.getValue().toString());
		}
	}

}
