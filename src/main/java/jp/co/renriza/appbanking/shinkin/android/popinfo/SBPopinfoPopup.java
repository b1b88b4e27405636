/*
 * Popup activity for Popinfo push messages, in a normal layout and a lock-screen layout.
 * onInitialized picks the layout and then wires the app name, icon, message text and two buttons.
 * The close button only finishes. The show button either opens the SDK message view for detail
 * content or clears the notification, records the push open, and opens the top screen with the
 * link stored in AppSettings.
 */
package jp.co.renriza.appbanking.shinkin.android.popinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.okashin.appbanking.R;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.PopinfoUtils;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBasePopup;

public final class SBPopinfoPopup extends PopinfoBasePopup {
	/**
	 * Static and public. Every popup that initializes overwrites it with its own message id.
	 */
	public static long sMessageId;
	
	private void setupDefautLayout() {
		setContentView(R.layout.popinfo_popup);
	}
	
	private void setupDefautLockScreenPopupLayout() {
		// Shows the popup over the lock screen and turns the screen on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(R.layout.popinfo_popup_lockscreen);
	}
	
	private void setupDefaultWidgets(final long messageId, String message, String iconUrl) {
		TextView appNameTextView = (TextView)findViewById(R.id.app_name);
		appNameTextView.setText(getPackageManager().getApplicationLabel(getApplicationInfo()));
		ImageView iconImageView = (ImageView)findViewById(R.id.icon);
		PopinfoUtils.setIcon(this, iconImageView, iconUrl);
		TextView messageTextView = (TextView)findViewById(R.id.message);
		messageTextView.setText(message);
		sMessageId = messageId;

		Button finishButton = (Button)findViewById(R.id.finish);
		finishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button showButton = (Button)findViewById(R.id.show);
		showButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = getPopinfoPayload();
				String isNativeObject =  intent.getStringExtra("has_detail");
				String openUrl = intent.getStringExtra("link_url");
				// Uses the same has_detail rule as the notification-tap callback: only a "true"
				// string opens the SDK message view.
				if (Boolean.valueOf(isNativeObject)) {
					PopinfoUiUtils.showMessageView(SBPopinfoPopup.this, messageId);
				} else {
					// The open event is recorded here because this branch skips the SDK message
					// view.
					trackEventPushOpen();
					PopinfoUiUtils.clearNotification(SBPopinfoPopup.this, messageId);
					//intent生成
					Intent topIntent = PopinfoHelper.createTopIntent(SBPopinfoPopup.this);
					//リンク先のURL抽出して、TOP画面表示後に起動
					if (InputValidator.isValidUrl(openUrl)) {
						AppSettings.getInstance2().setPopInfoOpenUrlLink(openUrl);
					} else {
						AppSettings.getInstance2().setPopInfoOpenUrlLink("");
					}
					startActivity(topIntent);
					// Passing 0 for both animations starts the top screen with no transition.
					overridePendingTransition(0, 0);

				}
				// The popup closes in both branches.
				finish();
			}
		});
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    }
	
	@Override
    protected void onInitialized(boolean isLockScreen,
    		long messageId, String body, String iconUrl) {
		if (isLockScreen) {
			setupDefautLockScreenPopupLayout();
		} else {
			setupDefautLayout();
		}
		// The layout must be set first, because setupDefaultWidgets finds its views within it.
		setupDefaultWidgets(messageId, body, iconUrl);
	}
	
	@Override
    protected void onPause() {
		super.onPause();
    }
	
	@Override
    protected void onResume() {
		super.onResume();
    }
	
}
