/*
 * A popup screen that shows a push message's title and body, taken from intent extras. Close logs
 * the action and finishes. Show clears this app's notifications, opens MigrateActivity with the
 * push type and finishes without animation. When the popup receives a new intent, onNewIntent
 * refreshes the texts and push type from it.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.not.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MigrateActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * プッシュ着信ポップアップ画面のクラス
 */
public class InOutPushPopupActivity extends BaseAppActivity {

    /**
     * 閉じるボタンメンバ変数
     */
    private TextView closeButton;

    /**
     * 表示ボタンメンバ変数
     */
    private TextView showButton;

    /**
     * メッセージコンテントメンバ変数
     */
    private TextView messageContentView;

    /**
     * メッセージタイトルメンバ変数
     */
    private TextView messageTitleView;

    /**
     * typeを受け取るメンバ変数
     */
    private String pushType;
    /**
     * 自分自身のインスタンス
     */
    private InOutPushPopupActivity popupActivity;
    @Override
    public void initViews() {
        popupActivity = this;
        // loadEnabled belongs to the base class; this screen sets it to false.
        this.loadEnabled = false;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_in_out_push_popup);
        // Touching outside the popup window does not close it; only the buttons do.
        setFinishOnTouchOutside(false);
        // An empty ColorDrawable has color 0, which gives the window a transparent background
        // around the popup layout.
        this.getWindow().setBackgroundDrawable(new ColorDrawable());
        this.closeButton = findViewById(R.id.close);
        this.showButton = findViewById(R.id.show);
        this.messageContentView = findViewById(R.id.message_content);
        this.messageTitleView = findViewById(R.id.message_title);
        // A missing extra gives null, and the TextView then shows no text.
        this.messageContentView.setText(getIntent().getStringExtra("messageContent"));
        this.messageTitleView.setText(getIntent().getStringExtra("messageTitle"));

        int notificationId = getIntent().getIntExtra("notificationId", 0);
        this.pushType = getIntent().getStringExtra("pushType");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come first so that the getIntent calls below read the new extras rather
        // than the launch ones.
        this.setIntent(intent);
        this.messageContentView.setText(getIntent().getStringExtra("messageContent"));
        this.messageTitleView.setText(getIntent().getStringExtra("messageTitle"));
        int notificationId = getIntent().getIntExtra("notificationId", 0);
        this.pushType = getIntent().getStringExtra("pushType");

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setupLayout() {
        //閉じるボタン
        this.closeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                //画面項目の操作内容ログ出力
                ScreenNames.trackEvent(popupActivity,screenId, ScreenNames.HyoujiAction.close.name());

                InOutPushPopupActivity.this.finish();
            }
        });
        //表示ボタン
        this.showButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                //プッシュ着信に出力した通知をキャンセルします。
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // cancelAll removes every notification this app has posted, not only the one that
                // opened this popup.
                notificationManager.cancelAll();
                Intent intent = new Intent(InOutPushPopupActivity.this, MigrateActivity.class);
                // pushType is the value from the latest intent, because onNewIntent overwrites it.
                intent.putExtra("pushType", InOutPushPopupActivity.this.pushType);
                startActivity(intent);
                InOutPushPopupActivity.this.finish();
                // A zero transition on both sides makes the switch to MigrateActivity happen
                // without animation.
                InOutPushPopupActivity.this.overridePendingTransition(0, 0);
            }
        });
    }
}
