/*
 * Carries one banner entry as two strings, the image path and the URL to move to, with no checks
 * or defaults. Banner keeps a list of these.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

public class BannerData implements Serializable {

    /**
     * 画像パス
     */
    private String imagePath;

    /**
     * 遷移URL
     */
    private String migrateUrl;

    public String getImagePath() {
        return imagePath;
    }

    public String getMigrateUrl() {
        return migrateUrl;
    }

    public void setImagePath(final String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMigrateUrl(final String migrateUrl) {
        this.migrateUrl = migrateUrl;
    }

}
