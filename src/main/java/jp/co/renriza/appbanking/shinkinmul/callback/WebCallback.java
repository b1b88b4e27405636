package jp.co.renriza.appbanking.shinkinmul.callback;

import android.webkit.WebView;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;

/*
 * WEBコール&コールバックインタフェース
 */
public interface WebCallback {
	
	/**
	 * セットアップ
	 * 
	 * @param activity
	 */
	public void onSetup(BaseAppActivity activity);

	/** エントリー */
	public void onEnter(BaseAppActivity activity);

	/** リーブ */
	public void onLeave(BaseAppActivity activity);

	/** 終了 */
	public void onFinish(BaseAppActivity activity);
	
	/**
	 * アクティビティ復帰時の処理です。
	 * 
	 * @param activity
	 *            対象のアクティビティ
	 */
	public void onResume(BaseAppActivity activity);

	/**
	 * ダイアログを表示する
	 * 
	 * @param activity
	 *            対象のアクティビティ
	 * @param dialogId
	 *            ダイアログの識別子
	 * @param enableBack
	 *            back釦でダイアログを閉じる事ができるかどうか
	 */
	public void showDialog(BaseAppActivity activity, int dialogId, boolean enableBack);
	
	/**
	 * WebViewの設定を行います。
	 * 
	 * @param webview
	 *            WebView
	 * @param url
	 *            URL
	 */
	public void bindWebView(WebView webview, String url);

	/**
	 * URLの正当性を検証します。
	 * 
	 * @param url
	 *            URL
	 * @return 正当な場合はtrue
	 */
	public boolean isValidUrl(String url);

	/**
	 * 画面名を取得します。
	 * 
	 * @return 画面名
	 */
	public String getScreenName();
}
