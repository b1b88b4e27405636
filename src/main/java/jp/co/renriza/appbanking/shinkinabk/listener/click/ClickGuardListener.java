/*
 * Wraps View.OnClickListener so that onDoublePreventClick runs only when a click is not a repeat
 * of the same view within mMinTime milliseconds (500 by default). It compares against the last
 * click time and view id kept in SessionState.
 */
package jp.co.renriza.appbanking.shinkinabk.listener.click;

import android.view.View;

import java.util.Calendar;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;

/**
 * 短時間の二重押下を防ぐクリックリスナー
 */
public abstract class ClickGuardListener implements View.OnClickListener {

	private final int mMinTime;

	public ClickGuardListener() {
		mMinTime = 500;
	}

	public ClickGuardListener(int minTime) {
		mMinTime = minTime;
	}

	/**
	 * A second click on the same view exactly minTime ms later is blocked, because the test is
	 * strictly greater. A click on another view always passes. Because the state is shared, the
	 * comparison is against whichever guarded click came last, whatever its listener.
	 */
	private static synchronized boolean isClickAble(final int viewId, final int minTime) {
		SessionState sessionState = SessionState.getInstance();
		Calendar now = Calendar.getInstance();

		boolean result = now.getTimeInMillis() - sessionState.getLastClickTime() > minTime ||
				viewId != sessionState.getLastClickViewId();

		sessionState.setLastClickTime(now.getTimeInMillis());
		sessionState.setLastClickViewId(viewId);

		return result;
	}

	@Override
	public void onClick(View view) {
		AppLogger.info("二重押下機能", "画面項目（" + view.getId() + "）を押下する。");

		if (isClickAble(view.getId(), mMinTime)) {
			AppLogger.info("二重押下機能", "画面項目（" + view.getId() + "）が実行される。実行時刻：" + SessionState.getInstance().getLastClickTime());
			onDoublePreventClick(view);
		}
	}

	public abstract void onDoublePreventClick(View view);
}
