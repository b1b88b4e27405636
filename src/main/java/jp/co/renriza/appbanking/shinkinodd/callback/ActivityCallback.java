package jp.co.renriza.appbanking.shinkinodd.callback;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;

/**
 * Callback che riceve un'activity.
 *
 */
public interface ActivityCallback {

	/**
	 * Gestisce l'activity passata.
	 * @param act instanza dell'activity
	 */
	void handleResult(BaseAppActivity act);
}
