/*
 * Wraps one banner result: a detail code, a display-data flag, a result type and a list of
 * BannerData entries, each holding an image path and a URL. The display list starts empty rather
 * than null. getDisplayData returns that same list, so entries added through it are stored in the
 * banner.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Banner implements Serializable {

    /**
     * 詳細コード
     */
    private String detailCode;

    /**
     * 表示データあり区分
     */
    private String displayDataFlg;

    /** 結果種別  */
    private String resultType;

    /** 表示データ */
    private List<BannerData> displayData;

    public Banner() {
        this.displayData = new ArrayList<BannerData>();
    }

    public String getDetailCode() {
        return detailCode;
    }

    public List<BannerData> getDisplayData() {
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
     * Keeps the caller's list itself, not a copy.
     */
    public void setDisplayData(final List<BannerData> displayData) {
        this.displayData = displayData;
    }

    public void setDisplayDataFlg(final String displayDataFlg) {
        this.displayDataFlg = displayDataFlg;
    }

    public void setResultType(final String resultType) {
        this.resultType = resultType;
    }

}
