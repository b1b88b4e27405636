/*
 * Handles an incoming link with the host anyAppCall, which asks to open another app. The activity
 * finishes at once in initViews and does all its work in onDestroy. If opening appurl_Android
 * fails, it falls back to the store page for installurl_Android. Missing or unknown input shows
 * the unexpected-error dialog on the app's current activity.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

public class AppSchemeBrowserActivity extends BaseAppActivity {

	@Override
	public void initViews() {
		// Finishing here means onDestroy runs next, and the routing happens there.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 使用するURLスキームを取得
		Intent intent = getIntent();
		Uri uri = intent.getData();
		if (uri != null) {
			if ("anyAppCall".equals(uri.getHost())) {
				// パラメータを取得
				String appurl_Android = uri.getQueryParameter("appurl_Android");
				String installurl_Android = uri.getQueryParameter("installurl_Android");

				try {
					// 起動URLがなければ予期せぬエラーを出して終了する
					if (TextUtils.isEmpty(appurl_Android)) {
						// An empty launch URL shows the dialog without trying the install URL.
						showUnavailableDialog();

					} else {
						// アプリがインストールされているかどうかに関係なく起動URLを開く
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appurl_Android)));
					}

				} catch (Exception e) {
					// 起動URLの遷移に失敗した場合、インストールURLが取得できていれば遷移。
					// なければ予期せぬエラーを出して終了する
					if (TextUtils.isEmpty(installurl_Android)) {
						showUnavailableDialog();
					} else {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + installurl_Android)));
						} catch (ActivityNotFoundException anfe) {
							// If no store app can handle the market link, the same id is opened as
							// a Play Store web page.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + installurl_Android)));
						}
					}
				}
			} else {
				showUnavailableDialog();
			}
		}
	}

	/**
	 * 共通エラー(W_A01-01-001)を表示する。
	 */
	private void showUnavailableDialog() {
		// 予期せぬエラー
		final Message message = new Message();
		message.setMessageContent(getString(R.string.W_A01_01_001));
		ClickGuardListener listener = new ClickGuardListener() {

			@Override
			public void onDoublePreventClick(View v) {
				hideProgress();
				AlertDialogHelper.getDialog().dismiss();
			}
		};
		// The dialog goes to the activity from getCurrentActivity, because this one has already
		// finished by then.
		AlertDialogHelper.showMessage(((SBApplication)getApplication()).getCurrentActivity(), message, listener);
	}

	@Override
	public void initData(Bundle bundle) {
		// nop
	}

	@Override
	public void setupListeners() {
		// nop
	}

	@Override
	public void setupLayout() {
		// nop
	}
}
