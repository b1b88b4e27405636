/*
 * Keeps the details of one account-sharing setup in a single process-wide object: the chosen
 * account and its branch, the sharing scope (balance flag, deposit and withdrawal detail patterns
 * and amounts, notice flag), a unity customer number and a token. Screens reach the object through
 * getInstance, write with the setters and read with the getters, so what one screen stores stays
 * visible to later screens until a reset. Three reset methods cover different groups of fields:
 * clear for nearly all of them, clearAccount for the chosen account and clearChangedRange for the
 * scope. Every field starts as an empty string, and values are held as given with no checks.
 */
package jp.co.renriza.appbanking.shinkin.android.account.cache;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

/**
 * 口座共有する情報を一時的に保持する
 */
public class ShareAccountCache {
    /**
     * Created lazily by getInstance and never set back to null in this class, so once made, the
     * same object and whatever it holds is returned for as long as the class stays loaded.
     */
    private static ShareAccountCache instance;

    /**
     * 口座種別
     */
    private String accountCd = "";
    /**
     * 科目名
     */
    private String accountName = "";
    /**
     * カナ氏名
     */
    private String customerKanaName = "";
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
     * 残高表示有無フラグ
     */
    private String balanceFlag = "";
    /**
     * 入金明細表示パターン
     */
    private String detailedIndicationPattern = "";
    /**
     * 入金明細表示標準金額
     */
    private String detailedIndicationAmount = "";
    /**
     * 出金明細表示パターン
     */
    private String detailedCashPattern = "";
    /**
     * 出金明細表示標準金額
     */
    private String detailedCashAmount = "";
    /**
     * 出入金通知可否フラグ
     */
    private String noticeFlag = "";
    /**
     * 共有する人の統一顧客番号
     */
    private String shareUnityCustNo = "";


    /**
     * 顧客番号
     */
    private String customerNumber = "";

    /**
     * 主口座フラグ
     */
    private String mainAccountFlag = "";

    /**
     *共有する人トークン
     */
    private String shareUserToken = "";

    /**
     * Synchronized on the class so two threads making the first call at once cannot each create an
     * object. The setters, getters and clear methods take no lock, so the fields themselves get no
     * such guard.
     */
    public static synchronized ShareAccountCache getInstance() {
        if (instance == null) {
            instance = new ShareAccountCache();
        }
        return instance;
    }

    /**
     * Amounts and patterns are stored as plain strings. Nothing here parses them or checks their
     * range. Every setter and getter in this class writes an info log line with a fixed Japanese
     * label; the field value is appended except for account name and number, kana name, customer
     * numbers and the token.
     */
    public void setDetailedCashAmount(String detailedCashAmount) {
        // Whatever string arrives is stored, including null. In that case the log line ends in the
        // text null, and getDetailedCashAmount returns null rather than the empty default; the
        // other setters behave the same way.
        this.detailedCashAmount = detailedCashAmount;
        AppLogger.info(ShareAccountCache.class.toString(), "setDetailedCashAmount 出金明細表示標準金額を設定する"+this.detailedCashAmount);
    }

    public void setDetailedCashPattern(String detailedCashPattern) {
        this.detailedCashPattern = detailedCashPattern;
        AppLogger.info(ShareAccountCache.class.toString(), "setDetailedCashPattern 出金明細表示パターンを設定する"+this.detailedCashPattern);
    }

    public void setDetailedIndicationAmount(String detailedIndicationAmount) {
        this.detailedIndicationAmount = detailedIndicationAmount;
        AppLogger.info(ShareAccountCache.class.toString(), "setDetailedIndicationAmount 入金明細表示標準金額を設定する"+this.detailedIndicationAmount);
    }

    public void setDetailedIndicationPattern(String detailedIndicationPattern) {
        this.detailedIndicationPattern = detailedIndicationPattern;
        AppLogger.info(ShareAccountCache.class.toString(), "setDetailedIndicationPattern 入金明細表示パターンを設定する"+this.detailedIndicationPattern);
    }

    /**
     * The log text here carries the same label as the one in setBalanceFlag, so in the log the two
     * are told apart only by the method name at the start of the message.
     */
    public void setMainAccountFlag(String mainAccountFlag) {
        this.mainAccountFlag = mainAccountFlag;
        AppLogger.info(ShareAccountCache.class.toString(), "setMainAccountFlag 残高表示有無フラグを設定する"+this.mainAccountFlag);
    }

