/*
 * Acts as a return point from the eKYC flow: it finishes at once and routes in onDestroy. A cold
 * app starts at StartingActivity, while a running app closes every activity except the top one.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Intent;
import android.os.Bundle;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

public class EkycBrowserActivity extends BaseAppActivity {

	@Override
	public void initViews() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// These lines log fixed marker strings to trace this path.
		AppLogger.info("【ekyc緊急対応】","ekycURLScheme:appban4015b2dbg");
		AppLogger.info("【ekyc緊急対応】","Ekyc_____________start");
		// The alive flag from AppSettings decides between starting fresh and trimming the existing
		// activity stack.
		if (!AppSettings.getInstance2().isAppAlive()) {
			AppLogger.info("【ekyc緊急対応】","Ekyc_起動中画面が表示される");
			startActivity(new Intent(this, StartingActivity.class));
		} else {
			AppLogger.info("【ekyc緊急対応】","Ekyc_トップ画面が表示される");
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
