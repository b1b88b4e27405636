/*
 * Screen that does no work of its own. It finishes while its views are being set up. On
 * destruction it starts StartingActivity unless AppSettings reports the app is already alive, so
 * the start flow runs only when the app is not running.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Intent;
import android.os.Bundle;

import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;

public class URLSchemeActivity extends BaseAppActivity {
    @Override
    public void initViews() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setupLayout() {
    }

    @Override
    public void setupListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This check runs after super.onDestroy, using the activity itself as the Intent context.
        if (!AppSettings.getInstance2().isAppAlive()) {
            startActivity(new Intent(this, StartingActivity.class));
        }
    }
}
