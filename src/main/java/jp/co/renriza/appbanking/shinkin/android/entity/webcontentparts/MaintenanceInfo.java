/*
 * Wraps the maintenance-notice result: a detail code, a display-data flag, a result type and one
 * MaintenanceInfoData holding a title and a validity-period start. The data object is built in the
 * constructor. A freshly made holder therefore already returns a MaintenanceInfoData, whose two
 * fields are null.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

public class MaintenanceInfo implements Serializable {

    /**
     * 詳細コード
     */
    private String detailCode;

    /**
     * 表示データあり区分
     */
    private String displayDataFlg;

    /** 表示データ */
    private MaintenanceInfoData displayData;

    /** 結果種別  */
    private String resultType;

    public MaintenanceInfo() {
        this.displayData = new MaintenanceInfoData();
    }

    public String getDetailCode() {
        return detailCode;
    }

    public MaintenanceInfoData getDisplayData() {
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

    /**
     * Replaces the constructor's object by reference. Passing null makes getDisplayData return
     * null.
     */
    public void setDisplayData(final MaintenanceInfoData displayData) {
        this.displayData = displayData;
    }

    public void setDisplayDataFlg(final String displayDataFlg) {
        this.displayDataFlg = displayDataFlg;
    }

    public void setResultType(final String resultType) {
        this.resultType = resultType;
    }
}
