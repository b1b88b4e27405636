/*
 * Holds one top-page part entry: an icon, its text, a link URL and a cooperation-type flag, all
 * strings with no defaults or checks.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

public class TopPartContentData implements Serializable {

    /**
     * アイコン
     */
    private String icon;

    /**
     * アイコンテキスト
     */
    private String iconText;

    /**
     * リンク先URL
     */
    private String linkUrl;

    /** 連携種別フラグ */
    private String cooperationType;

    public String getCooperationType() {
        return cooperationType;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconText() {
        return iconText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Stored as given, with the flag's allowed values left unchecked here, the same as
     * cooperationType in WebContentPartTopPage.
     */
    public void setCooperationType(final String cooperationType) {
        this.cooperationType = cooperationType;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setIconText(final String iconText) {
        this.iconText = iconText;
    }

    public void setLinkUrl(final String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
