package jp.co.renriza.appbanking.shinkin.android.popinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.Set;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.AnyWebViewGetActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseInappMessageView;

public class SBPopinfoInappMessageView extends PopinfoBaseInappMessageView {
	/**
	 * The flag is static, so it is shared by all instances. It is reset in onCreate and again
	 * after the dialog is shown, so one failure produces one dialog.
	 */
	private static boolean hasActionUrlError = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//クリックリンクチェックフラグ初期化
		hasActionUrlError = false;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The error is reported on destroy, not at tap time, so the dialog appears on whichever
		// activity is current after this one closes.
		if (hasActionUrlError) {
			//リンクチェックエラーがある場合、リンクエラーダイアログ表示
			showLinkErrorDialog();
			hasActionUrlError = false;
		} else {
			// The activity that the application reports as current.
			Activity activity = ((SBApplication)getApplication()).getCurrentActivity();
			//リンクチェックエラーがない場合、現在起動画面が、ログインチェック後のTOP画面のみ、アプリ内メッセージポーリング再起動
			if (activity instanceof TopActivity) {
				PopinfoHelper.startPolling(activity);
			}
		}
	}

	@Override
	protected void onInappMessageTapAction(String linkPath) {
		Uri url = Uri.parse(linkPath);

		String scheme = url.getScheme();
		String authority = url.getAuthority();
		Set<String> queryParameterNames = url.getQueryParameterNames();
		if("webview".equals(scheme)) {
			String pathStr = "";
			if (queryParameterNames.contains("url")) {
				pathStr = url.getQueryParameter("url");
			}
			//メッセージ内容を各sceneへ伝える

			Intent intent = new Intent(this, AnyWebViewGetActivity.class);
			intent.putExtra("intentInAppMessageActionUrl", pathStr);
			startActivity(intent);
		} else if ("native".equals(scheme) && "systemSettings".equals(authority)) {
			//通知の許可・アラートの設定の場合
			PopinfoHelper.openAppSettings(this);
		} else {
			// Any exception from the launch, such as having no app to handle the URI, only sets
			// the flag. Nothing is shown until onDestroy.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, url);
				startActivity(intent);
			} catch (Exception e) {
				//表示エラーが発生した場合、メッセージを表示する。
				hasActionUrlError = true;
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent rebuilds the layout with a fresh full-size WebView.
		setupInappLayout();
	}

	private void setupInappLayout() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout);

		WebView webView = new WebView(this);
		layout.addView(webView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		setInappMessageWebViewSettings(webView);
	}

	private void showLinkErrorDialog() {
		Message message = new Message();
		message.setMessageContent(getString(R.string.W_A01_01_001));
		ClickGuardListener listener = new ClickGuardListener() {
			@Override
			public void onDoublePreventClick(View v) {
				// ダイアログを閉じる
				AlertDialogHelper.getDialog().dismiss();
			}
		};
		// The dialog is attached to the current activity, because this activity is already being
		// destroyed.
		AlertDialogHelper.showMessage(((SBApplication)getApplication()).getCurrentActivity(),message,listener);
	}
}
