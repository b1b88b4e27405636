/*
 * Serializable bundle of display texts, one link URL and a list of per-media flags, filled through
 * setters and read back through getters with no validation or defaulting. Each field starts as
 * null and keeps whatever reference was last set, so a text that was never set reads back as null
 * rather than as an empty string.
 */
package jp.co.renriza.appbanking.shinkinlt.entity;

import java.io.Serializable;
import java.util.List;

public class LostMasterInfo implements Serializable {
    /**
     * The list is stored by reference, so later changes to the list passed in, or to the one
     * returned by getMediaFlg, show up in this object.
     */
    private List<String> mediaFlg; //メディアごとに有効フラグ
    private String mediaHeading; //「紛失・盗難に伴う一時停止」の見出し
    private String detailLinkDescription; //お手続きの⼿続き詳細の説明⽂⾔
    /**
     * Kept as a raw string; nothing here checks its form.
     */
    private String detailLinkUrl; //お⼿続き詳細のリンクURL
    private String attentionMessage; //注意事項テキスト
    private String accountHeading; //⼝座選択の見出し
    private String accountSelectDescription; //⼝座選択画⾯の説明⽂
    private String lostInputDescription; //停⽌対象カード⼊⼒の説明⽂⾔
    private String lostCheckDescription; //停⽌対象カード選択チェック時のエラーメッセージ
    /**
     * Unlike the fields above, this text carries no note of its use; only its accessors below
     * touch it.
     */
    private String lostCompleteDescription;

    /**
     * Returns the same list instance that was set, or null if none was.
     */
    public List<String> getMediaFlg() {
        return mediaFlg;
    }

    /**
     * A null argument puts the flags back to their initial null state.
     */
    public void setMediaFlg(List<String> mediaFlg) {
        this.mediaFlg = mediaFlg;
    }

    public String getMediaHeading() {
        return mediaHeading;
    }

    public void setMediaHeading(String mediaHeading) {
        this.mediaHeading = mediaHeading;
    }

    public String getDetailLinkDescription() {
        return detailLinkDescription;
    }

    public void setDetailLinkDescription(String detailLinkDescription) {
        this.detailLinkDescription = detailLinkDescription;
    }

    public String getDetailLinkUrl() {
        return detailLinkUrl;
    }

    public void setDetailLinkUrl(String detailLinkUrl) {
        this.detailLinkUrl = detailLinkUrl;
    }

    public String getAttentionMessage() {
        return attentionMessage;
    }

    public void setAttentionMessage(String attentionMessage) {
        this.attentionMessage = attentionMessage;
    }

    public String getAccountHeading() {
        return accountHeading;
    }

    public void setAccountHeading(String accountHeading) {
        this.accountHeading = accountHeading;
    }

    public String getAccountSelectDescription() {
        return accountSelectDescription;
    }

    public void setAccountSelectDescription(String accountSelectDescription) {
        this.accountSelectDescription = accountSelectDescription;
    }

    public String getLostInputDescription() {
        return lostInputDescription;
    }

    public void setLostInputDescription(String lostInputDescription) {
        this.lostInputDescription = lostInputDescription;
    }

    public String getLostCheckDescription() {
        return lostCheckDescription;
    }

    public void setLostCheckDescription(String lostCheckDescription) {
        this.lostCheckDescription = lostCheckDescription;
    }

    public String getLostCompleteDescription() {
        return lostCompleteDescription;
    }

    public void setLostCompleteDescription(String lostCompleteDescription) {
        this.lostCompleteDescription = lostCompleteDescription;
    }
}
