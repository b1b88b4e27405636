/*
 * Shows the application-complete screen, whose one button opens MainActivity with mainIndex 4 and
 * closes this screen; the back key is ignored, so that button is the only way out.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

public class ApplyCompleteActivity extends BaseAppActivity {
    private Button nextButton;

    @Override
    public void initViews() {
        isVisible = true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_complete);
        TextView title = findViewById(R.id.title);
        title.setText(R.string.apply_complete_info_title);
        nextButton = findViewById(R.id.button_next);
    }

    @Override
    public void setupListeners() {}

    @Override
    public void setupLayout() {
        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(ApplyCompleteActivity.this, screenId, ScreenNames.KouzaListAction.kouzaList.name());
                Intent next = new Intent(ApplyCompleteActivity.this, MainActivity.class);
                // The log line below records index 4 as the account-list entry.
                next.putExtra("mainIndex", 4);
                // CLEAR_TOP removes any activities stacked above an existing MainActivity in the
                // task.
                next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppLogger.info(getClass().toString(),"フッター画面へ遷移する時、渡すパラメータ: 「インデックス '口座一覧':4」");
                startActivity(next);
                finish();
                // Called after finish with zero animations, so the switch shows no transition.
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Do nothing
    }
}
