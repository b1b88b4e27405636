/*
 * Holds one shared-account entry as strings. It covers part of what ShareAccountListInfo holds and
 * adds notification details: the deposit and withdrawal situation, the last notification day, a
 * notification pattern, a user ID, and a reference time for the new transaction list. Compared
 * with ShareAccountListInfo, it has a customer number and branch fields only for the
 * share-prefixed side, keeps the shared-prefixed unified number, and has no shared-prefixed code,
 * name, account number, kana name or branch, and no relationship value. All String fields start
 * null, expandFlag is a package-private boolean starting false, and setters store values unchanged
 * with no checks.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * 個別口座情報リスト
 *
 */
public class SharedAccountListInfo {

    //口座共有利用状態フラグ
    private String accountShareUsageStatusFlag;

    //口座共有利用停止
    private String accountShareUsageStatusSuspension;

    //残高表示可否
    private String balanceDisplayFlag;

    //預入基準取引相手口座
    private String depositBaseAmount;

    //預入基準取引相手口座通知パターン
    private String depositDisplayPattern;

    //科目コード（取引相手）
    private String shareAccountCode;

    //科目名（取引相手）
    private String shareAccountName;

    //口座番号（取引相手）
    private String shareAccountNumber;

    //共有者氏名
    private String shareCustomerKanaName;

    //統一口座番号（取引相手）
    private String shareUnityCustNo;

    //顧客番号（取引相手）
    private String shareCustomerNumber;

    //統一口座番号（事業主）
    private String sharedUnityCustNo;

    //引出基準取引相手口座
    private String withdrawalBaseAmount;

    //引出基準取引相手口座通知パターン
    private String withdrawalDisplayPattern;

    //口座一覧を展開時のフラグ
    boolean expandFlag=false;

    //入出金状況（共有口座）
    private String inputWithdraSituationAccountShare;

    //最終通知日（共有口座）
    private String lastNotificationDayAccountShare;

    //通知パターン
    private String notificationPattern ;

    //通知適否フラグ
    private String notificationProprietyFlag;

    //通知ユーザID
    private String notificationUserID;

    //新取引一覧参照基準日時
    private String shareAccountReferenceTime;

    //支店名（取引相手）
    private String shareBranchName;

    //支店番号（取引相手）
    private String shareBranchNumber;

    public String getAccountShareUsageStatusFlag() {
        return accountShareUsageStatusFlag;
    }

    public String getAccountShareUsageStatusSuspension() {
        return accountShareUsageStatusSuspension;
    }

    public String getBalanceDisplayFlag() {
        return balanceDisplayFlag;
    }

    public String getDepositBaseAmount() {
        return depositBaseAmount;
    }

    public String getDepositDisplayPattern() {
        return depositDisplayPattern;
    }

    /**
     * The situation text is returned raw. This class does not interpret it.
     */
    public String getInputWithdraSituationAccountShare() {
        return inputWithdraSituationAccountShare;
    }

    /**
     * Kept as text, not as a date type, so ordering or comparing days needs parsing where the
     * value is read. It is null until set.
     */
    public String getLastNotificationDayAccountShare() {
        return lastNotificationDayAccountShare;
    }

    /**
     * notificationPattern is separate from depositDisplayPattern and withdrawalDisplayPattern.
     * Each has its own setter, and nothing here keeps them in step.
     */
    public String getNotificationPattern() {
        return notificationPattern;
    }

    public String getNotificationProprietyFlag() {
        return notificationProprietyFlag;
    }

    /**
     * The user ID is carried exactly as given. There is no check that it is present.
     */
    public String getNotificationUserID() {
        return notificationUserID;
    }

    public String getShareAccountCode() {
        return shareAccountCode;
    }

    public String getShareAccountName() {
        return shareAccountName;
    }

    public String getShareAccountNumber() {
        return shareAccountNumber;
    }

    /**
     * Like the last notification day, this time is a string with no format enforced here.
     */
    public String getShareAccountReferenceTime() {
        return shareAccountReferenceTime;
    }

    public String getShareCustomerKanaName() {
        return shareCustomerKanaName;
    }

    public String getShareUnityCustNo() {
        return shareUnityCustNo;
    }

