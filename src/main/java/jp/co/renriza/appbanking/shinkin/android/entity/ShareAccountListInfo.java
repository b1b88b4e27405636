/*
 * Holds one account-share entry as strings: usage status and suspension, whether the balance may
 * be shown, deposit and withdrawal base amounts with their notification patterns, a relationship
 * value, a notification flag, and account code, name, number, unified number, kana name and branch
 * details for two sides, split between share-prefixed and shared-prefixed fields. The only field
 * that is not a String is expandFlag, a package-private boolean that starts false and can also be
 * read or written directly from the same package. The four branch fields are declared after the
 * methods, but like the other Strings they start null. Unlike PassbookInfo, this class is not
 * Serializable.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * 個別口座情報リスト
 *
 */
public class ShareAccountListInfo {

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

    //科目コード（事業主）
    private String sharedAccountCode;

    //科目名（事業主）
    private String sharedAccountName;

    //口座番号（事業主）
    private String sharedAccountNumber;

    //取引先氏名
    private String sharedCustomerKanaName;

    //共有先顧客番号
    private String sharedCustomerNumber;

    //統一口座番号（事業主）
    private String sharedUnityCustNo;

    //引出基準取引相手口座
    private String withdrawalBaseAmount;

    //引出基準取引相手口座通知パターン
    private String withdrawalDisplayPattern;

    //続柄
    private String relationshipToSharedPerson;

    //通知適否フラグ
    private String notificationProprietyFlag;

    //口座一覧を展開時のフラグ
    boolean expandFlag=false;

    /**
     * Flags are kept as text, so a comparison must match the exact string the filling side stores.
     * An unset flag reads as null.
     */
    public String getAccountShareUsageStatusFlag() {
        return accountShareUsageStatusFlag;
    }

    public String getAccountShareUsageStatusSuspension() {
        return accountShareUsageStatusSuspension;
    }

    public String getBalanceDisplayFlag() {
        return balanceDisplayFlag;
    }

    /**
     * These hold amounts but are strings. A numeric comparison needs parsing and a null check
     * first.
     */
    public String getDepositBaseAmount() {
        return depositBaseAmount;
    }

    /**
     * The pattern value is stored as given, and its meaning is decided wherever it is read.
     */
    public String getDepositDisplayPattern() {
        return depositDisplayPattern;
    }

    public String getNotificationProprietyFlag() {
        return notificationProprietyFlag;
    }

    /**
     * The relationship value is returned raw. This class has no list of allowed values.
     */
    public String getRelationshipToSharedPerson() {
        return relationshipToSharedPerson;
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

    public String getShareCustomerKanaName() {
        return shareCustomerKanaName;
    }

    public String getShareUnityCustNo() {
        return shareUnityCustNo;
    }

    /**
     * Getters with the shared prefix and getters with the share prefix read separate fields for
     * the two sides. Calling one in place of the other shows the wrong side's account.
     */
    public String getSharedAccountCode() {
        return sharedAccountCode;
    }

    public String getSharedAccountName() {
        return sharedAccountName;
    }

    public String getSharedAccountNumber() {
        return sharedAccountNumber;
    }

    public String getSharedCustomerKanaName() {
        return sharedCustomerKanaName;
    }

    /**
     * sharedCustomerNumber has no share-prefixed counterpart in this class, so only one side
     * carries a customer number here.
     */
    public String getSharedCustomerNumber() {
        return sharedCustomerNumber;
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
     * Starts false for each new instance, so every entry begins unexpanded until
     * setExpandFlag(true) is called.
     */
    public boolean isExpandFlag() {
        return expandFlag;
    }

    /**
     * These branch accessors come before their field declarations. Java allows this, and the
     * fields still start null.
     */
    public String getShareBranchName() {
        return shareBranchName;
    }

    public void setShareBranchName(String shareBranchName) {
        this.shareBranchName = shareBranchName;
    }

    public String getShareBranchNumber() {
        return shareBranchNumber;
    }

    public void setShareBranchNumber(String shareBranchNumber) {
        this.shareBranchNumber = shareBranchNumber;
    }

    /**
     * The shared-side branch name and number are independent fields. Setting one does not fill the
     * other.
     */
    public String getSharedBranchName() {
        return sharedBranchName;
    }

    public void setSharedBranchName(String sharedBranchName) {
        this.sharedBranchName = sharedBranchName;
    }

    public String getSharedBranchNumber() {
        return sharedBranchNumber;
    }

    public void setSharedBranchNumber(String sharedBranchNumber) {
        this.sharedBranchNumber = sharedBranchNumber;
    }

    //支店名（取引相手）
    private String shareBranchName;

    //支店番号（取引相手）
    private String shareBranchNumber;

    //支店名（事業主）
    private String sharedBranchName;

    //支店番号（事業主）
    private String sharedBranchNumber;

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
     * This only changes the stored flag. Nothing in this class refreshes a list, so whatever
     * displays the entries has to redraw after this call.
     */
    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }

    public void setNotificationProprietyFlag(String notificationProprietyFlag) {
        this.notificationProprietyFlag = notificationProprietyFlag;
    }

    public void setRelationshipToSharedPerson(String relationshipToSharedPerson) {
        this.relationshipToSharedPerson = relationshipToSharedPerson;
    }

    /**
     * Setters store their argument unchanged, null included, with no trimming or format check.
     */
    public void setShareAccountCode(String shareAccountCode) {
        this.shareAccountCode = shareAccountCode;
    }

    public void setShareAccountName(String shareAccountName) {
        this.shareAccountName = shareAccountName;
    }

    public void setShareAccountNumber(String shareAccountNumber) {
        this.shareAccountNumber = shareAccountNumber;
    }

    public void setShareCustomerKanaName(String shareCustomerKanaName) {
        this.shareCustomerKanaName = shareCustomerKanaName;
    }

    public void setShareUnityCustNo(String shareUnityCustNo) {
        this.shareUnityCustNo = shareUnityCustNo;
    }

    public void setSharedAccountCode(String sharedAccountCode) {
        this.sharedAccountCode = sharedAccountCode;
    }

    public void setSharedAccountName(String sharedAccountName) {
        this.sharedAccountName = sharedAccountName;
    }

    public void setSharedAccountNumber(String sharedAccountNumber) {
        this.sharedAccountNumber = sharedAccountNumber;
    }

    public void setSharedCustomerKanaName(String sharedCustomerKanaName) {
        this.sharedCustomerKanaName = sharedCustomerKanaName;
    }

    public void setSharedCustomerNumber(String sharedCustomerNumber) {
        this.sharedCustomerNumber = sharedCustomerNumber;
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
}
