/*
 * Holds one advertisement entry as three strings: an area-size flag, an image path and a URL to
 * move to. Each field starts null and is read and written only through plain getters and setters,
 * with no checks or conversion.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

/**
 * コンテンツの広告構造体.
 */
public class AdvertisementInfo implements Serializable {

    /**
     * 表示エリアサイズフラグ
     */
    private String aspectSizeKbn;

    /**
     * 広告画像
     */
    private String imagePath;

    /**
     * 移動URL
     */
    private String migrateUrl;

    public String getAspectSizeKbn() {
        return aspectSizeKbn;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMigrateUrl() {
        return migrateUrl;
    }

    /**
     * Stores the value unchecked, since no allowed values for the flag are enforced here.
     */
    public void setAspectSizeKbn(final String aspectSizeKbn) {
        this.aspectSizeKbn = aspectSizeKbn;
    }

    public void setImagePath(final String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMigrateUrl(final String migrateUrl) {
        this.migrateUrl = migrateUrl;
    }
}
