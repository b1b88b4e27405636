/*
 * Gathers the authenticated web-content result into one object. It holds an auth status string,
 * the parts in use and the colour setting. It also holds one holder each for the main-account
 * balance, recent statement, asset graph, two banners, top-page parts, maintenance notice and last
 * login time. Each part holder carries its own detail code, display-data flag and result type, so
 * each part reports its state apart from the others and from authSts. All fields but authSts are
 * plain references to nested objects, read and replaced through getters and setters.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

/**
 * WebコンテンツエンティティOUT(認証あり)
 * Webコンテンツエンティティのデータ部
 */
public class WebContentPartOutPutData implements Serializable {

    /**
     * 認証STS
     */
    private String authSts;

    /** 使用するWebコンテンツのパーツ */
    private WebContentParts useWebContentParts;

    /** 印字設定 */
    private WebContentPartInitChar initCharacter;

    /** 主口座の残高 */
    private MainAccountBalance mainAccountBalance;

    /** 最近のご利用明細 */
    private PartRecentStatement partRecentStatement;

    /** お客様資産分布 */
    private AssetRatioGraph assetRatioGraph;

    /** バナー１ */
    private Banner banner1;

    /** バナー２ */
    private Banner banner2;

    /** トップページパーツ */
    private TopPartContent topPartContent;

    /** メンテナンス情報 */
    private MaintenanceInfo maintenanceInfo;

    /** 最終ログイン日時 */
    private LastLoginTime lastLoginTime;

    /**
     * Every field except the auth status is created here, and each part holder's own constructor
     * creates its display data as well. On a fresh object, a chain such as
     * getMainAccountBalance().getDisplayData() therefore needs no null check; only a setter given
     * null breaks that.
     */
    public WebContentPartOutPutData() {
        this.useWebContentParts = new WebContentParts();
        this.initCharacter = new WebContentPartInitChar();
        this.mainAccountBalance = new MainAccountBalance();
        this.partRecentStatement = new PartRecentStatement();
        this.assetRatioGraph = new AssetRatioGraph();
        this.banner1 = new Banner();
        // banner1 and banner2 are separate Banner objects, so adding to one banner's list leaves
        // the other unchanged.
        this.banner2 = new Banner();
        this.topPartContent = new TopPartContent();
        this.maintenanceInfo = new MaintenanceInfo();
        this.lastLoginTime = new LastLoginTime();
    }

    public AssetRatioGraph getAssetRatioGraph() {
        return assetRatioGraph;
    }

    public String getAuthSts() {
        return authSts;
    }

    public Banner getBanner1() {
        return banner1;
    }

    public Banner getBanner2() {
        return banner2;
    }

    public WebContentPartInitChar getInitCharacter() {
        return initCharacter;
    }

    public LastLoginTime getLastLoginTime() {
        return lastLoginTime;
    }

    public MainAccountBalance getMainAccountBalance() {
        return mainAccountBalance;
    }

    public MaintenanceInfo getMaintenanceInfo() {
        return maintenanceInfo;
    }

    public PartRecentStatement getPartRecentStatement() {
        return partRecentStatement;
    }

    public TopPartContent getTopPartContent() {
        return topPartContent;
    }

    public WebContentParts getUseWebContentParts() {
        return useWebContentParts;
    }

    public void setAssetRatioGraph(final AssetRatioGraph assetRatioGraph) {
        this.assetRatioGraph = assetRatioGraph;
    }

    /**
     * authSts starts null, unlike the other fields, because the constructor leaves it unset.
     */
    public void setAuthSts(final String authSts) {
        this.authSts = authSts;
    }

    /**
     * Setting banner1 and banner2 to the same Banner would make both share one display list.
     */
    public void setBanner1(final Banner banner1) {
        this.banner1 = banner1;
    }

    public void setBanner2(final Banner banner2) {
        this.banner2 = banner2;
    }

    public void setInitCharacter(final WebContentPartInitChar initCharacter) {
        this.initCharacter = initCharacter;
    }

    public void setLastLoginTime(final LastLoginTime lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setMainAccountBalance(final MainAccountBalance mainAccountBalance) {
        this.mainAccountBalance = mainAccountBalance;
    }

    public void setMaintenanceInfo(final MaintenanceInfo maintenanceInfo) {
        this.maintenanceInfo = maintenanceInfo;
    }

    public void setPartRecentStatement(final PartRecentStatement partRecentStatement) {
        this.partRecentStatement = partRecentStatement;
    }

    public void setTopPartContent(final TopPartContent topPartContent) {
        this.topPartContent = topPartContent;
    }

    public void setUseWebContentParts(final WebContentParts useWebContentParts) {
        this.useWebContentParts = useWebContentParts;
    }
}