    public void setNoticeFlag(String noticeFlag) {
        this.noticeFlag = noticeFlag;
        AppLogger.info(ShareAccountCache.class.toString(), "setNoticeFlag 入出金通知可否フラグを設定する"+this.noticeFlag);
    }

    /**
     * Of the three reset methods only clear() empties this value; clearAccount and
     * clearChangedRange both leave it set.
     */
    public void setShareUnityCustNo(String shareUnityCustNo) {
        this.shareUnityCustNo = shareUnityCustNo;
        AppLogger.info(ShareAccountCache.class.toString(), "setShareUnityCustNo 共有する人の統一顧客番号を設定する");
    }

    /**
     * The token's value is not appended to its log line. The getter follows
     * the same rule.
     */
    public void setShareUserToken(String shareUserToken) {
        this.shareUserToken = shareUserToken;
        AppLogger.info(ShareAccountCache.class.toString(), "setShareUserToken 共有する人トークンを設定する");
    }

    /**
     * Resets fifteen fields to empty strings but not shareUserToken, so getShareUserToken still
     * returns a token stored before this call. Its log line uses the fixed tag
     * ShareAccountServiceMemory rather than the class name used by the getters and setters, so
     * filtering the log by class name misses it.
     */
    public void clear() {
        this.accountCd = "";
        this.accountName = "";
        this.customerKanaName = "";
        this.branchNumber = "";
        this.branchName = "";
        this.accountNumber = "";
        this.balanceFlag = "";
        this.detailedIndicationPattern = "";
        this.detailedIndicationAmount = "";
        this.detailedCashPattern = "";
        this.detailedCashAmount = "";
        this.noticeFlag = "";
        this.shareUnityCustNo = "";
        this.customerNumber = "";
        this.mainAccountFlag = "";
        AppLogger.info("ShareAccountServiceMemory", "口座共有する情報をクリアする");
    }

    /**
     * Resets only the chosen account (what the account list's Next stores), keeping the scope
     * settings, for the confirmation screen's account correction.
     */
    public void clearAccount() {
        // Empties the eight fields that make up the chosen account, including customerNumber and
        // mainAccountFlag. Unlike clear and clearChangedRange, it writes no log line. The scope
        // values, shareUnityCustNo and shareUserToken stay as they were.
        this.accountCd = "";
        this.accountName = "";
        this.customerKanaName = "";
        this.branchNumber = "";
        this.branchName = "";
        this.accountNumber = "";
        this.customerNumber = "";
        this.mainAccountFlag = "";
    }

    /**
     * Empties only the six scope values and logs under the same tag as clear. Together with
     * clearAccount it covers every field clear() resets except shareUnityCustNo, so calling both
     * is not the same as calling clear().
     */
    public void clearChangedRange() {
        this.balanceFlag = "";
        this.detailedIndicationPattern = "";
        this.detailedIndicationAmount = "";
        this.detailedCashPattern = "";
        this.detailedCashAmount = "";
        this.noticeFlag = "";
        AppLogger.info("ShareAccountServiceMemory", "変更後の共有する口座情報の範囲クリア処理");
    }

    /**
     * Each getter returns the stored field unchanged. That is the empty string before the matching
     * setter runs or after a reset that covers the field, and null if null was set; no getter
     * supplies a default.
     */
    public String getAccountName() {
        AppLogger.info(ShareAccountCache.class.toString(), "getAccountName 科目名を取得する");
        return this.accountName;
    }

    public String getAccountNumber() {
        AppLogger.info(ShareAccountCache.class.toString(), "getAccountNumber 口座番号を取得する");
        return this.accountNumber;
    }

    public String getBalanceFlag() {
        AppLogger.info(ShareAccountCache.class.toString(), "getBalanceFlag 残高表示有無フラグを取得する"+this.balanceFlag);
        return this.balanceFlag;
    }

    public String getBranchName() {
        AppLogger.info(ShareAccountCache.class.toString(), "getBranchName 支店名を取得する"+this.branchName);
        return this.branchName;
    }

