/*
 * Receives the outcome of a shown message; three of its four callbacks carry the message text.
 */
package jp.co.renriza.appbanking.shinkintc.listener;

public interface MessageCallback {

	void onFailure(String message);

    void onWarning(String message);

    void onDismiss();
    
	void onSuccess(String message);
}
