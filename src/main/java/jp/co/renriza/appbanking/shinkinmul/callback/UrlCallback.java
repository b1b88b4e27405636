package jp.co.renriza.appbanking.shinkinmul.callback;

import android.net.Uri;

/*
 * URLコール&コールバックインタフェース
 */
public interface UrlCallback {
	
	/**
	 * URL読込前に本メソッドをコールします。
	 * 
	 * @param uri
	 *            URI
	 * @return 処理した場合はtrue
	 */
	public boolean shouldOverrideUrl(Uri uri);
	
	/**
	 * URL読込時に本メソッドをコールします。
	 * 
	 * @param url
	 *            URL
	 */
	public void onLoad(String url);

	/**
	 * URL応答時に本メソッドをコールします。
	 * 
	 * @param url
	 *            URL
	 * @param code
	 *            エラーコード
	 */
	public void onResult(String url, int code);

	/**
	 * URL受信時のコールバック。
	 * 
	 * @param url
	 *            URL
	 */
	public void onReceive(String url);
}
