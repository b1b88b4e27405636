/*
 * Serializable record describing one account in an account list: branch number and name, subject
 * code, account number and name, customer kana name and number, plus two status codes. Every field
 * is a String, so callers compare codes such as the deposit/withdrawal state and the passbook flag
 * as text. AccountList holds one of these as its main account and a list of them as sub accounts.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

/**
 * 口座リスト情報
 */
public class AccountInfo implements Serializable {

    /**
     * 支店番号
     */
    private String branchNumber;

    /**
     * 支店名
     */
    private String branchName;

    /**
     * 科目コード
     */
    private String accountCd;

    /**
     * 口座番号
     */
    private String accountNumber;

    /**
     * 口座名称
     */
    private String accountName;

    /**
     * カナ氏名
     */
    private String customerKanaName;

    /**
     * 顧客番号
     */
    private String customerNumber;


    /**
     * 入出金状況
     * 0：取引可
     * 1：支払停止
     * 2：取引停止
     * 3：出金停止
     * 4：口座閉鎖
     */
    private String inputWithdraSituation;

    /**
     * ＷＥＢ通帳有無
     * 1：ＷＥＢ通帳
     * 0：ＴＳＬ通帳
     */
    private String webPassbookFlag;



    public String getAccountCd() {
        return accountCd;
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

    public String getCustomerNumber() {
        return customerNumber;
    }

    /**
     * Returns the raw code text, e.g. "0" for tradable; nothing here maps it to a number or checks
     * it against the listed 0–4 values.
     */
    public String getInputWithdraSituation() {
        return inputWithdraSituation;
    }

    public String getWebPassbookFlag() {
        return webPassbookFlag;
    }

    public void setAccountCd(String accountCd) {
        this.accountCd = accountCd;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
    }

    public void setCustomerKanaName(String customerKanaName) {
        this.customerKanaName = customerKanaName;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * Any string is accepted, including values outside 0–4 and null.
     */
    public void setInputWithdraSituation(String inputWithdraSituation) {
        this.inputWithdraSituation = inputWithdraSituation;
    }

    /**
     * Stored as given; only "1" and "0" are documented, and no check is made.
     */
    public void setWebPassbookFlag(String webPassbookFlag) {
        this.webPassbookFlag = webPassbookFlag;
    }
}
