/*
 * Shows a blocking screen after an API call reports an occlusion state, with a fixed title, a
 * message taken from the intent and a single end button. Back presses are ignored, so the end
 * button is the only exit. initViews reads the error code, initData inflates the layout and binds
 * the views, and setupListeners dereferences endButton, so it depends on initData having run
 * first. For code 1907 the button returns to TopActivity unless the source was the top screen with
 * API "062"; every other code closes all activities.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.abk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.state.WebPartsLoader;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * API連携時の閉塞画面Activity.
 */
public class APIOcclusionActivity extends BaseAppActivity {
    /**
     * 閉塞コード
     */
    private int occlusionErrorCode;

    private TextView titleView;
    private TextView errorMessageView;
    private Button endButton;

    /************************************
     * Event Listener
     ***********************************/

    @Override
    public void onBackPressed() {
        // BackPressedは無効です
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which leads the button to close all activities.
        occlusionErrorCode = intent.getIntExtra("occlusionErrorCode", 0);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_api_occlusion);
        titleView = findViewById(R.id.title);
        errorMessageView = findViewById(R.id.error_message);
        endButton = findViewById(R.id.end_button);

        titleView.setText(getString(R.string.activity_api_occlusion_title));
        // A missing message extra leaves the view showing no text.
        errorMessageView.setText(getIntent().getStringExtra("occlusionErrorMessage"));
    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void setupListeners() {
        endButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(APIOcclusionActivity.this,
                        screenId,
                        ScreenNames.SyuryouAction.syuryou.name());
                // 閉塞エラーコード＝1907の場合
                if (occlusionErrorCode == 1907) {
                    String source = getIntent().getStringExtra("occlusionSourcePage");
                    String noAuthFlg = AppSettings.getInstance2().getWebContentPartSetting().
                            getWebContentPartsFlg();
                    String apiId = getIntent().getStringExtra("occlusionSourceApiId");
                    // Example: source "topActivity" with apiId "062" closes all activities, while
                    // the same source with any other apiId reopens TopActivity.
                    if ("topActivity".equals(source) && "062".equals(apiId)) {
                        ((SBApplication) getApplication()).finishAllActivities();
                    } else {
                        Intent intent = new Intent(APIOcclusionActivity.this, TopActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing TopActivity and drops the
                        // activities above it instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The source page is forwarded only when the no-auth parts flag is "1" and
                        // the failed API is a no-auth part code, letting TopActivity see where the
                        // occlusion came from.
                        if ("topActivity".equals(source) &&
                                "1".equals(noAuthFlg) &&
                                WebPartsLoader.isNoAuthPartCode(apiId)) {
                            intent.putExtra("occlusionSourcePage", source);
                        }
                        // Always tags the origin so TopActivity can recognise that it was reopened
                        // from this screen.
                        intent.putExtra("sourcePageFrom", "apiOcclusionActivity");
                        startActivity(intent);
                        // Finishing removes the occlusion screen so it is not left behind
                        // TopActivity.
                        finish();
                    }
                } else {
                    ((SBApplication) getApplication()).finishAllActivities();
                }
            }
        });
    }
}
