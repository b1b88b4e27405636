/*
 * Holds one row of the recent statement: a trading day and a summary as strings, the amount moved
 * as a BigDecimal, and a deposit/withdrawal category string. No rule here ties the sign of
 * transactionAmount to depositCategory; each is stored exactly as given and neither is checked
 * against the other.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;
import java.math.BigDecimal;

public class PartRecentStatementData implements Serializable {

    /**
     * 取引日
     */
    private String tradingDay;

    /**
     * 摘要
     */
    private String summary;

    /**
     * 入出金
     */
    private BigDecimal transactionAmount;

    /**
     * 入出金区分
     */
    private String depositCategory;

    public String getDepositCategory() {
        return depositCategory;
    }

    public String getSummary() {
        return summary;
    }

    public String getTradingDay() {
        return tradingDay;
    }

    public BigDecimal getTransactionAmount() {
        return transactionAmount;
    }

    public void setDepositCategory(final String depositCategory) {
        this.depositCategory = depositCategory;
    }

    public void setSummary(final String summary) {
        this.summary = summary;
    }

    public void setTradingDay(final String tradingDay) {
        this.tradingDay = tradingDay;
    }

    public void setTransactionAmount(final BigDecimal transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
