/*
 * Holds one account's passbook record as plain strings: the account's code, number and type, its
 * branch, the customer's kana name, limits and balances, and the web passbook flag. PassbookList
 * uses this type both for its main account and for each entry of its sub-account list, so one type
 * serves both roles. Every field starts as null and each setter stores its argument unchanged,
 * with no parsing or checks, so any format rule is applied wherever the object is filled or read.
 * It implements Serializable, and because every field is a String, an instance can be written
 * whole through Java serialization.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

public class PassbookInfo implements Serializable {

    // メイン口座の科目コード
    private String accountCd;
    // メイン口座の口座番号
    private String accountNumber;
    //科目コード
    private String accountType;
    // メイン口座の支店名
    private String branchName;

    // メイン口座の支店番号
    private String branchNumber;

    // カードローンの利用限度額（CL）
    private String clAmountLimit;

    // メイン口座の顧客カナ名
    private String customerKanaName;

    //マルユーローン利用限度額
    private String maruyuAmountLimit;

    //ＭＭＦ口座番号（メイン口座＋自動）
    private String securityRegularlyAcountNum;

    //ＭＭＦ金額（メイン口座＋定期）
    private String securityRegularlyAmount;

    //マルユーローン貸越残高
    private String securityRegularlyBorrowingLimit;

    //決済預金額（メイン口座＋当座）
    private String settlementDeposit;

    //Web通帳利用可否フラグ
    private String webPassbookFlag;

    public String getAccountCd() {
        return accountCd;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchNumber() {
        return branchNumber;
    }

    /**
     * Limits and balances come back as the exact strings they were set with, not as numbers. A
     * caller doing arithmetic must parse them and handle null, which is what an unset field
     * returns.
     */
    public String getClAmountLimit() {
        return clAmountLimit;
    }

    public String getCustomerKanaName() {
        return customerKanaName;
    }

    public String getMaruyuAmountLimit() {
        return maruyuAmountLimit;
    }

    public String getSecurityRegularlyAcountNum() {
        return securityRegularlyAcountNum;
    }

    /**
     * This amount is also text. A value that is empty or not numeric is stored as is and only
     * shows up where a caller parses it.
     */
    public String getSecurityRegularlyAmount() {
        return securityRegularlyAmount;
    }

    public String getSecurityRegularlyBorrowingLimit() {
        return securityRegularlyBorrowingLimit;
    }

    public String getSettlementDeposit() {
        return settlementDeposit;
    }

    /**
     * The flag is a String, not a boolean, so a caller compares it against the value the record's
     * source uses. An unset flag reads as null.
     */
    public String getWebPassbookFlag() {
        return webPassbookFlag;
    }

    /**
     * Setters do no trimming or validation, and passing null puts a field back to its initial
     * state.
     */
    public void setAccountCd(String accountCd) {
        this.accountCd = accountCd;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
    }

    public void setClAmountLimit(String clAmountLimit) {
        this.clAmountLimit = clAmountLimit;
    }

    public void setCustomerKanaName(String customerKanaName) {
        this.customerKanaName = customerKanaName;
    }

    public void setMaruyuAmountLimit(String maruyuAmountLimit) {
        this.maruyuAmountLimit = maruyuAmountLimit;
    }

    public void setSecurityRegularlyAcountNum(String securityRegularlyAcountNum) {
        this.securityRegularlyAcountNum = securityRegularlyAcountNum;
    }

    public void setSecurityRegularlyAmount(String securityRegularlyAmount) {
        this.securityRegularlyAmount = securityRegularlyAmount;
    }

    public void setSecurityRegularlyBorrowingLimit(String securityRegularlyBorrowingLimit) {
        this.securityRegularlyBorrowingLimit = securityRegularlyBorrowingLimit;
    }

    public void setSettlementDeposit(String settlementDeposit) {
        this.settlementDeposit = settlementDeposit;
    }

    public void setWebPassbookFlag(String webPassbookFlag) {
        this.webPassbookFlag = webPassbookFlag;
    }
}
