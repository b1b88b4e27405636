/*
 * Wraps the top-page parts result: a detail code, a display-data flag, a result type and a list of
 * TopPartContentData entries. Each entry holds an icon, icon text, link URL and cooperation type.
 * The list starts empty, and the getter hands back the live list, so adding to it changes this
 * holder.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopPartContent implements Serializable {

    /**
     * 詳細コード
     */
    private String detailCode;

    /**
     * 表示データあり区分
     */
    private String displayDataFlg;

    /** 表示データ */
    private List<TopPartContentData> displayData;

    /** 結果種別  */
    private String resultType;

    public TopPartContent() {
        this.displayData = new ArrayList<TopPartContentData>();
    }

    public String getDetailCode() {
        return detailCode;
    }

    public List<TopPartContentData> getDisplayData() {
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
     * Keeps the passed list by reference. Null is accepted and is then returned by getDisplayData.
     */
    public void setDisplayData(final List<TopPartContentData> displayData) {
        this.displayData = displayData;
    }

    public void setDisplayDataFlg(final String displayDataFlg) {
        this.displayDataFlg = displayDataFlg;
    }

    public void setResultType(final String resultType) {
        this.resultType = resultType;
    }
}
