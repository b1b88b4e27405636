/*
 * Opens an outside page by POSTing form data to a URL from the intent, then handles navigation
 * inside that page. setupListeners checks the URL and the network and picks a body. With no stored
 * user id, sendFormPost sends the bank code and the intent params. Otherwise sendJsonPost first
 * fetches data through dataRequester and adds it as jsonData. Both paths end in postData, which
 * encodes the body as UTF-8 and calls postUrl. Link taps go through handleSchemeUrl, while
 * finishOnClose and the confirmation dialog decide how errors and close actions end the activity.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.network.request.GetAllBankAccountDetailRequest;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

/**
 * 任意Web画面画面表示
 * メッセージ等に登録されているURL文字列へWebView遷移処理を行う。
 * POSTパターンの場合はこのクラスを利用する
 */
public class AnyWebViewPostActivity extends BaseAppActivity implements HeaderProvider {
	/** 連携先へのURL */
	private String url = "";
	/** WebView */
	private WebView webView;
	/** 閉じるボタン */
	private RelativeLayout closeButton;
	/** 「閉じる」ボタン等での画面遷移の際、画面を終了するか否か
	 *  false…画面を終了しない、true…画面を終了する (初期値) */
	private boolean finishOnClose = true;
	/** リクエストパラメータ */
	private byte[] postData = null;
	/** インテントで受け取ったリクエストパラメータ */
	private String params = "";
	/** Activity */
	private AnyWebViewPostActivity activity;

	/**
	 * This is created in initViews with this activity and used by sendJsonPost.
	 */
	private GetAllBankAccountDetailRequest dataRequester = null;

	@Override
	public HashMap<String, String> getHeaders(String url) {
		// No extra headers are supplied for any URL; each call returns a new empty map.
		return new HashMap<>();
	}

	@Override
	public void showErrorOnly(CheckResult checkResult) {
		// Unlike local errors, this path closes through createCallback rather than
		// createDismissListener. It reads the activity field, which is set only in initViews.
		AlertDialogHelper.showCheckResultWithListeners(this, checkResult, createCallback(activity, "2"), null);
	}

