/*
 * Acts as a return point from the OCR step of eKYC: it finishes at once and routes in onDestroy. A
 * cold app goes to StartingActivity. A running app goes back to an open UIManagerActivity, then to
 * an open MultiApplyInputActivity, and otherwise keeps only its top activity.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Intent;
import android.os.Bundle;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.MultiApplyInputActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.UIManagerActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

public class EkycOcrBrowserActivity extends BaseAppActivity {

	@Override
	public void initViews() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		AppLogger.info("【ekyc緊急対応】","ekycOcrURLScheme:appban4015e5dbg");
		AppLogger.info("【ekyc緊急対応】","Ekyc_OCR_____________start");
		// Checks run in order, so when both apply screens are open, UIManagerActivity wins.
		if (!AppSettings.getInstance2().isAppAlive()) {
			// 起動中画面を表示
			AppLogger.info("【ekyc緊急対応】","Ekyc_OCR_起動中画面が表示される");
			startActivity(new Intent(this, StartingActivity.class));
		} else if (((SBApplication)getApplication()).hasActivityNamed(UIManagerActivity.class.getSimpleName())) {
			//マルチ申込のUIManagerActivityがあればそのまま表示
			AppLogger.info("【ekyc緊急対応】","Ekyc_OCR_UIManagerマルチ申込画面が表示される");
			Intent intent = new Intent(this, UIManagerActivity.class);
			// CLEAR_TOP with SINGLE_TOP brings the existing instance to the front, finishes the
			// activities above it, and delivers this intent to onNewIntent instead of creating a
			// new instance.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
						    Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);

		} else if (((SBApplication)getApplication()).hasActivityNamed(MultiApplyInputActivity.class.getSimpleName())) {

			AppLogger.info("【ekyc緊急対応】","Ekyc_OCR_マルチ申込内容入力画面が表示される");
			// This is reached only when no UIManagerActivity is open; the same flags reuse the
			// existing input screen.
			Intent intent = new Intent(this, MultiApplyInputActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
						    Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);

		} else {

			// トップ画面へ遷移
			AppLogger.info("【ekyc緊急対応】","Ekyc_OCR_トップ画面が表示される");
			((SBApplication)getApplication()).finishActivitiesExceptTop();
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {}

	@Override
	public void setupListeners() {}

	@Override
	public void setupLayout() {}
}
