/*
 * Wraps the main-account balance result: a detail code, a display-data flag, a result type, a
 * balance-view string and one MainAccountBalanceData object. The constructor creates the data
 * object, so getDisplayData does not return null unless setDisplayData is given null.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

public class MainAccountBalance implements Serializable {

    /**
     * 詳細コード
     */
    private String detailCode;

    /**
     * 表示データあり区分
     */
    private String displayDataFlg;

    /** 残高表示 */
    private String balanceView;

    /** 表示データ */
    private MainAccountBalanceData displayData;

    /** 結果種別  */
    private String resultType;

    public MainAccountBalance() {
        this.displayData = new MainAccountBalanceData();
    }

    public String getBalanceView() {
        return balanceView;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public MainAccountBalanceData getDisplayData() {
        return displayData;
    }

    public String getDisplayDataFlg() {
        return displayDataFlg;
    }

    public String getResultType() {
        return resultType;
    }

    /**
     * balanceView lives on the holder itself and is separate from displayData. Neither setter
     * touches the other field.
     */
    public void setBalanceView(final String balanceView) {
        this.balanceView = balanceView;
    }

    public void setDetailCode(final String detailCode) {
        this.detailCode = detailCode;
    }

    public void setDisplayData(final MainAccountBalanceData displayData) {
        this.displayData = displayData;
    }

    public void setDisplayDataFlg(final String displayDataFlg) {
        this.displayDataFlg = displayDataFlg;
    }

    public void setResultType(final String resultType) {
        this.resultType = resultType;
    }
}
