/*
 * Two strings, both null until set. The setters keep them unchanged, and the URL is never parsed
 * or validated here.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * 最新バージョン情報
 *
 * @brief 最新バージョン情報
 */
public class VersionUpdate {

    //案内文
    private String versionInformation;

    //詳細リンクURL
    private String detailLinkUrl;

    public String getDetailLinkUrl() {
        return detailLinkUrl;
    }

    public String getVersionInformation() {
        return versionInformation;
    }

    public void setDetailLinkUrl(String detailLinkUrl) {
        this.detailLinkUrl = detailLinkUrl;
    }

    public void setVersionInformation(String versionInformation) {
        this.versionInformation = versionInformation;
    }
}
