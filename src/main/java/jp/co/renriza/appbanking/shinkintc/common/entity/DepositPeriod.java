/*
 * Pairs one deposit period with its interest rate; ContractProductInfo holds a list of these. Both
 * are strings, so no rate arithmetic or period parsing happens here.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;

/**
 * 期間毎の金利格納クラス.
 */
public class DepositPeriod implements Serializable {
    private String depositPeriod;
    private String interestRate;

    public String getDepositPeriod() {
        return depositPeriod;
    }
    public String getInterestRate() {
        return interestRate;
    }
    public void setDepositPeriod(String depositPeriod) {
        this.depositPeriod = depositPeriod;
    }
    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }
}