	@Override
	public void initViews() {
		//画面１度表示かの判定処理
		isVisible = false;
		// This reference is used by the anonymous callbacks and by showErrorDialog's
		// runOnUiThread.
		activity = this;

		//連携先URLを取得する
		Intent intent = getIntent();
		url = intent.getStringExtra("anyWebViewPostUrl");
		// params is stored as received and later placed in the POST body without further encoding.
		params = intent.getStringExtra("anyWebViewPostParams");

		finishOnClose = true;

		dataRequester = new GetAllBankAccountDetailRequest(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initData(Bundle saveInstanceState) {
		setContentView(R.layout.activity_any_web_view_post);

		closeButton = findViewById(R.id.close_btn);

		webView = findViewById(R.id.web_view);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
			// SDK21以上ではhttpsページ内のhttpコンテンツはロードしない
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.clearCache(false);
	}

	@Override
	public void setupListeners() {
		if(!InputValidator.isNotEmpty(url)) {
			// A01-12-001
			showErrorDialog(R.string.E_A01_12_001);
		} else {
			/* URLが正しい形式かチェック */
			if(URLUtil.isValidUrl(url)){
				/* ネットワークが接続されているかチェック */
				if(isNetworkAvailable()) {
					showNullMessage();
					/* WebViewで連携先URLのデータを取得しhtmlとして表示する */
					if(TextUtils.isEmpty(AppSettings.getInstance2().getUserId())) {
						/* 未ログイン時 */
						sendFormPost();
					} else {
						/* ログイン時 */
						sendJsonPost();
					}
				} else {
					// ABKF-C-001-005
					showErrorDialog(R.string.E_ABKF_C_001_005);
				}
			} else {
				// A01-12-002
				showErrorDialog(R.string.E_A01_12_002);
			}
		}
	}

	/**
	 * Back and the close button both ask for confirmation first; only the close button records a
	 * trackEvent.
	 */
	@Override
	public void onBackPressed() {
		/* 「I_A01-12-004」の確認画面を表示する。 */
		confirmClose();
	}

	@Override
	public void setupLayout() {
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView webView, String url) {
				// Same rule as the GET screen: once a page finishes, error dialogs stop ending the
				// activity.
				hideProgress();
				/* setupListener()でのエラーチェック済みのため、WebViewエラーでのダイアログ表示時に、
				 * ActivityFinish()しないようにする */
				finishOnClose = false;
				super.onPageFinished(webView, url);
			}

			// エラー処理
			@Override
			public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
				// Only main-frame failures show a dialog; sub-resource errors pass through.
				if (!webResourceRequest.isForMainFrame()) {
					super.onReceivedError(webView, webResourceRequest, webResourceError);
					return;
				}
				hideProgress();
				// A01-12-003, ABKF-C-001-003
				int errorCode = webResourceError.getErrorCode();
				// Connection, host lookup and timeout map to E_ABKF_C_001_003; every other code
				// maps to E_A01_12_003.
				switch(errorCode){
				// ABKF-C-001-003
				case WebViewClient.ERROR_CONNECT: // 接続に失敗
				case WebViewClient.ERROR_HOST_LOOKUP: // ホスト名が解決不能
				case WebViewClient.ERROR_TIMEOUT: // 接続がタイムアウト
					showErrorDialog(R.string.E_ABKF_C_001_003);
					break;
				// A01-12-003
				default: // その他すべて
					showErrorDialog(R.string.E_A01_12_003);
					break;
				}
				super.onReceivedError(webView, webResourceRequest, webResourceError);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				hideProgress();
				// Any certificate error cancels the load and shows E_A01_12_003.
				handler.cancel();
				// A01-12-003
				showErrorDialog(R.string.E_A01_12_003);
			}

			/**
			 * スキームURLの場合の画面遷移処理を行う
			 */
			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from following links by itself; handleSchemeUrl
				// alone decides what happens.
				Uri schemeUrl = Uri.parse(url);
				handleSchemeUrl(schemeUrl);
				return true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				// The default WebViewClient implementation of this overload forwards to the String
				// overload, so these requests still reach handleSchemeUrl.
				return super.shouldOverrideUrlLoading(view, request);
			}
		});

		/* 閉じるボタン押下時の処理 */
		closeButton.setOnClickListener(new ClickGuardListener(){

			@Override
			public void onDoublePreventClick(View v) {
				ScreenNames.trackEvent(AnyWebViewPostActivity.this, screenId, ScreenNames.EndAction.close.name());
				confirmClose();
			}
		});
	}

	/**
	 * スキームURLを分析から各種処理を行う。
	 * @param url 遷移先URL
	 */
	private void handleSchemeUrl(Uri url){
		String scheme = url.getScheme();
		String host = url.getAuthority();

		switch (scheme){
		case "http":
		case "https":
			// The network is checked again for every link. A followed link is loaded with loadUrl
			// as a GET, not re-posted.
			if(isNetworkAvailable()) {
				showNullMessage();
				// 外部事業所サイトに遷移する
				webView.loadUrl(url.toString());
			} else {
				// ABKF-C-001-005
				showErrorDialog(R.string.E_ABKF_C_001_005);
			}
			break;

		case "native":
			switch(host) {
			case "end": // 利用終了ボタン押下時
				// An end event is tracked before finishing, with no confirmation dialog.
				ScreenNames.trackEvent(AnyWebViewPostActivity.this, screenId, ScreenNames.EndAction.end.name());
				finish();
				break;
			default:
				showUnknownError();
				break;
			}
			break;
		default:
			showUnknownError();
			break;
		}
	}

	/**
	 * エラーダイアログのクローズイベントを作成します。
	 * @return ClickGuardListener
	 */
	private ClickGuardListener createDismissListener() {
		// The flag is read when the listener is built: true makes closing the dialog finish the
		// screen with no animation, false only dismisses it.
		if (finishOnClose) {
			return new ClickGuardListener() {

				@Override
				public void onDoublePreventClick(View v) {
					AlertDialogHelper.getDialog().dismiss();
					finish();
					overridePendingTransition(0, 0);
				}
			};
		} else {
			return new ClickGuardListener() {

				@Override
				public void onDoublePreventClick(View v) {
					AlertDialogHelper.getDialog().dismiss();
				}
			};
		}
	}

	/**
	 * 「閉じる」または「戻る」ボタン押下時に表示する確認ダイアログ表示(I_A01-12-004)
	 */
	private void confirmClose() {
		/* ダイアログ表示処理 */
		Message message = new Message();
		// The positive button dismisses the dialog and finishes the screen; the second listener is
		// null.
		message.setMessageTitle("確認");
		message.setMessageContent(getString(R.string.I_A01_12_004));
		AlertDialogHelper.showMessageWithButtons(this, message, new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View v) {
				AlertDialogHelper.getDialog().dismiss();
				finish();
			};
		}, null, true);
	}

	/**
	 * 任意画面遷移（POSTパターン）実行時に発生するエラーダイアログ表示
	 * @param messageContentId messageContent用ResourceID
	 */
	private void showErrorDialog(final int messageContentId) {
		// runOnUiThread runs the block at once on the UI thread and queues it from any other
		// thread. createDismissListener runs inside it, so finishOnClose is read when the dialog
		// is shown.
		hideProgress();
		/* ダイアログ表示処理 */
		final CheckResult checkResult = new CheckResult();
		Message message = new Message();
		message.setMessageContent(getString(messageContentId));
		checkResult.setMessageType(ErrorDisplayMode.MessageDialog);
		checkResult.setMessage(message);

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialogHelper.showCheckResultWithListeners(activity, checkResult, createDismissListener(), null);
			}
		});
	}

	/**
	 * 予期せぬエラーのダイアログを表示します。<BR>
	 * (W_A01-01-001)
	 */
	private void showUnknownError() {
		Message message = new Message();
		message.setMessageContent(getString(R.string.W_A01_01_001));
		// This is shown directly without runOnUiThread, and its close follows finishOnClose.
		AlertDialogHelper.showMessage(activity, message, createDismissListener());
	}

	/**
	 * 未ログイン時の処理
	 * (サーバにPOST値を送信する)
	 */
	private void sendFormPost() {
		try {
			// The fixed bankCd literal is URL-encoded; digits pass through unchanged.
			String bankCode = URLEncoder.encode("1552", "UTF-8");

			// For example, params "x" gives the body "bankCd=<code>&params=x"; params is appended
			// without encoding.
			postData(StringUtils.concat("bankCd=", bankCode, "&", "params=", params));
		} catch (UnsupportedEncodingException e) {
			// async_01-019
			showErrorDialog(R.string.E_ABK_01_019);
		}
	}

	/**
	 * ログイン時の処理<br />
	 * (JSONデータを取得しサーバに送信する)
	 */
	private void sendJsonPost() {
		// The request runs asynchronously. onError hides progress and shows the result, and
		// onSuccess builds the body and posts it.
		dataRequester.execute(this, new ApiResponseHandler<String>(this) {
			@Override
			public void onError(CheckResult checkResult, String requestId) {
				hideProgress();
				AlertDialogHelper.showCheckResultWithListeners(activity, checkResult, createCallback(activity, "2"), null);
			}

			@Override
			public void onSuccess(String jsonData) {
				try {
					String bankCode = URLEncoder.encode("1552", "UTF-8");
					// The qualified read makes sure the activity's field is used inside the
					// anonymous handler.
					String params = AnyWebViewPostActivity.this.params;

					// jsonData is URL-encoded so its characters cannot split the form fields. For
					// example, {"a":1} becomes %7B%22a%22%3A1%7D.
					postData(StringUtils.concat("jsonData=", URLEncoder.encode(jsonData, "UTF-8"), "&",
							"bankCd=", bankCode, "&", "params=", params));
				} catch (UnsupportedEncodingException e) {
					// async_01-019
					showErrorDialog(R.string.E_ABK_01_019);
				}
			}
		});
	}
	
	/**
	 * サーバに対して、POST値を送信します。
	 * @param param ポストに用いるValue
	 */
	public void postData(String param){
		try {
			// A null param keeps the previous postData, which starts as null.
			if (param != null) {
				postData = param.getBytes("UTF-8");
			}

			/* 任意Web画面のURLが不正な場合は、エラーをかえす */
			try {
				// The URL object is discarded. The constructor only rejects a malformed url, which
				// shows the unexpected-error dialog and skips the post.
				new URL(url);
			} catch (MalformedURLException e) {
				showUnknownError();
				return;
			}

			/* 連携先URLへPOSTする */
			webView.postUrl(url, postData);
			// Only the URL and the body length in bytes are logged, never the body itself.
			AppLogger.info(getClass().toString(), "doPostData 任意Web画面（POST）の連携URL:" + url);
			if (postData != null) {
				AppLogger.info(getClass().toString(), "doPostData 任意Web画面（POST）の連携情報:" + postData.length + "bytes");
			}
		} catch (UnsupportedEncodingException e) {
			// async_01-019
			showErrorDialog(R.string.E_ABK_01_019);
		}
	}
}
