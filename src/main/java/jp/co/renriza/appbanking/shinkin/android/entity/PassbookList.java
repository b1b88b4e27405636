/*
 * Groups one main PassbookInfo with a list of sub-account PassbookInfo records. Both start null.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.util.List;

public class PassbookList {

    //メイン口座情報
    private PassbookInfo mainAccountListInfo;

    //サブ口座情報リスト
    private List<PassbookInfo> subAccountListInfo;

    public PassbookInfo getMainAccountListInfo() {
        return mainAccountListInfo;
    }

    /**
     * Returns the same list object that was set, because the setter keeps the caller's reference.
     * Changes made to that list show up here.
     */
    public List<PassbookInfo> getSubAccountListInfo() {
        return subAccountListInfo;
    }

    public void setMainAccountListInfo(PassbookInfo mainAccountListInfo) {
        this.mainAccountListInfo = mainAccountListInfo;
    }

    public void setSubAccountListInfo(List<PassbookInfo> subAccountListInfo) {
        this.subAccountListInfo = subAccountListInfo;
    }

}
