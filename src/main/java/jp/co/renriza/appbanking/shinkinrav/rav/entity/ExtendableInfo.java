/*
 * Group entry that holds a name, an amount string, a category id, an int color and the
 * ExtendableChildInfo rows under it. mCategoryId is private and reached only through its
 * accessors, while the other fields are public and also have accessors. Every reference field
 * starts null, and color starts at 0.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

import java.util.List;

public class ExtendableInfo {
    public String amount;
    private String mCategoryId;
    /**
     * An int, unlike CategoryInfo's string displayColor, so filling one from the other requires a
     * conversion.
     */
    public int color;
    public List<ExtendableChildInfo> extendableChildInfo;
    public String name;

    public String getAmount() {
        return amount;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public int getColor() {
        return color;
    }

    public List<ExtendableChildInfo> getExtendableChildInfo() {
        return extendableChildInfo;
    }

    public String getName() {
        return name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setExtendableChildInfo(List<ExtendableChildInfo> extendableChildInfo) {
        this.extendableChildInfo = extendableChildInfo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
