/*
 * A serializable set of nine String display flags for web content parts, such as the main account
 * balance, recent statements, the asset ratio graph, two banners, two top-screen contents,
 * maintenance info and the last login time. Every flag starts as "0" and has a plain getter and
 * setter. The class never reads or checks the values, so whatever code reads these flags decides
 * what "0" or any other string means.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

/**
 * Webコンテンツ部品の表示制御情報
 */
public class WebContentParts implements Serializable {

    // 主取引口座残高
    private String useMainAccountBalance = "0";
    // 最近のご入出金
    private String usePartRecentStatement = "0";
    // 取引口座残高構成比グラフ
    private String useAssetRatioGraph = "0";
    // バナー１
    private String useBanner1 = "0";
    // バナー２
    private String useBanner2 = "0";
    // TOP画面Webコンテンツ１
    private String useTopPartContent1 = "0";
    // TOP画面Webコンテンツ２
    private String useTopPartContent2 = "0";
    // メンテナンス情報
    private String useMaintenanceInfo = "0";
    // 前回ログイン日時
    private String useLastLoginTime = "0";

    /**
     * Getters return the stored string as it is, so a flag that was never set still returns its
     * "0" default.
     */
    public String getUseAssetRatioGraph() {
        return useAssetRatioGraph;
    }

    public String getUseBanner1() {
        return useBanner1;
    }

    public String getUseBanner2() {
        return useBanner2;
    }

    public String getUseLastLoginTime() {
        return useLastLoginTime;
    }

    public String getUseMainAccountBalance() {
        return useMainAccountBalance;
    }

    public String getUseMaintenanceInfo() {
        return useMaintenanceInfo;
    }

    public String getUsePartRecentStatement() {
        return usePartRecentStatement;
    }

    public String getUseTopPartContent1() {
        return useTopPartContent1;
    }

    public String getUseTopPartContent2() {
        return useTopPartContent2;
    }

    /**
     * Setters store any value, including null or an empty string, without checking it. A null set
     * here reaches callers through the matching getter in place of the "0" default.
     */
    public void setUseAssetRatioGraph(String useAssetRatioGraph) {
        this.useAssetRatioGraph = useAssetRatioGraph;
    }

    public void setUseBanner1(String useBanner1) {
        this.useBanner1 = useBanner1;
    }

    public void setUseBanner2(String useBanner2) {
        this.useBanner2 = useBanner2;
    }

    public void setUseLastLoginTime(String useLastLoginTime) {
        this.useLastLoginTime = useLastLoginTime;
    }

    public void setUseMainAccountBalance(String useMainAccountBalance) {
        this.useMainAccountBalance = useMainAccountBalance;
    }

    public void setUseMaintenanceInfo(String useMaintenanceInfo) {
        this.useMaintenanceInfo = useMaintenanceInfo;
    }

    public void setUsePartRecentStatement(String usePartRecentStatement) {
        this.usePartRecentStatement = usePartRecentStatement;
    }

    public void setUseTopPartContent1(String useTopPartContent1) {
        this.useTopPartContent1 = useTopPartContent1;
    }

    public void setUseTopPartContent2(String useTopPartContent2) {
        this.useTopPartContent2 = useTopPartContent2;
    }
}
