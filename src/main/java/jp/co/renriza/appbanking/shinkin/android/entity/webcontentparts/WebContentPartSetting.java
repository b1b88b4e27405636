/*
 * Holds the web-content setting: a status flag string, the top-page entry, the colour setting and
 * the parts in use. The constructor creates the three nested objects, so on a new setting every
 * getter except getWebContentPartsFlg returns non-null. The top page then has an empty url and a
 * null cooperation type and header flag.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

/**
 * Webコンテンツエンティティ
 * Webコンテンツのエンティティ
 */
public class WebContentPartSetting implements Serializable {

    /**
     * Webコンテンツのステータス
     */
    private String webContentPartsFlg;

    /** Webページ */
    private WebContentPartTopPage topPage;

    /** 印字設定 */
    private WebContentPartInitChar initCharacter;

    /** 使用するWebコンテンツのパーツ */
    private WebContentParts useWebContentParts;

    public WebContentPartSetting() {
        this.topPage = new WebContentPartTopPage();
        this.initCharacter = new WebContentPartInitChar();
        this.useWebContentParts = new WebContentParts();
    }

    public WebContentPartInitChar getInitCharacter() {
        return initCharacter;
    }

    public WebContentPartTopPage getTopPage() {
        return topPage;
    }

    public WebContentParts getUseWebContentParts() {
        return useWebContentParts;
    }

    public String getWebContentPartsFlg() {
        return webContentPartsFlg;
    }

    public void setInitCharacter(final WebContentPartInitChar initCharacter) {
        this.initCharacter = initCharacter;
    }

    public void setTopPage(final WebContentPartTopPage topPage) {
        this.topPage = topPage;
    }

    /**
     * Shares the passed reference. WebContentPartOutPutData has its own field of the same type,
     * which is set separately.
     */
    public void setUseWebContentParts(final WebContentParts useWebContentParts) {
        this.useWebContentParts = useWebContentParts;
    }

    public void setWebContentPartsFlg(final String webContentPartsFlg) {
        this.webContentPartsFlg = webContentPartsFlg;
    }
}
