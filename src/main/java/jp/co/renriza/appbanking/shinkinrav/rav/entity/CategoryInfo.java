/*
 * Describes one asset category. It holds its identity as categoryId and categoryName, a
 * displayColor string, an amount with amountPercent, a dataType string, and four lists, one for
 * each holding kind: bonds, deposits, insurance and investment trusts. Nothing here ties dataType
 * to which list is filled. Every list starts null and changes only through its setter, so readers
 * must null-check each one.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

import java.util.List;

public class CategoryInfo {
    /**
     * The four lists are independent; the shown code does not require that only one of them is
     * populated.
     */
    private List<BondsListInfo> bondsList;
    private List<DepositListInfo> depositList;
    private List<InsuranceListInfo> insuranceList;
    private List<InvestmentTrustListInfo> investmentTrustList;

    private String amount;
    private String amountPercent;
    private String categoryId;
    private String categoryName;
    /**
     * A free string; no fixed set of values is checked here.
     */
    private String dataType;
    /**
     * Kept as text, while ExtendableInfo.color is an int, so moving a category's color into that
     * structure needs a conversion.
     */
    private String displayColor;

    public String getAmount() {
        return amount;
    }

    public String getAmountPercent() {
        return amountPercent;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDisplayColor() {
        return displayColor;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller are visible
     * through this object.
     */
    public List<BondsListInfo> getBondsList() {
        return bondsList;
    }

    public List<DepositListInfo> getDepositList() {
        return depositList;
    }

    public List<InsuranceListInfo> getInsuranceList() {
        return insuranceList;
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

    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public void setBondsList(List<BondsListInfo> bondsList) {
        this.bondsList = bondsList;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDepositList(List<DepositListInfo> depositList) {
        this.depositList = depositList;
    }

    public void setDisplayColor(String displayColor) {
        this.displayColor = displayColor;
    }

    public void setInsuranceList(List<InsuranceListInfo> insuranceList) {
        this.insuranceList = insuranceList;
    }

    public void setInvestmentTrustList(List<InvestmentTrustListInfo> investmentTrustList) {
        this.investmentTrustList = investmentTrustList;
    }
}
