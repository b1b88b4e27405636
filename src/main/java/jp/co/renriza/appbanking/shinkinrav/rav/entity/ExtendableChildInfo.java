/*
 * Flat record whose 23 fields are exactly the combined row fields of DepositListInfo,
 * BondsListInfo, InsuranceListInfo and InvestmentTrustListInfo, so one type can stand for a child
 * row of any holding kind under an ExtendableInfo group. Nothing in the object records which kind
 * a row came from. Fields that belong to other kinds simply stay null, so a reader must learn the
 * kind elsewhere, such as from the parent group's category id. All fields are public and also have
 * accessors, and both routes touch the same storage.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

public class ExtendableChildInfo {
    /**
     * Shared by deposit and investment trust rows, just like accountNumber.
     */
    public String accountName;
    public String accountNumber;
    /**
     * basePrice, unitsOwnedNumber and valuation come from investment trust rows and are stored as
     * text, so adding them with MoneyMath.add2 first requires parsing them to double.
     */
    public String basePrice;
    /**
     * The only field that all four row kinds have, so it is the one value that can be expected
     * whatever the row's origin.
     */
    public String branchName;
    /**
     * depositNumber, initialParValue, issueDate, number, redemptionDate, times and tradingName
     * come only from bond rows and stay null for every other kind.
     */
    public String depositNumber;
    public String fundName;
    /**
     * handleAmount, handleDateNumber and handlePeriod come only from deposit rows.
     */
    public String handleAmount;
    public String handleDateNumber;
    /**
     * Digits-only text is read as months by TermFormatter.formatTerm: "12" divides into 1 year
     * with 0 left over and gives 1年, "30" gives 2年6ヶ月, and "0" gives 0ヶ月.
     */
    public String handlePeriod;
    public String initialParValue;
    /**
     * insuranceCompany, possessionType and securitiesBranchNumber come only from insurance rows.
     */
    public String insuranceCompany;
    /**
     * Present in both deposit and bond rows; formatPercent throws on null or non-numeric text, so
     * the row kind matters before formatting.
     */
    public String interestRate;
    public String issueDate;
    /**
     * Shared by deposit and insurance rows, stored unparsed.
     */
    public String maturityDate;
    public String number;
    public String possessionType;
    public String redemptionDate;
    public String referenceDate;
    public String securitiesBranchNumber;
    /**
     * Also digit text for formatTerm when it holds a month count; an over-long run of digits
     * passes isDigitsOnly but makes Integer.parseInt throw.
     */
    public String times;
    public String tradingName;
    public String unitsOwnedNumber;
    public String valuation;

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

    public String getDepositNumber() {
        return depositNumber;
    }

    public String getFundName() {
        return fundName;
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

    public String getInitialParValue() {
        return initialParValue;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public String getNumber() {
        return number;
    }

    public String getPossessionType() {
        return possessionType;
    }

    public String getRedemptionDate() {
        return redemptionDate;
    }

    public String getReferenceDate() {
        return referenceDate;
    }

    public String getSecuritiesBranchNumber() {
        return securitiesBranchNumber;
    }

    public String getTimes() {
        return times;
    }

    public String getTradingName() {
        return tradingName;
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

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setHandleAmount(String handleAmount) {
        this.handleAmount = handleAmount;
    }

    public void setHandleDateNumber(String handleDateNumber) {
        this.handleDateNumber = handleDateNumber;
    }

    public void setHandlePeriod(String handlePeriod) {
        this.handlePeriod = handlePeriod;
    }

    public void setInitialParValue(String initialParValue) {
        this.initialParValue = initialParValue;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPossessionType(String possessionType) {
        this.possessionType = possessionType;
    }

    public void setRedemptionDate(String redemptionDate) {
        this.redemptionDate = redemptionDate;
    }

    public void setReferenceDate(String referenceDate) {
        this.referenceDate = referenceDate;
    }

    public void setSecuritiesBranchNumber(String securitiesBranchNumber) {
        this.securitiesBranchNumber = securitiesBranchNumber;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTradingName(String tradingName) {
        this.tradingName = tradingName;
    }

    public void setUnitsOwnedNumber(String unitsOwnedNumber) {
        this.unitsOwnedNumber = unitsOwnedNumber;
    }

    public void setValuation(String valuation) {
        this.valuation = valuation;
    }
}
