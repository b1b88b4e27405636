/*
 * Wraps a list of RegularCDetail entries together with a lastDetailOverFlg string. Unlike most
 * entities here, it is not Serializable, and its fields are package-private.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.util.List;

/**
 * 記名式定期預金個別情報リスト格納クラス.
 */
public class RegularCDetailList {
    List<RegularCDetail> cancelDetailList;
    String lastDetailOverFlg;

    public List<RegularCDetail> getCancelDetailList() {
        return cancelDetailList;
    }
    public String getLastDetailOverFlg() {
        return lastDetailOverFlg;
    }
    public void setCancelDetailList(List<RegularCDetail> cancelDetailList) {
        this.cancelDetailList = cancelDetailList;
    }
    public void setLastDetailOverFlg(String lastDetailOverFlg) {
        this.lastDetailOverFlg = lastDetailOverFlg;
    }
}
