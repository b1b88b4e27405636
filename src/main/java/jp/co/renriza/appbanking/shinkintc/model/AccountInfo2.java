/*
 * Keeps one shared record of the account being worked on, reached through getInstance so that
 * every caller reads and writes the same object. Setters store a value and log it, getters return
 * it, and clear puts the fields back to empty strings. Only the ledger balance is reshaped by
 * TextFormatter on the way in; the other values are kept as passed.
 */
package jp.co.renriza.appbanking.shinkintc.model;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;

public class AccountInfo2 {

	/**
	 * Created lazily by getInstance and kept for the life of the process; clear empties the fields
	 * but never drops this reference.
	 */
	private static AccountInfo2 instance = null;
	private String branchNumber; // 作業領域：口座情報_支店番号
	private String accountNumber = ""; // 作業領域：口座情報_口座番号
	private String branchName; // 作業領域：口座情報_支店名
	private String customerKanaName; // 作業情報：口座情報_顧客カナ名
	private String accountName; // 作業情報：口座情報_科目名
	private String ledgerBalance; // 作業情報：口座情報_元帳残高

	/**
	 * Private, so getInstance is the only way to obtain an object; empty strings instead of null
	 * let callers use getter results before any setter has run.
	 */
	private AccountInfo2() {
		this.branchNumber = "";
		this.accountNumber = "";
		this.branchName = "";
		this.customerKanaName = "";
		this.accountName = "";
		this.ledgerBalance = "";
	}

	public static AccountInfo2 getInstance() {
		if (null == instance) {
			instance = new AccountInfo2();
		}
		return instance;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getBranchNumber() {
		return branchNumber;
	}

	public String getCustomerKanaName() {
		return customerKanaName;
	}

	public String getLedgerBalance() {
		return ledgerBalance;
	}

	public void clear() {
		this.branchNumber = "";
		this.accountNumber = "";
		this.branchName = "";
		this.customerKanaName = "";
		this.accountName = "";
		this.ledgerBalance = "";

		AppLogger.info(AccountInfo2.class.toString(), "TC口座情報メモリ remove 「支店番号 口座番号 支店名　顧客カナ氏名 科目名　元帳残高」");
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
		AppLogger.info(AccountInfo2.class.toString(), "setAccountName 科目名:" + this.accountName);
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
		AppLogger.info(AccountInfo2.class.toString(), "setAccountNumber 口座番号:" + this.accountNumber);
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
		AppLogger.info(AccountInfo2.class.toString(), "setBranchName 支店名:" + this.branchName);
	}

	public void setBranchNumber(String branchNumber) {
		this.branchNumber = branchNumber;
		AppLogger.info(AccountInfo2.class.toString(), "setBranchNumber 支店番号：" + this.branchNumber);
	}

	public void setCustomerKanaName(String customerKanaName) {
		this.customerKanaName = customerKanaName;
		AppLogger.info(AccountInfo2.class.toString(), "setCustomerKanaName 顧客カナ氏名:" + this.customerKanaName);
	}

	/**
	 * Stores the result of TextFormatter.toPlainNumber, not the raw argument, so getLedgerBalance
	 * can return a different string from the one passed in, and the log shows the stored form.
	 */
	public void setLedgerBalance(String ledgerBalance) {
		this.ledgerBalance = TextFormatter.toPlainNumber(ledgerBalance);
		AppLogger.info(AccountInfo2.class.toString(), "setLedgerBalance 元帳残高:" + this.ledgerBalance);
	}
}
