/*
 * Record for one investment trust holding, with every value a String. accountName and
 * accountNumber are public, while the remaining fields are private and reached only through
 * accessors. No parsing or range checks happen here.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

public class InvestmentTrustListInfo {
    public String accountName;
    public String accountNumber;
    /**
     * basePrice, unitsOwnedNumber and valuation are numbers kept as text, so arithmetic on them,
     * such as MoneyMath.add2, first needs a parse to double that fails on non-numeric text.
     */
    private String basePrice;
    private String branchName;
    private String fundName;
    /**
     * Stored unparsed; no date format is enforced.
     */
    private String referenceDate;
    private String unitsOwnedNumber;
    private String valuation;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getFundName() {
        return fundName;
    }

    public String getReferenceDate() {
        return referenceDate;
    }

    public String getUnitsOwnedNumber() {
        return unitsOwnedNumber;
    }

    public String getValuation() {
        return valuation;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setReferenceDate(String referenceDate) {
        this.referenceDate = referenceDate;
    }

    public void setUnitsOwnedNumber(String unitsOwnedNumber) {
        this.unitsOwnedNumber = unitsOwnedNumber;
    }

    public void setValuation(String valuation) {
        this.valuation = valuation;
    }
}
