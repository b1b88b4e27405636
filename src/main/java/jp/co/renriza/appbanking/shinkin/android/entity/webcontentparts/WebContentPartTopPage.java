/*
 * Holds the top-page entry as three strings: a cooperation type, a header-display flag and a URL.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

/**
 * Webページエンティティ.
 */
public class WebContentPartTopPage implements Serializable {

    /**
     * 連携タイプ
     */
    private String cooperationType;

    /**
     * ヘッダ部表示フラグ
     */
    private String headerDisplay;

    /**
     * URL
     */
    private String url = "";

    public String getCooperationType() {
        return cooperationType;
    }

    public String getHeaderDisplay() {
        return headerDisplay;
    }

    /**
     * Returns an empty string rather than null until setUrl is called, so callers can test its
     * length without a null check. setUrl(null) removes that guarantee.
     */
    public String getUrl() {
        return url;
    }

    public void setCooperationType(final String cooperationType) {
        this.cooperationType = cooperationType;
    }

    public void setHeaderDisplay(final String headerDisplay) {
        this.headerDisplay = headerDisplay;
    }

    public void setUrl(final String url) {
        this.url = url;
    }
}
