package jp.co.renriza.appbanking.shinkinmul.callback;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;

/*
 * アクティビティ制御(共有)インタフェース
 */
public interface ActivityCallback {

	/**
	 * アクティビティに対する処理を実行します。
	 * 
	 * @param activity
	 *            対象のアクティビティ
	 */
	public void onExecute(BaseAppActivity activity);
}
