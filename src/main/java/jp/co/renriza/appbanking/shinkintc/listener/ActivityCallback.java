/*
 * Contract through which a screen reports moving forward, going back, cancelling or failing to
 * whoever drives the flow.
 */
package jp.co.renriza.appbanking.shinkintc.listener;

import android.app.Activity;

public interface ActivityCallback {

	void onNext(Activity activity, String pwOpeCodeValue);

	void onBack(Activity activity);

	void onCancel();

	void onError(Activity activity, String strSubErrorMessage);
}
