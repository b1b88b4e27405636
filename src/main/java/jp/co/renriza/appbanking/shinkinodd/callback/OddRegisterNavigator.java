package jp.co.renriza.appbanking.shinkinodd.callback;

import android.webkit.WebView;

import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDMultiRegisterParams;

/**
 * Interfaccia di navigazione per il multi-registration.
 *
 */
public interface OddRegisterNavigator {
	/**
	 * Mostra la webview passata.
	 *
	 * @param webview webview
	 */
	void loadWebPage(WebView webview, String url);

	/**
	 * Naviga verso l'activity(screen) richiesto.
	 */
	void goToScreen(BaseActivity currentActivity, String activityId);

	/**
	 * Ottiene il titolo per il modulo corrente.
	 * @return titolo.
	 */
	String getTitle();

	/**
	 * Salva le informazioni sull'indirizzo.
	 *
	 * @param zip codice postale
	 * @param prefecture prefettura
	 * @param addrBuilding indirizzo e palazzo.
	 * @param phoneNo numero di telefono
	 */
	void saveAddressInfo(String zip, String prefecture, String addrBuilding, String phoneNo);

	/**
	 * Mostra la schermata di conferma.
	 */
	void showConfirmScreen(BaseActivity activity);

	/**
	 * Salva le informazioni sul cliente.
	 */
	void saveCustomerInfo(String mobilePhoneNbOdd, String mailAddressOdd, String visitLocationCodeOdd);

	/**
	 * Avvia la chiamata al multi-register.
	 * @param params parametri di chiamata
	 */
	void startMultiRegister(BaseActivity currentActivity, ODDMultiRegisterParams params);

	/**
	 * Mostra lo screen di completo.
	 */
	void showCompleteScreen(BaseActivity currentActivity);

	/**
	 * Mostra l'errore di registrazione.
	 */
	void showRegisterError(BaseActivity currentActivity);
}
