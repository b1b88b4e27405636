/*
 * Popinfo SDK callback that joins SDK events to app state held in AppSettings. In-app messages are
 * recorded as the latest message, and the ones from top-screen load events are queued. A tap on a
 * notification without detail content opens the top screen and stores the notification's link for
 * later use. Opt-in completion events run in a chain, from push opt-in ending to location opt-in
 * to finishing the flow. The remaining overrides either defer to the base class or do nothing.
 */
package jp.co.renriza.appbanking.shinkin.android.popinfo;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;

import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.session.TopLoadEvents;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.callback.PopinfoBaseCallback;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;
import jp.quavalor.popinfo.sdk.data.PopinfoInappMessage;

public class SBPopinfoCallback extends PopinfoBaseCallback {

	@Override
	public boolean onEventActionError(Context context, String eventName,
            List<String> actionList, int error) {
		return super.onEventActionError(context, eventName, actionList, error);
	}

	@Override
	public boolean onInappMessageAppeared(Context context, String eventName,
            String viewType, PopinfoInappMessage popinfoInappMessage) {
		AppLogger.info("FANSHIP" + "アプリ内メッセージ", "、アプリ内メッセージを届きました、event：" + eventName);
		// The callback keeps no state of its own. Everything it records lives in the AppSettings
		// instance.
		AppSettings appSettings = AppSettings.getInstance2();
		// TOP画面読込時のイベントで、まだ表示していないメッセージのみキューに積む
		if (TopLoadEvents.loadEvents.contains(eventName) &&
				!appSettings.getInAppMsgTopShownQueue().contains(eventName)) {
			// Queued under the event name, so the same event name can hold only one entry. A
			// message is queued only once per event until that event is recorded in the top-shown
			// queue.
			appSettings.getInAppMsgQueue().put(eventName, popinfoInappMessage);
		}
		// The latest message and its event are recorded for every event, whether or not the
		// message was queued above.
		appSettings.setPopInfoInAppMessage(popinfoInappMessage);
		appSettings.setPopInfoInAppMsgEvent(eventName);
		// Returns false for every in-app message.
		return false;
	}

	@Override
	public boolean onInfoTapAction(Context context, long messageId,
		String actionUrl, Intent payload) {
		// The extras arrive as strings. Boolean.valueOf gives true only for "true" in any letter
		// case, so a missing or null has_detail takes the else branch.
		String isNativeObject =  payload.getStringExtra("has_detail");
		String openUrl = payload.getStringExtra("link_url");
		if (Boolean.valueOf(isNativeObject)) {
			// Detail content is left to the base class, and its result is returned.
			return super.onInfoTapAction(context, messageId, actionUrl, payload);
		} else {
			//intent生成
			Intent intent = PopinfoHelper.createTopIntent(context);

			//pushからリンク起動する場合は、ここでリンク先のURL抽出し、TOP画面表示後に表示実行
			if (InputValidator.isValidUrl(openUrl)) {
				// Stored so that the link opens after the top screen is shown.
				AppSettings.getInstance2().setPopInfoOpenUrlLink(openUrl);
			} else {
				// Stored as an empty string when the link is invalid or absent, so a link left
				// from an earlier tap is not reused.
				AppSettings.getInstance2().setPopInfoOpenUrlLink("");
			}
			context.startActivity(intent);
			// The notification is cleared by hand here because this path bypasses the base
			// handling.
			PopinfoUiUtils.clearNotification(context, messageId);
		}
		return false;
	}

	@Override
	public Class<?> updateMessageActivity(Context context) {
		return super.updateMessageActivity(context);
	}

	@Override
	public Class<?> updatePopupActivity(Context context) {
		return super.updatePopupActivity(context);
	}

	@Override
	public Notification onNotificaitonAppeared(Context ctx, String popinfoId,
		String title, Bitmap largeIcon, PendingIntent contentIntent) {
		return super.onNotificaitonAppeared(ctx, popinfoId, title, largeIcon, contentIntent);
	}

	@Override
	public boolean onNotificationStarted(Context context, String popinfoId,
		String event, String eventId, Intent payload) {
		return super.onNotificationStarted(context, popinfoId, event, eventId, payload);
	}

	@Override
	public boolean onPopupViewAppeared(Context context, String popinfoId) {
		return super.onPopupViewAppeared(context, popinfoId);
	}

	@Override
    public List<PopinfoEventItem> onPrepareSendingEvents(Context context) {
        return super.onPrepareSendingEvents(context);
    }

	@Override
    public void onInformationOptInEnded(Context context) {
		// The three opt-in callbacks run in sequence: information opt-in end goes to the helper,
		// push end starts location opt-in, and location end finishes the flow.
		PopinfoHelper.handleInformationOptInEnded(context);
    }

	@Override
    public void onPushOptInEnded(Context context) {
		PopinfoHelper.startLocationOptin(context);
    }

	@Override
    public void onLocationOptInEnded(Context context) {
		PopinfoHelper.finishOptinFlow(context);
    }

	/**
	 * These SDK callbacks are handled as no-ops.
	 */
	@Override
	public void onOptInEnded(Context context, boolean isPushOptIn, boolean isMemberRegistered) {
	}
	
	@Override
	public void onFindIBeaconDeviceIn(Context context, String proximityUuid, int major, int minor, int rssi) {
	}

	@Override
	public void onGotPopinfoId(Context context, String popinfoID) {
	}

	@Override
	public void onOptInStarted(Context context) {
	}

	@Override
	public void onReceivedPushMessage(Context context, Intent intent) {
	}

	@Override
	public void onTokenRegistered(Context context, String token) {
	}

	@Override
	public void onUpdateLocation(Context context, Location location) {
	}

}
