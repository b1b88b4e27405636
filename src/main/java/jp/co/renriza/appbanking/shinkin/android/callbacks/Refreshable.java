/*
 * Lets a screen be told to reload its content with one call.
 */
package jp.co.renriza.appbanking.shinkin.android.callbacks;

public interface Refreshable {
	void refresh();
}
