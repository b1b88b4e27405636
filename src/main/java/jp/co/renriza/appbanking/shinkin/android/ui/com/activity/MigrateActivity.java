/*
 * Acts as a pass-through screen for a push notification. It resets the app settings while keeping
 * the notification's push flag and type. It then starts the top screen with no transition
 * animation and finishes itself.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.os.Build;
import android.os.Bundle;

import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;

public class MigrateActivity extends BaseAppActivity {
    private String pushType;

    @Override
    public void initViews() {
        loadEnabled = false;

        String screenName = ScreenNames.screenNameOf(MigrateActivity.class);

        screenId = screenName;

        // Android 10 (API level Q) and later log the headUpAndroid display action, and earlier
        // versions log hyouji.
        if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            ScreenNames.trackEvent(this, screenName, ScreenNames.HyoujiAction.headUpAndroid.name());
        } else {
            ScreenNames.trackEvent(this, screenName, ScreenNames.HyoujiAction.hyouji.name());
        }

        // Read here because initData, which needs it after clearing settings, runs later.
        pushType = getIntent().getStringExtra("pushType");
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppSettings setting = AppSettings.getInstance2();

        // The push flag and type are set after this clear, so the reset cannot erase them.
        AppSettings.getInstance2().clearAppSettings();

        // クリア後にPUSH通知フラグとタイプを設定する
        setting.setPushFlag(true); // PUSH通知フラグ
        setting.setPushType(pushType); // PUSH通知タイプ

        startActivity(PopinfoHelper.createTopIntent(this));

        // 遷移アニメーションを無効にする
        overridePendingTransition(0, 0);

        // アクティビティを終了する
        finish();
    }

    @Override
    public void setupLayout() {
    }

}
