/*
 * Deposit total with amount and amountPercent as strings plus its DepositListInfo rows, shaped
 * like BondsInfo and InvestmentTrustInfo. There is no validation, and the list setter keeps the
 * caller's list reference.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

import java.util.List;

public class DepositInfo {
    private String amount;
    private String amountPercent;
    private List<DepositListInfo> depositList;

    public String getAmount() {
        return amount;
    }

    public String getAmountPercent() {
        return amountPercent;
    }

    public List<DepositListInfo> getDepositList() {
        return depositList;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountPercent(String amountPercent) {
        this.amountPercent = amountPercent;
    }

    public void setDepositList(List<DepositListInfo> depositList) {
        this.depositList = depositList;
    }
}
