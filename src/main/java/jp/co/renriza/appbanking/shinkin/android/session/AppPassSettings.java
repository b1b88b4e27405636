/*
 * Holds display settings for the AppPass screen in one lazily created shared instance: a header
 * logo bitmap plus header color, banner color and text, and link text and URL strings for two
 * photo guides. Each setter logs the incoming value under its method name and then assigns it.
 * Getters return the last stored value. clearAll() returns everything to its initial state of a
 * null logo and empty strings.
 */
package jp.co.renriza.appbanking.shinkin.android.session;

import android.graphics.Bitmap;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

public class AppPassSettings {
	/**
	 * Starts as null and returns to null after clearAll(), so callers of getAppPassHeaderLogo()
	 * must handle a missing logo; the string fields instead start and reset as empty strings.
	 */
	private Bitmap headerLogo = null;
	private String appPassColor = "";
	private String passBannerColor = "";
	private String passBannerText = "";
	private String drivingPhotoLinkText = "";
	private String drivingPhotoLinkUrl = "";
	private String myNumberPhotoLinkText = "";
	private String myNumberPhotoLinkUrl = "";

	private static AppPassSettings instance;

	/**
	 * インスタンス取得.
	 *
	 * @return 設定情報のインスタンス
	 */
	public static AppPassSettings getInstance() {
		// Creates the instance on the first call only; every later call returns that same object,
		// so values set from any screen are visible to all callers until clearAll().
		if (null == instance) {
			instance = new AppPassSettings();
		}
		return instance;
	}

	private AppPassSettings() {
		// プライベートコンストラクターを呼び出し不可にする
	}

	/**
	 * 設定情報のAppPassヘッダのカラー値を返す
	 *
	 * @return AppPassヘッダのカラー値
	 */
	public String getAppPassColor() {
		return appPassColor;
	}

	/**
	 * 設定情報AppPassヘッダーに表示するロゴを返す
	 *
	 * @return AppPassヘッダーに表示するロゴ
	 */
	public Bitmap getAppPassHeaderLogo() {
		return headerLogo;
	}

	/**
	 * 設定情報AppPassの運転免許証画像の撮影方法の表示ハイパーリンクテキストを返す
	 *
	 * @return 運転免許証画像の撮影方法の表示ハイパーリンクテキスト
	 */
	public String getDrivingPhotoLinkText() {
		return drivingPhotoLinkText;
	}

	/**
	 * 設定情報の運転免許証画像撮影方法リンク押下後に遷移するＷＥＢページのＵＲＬを返す
	 *
	 * @return 運転免許証画像撮影方法リンク押下後に遷移するＷＥＢページのＵＲＬ
	 */
	public String getDrivingPhotoLinkUrl() {
		return drivingPhotoLinkUrl;
	}

	/**
	 * 設定情報の個人番号（マイナンバー）カードの撮影方法の表示ハイパーリンクテキストを返す
	 *
	 * @return 個人番号（マイナンバー）カードの撮影方法の表示ハイパーリンクテキスト
	 */
	public String getMyNumberPhotoLinkText() {
		return myNumberPhotoLinkText;
	}

	/**
	 * 設定情報の個人番号（マイナンバー）カードの撮影方法リンク押下後に遷移するＷＥＢページのＵＲＬを返す
	 *
	 * @return 個人番号（マイナンバー）カードの撮影方法リンク押下後に遷移するＷＥＢページのＵＲＬ
	 */
	public String getMyNumberPhotoLinkUrl() {
		return myNumberPhotoLinkUrl;
	}

	/**
	 * 設定情報AppPassバナーカラー値を返す
	 *
	 * @return AppPassバナーカラー値を返す
	 */
	public String getPassBannerColor() {
		return passBannerColor;
	}

	/**
	 * 設定情報AppPassバナーに表示するテキストを返す
	 *
	 * @return AppPassバナーに表示するテキスト
	 */
	public String getPassBannerText() {
		return passBannerText;
	}

