/*
 * Opens an outside page in a WebView with a plain GET load of a URL taken from the launching
 * intent, and turns every failure into a message dialog. initViews reads the URL, initData builds
 * the layout and the WebView settings, setupLayout adds the page callbacks and the close button,
 * and setupListeners checks the URL and starts the load. setupListeners therefore needs url and
 * webView to be set first. The page callbacks and the dialog builder share finishOnClose, which
 * decides whether closing an error dialog also ends the activity.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

/**
 * 任意Web画面画面表示
 * メッセージ等に登録されているURL文字列へWebView遷移処理を行う。
 * GETパターンの場合はこのクラスを利用する
 */
public class AnyWebViewGetActivity extends BaseAppActivity {
	/** 連携先へのURL */
	private String url;
	/** WebView */
	private WebView webView;
	/** 閉じるボタン */
	private RelativeLayout closeButton;
	/** 「閉じる」ボタン等での画面遷移の際、画面を終了するか否か
	 *  false…画面を終了しない、true…画面を終了する (初期値) */
	private boolean finishOnClose = true;

	/**
	 * Progress is hidden first. The result then gets the same close behaviour as local errors, so
	 * whether the screen ends depends on finishOnClose at this moment.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void showErrorOnly(CheckResult checkResult) {
		hideProgress();
		AlertDialogHelper.showCheckResultWithListeners(this, checkResult, createDismissListener(), null);
	}

	@Override
	public void initViews() {
		//画面１度表示かの判定処理
		isVisible =false;

		//連携先URLを取得する
		Intent intent = getIntent();
		// If the extra is missing, url is null; setupListeners checks it with isNotEmpty before
		// any load.
		url = intent.getStringExtra("intentInAppMessageActionUrl");

		// This is reset on each initViews, so an error raised before the first page finishes
		// closes the whole screen.
		finishOnClose = true;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initData(Bundle saveInstanceState) {

		setContentView(R.layout.activity_in_app_msg_action);

		closeButton = findViewById(R.id.close_btn);

		webView = findViewById(R.id.web_view);
		WebSettings webSettings = webView.getSettings();
		// Overview mode with a wide viewport lets the page lay out at its own width and then zoom
		// out to fit the screen.
		webSettings.setJavaScriptEnabled(true);

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		// setMixedContentMode exists only from API 21, hence the version guard.
		if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
			// SDK21以上ではhttpsページ内のhttpコンテンツをロードしない
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		// LOAD_NO_CACHE makes every load go to the network, and clearCache(false) drops only the
		// in-memory cache, not disk files.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.clearCache(false);
	}

	@Override
	public void setupListeners() {
		// Checks run in order and the first failure wins: empty gives E_A01_10_001, malformed
		// gives E_A01_10_002, offline gives E_ABKF_C_001_005. For example, "abc" fails
		// URLUtil.isValidUrl and shows E_A01_10_002 without any load.
		if(!InputValidator.isNotEmpty(url)) {
			// A01-10-001
			showErrorDialog(R.string.E_A01_10_001);
		} else {
			/* URLが正しい形式かチェック */
			if(URLUtil.isValidUrl(url)){
				/* ネットワークが接続されているかチェック */
				if(isNetworkAvailable()) {
					showNullMessage();
					/* 連携先URLをWebViewで表示する */
					webView.loadUrl(url);
				} else {
					// ABKF-C-001-005
					showErrorDialog(R.string.E_ABKF_C_001_005);
				}
			} else {
				// A01-10-002
				showErrorDialog(R.string.E_A01_10_002);
			}
		}
	}


	/**
	 * Back does not step through the WebView history; it always ends the activity.
	 */
	@Override
	public void onBackPressed() {
		/* 遷移元の画面へ戻るのではなく、画面を終了させる */
		finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setupLayout() {
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView webView, String url) {
				// After the first page completes, dialogs built later only dismiss themselves. For
				// example, if a host lookup fails on the first load, closing the dialog ends the
				// screen. If a later link times out, the dialog closes and the page stays.
				hideProgress();
				/* setupListener()でのエラーチェック済みのため、WebViewエラーでのダイアログ表示時に、
				 * ActivityFinish()しないようにする */
				finishOnClose = false;
				super.onPageFinished(webView, url);
			}

			// エラー処理
			@Override
			public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
				// Errors for sub-resources such as images or scripts pass through silently; only
				// main-frame failures reach the user.
				if (!webResourceRequest.isForMainFrame()) {
					super.onReceivedError(webView, webResourceRequest, webResourceError);
					return;
				}
				hideProgress();
				// A01-10-003, ABKF-C-001-003
				int errorCode = webResourceError.getErrorCode();
				// Connection, host lookup and timeout codes get the network message; every other
				// code gets the generic E_A01_10_003.
				switch(errorCode){
				// ABKF-C-001-003
				case WebViewClient.ERROR_CONNECT: // 接続に失敗
				case WebViewClient.ERROR_HOST_LOOKUP: // ホスト名が解決不能
				case WebViewClient.ERROR_TIMEOUT: // 接続がタイムアウト
					showErrorDialog(R.string.E_ABKF_C_001_003);
					break;
				// A01-10-003
				default: // その他すべて
					showErrorDialog(R.string.E_A01_10_003);
					break;
				}
				super.onReceivedError(webView, webResourceRequest, webResourceError);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				hideProgress();
				// cancel() stops the load for any certificate error, so the page is not shown and
				// the user sees E_A01_10_003.
				handler.cancel();
				// A01-10-003
				showErrorDialog(R.string.E_A01_10_003);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Both overloads keep WebViewClient's default, which returns false, so the WebView
				// itself loads every link inside this screen.
				return super.shouldOverrideUrlLoading(view, url);
			}

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return super.shouldOverrideUrlLoading(view, request);
			}
		});

		/* 閉じるボタン押下時の処理 */
		closeButton.setOnClickListener(new ClickGuardListener(){

			@Override
			public void onDoublePreventClick(View v) {
				// The close button ends the screen directly, with no confirmation.
				finish();
			}
		});
	}

	/**
	 * 任意画面遷移（GETパターン）実行時に発生するエラーダイアログ表示
	 * @param messageContentId messageContent用ResourceID
	 */
	private void showErrorDialog(int messageContentId) {

		/* ダイアログ表示処理 */
		CheckResult checkResult = new CheckResult();
		// The CheckResult is built in MessageDialog mode with only the resource text set. Unlike
		// the callers in the page callbacks, this method does not hide progress.
		Message message = new Message();
		message.setMessageContent(getString(messageContentId));
		checkResult.setMessageType(ErrorDisplayMode.MessageDialog);
		checkResult.setMessage(message);
		AlertDialogHelper.showCheckResultWithListeners(this, checkResult, createDismissListener(), null);
	}

	/**
	 * エラーダイアログのクローズイベントを作成します。
	 * @return ClickGuardListener
	 */
	private ClickGuardListener createDismissListener() {
		// The flag is read when the listener is created, so a change after the dialog is shown
		// does not affect that dialog.
		if (finishOnClose) {
			return new ClickGuardListener() {

				@Override
				public void onDoublePreventClick(View v) {
					AlertDialogHelper.getDialog().dismiss();
					finish();
					// A zero-animation transition replaces the default closing animation.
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

}
