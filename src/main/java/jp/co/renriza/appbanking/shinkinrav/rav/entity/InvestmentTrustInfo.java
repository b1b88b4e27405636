/*
 * Investment trust total with amount and amountPercent as strings plus its InvestmentTrustListInfo
 * rows, shaped like BondsInfo and DepositInfo. There is no validation, and the list setter keeps
 * the caller's list reference.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

import java.util.List;

public class InvestmentTrustInfo {
    private String amount;
    private String amountPercent;
    private List<InvestmentTrustListInfo> investmentTrustList;

    public String getAmount() {
        return amount;
    }

    public String getAmountPercent() {
        return amountPercent;
    }

    public List<InvestmentTrustListInfo> getInvestmentTrustList() {
        return investmentTrustList;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountPercent(String amountPercent) {
        this.amountPercent = amountPercent;
    }

    public void setInvestmentTrustList(List<InvestmentTrustListInfo> investmentTrustList) {
        this.investmentTrustList = investmentTrustList;
    }
}