    /**
     * This customer number belongs to the share-prefixed side. ShareAccountListInfo holds one only
     * for the shared side, so neither class has a field matching the other's.
     */
    public String getShareCustomerNumber() {
        return shareCustomerNumber;
    }

    public String getSharedUnityCustNo() {
        return sharedUnityCustNo;
    }

    public String getWithdrawalBaseAmount() {
        return withdrawalBaseAmount;
    }

    public String getWithdrawalDisplayPattern() {
        return withdrawalDisplayPattern;
    }

    /**
     * Starts false for every new instance, so each entry begins unexpanded until
     * setExpandFlag(true) is called.
     */
    public boolean isExpandFlag() {
        return expandFlag;
    }

    public String getShareBranchNumber() {
        return shareBranchNumber;
    }

    public void setShareBranchNumber(String shareBranchNumber) {
        this.shareBranchNumber = shareBranchNumber;
    }

    public void setAccountShareUsageStatusFlag(String accountShareUsageStatusFlag) {
        this.accountShareUsageStatusFlag = accountShareUsageStatusFlag;
    }

    public void setAccountShareUsageStatusSuspension(String accountShareUsageStatusSuspension) {
        this.accountShareUsageStatusSuspension = accountShareUsageStatusSuspension;
    }

    public void setBalanceDisplayFlag(String balanceDisplayFlag) {
        this.balanceDisplayFlag = balanceDisplayFlag;
    }

    public void setDepositBaseAmount(String depositBaseAmount) {
        this.depositBaseAmount = depositBaseAmount;
    }

    public void setDepositDisplayPattern(String depositDisplayPattern) {
        this.depositDisplayPattern = depositDisplayPattern;
    }

    /**
     * Only the stored flag changes. Any view showing the entry must redraw on its own.
     */
    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }

    public void setInputWithdraSituationAccountShare(String inputWithdraSituationAccountShare) {
        this.inputWithdraSituationAccountShare = inputWithdraSituationAccountShare;
    }

    public void setLastNotificationDayAccountShare(String lastNotificationDayAccountShare) {
        this.lastNotificationDayAccountShare = lastNotificationDayAccountShare;
    }

    public void setNotificationPattern(String notificationPattern) {
        this.notificationPattern = notificationPattern;
    }

    public void setNotificationProprietyFlag(String notificationProprietyFlag) {
        this.notificationProprietyFlag = notificationProprietyFlag;
    }

    public void setNotificationUserID(String notificationUserID) {
        this.notificationUserID = notificationUserID;
    }

    public void setShareAccountCode(String shareAccountCode) {
        this.shareAccountCode = shareAccountCode;
    }

    public void setShareAccountName(String shareAccountName) {
        this.shareAccountName = shareAccountName;
    }

    public void setShareAccountNumber(String shareAccountNumber) {
        this.shareAccountNumber = shareAccountNumber;
    }

    public void setShareAccountReferenceTime(String shareAccountReferenceTime) {
        this.shareAccountReferenceTime = shareAccountReferenceTime;
    }

    public void setShareCustomerKanaName(String shareCustomerKanaName) {
        this.shareCustomerKanaName = shareCustomerKanaName;
    }

    public void setShareUnityCustNo(String shareUnityCustNo) {
        this.shareUnityCustNo = shareUnityCustNo;
    }

    public void setShareCustomerNumber(String shareCustomerNumber) {
        this.shareCustomerNumber = shareCustomerNumber;
    }

    public void setSharedUnityCustNo(String sharedUnityCustNo) {
        this.sharedUnityCustNo = sharedUnityCustNo;
    }

    public void setWithdrawalBaseAmount(String withdrawalBaseAmount) {
        this.withdrawalBaseAmount = withdrawalBaseAmount;
    }

    public void setWithdrawalDisplayPattern(String withdrawalDisplayPattern) {
        this.withdrawalDisplayPattern = withdrawalDisplayPattern;
    }

    /**
     * The share-side branch name accessors sit at the end of the class. The branch number pair
     * appears earlier, and the order has no effect.
     */
    public String getShareBranchName() {
        return shareBranchName;
    }

    public void setShareBranchName(String shareBranchName) {
        this.shareBranchName = shareBranchName;
    }
}
