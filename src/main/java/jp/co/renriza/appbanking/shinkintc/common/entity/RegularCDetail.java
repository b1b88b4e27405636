/*
 * Holds one registered time deposit's details: the contract branch and account numbers, product
 * name, amount, deposit and maturity dates, interest rate, maturity handling and term. Every field
 * is a string stored as given, so no amount, date or rate is parsed or checked here. None is
 * derived from another; for instance, the maturity date is stored, not computed from the deposit
 * date and term. RegularCDetailList holds a list of these.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;

/**
 * 記名式定期預金個別情報格納クラス.
 */
public class RegularCDetail implements Serializable {
    private String contractAccountNumber;
    private String contractBranchNumber;
    private String contractProductName;
    private String depositAmount;
    private String depositDate;
    private String interestRate;
    private String maturityDate;
    /**
     * Kept as text and separate from the MaturityHandling class.
     */
    private String maturityHandling;
    /**
     * The term is split into a year count and a month count in two fields; combining them into one
     * length is left to the caller.
     */
    private String termMonthNum;
    private String termYearNum;

    public String getContractAccountNumber() {
        return contractAccountNumber;
    }
    public String getContractBranchNumber() {
        return contractBranchNumber;
    }
    public String getContractProductName() {
        return contractProductName;
    }
    public String getDepositAmount() {
        return depositAmount;
    }
    public String getDepositDate() {
        return depositDate;
    }
    public String getInterestRate() {
        return interestRate;
    }
    public String getMaturityDate() {
        return maturityDate;
    }
    public String getMaturityHandling() {
        return maturityHandling;
    }
    public String getTermMonthNum() {
        return termMonthNum;
    }
    public String getTermYearNum() {
        return termYearNum;
    }
    public void setContractAccountNumber(String contractAccountNumber) {
        this.contractAccountNumber = contractAccountNumber;
    }
    public void setContractBranchNumber(String contractBranchNumber) {
        this.contractBranchNumber = contractBranchNumber;
    }
    public void setContractProductName(String contractProductName) {
        this.contractProductName = contractProductName;
    }
    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }
    public void setDepositDate(String depositDate) {
        this.depositDate = depositDate;
    }
    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }
    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }
    public void setMaturityHandling(String maturityHandling) {
        this.maturityHandling = maturityHandling;
    }
    public void setTermMonthNum(String termMonthNum) {
        this.termMonthNum = termMonthNum;
    }
    public void setTermYearNum(String termYearNum) {
        this.termYearNum = termYearNum;
    }
}
