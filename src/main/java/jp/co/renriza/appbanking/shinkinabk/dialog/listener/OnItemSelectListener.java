package jp.co.renriza.appbanking.shinkinabk.dialog.listener;

/**
 * リスト選択Dialog
 *
 *
 */
public interface OnItemSelectListener {
	/**
	 * onSelected
	 * @param string String
	 */
    void onSelected(String string);

}
