/*
 * Mutable holder for three strings about a linked company, its API contract type and its access
 * method, each with an unchecked getter and setter; all start as null.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

public class AuthApproveInfo {
    private String companyName; // 連携先企業名称
    /**
     * Kept as free text; no set of allowed contract types is enforced here.
     */
    private String contract;    // API契約種別
    private String fintechMethod;// アクセス方法

    public String getCompanyName() {
        return companyName;
    }

    public String getContract() {
        return contract;
    }

    public String getFintechMethod() {
        return fintechMethod;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setFintechMethod(String fintechMethod) {
        this.fintechMethod = fintechMethod;
    }
}
