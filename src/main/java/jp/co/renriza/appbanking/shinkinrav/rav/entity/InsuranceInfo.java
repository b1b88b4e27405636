/*
 * Holds only the list of InsuranceListInfo rows; unlike the bond, deposit and investment trust
 * totals, it has no amount or amountPercent.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

import java.util.List;

public class InsuranceInfo {
    private List<InsuranceListInfo> insuranceList;

    public List<InsuranceListInfo> getInsuranceList() {
        return insuranceList;
    }

    public void setInsuranceList(List<InsuranceListInfo> insuranceList) {
        this.insuranceList = insuranceList;
    }
}
