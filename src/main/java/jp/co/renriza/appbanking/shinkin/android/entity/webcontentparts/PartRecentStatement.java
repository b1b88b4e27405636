/*
 * Wraps the recent-statement result: a detail code, a display-data flag, a result type and a list
 * of PartRecentStatementData rows. The list starts as an empty ArrayList. An empty result
 * therefore reads as a list of size zero rather than null, unless setDisplayData is given null.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PartRecentStatement implements Serializable {

    /**
     * 詳細コード
     */
    private String detailCode;

    /**
     * 表示データあり区分
     */
    private String displayDataFlg;

    /** 表示データ */
    private List<PartRecentStatementData> displayData;

    /** 結果種別  */
    private String resultType;

    public PartRecentStatement() {
        this.displayData = new ArrayList<PartRecentStatementData>();
    }

    public String getDetailCode() {
        return detailCode;
    }

    public List<PartRecentStatementData> getDisplayData() {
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
     * The given list is stored itself, so later changes to it by the caller appear here too.
     */
    public void setDisplayData(final List<PartRecentStatementData> displayData) {
        this.displayData = displayData;
    }

    public void setDisplayDataFlg(final String displayDataFlg) {
        this.displayDataFlg = displayDataFlg;
    }

    public void setResultType(final String resultType) {
        this.resultType = resultType;
    }
}
