/*
 * Keeps, in one process-wide object reached through getInstance, the details of an account shared
 * with the user: customer number, account name and number, name, branch number and name,
 * relationship and unity customer number. Screens store values with the setters and read them with
 * the getters. All fields start as empty strings and are held without checks. Resetting does not
 * empty fields one by one: clear drops the instance itself, so the next getInstance call builds a
 * fresh, empty object.
 */
package jp.co.renriza.appbanking.shinkin.android.account.cache;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

/**
 * 口座共有される情報を一時的に保持する
 */
public class SharedAccountCache {
    /**
     * Set back to null by clear(), which is the only route to empty values here; this class has no
     * per-field reset.
     */
    private static SharedAccountCache instance;

    /**
     * 顧客番号
     */
    private String customerNumber = "";
    /**
     * 科目名
     */
    private String accountName = "";
    /**
     * お名前
     */
    private String name = "";
    /**
     * 支店番号
     */
    private String branchNumber = "";
    /**
     * 支店名
     */
    private String branchName = "";
    /**
     * 口座番号
     */
    private String accountNumber = "";
    /**
     * 続柄
     */
    private String relationship = "";

    /**
     * 共有される人の統一顧客番号
     */
    private String sharedCustomerNumber = "";

    /**
     * Synchronized so concurrent first calls create one object. clear() writes the same field
     * without taking this lock.
     */
    public static synchronized SharedAccountCache getInstance() {
        if (instance == null) {
            instance = new SharedAccountCache();
        }
        return instance;
    }

    /**
     * Only nulls the static reference; this object's fields keep their values. A caller that kept
     * the old reference still reads old data, and what it sets is not seen by later getInstance
     * callers. Example: a = getInstance(); a.setName(x); clear(); getInstance().getName() returns
     * an empty string while a.getName() still returns x.
     */
    public void clear() {
        instance = null;
        AppLogger.info("SharedAccountServiceMemory", "口座共有される情報をクリアする");
    }

    /**
     * Every getter and setter writes an info log line with a fixed Japanese label; the field value
     * is appended except for account name and number, name and customer numbers.
     */
    public String getAccountName() {
        AppLogger.info(SharedAccountCache.class.toString(), "getAccountName 科目名を取得する");
        return this.accountName;
    }

    public String getAccountNumber() {
        AppLogger.info(SharedAccountCache.class.toString(), "getAccountNumber 口座番号を取得する");
        return this.accountNumber;
    }

    public String getBranchName() {
        AppLogger.info(SharedAccountCache.class.toString(), "getBranchName 支店名を取得する"+this.branchName);
        return this.branchName;
    }

    public String getBranchNumber() {
        AppLogger.info(SharedAccountCache.class.toString(), "getBranchNumber 支店番号を取得する"+this.branchNumber);
        return this.branchNumber;
    }

    public String getName() {
        AppLogger.info(SharedAccountCache.class.toString(), "getName お名前を取得する");
        return this.name;
    }

    public String getCustomerNumber() {
        AppLogger.info(SharedAccountCache.class.toString(), "getCustomerNumber 顧客番号を取得する");
        return this.customerNumber;
    }

    public String getRelationship() {
        AppLogger.info(SharedAccountCache.class.toString(), "getRelationship 続柄を取得する"+this.relationship);
        return this.relationship;
    }

    /**
     * Reads the field sharedCustomerNumber; this getter and setSharedUnityCustNo use a different
     * name for the same value. It is separate from customerNumber, so setting one leaves the other
     * unchanged.
     */
    public String getSharedUnityCustNo() {
        AppLogger.info(SharedAccountCache.class.toString(), "getSharedUnityCustNo 共有される人の統一顧客番号を取得する");
        return this.sharedCustomerNumber;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
        AppLogger.info(SharedAccountCache.class.toString(), "setAccountName 科目名を設定する");
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        AppLogger.info(SharedAccountCache.class.toString(), "setAccountNumber 口座番号を設定する");
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
        AppLogger.info(SharedAccountCache.class.toString(), "setBranchName 支店名を設定する"+this.branchName);
    }

    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
        AppLogger.info(SharedAccountCache.class.toString(), "setBranchNumber 支店番号を設定する"+this.branchNumber);
    }

    public void setName(String name) {
        this.name = name;
        AppLogger.info(SharedAccountCache.class.toString(), "setName お名前を設定する");
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
        AppLogger.info(SharedAccountCache.class.toString(), "setCustomerNumber 顧客番号を設定する");
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
        AppLogger.info(SharedAccountCache.class.toString(), "setRelationship 続柄を設定する"+this.relationship);
    }

    public void setSharedUnityCustNo(String sharedUnityCustNo) {
        this.sharedCustomerNumber = sharedUnityCustNo;
        AppLogger.info(SharedAccountCache.class.toString(), "setSharedUnityCustNo 共有される人の統一顧客番号を設定する");
    }

}
