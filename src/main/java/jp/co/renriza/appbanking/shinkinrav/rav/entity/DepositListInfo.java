/*
 * Record for one deposit account row, with every value a String. The fields are public and also
 * have getters and setters, so code can bypass the accessors. Both routes read and write the same
 * field, and nothing is validated.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

public class DepositListInfo {
    public String accountName;
    /**
     * Kept as text, so leading zeros in the account number survive.
     */
    public String accountNumber;
    public String branchName;
    public String handleAmount;
    /**
     * setHandleDateNumber names its parameter date but stores it here unchanged, without parsing
     * it.
     */
    public String handleDateNumber;
    /**
     * If this holds digits only, TermFormatter.formatTerm reads it as months, so "18" becomes
     * 1年6ヶ月 and "5" becomes 5ヶ月; other text passes through unchanged.
     */
    public String handlePeriod;
    /**
     * Non-numeric or null text here makes TermFormatter.formatPercent throw, because it builds a
     * BigDecimal from the string.
     */
    public String interestRate;
    public String maturityDate;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getHandleAmount() {
        return handleAmount;
    }

    public String getHandleDateNumber() {
        return handleDateNumber;
    }

    public String getHandlePeriod() {
        return handlePeriod;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getMaturityDate() {
        return maturityDate;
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

    public void setHandleAmount(String handleAmount) {
        this.handleAmount = handleAmount;
    }

    public void setHandleDateNumber(String date) {
        this.handleDateNumber = date;
    }

    public void setHandlePeriod(String handlePeriod) {
        this.handlePeriod = handlePeriod;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }
}
