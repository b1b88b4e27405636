/*
 * Stops repeated child clicks in an ExpandableListView. A click runs onValidChildClick unless the
 * same view id was clicked less than 500 ms ago. The last click time and view id live in
 * SessionState, shared with ClickGuardListener and ItemClickGuardListener.
 */
package jp.co.renriza.appbanking.shinkinabk.listener.click;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.Calendar;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;

/**
 * 短時間の二重押下を防ぐ子項目クリックリスナー
 */

public abstract class ChildClickGuardListener implements ExpandableListView.OnChildClickListener {
	/**
	 * 二重以上クリックを避けるため
	 *
	 * @param viewId
	 * @return
	 */
	private static synchronized boolean isClickAllowed(final int viewId) {
		// Every click updates the time and id, blocked or not, so steady tapping keeps extending
		// the block: taps at 0, 400 and 800 ms on one view run only the first.
		SessionState sessionState = SessionState.getInstance();
		Calendar now = Calendar.getInstance();
		boolean result = ((now.getTimeInMillis() - sessionState.getLastClickTime() > 500) || (viewId != sessionState.getLastClickViewId()));

		sessionState.setLastClickTime(now.getTimeInMillis());
		sessionState.setLastClickViewId(viewId);

		return result;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id){
		AppLogger.info("二重押下機能", "画面項目（" + v.getId() + "）を押下する。");

		// A blocked click still returns true, reporting the click as handled to the list view.
		if (isClickAllowed(v.getId())) {
			AppLogger.info("二重押下機能", "画面項目（" + v.getId() + "）が実行される。実行時刻：" + SessionState.getInstance().getLastClickTime());
			return onValidChildClick(parent,v,groupPosition,childPosition,id);
		}

		return true;
	}

	public abstract boolean onValidChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
}
