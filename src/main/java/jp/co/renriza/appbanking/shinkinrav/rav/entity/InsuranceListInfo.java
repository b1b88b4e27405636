/*
 * Record for one insurance holding, and the only row type here with no amount, rate or valuation
 * field. It holds just a branch, a company, a maturity date, a possession type and a securities
 * branch number, each stored as a String exactly as given and null until set.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

public class InsuranceListInfo {
    private String branchName;
    private String insuranceCompany;
    /**
     * Stored unparsed; no date format is checked.
     */
    private String maturityDate;
    /**
     * Free text; the shown code checks it against no fixed set of values.
     */
    private String possessionType;
    /**
     * Kept as a String, so any leading zeros in the number are preserved.
     */
    private String securitiesBranchNumber;

    public String getBranchName() {
        return branchName;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public String getPossessionType() {
        return possessionType;
    }

    public String getSecuritiesBranchNumber() {
        return securitiesBranchNumber;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public void setPossessionType(String possessionType) {
        this.possessionType = possessionType;
    }

    public void setSecuritiesBranchNumber(String securitiesBranchNumber) {
        this.securitiesBranchNumber = securitiesBranchNumber;
    }
}
