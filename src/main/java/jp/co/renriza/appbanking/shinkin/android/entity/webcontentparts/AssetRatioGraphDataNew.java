/*
 * Holds the list-based form of the asset-distribution data: a total balance and any number of
 * CategoryInfoData entries, each carrying its own name, amount, ratio and colour. The category
 * list starts as an empty ArrayList, so a caller may add to getCategoryInfo() directly without a
 * null check.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AssetRatioGraphDataNew implements Serializable {

    /** 合計残高 */
    private BigDecimal totalBalance;

    /** 表示用カテゴリ情報 */
    private List<CategoryInfoData> categoryInfo;

    public AssetRatioGraphDataNew() {
        this.categoryInfo = new ArrayList<CategoryInfoData>();
    }

    public List<CategoryInfoData> getCategoryInfo() {
        return categoryInfo;
    }

    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    public void setCategoryInfo(List<CategoryInfoData> categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public void setTotalBalance(final BigDecimal totalBalance) {
        this.totalBalance = totalBalance;
    }
}
