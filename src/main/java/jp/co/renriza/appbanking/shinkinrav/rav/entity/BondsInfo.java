/*
 * Holds a bonds total, with amount and amountPercent kept as unparsed strings, plus the
 * BondsListInfo rows behind it. Getters and setters do no validation, and every field stays null
 * until it is set.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

import java.util.List;

public class BondsInfo {
    private String amount;
    private String amountPercent;
    private List<BondsListInfo> bondsList;

    public String getAmount() {
        return amount;
    }

    public String getAmountPercent() {
        return amountPercent;
    }

    public List<BondsListInfo> getBondsList() {
        return bondsList;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountPercent(String amountPercent) {
        this.amountPercent = amountPercent;
    }

    public void setBondsList(List<BondsListInfo> bondsList) {
        this.bondsList = bondsList;
    }
}
