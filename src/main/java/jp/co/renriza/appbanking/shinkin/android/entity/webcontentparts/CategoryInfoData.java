/*
 * Describes one category of the list-based asset-distribution data: a data type, a name, an
 * amount, a percentage share, a display colour and an id. Every field, the amount included, is a
 * String, so any number formatting or parsing happens in the code that fills or reads it. Unlike
 * totalBalance in AssetRatioGraphDataNew, nothing here is a BigDecimal.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

public class CategoryInfoData implements Serializable {

    /** データ種別 */
    private String dataType;

    /** カテゴリ名称 */
    private String categoryName;

    /** カテゴリ別残高 */
    private String amount;

    /** カテゴリ別構成比 */
    private String amountPercent;

    /** 表示色 */
    private String displayColor;

    /** カテゴリID */
    private String categoryId;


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
     * Any text is accepted, since no check is made that it reads as a number.
     */
    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public void setAmountPercent(final String amountPercent) {
        this.amountPercent = amountPercent;
    }

    public void setCategoryId(final String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(final String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDataType(final String dataType) {
        this.dataType = dataType;
    }

    public void setDisplayColor(final String displayColor) {
        this.displayColor = displayColor;
    }
}
