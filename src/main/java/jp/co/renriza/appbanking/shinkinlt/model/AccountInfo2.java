/*
 * Holds the account chosen for a loss report as one process-wide object: getInstance creates it on
 * the first call and returns that same object afterwards, so every caller reads and writes the
 * same fields. Nine string fields start as empty strings and are filled one by one through
 * setters, each of which logs through AppLogger. clear() resets them all to empty strings in
 * place. Because the object is never replaced, a reference taken before clear() sees the cleared
 * values.
 */
package jp.co.renriza.appbanking.shinkinlt.model;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

/**
 * 喪失届口座情報
 *
 */
public class AccountInfo2 {

    /**
     * インスタンス
     */
    private static AccountInfo2 instance;

    /**
     * コンストラクタ
     */
    private AccountInfo2() {}

    /**
     * インスタンスを取得する。
     *
     * @return AccountInfo2
     */
    public static AccountInfo2 getInstance() {

        // The first call creates the instance. Nothing in the class ever sets it back to null, so
        // its fields persist until clear() runs or the process ends.
        if (instance == null) {
            instance = new AccountInfo2();
        }
        return instance;
    }

    /** WEB通帳利用フラグ */
    private String webPassbookUseFlg = "";

    /** 顧客カナ氏名 */
    private String customerName = "";

    /** 支店番号 */
    private String branchNumber = "";
    /** 支店名 */
    private String branchName = "";

    /** 科目コード */
    private String accountCode = "";
    /** 科目名 */
    private String accountName = "";

    /** 口座番号 */
    private String accountNumber = "";

    /** 選択媒体 */
    private String selectMedia = "";

    /** 日中連絡可能な電話番号 */
    private String telNumber = "";

    /**
     * 喪失届口座情報をクリアする。
     */
    public void clear() {
        // Sets each of the nine fields back to the empty string it starts with, so after clear()
        // the object reads as if freshly constructed.
        this.customerName = "";
        this.branchNumber = "";
        this.branchName = "";
        this.accountCode = "";
        this.accountName = "";
        this.accountNumber = "";
        this.selectMedia = "";
        this.webPassbookUseFlg = "";
        this.telNumber = "";
        AppLogger.info(AccountInfo2.class.toString(), "喪失届口座情報メモリをクリアする");

    }

    /**
     * 科目コードを取得する。
     * @return 科目コード
     */
    public String getAccountCode() {
        return accountCode;
    }

    /**
     * 科目名を取得する。
     * @return 科目名
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * 口座番号を取得する。
     * @return 口座番号
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * 支店名を取得する。
     * @return 支店名
     */
    public String getBranchName() {
        return branchName;
    }

    /**
     * 支店番号を取得する。
     * @return 支店番号
     */
    public String getBranchNumber() {
        return branchNumber;
    }

    /**
     * 顧客カナ氏名を取得する。
     * @return 顧客カナ氏名
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * 選択媒体を取得する。
     * @return 選択媒体
     */
    public String getSelectMedia() {
        return selectMedia;
    }

    /**
     * 日中連絡可能な電話番号を取得する。
     * @return 日中連絡可能な電話番号
     */
    public String getTelNumber() {
        // This getter logs on every read, unlike the other getters, which return silently.
        AppLogger.info(AccountInfo2.class.toString(),
                "getTelNumber 日中に連絡可能な電話番号を取得する");
        return telNumber;
    }

    /**
     * WEB通帳利用フラグを取得する。
     * @return WEB通帳利用フラグ
     */
    public String getWebPassbookUseFlg() {
        return webPassbookUseFlg;
    }

    /**
     * 科目コードを設定する。
     * @param accountCode 科目コード
     */
    public void setAccountCode(String accountCode) {
        // There is no null or format check here or in the other setters: whatever is passed, null
        // included, is stored and returned by the getter until the next set or clear().
        this.accountCode = accountCode;
        AppLogger.info(AccountInfo2.class.toString(),
                "setAccountCode 科目コード:" + accountCode);

    }

    /**
     * 科目名を設定する。
     * @param accountName 科目名
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
        AppLogger.info(AccountInfo2.class.toString(),
                "setAccountName 科目名:" + accountName);

    }

    /**
     * 口座番号を設定する。
     * @param accountNumber 口座番号
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        // The log line records only that the call happened and leaves out the account number,
        // while the code, name and branch setters include their values.
        AppLogger.info(AccountInfo2.class.toString(),
                "setAccountNumber 口座番号を設定する");
    }

    /**
     * 支店名を設定する。
     * @param branchName 支店名
     */
    public void setBranchName(String branchName) {
        this.branchName = branchName;
        AppLogger.info(AccountInfo2.class.toString(),
                "setBranchName 支店名:" + branchName);
    }

    /**
     * 支店番号を設定する。
     * @param branchNumber 支店番号
     */
    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
        AppLogger.info(AccountInfo2.class.toString(),
                "setBranchNumber 支店番号:" + branchNumber);
    }

    /**
     * 顧客カナ氏名を設定する。
     * @param customerName 顧客カナ氏名
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
        // As with the account number, the name value itself is not written to the log line.
        AppLogger.info(AccountInfo2.class.toString(),
                "setCustomerName 顧客カナ氏名を設定する");
    }

    /**
     * 選択媒体を設定する。
     * @param selectMedia 選択媒体
     */
    public void setSelectMedia(String selectMedia) {
        this.selectMedia = selectMedia;
        AppLogger.info(AccountInfo2.class.toString(),
                "setSelectMedia 選択媒体:" + selectMedia);
    }

    /**
     * 日中連絡可能な電話番号を設定する。
     * @param telNumber 日中連絡可能な電話番号
     */
    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
        // The log line includes the phone number passed in.
        AppLogger.info(AccountInfo2.class.toString(),
                "setTelNumber 日中に連絡可能な電話番号を設定する:" + telNumber);
    }

    /**
     * WEB通帳利用フラグを設定する。
     * @param webPassbookUseFlg WEB通帳利用フラグ
     */
    public void setWebPassbookUseFlg(String webPassbookUseFlg) {
        this.webPassbookUseFlg = webPassbookUseFlg;
        // The flag is kept as a string, not a boolean, so its meaning depends on the values
        // callers pass in and compare against.
        AppLogger.info(AccountInfo2.class.toString(),
                "setWebPassbookUseFlg WEB通帳利用フラグ:" + webPassbookUseFlg);
    }
}
