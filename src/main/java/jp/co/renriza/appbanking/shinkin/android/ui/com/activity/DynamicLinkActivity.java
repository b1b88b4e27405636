/*
 * Acts as an entry point for incoming links: it finishes at once, and in onDestroy it starts
 * StartingActivity only when the app is not already running.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Intent;
import android.os.Bundle;

import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;

public class DynamicLinkActivity extends BaseAppActivity {

	@Override
	public void initViews() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// When the app is alive, nothing is started, so the existing screens stay as they are.
		if (!AppSettings.getInstance2().isAppAlive()) {
			startActivity(new Intent(this, StartingActivity.class));
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {}

	@Override
	public void setupListeners() {}

	@Override
	public void setupLayout() {}
}
