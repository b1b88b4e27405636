/*
 * Shows the bundled license text: setupListeners reads license.txt from the app assets into a
 * TextView, and the back button logs a click event and closes the screen.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * ライセンス情報画面
 */
public class LicenseActivity extends BaseAppActivity {

    //「戻る」ボタン
    private RelativeLayout backLayout;
    //内容
    private TextView contentView;

    /**
     * テキストファイルからライセンス情報を読み込む
     */
    private void loadLicenseText() {
        try {
            InputStream is = getAssets().open("license.txt");
            // The buffer is sized from available() and filled by a single read call. The stream is
            // closed before the bytes are decoded as UTF-8.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            String ret = new String(buffer, "UTF-8");
            contentView.setText(ret);
        } catch (IOException ex) {
            // A missing or unreadable asset propagates as an unchecked exception out of
            // setupListeners rather than leaving the text empty.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_license);
        backLayout = (RelativeLayout)findViewById(R.id.back_layout);
        contentView = (TextView)findViewById(R.id.content);
    }

    @Override
    public void setupListeners() {
        loadLicenseText();
    }

    @Override
    public void setupLayout() {
        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                //クリックイベントを記録する
                ScreenNames.trackEvent(LicenseActivity.this, screenId, ScreenNames.BackOnlyAction.back.name());

                finish();
            }
        });
    }

}
