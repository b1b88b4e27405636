/*
 * Plain mutable holder for one statement entry: handling date, three summary texts, amount and a
 * deposit/withdrawal category. Each value is kept as a String with no parsing, so amounts and
 * dates stay in whatever text form they were set with. AccountItemInfo and AccountShareItemInfo
 * use it as the element type of their statement lists.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * 口座明細
 */
public class AccountDetail {

    /**
     * 作成日
     */
    private String handlingDate;

    /**
     * 摘要
     */
    private String summary;

    /**
     * 摘要１
     */
    private String summary1;

    /**
     * 摘要２
     */
    private String summary2;

    /**
     * 取引金額
     */
    private String transactionAmount;

    /**
     * 預入払出種別
     */
    private String depositCategory;

    /**
     * Accessors store and return values as given, with no trimming, validation or copying, so a
     * null that is set stays null.
     */
    public String getDepositCategory() {
        return depositCategory;
    }

    public String getHandlingDate() {
        return handlingDate;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummary1() {
        return summary1;
    }

    public String getSummary2() {
        return summary2;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setDepositCategory(String depositCategory) {
        this.depositCategory = depositCategory;
    }

    public void setHandlingDate(String handlingDate) {
        this.handlingDate = handlingDate;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSummary1(String summary1) {
        this.summary1 = summary1;
    }

    public void setSummary2(String summary2) {
        this.summary2 = summary2;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
