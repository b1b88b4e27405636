/*
 * Wraps the asset-distribution graph result: a detail code, a display-data flag, a result type and
 * two forms of display data. One form is the fixed three-category AssetRatioGraphData and the
 * other is the list-based AssetRatioGraphDataNew. The constructor creates both, so either can be
 * read without a null check unless a setter has put null in.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

public class AssetRatioGraph implements Serializable {

    /**
     * 詳細コード
     */
    private String detailCode;

    /**
     * 表示データあり区分
     */
    private String displayDataFlg;

    /** 表示データ */
    private AssetRatioGraphData displayData;

    /** 表示データ(拡張機能) */
    private AssetRatioGraphDataNew displayData202303;

    /** 結果種別  */
    private String resultType;

    public AssetRatioGraph() {
        this.displayData = new AssetRatioGraphData();
        this.displayData202303 = new AssetRatioGraphDataNew();
    }

    public String getDetailCode() {
        return detailCode;
    }

    public AssetRatioGraphData getDisplayData() {
        return displayData;
    }

    public String getDisplayDataFlg() {
        return displayDataFlg;
    }

    public String getResultType() {
        return resultType;
    }

    public void setDetailCode(final String detailCode) {
        this.detailCode = detailCode;
    }

    public void setDisplayData(final AssetRatioGraphData displayData) {
        this.displayData = displayData;
    }

    public void setDisplayDataFlg(final String displayDataFlg) {
        this.displayDataFlg = displayDataFlg;
    }

    public void setResultType(final String resultType) {
        this.resultType = resultType;
    }

    public AssetRatioGraphDataNew getDisplayData202303() {
        return displayData202303;
    }

    /**
     * Replaces the object created by the constructor. The reference is kept as passed, so later
     * changes made to it by the caller show through this getter.
     */
    public void setDisplayData202303(AssetRatioGraphDataNew displayData202303) {
        this.displayData202303 = displayData202303;
    }
}
