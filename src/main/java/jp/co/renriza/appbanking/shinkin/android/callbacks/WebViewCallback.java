/*
 * Hooks through which BaseWebViewActivity hands navigation, alerts, load errors and bridge
 * messages to its owner.
 */
package jp.co.renriza.appbanking.shinkin.android.callbacks;

import android.net.Uri;

public interface WebViewCallback {
	boolean shouldOverrideUrl(Uri uri);
	void showAlert(String message);
    void onLoadError(String url, int errorCode);
    void onJsMessage(String message);
}
