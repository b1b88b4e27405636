/*
 * Holds one balance inquiry response as plain fields: a list of CategoryInfo entries, a common
 * message and its title, a supplementary text and the household total. Setters store each argument
 * as given and getters hand it back, so nothing here checks, formats or converts values, and
 * totalBalance stays a String.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

import java.util.List;

/**
 * 202303仕様：＜残高情報照会＞
 */
public class ResponseInfo202303 {
    //202303仕様：残高情報リスト
    private List<CategoryInfo> categoryInfo;
    //202303仕様：残高情報APIメッセージ(共通)
    private String infoMsg;
    //202303仕様：残高情報APIメッセージタイトル(共通)
    private String infoMsgTitle;
    //202303仕様：参考情報テキスト
    private String supplementaryText;
    //202303仕様：世帯の残高
    private String totalBalance;

    /**
     * Returns the stored list itself, so a caller's changes show up in this object; it is null
     * until setCategoryInfo is called.
     */
    public List<CategoryInfo> getCategoryInfo() {
        return categoryInfo;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public String getInfoMsgTitle() {
        return infoMsgTitle;
    }

    public String getSupplementaryText() {
        return supplementaryText;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setCategoryInfo(List<CategoryInfo> categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public void setInfoMsgTitle(String infoMsgTitle) {
        this.infoMsgTitle = infoMsgTitle;
    }

    public void setSupplementaryText(String supplementaryText) {
        this.supplementaryText = supplementaryText;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }
}
