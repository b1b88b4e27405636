/*
 * Keeps one account's branch number, account number, main-account flag, account code and fixed
 * flag as strings in a single shared instance created on first request. Setters store a value and
 * then log it. clear() puts every field back to the empty string and logs the removal. Getters
 * return whatever was last stored, so the fields hold only empty strings until something sets
 * them.
 */
package jp.co.renriza.appbanking.shinkin.android.session;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

public class AccountInfo2 {
	/**
	 * 支店番号
	 */
	private String branchNumber = "";

	/**
	 * 口座番号
	 */
	private String accountNumber = "";

	/**
	 * メイン口座フラグ
	 */
	private String mainAccountFlag = "";

	/**
	 * 科目コード
	 */
	private String accountCode = "";

	/**
	 * 定期ボタン表示フラグ
	 */
	private String fixedFlag = "";

	/**
	 * インスタンス
	 */
	private static AccountInfo2 instance;

	/**
	 * 
	 * インスタンス取得.
	 * 
	 * @return AccountInfo2
	 */
	public static AccountInfo2 getInstance() {
		// Created lazily on the first call and returned on every later one, so all callers share
		// the same field values until clear() is called.
		if (null == instance) {
			instance = new AccountInfo2();
		}
		return instance;
	}

	/**
	 * コンストラクタ
	 */
	private AccountInfo2() {
		// 何もしない
	}

	/**
	 * accountCodeを取得する
	 * 
	 * @return accountCode
	 */
	public String getAccountCode() {
		return this.accountCode;
	}

	/**
	 * AccountNumberを取得する
	 * 
	 * @return accountNumber
	 */
	public String getAccountNumber() {
		return this.accountNumber;
	}

	/**
	 * BranchNumberを取得する
	 * 
	 * @return branchNumber
	 */
	public String getBranchNumber() {
		return this.branchNumber;
	}

	/**
	 * fixedFlagを取得する
	 * 
	 * @return fixedFlag
	 */
	public String getFixedFlag() {
		return this.fixedFlag;
	}

	/**
	 * 
	 * MainAccountFlagフラグを取得する
	 * 
	 * @return mainAccountFlag
	 */
	public String getMainAccountFlag() {
		return this.mainAccountFlag;
	}

	/**
	 * 口座インスタンス初期化.
	 */
	public void clear() {
		// Restores the same empty-string state a new instance starts with, so getters return empty
		// strings after a clear even if a setter had stored null.
		branchNumber = "";
		accountNumber = "";
		mainAccountFlag = "";
		accountCode = "";
		fixedFlag = "";
		AppLogger.info(AccountInfo2.class.toString(), "口座メモリ remove 「支店番号 口座番号　メイン口座フラグ　科目コード 定期ボタン表示フラグ」");
	}

	/**
	 * accountCodeを設定する
	 * 
	 * @param accountCode
	 */
	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
		// Logs after assigning, so the message shows the stored value; a null argument is stored
		// as is and appears in the log as the text null.
		AppLogger.info(AccountInfo2.class.toString(), "setAccountCd 科目コード:" + this.accountCode);
	}

	/**
	 * AccountNumberを設定する
	 * 
	 * @param accountNumber
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
		AppLogger.info(AccountInfo2.class.toString(), "setAccountNumber 口座番号:" + this.accountNumber);
	}

	/**
	 * BranchNumberを設定する
	 * 
	 * @param branchNumber
	 */
	public void setBranchNumber(String branchNumber) {
		this.branchNumber = branchNumber;
		AppLogger.info(AccountInfo2.class.toString(), "setBranchNumber 支店番号" + this.branchNumber);
	}

	/**
	 * fixedFlagを設定する
	 * 
	 * @param fixedFlag
	 */
	public void setFixedFlag(String fixedFlag) {
		this.fixedFlag = fixedFlag;
		AppLogger.info(AccountInfo2.class.toString(), "setFixedFlg 定期ボタン表示フラグ:" + this.fixedFlag);
	}

	/**
	 * 
	 * MainAccountFlagフラグを設定する
	 * 
	 * @param mainAccountFlag
	 */
	public void setMainAccountFlag(String mainAccountFlag) {
		this.mainAccountFlag = mainAccountFlag;
		AppLogger.info(AccountInfo2.class.toString(), "setMainAccountFlag メイン口座フラグ:" + this.mainAccountFlag);
	}
}