	/**
	 * 設定値メモリ情報を全部にクリアする
	 */
	public void clearAll() {
		// Resets each of the eight instance fields to the value it had when the instance was
		// created.
		headerLogo = null;
		appPassColor = "";
		passBannerColor = "";
		passBannerText = "";
		drivingPhotoLinkText = "";
		drivingPhotoLinkUrl = "";
		myNumberPhotoLinkText = "";
		myNumberPhotoLinkUrl = "";

		AppLogger.info(AppPassSettings.class.toString(), "removeAll 設定値メモリ情報を全部にクリアする");
	}

	/**
	 * 設定情報 AppPassヘッダのカラー値を設定する
	 *
	 * @param color
	 *            AppPassヘッダのカラー値
	 */
	public void setAppPassColor(String color) {
		// Logs before assigning, using the method name as the log tag and the raw color string as
		// the message.
		AppLogger.info("setAppPassColor:", color);
		this.appPassColor = color;
	}

	/**
	 * 設定情報 AppPassヘッダーに表示するロゴを設定する
	 *
	 * @param logo
	 *            AppPassヘッダーに表示するロゴ
	 */
	public void setAppPassHeaderLogo(Bitmap logo) {
		// The null check keeps toString() from being called on a null logo; null is logged as an
		// empty string and is still stored, which removes the logo.
		if (null != logo) {
			AppLogger.info("setAppPassHeaderLogo:", logo.toString());
		} else {
			AppLogger.info("setAppPassHeaderLogo:", "");
		}

		headerLogo = logo;
	}

	/**
	 * 設定情報 AppPassの運転免許証画像の撮影方法の表示ハイパーリンクテキストを設定する
	 *
	 * @param text
	 *            運転免許証画像の撮影方法の表示ハイパーリンクテキスト
	 */
	public void setDrivingPhotoLinkText(String text) {
		// Like the other string setters, accepts null and stores it without substituting a
		// default.
		AppLogger.info("setDrivingPhotoLinkText:", text);
		drivingPhotoLinkText = text;
	}

	/**
	 * 設定情報 運転免許証画像撮影方法リンク押下後に遷移するＷＥＢページのＵＲＬを設定する
	 *
	 * @param url
	 *            運転免許証画像撮影方法リンク押下後に遷移するＷＥＢページのＵＲＬ
	 */
	public void setDrivingPhotoLinkUrl(String url) {
		AppLogger.info("setDrivingPhotoLinkUrl:", url);
		drivingPhotoLinkUrl = url;
	}

	/**
	 * 設定情報 個人番号（マイナンバー）カードの撮影方法の表示ハイパーリンクテキストを設定する
	 *
	 * @param text
	 *            個人番号（マイナンバー）カードの撮影方法の表示ハイパーリンクテキスト
	 */
	public void setMyNumberPhotoLinkText(String text) {
		AppLogger.info("setMyNumberPhotoLinkText:", text);
		myNumberPhotoLinkText = text;
	}

	/**
	 * 設定情報 個人番号（マイナンバー）カードの撮影方法リンク押下後に遷移するＷＥＢページのＵＲＬを設定する
	 *
	 * @param url
	 *            個人番号（マイナンバー）カードの撮影方法リンク押下後に遷移するＷＥＢページのＵＲＬ
	 */
	public void setMyNumberPhotoLinkUrl(String url) {
		AppLogger.info("setMyNumberPhotoLinkUrl:", url);
		myNumberPhotoLinkUrl = url;
	}

	/**
	 * 設定情報 AppPassバナーカラーを設定する
	 *
	 * @param color
	 *            AppPassバナーカラー
	 */
	public void setPassBannerColor(String color) {
		AppLogger.info("setPassBannarColor:", color);
		passBannerColor = color;
	}

	/**
	 * 設定情報 AppPassバナーに表示するテキストを設定する
	 *
	 * @param text
	 *            AppPassバナーに表示するテキスト
	 */
	public void setPassBannerText(String text) {
		AppLogger.info("setPassBannarText:", text);
		passBannerText = text;
	}

}
