package jp.co.renriza.appbanking.shinkinabk.dialog.listener;

import android.app.Dialog;
import android.content.Context;

/**
 * OnShownListener
 *
 *
 */
public interface OnDialogShownListener {

	/**
	 * onShown
	 * @param context Context
	 * @param dialog Dialog
	 */
	void onShown(Context context, Dialog dialog);

}
