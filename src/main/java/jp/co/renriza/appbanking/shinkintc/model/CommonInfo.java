/*
 * Keeps one shared copy of values that span the whole flow, all held as strings. getInstance
 * creates it on first use and returns the same object afterwards. Setters store and log their
 * value, and clear resets everything to empty strings.
 */
package jp.co.renriza.appbanking.shinkintc.model;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

public class CommonInfo {

	private static CommonInfo instance = null;
	private String operationDate; // 作業領域：電文_処理日付
	private String bankColor; // 作業領域：電文_金庫カラー
	private String mailAddress; // 作業情報：メールアドレス
	private String compositeAccountUpgradeFlg; // 作業情報：総合口座格上定期新約フラグ

	/**
	 * Empty strings rather than null, so getters return a usable value before any setter has been
	 * called.
	 */
	private CommonInfo() {
		this.operationDate = "";
		this.bankColor = "";
		this.mailAddress = "";
		this.compositeAccountUpgradeFlg = "";
	}

	public static CommonInfo getInstance() {
		if (null == instance) {
			instance = new CommonInfo();
		}
		return instance;
	}

	public String getBankColor() {
		return bankColor;
	}

	public String getCompositeAccountUpgradeFlg() {
		return compositeAccountUpgradeFlg;
	}

	public String getMailAddress() {
		return mailAddress;
	}

	public String getOperationDate() {
		return operationDate;
	}

	/**
	 * Resets the same four fields the constructor initializes; the object itself survives, so
	 * later getInstance calls see the emptied values.
	 */
	public void clear() {
		this.operationDate = "";
		this.bankColor = "";
		this.mailAddress = "";
		this.compositeAccountUpgradeFlg = "";
		AppLogger.info(CommonInfo.class.toString(),
				"TC共通情報メモリ remove 「処理日付　金庫カラー メールアドレス」、総合口座格上定期新約フラグ");
	}

	public void setBankColor(String bankColor) {
		this.bankColor = bankColor;
		AppLogger.info(CommonInfo.class.toString(), "setBankColor　金庫カラー：" + this.bankColor);
	}

	public void setCompositeAccountUpgradeFlg(String compositeAccountUpgradeFlg) {
		this.compositeAccountUpgradeFlg = compositeAccountUpgradeFlg;
		AppLogger.info(CommonInfo.class.toString(), "setCompositeAccountUpgradeFlg　総合口座格上定期新約フラグ："
				+ this.compositeAccountUpgradeFlg);
	}

	public void setMailAddress(String mailAddress) {
		this.mailAddress = mailAddress;
		AppLogger.info(CommonInfo.class.toString(), "setMailAddress　メール認証メールアドレス：" + this.mailAddress);
	}

	public void setOperationDate(String operationDate) {
		this.operationDate = operationDate;
		AppLogger.info(CommonInfo.class.toString(), "setOperationDate　処理日付：" + this.operationDate);
	}
}