    public String getBranchNumber() {
        AppLogger.info(ShareAccountCache.class.toString(), "getBranchNumber 支店番号を取得する"+this.branchNumber);
        return this.branchNumber;
    }

    public String getCustomerKanaName() {
        AppLogger.info(ShareAccountCache.class.toString(), "getCustomerKanaName カナ氏名を取得する");
        return this.customerKanaName;
    }

    public String getCustomerNumber() {

        AppLogger.info(ShareAccountCache.class.toString(), "getCustomerNumber 顧客番号を取得する");
        return this.customerNumber;
    }

    /**
     * The amount is returned as text, exactly as set. A caller that needs a number must parse it
     * and handle the empty string left by clear or clearChangedRange.
     */
    public String getDetailedCashAmount() {
        AppLogger.info(ShareAccountCache.class.toString(), "getDetailedCashAmount 出金明細表示標準金額を取得する"+this.detailedCashAmount);
        return this.detailedCashAmount;
    }

    public String getDetailedCashPattern() {
        AppLogger.info(ShareAccountCache.class.toString(), "getDetailedCashPattern 出金明細表示パターンを取得する"+this.detailedCashPattern);
        return this.detailedCashPattern;
    }

    public String getDetailedIndicationAmount() {
        AppLogger.info(ShareAccountCache.class.toString(), "getDetailedIndicationAmount 入金明細表示標準金額を取得する"+this.detailedIndicationAmount);
        return this.detailedIndicationAmount;
    }

    public String getDetailedIndicationPattern() {
        AppLogger.info(ShareAccountCache.class.toString(), "getDetailedIndicationPattern 入金明細表示パターンを取得する"+this.detailedIndicationPattern);
        return this.detailedIndicationPattern;
    }

    public String getMainAccountFlag() {
        AppLogger.info(ShareAccountCache.class.toString(), "getMainAccountFlag 残高表示有無フラグを取得する"+this.mainAccountFlag);
        return this.mainAccountFlag;
    }

    public String getNoticeFlag() {
        AppLogger.info(ShareAccountCache.class.toString(), "getNoticeFlag 入出金通知可否フラグを取得する"+this.noticeFlag);
        return this.noticeFlag;
    }

    public String getShareUnityCustNo() {
        AppLogger.info(ShareAccountCache.class.toString(), "getShareUnityCustNo 共有する人の統一顧客番号を取得する");
        return this.shareUnityCustNo;
    }

    public String getShareUserToken() {
        AppLogger.info(ShareAccountCache.class.toString(), "getShareUserToken 共有する人トークンを取得する");
        return this.shareUserToken;
    }

    /**
     * Unlike the other account fields kept out of the log, the account type is appended to its log
     * line. The capitalised parameter name is only a local name.
     */
    public void setAccountCd(String AccountCd) {
        this.accountCd = AccountCd;
        AppLogger.info(ShareAccountCache.class.toString(), "setAccountCd 口座種別を設定する"+this.accountCd);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
        AppLogger.info(ShareAccountCache.class.toString(), "setAccountName 科目名を設定する");
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        AppLogger.info(ShareAccountCache.class.toString(), "setAccountNumber 口座番号を設定する");
    }

    public void setBalanceFlag(String balanceFlag) {
        this.balanceFlag = balanceFlag;
        AppLogger.info(ShareAccountCache.class.toString(), "setBalanceFlag 残高表示有無フラグを設定する"+this.balanceFlag);
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
        AppLogger.info(ShareAccountCache.class.toString(), "setBranchName 支店名を設定する"+this.branchName);
    }

    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
        AppLogger.info(ShareAccountCache.class.toString(), "setBranchNumber 支店番号を設定する"+this.branchNumber);
    }

    public void setCustomerKanaName(String customerKanaName) {
        this.customerKanaName = customerKanaName;
        AppLogger.info(ShareAccountCache.class.toString(), "setCustomerKanaName カナ氏名を設定する");
    }

    /**
     * Both clear and clearAccount empty this field, so correcting the chosen account also drops
     * the customer number until it is set again.
     */
    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
        AppLogger.info(ShareAccountCache.class.toString(), "setCustomerNumber 顧客番号を設定する");
    }

}
