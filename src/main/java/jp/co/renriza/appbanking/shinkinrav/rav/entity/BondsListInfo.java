/*
 * Mutable record for one bond holding, with every attribute stored as a String exactly as given.
 * Dates, rates, par values and counts therefore carry no format or range checks here. Each field
 * starts out null and has a plain getter and setter.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

public class BondsListInfo {
    private String branchName;
    /**
     * Kept as text, so any leading zeros in the number are preserved.
     */
    private String depositNumber;
    /**
     * Stored as text; parsing or formatting it as a number is left to the caller.
     */
    private String initialParValue;
    /**
     * TermFormatter.formatPercent can render such a value, but it throws NumberFormatException for
     * non-numeric text and NullPointerException for null, because it builds a BigDecimal from the
     * string.
     */
    private String interestRate;
    /**
     * Stored unparsed; nothing here checks that issueDate comes before redemptionDate.
     */
    private String issueDate;
    private String number;
    private String redemptionDate;
    /**
     * If this holds digits only, TermFormatter.formatTerm reads it as months, so "30" becomes
     * 2年6ヶ月; any other text passes through unchanged.
     */
    private String times;
    private String tradingName;

    public String getBranchName() {
        return branchName;
    }

    public String getDepositNumber() {
        return depositNumber;
    }

    public String getInitialParValue() {
        return initialParValue;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getNumber() {
        return number;
    }

    public String getRedemptionDate() {
        return redemptionDate;
    }

    public String getTimes() {
        return times;
    }

    public String getTradingName() {
        return tradingName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setInitialParValue(String initialParValue) {
        this.initialParValue = initialParValue;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRedemptionDate(String redemptionDate) {
        this.redemptionDate = redemptionDate;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTradingName(String tradingName) {
        this.tradingName = tradingName;
    }
}
