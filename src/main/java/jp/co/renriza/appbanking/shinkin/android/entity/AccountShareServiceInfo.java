/*
 * Collects the data of the account share service: a list of share account details, a list of
 * shared accounts and the user token for the shared account. Values are stored and returned as the
 * same references, with no copying or checks.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.util.List;

public class AccountShareServiceInfo {

    /**
     * 口座共有サービス口座詳細情報
     */
    private List<ShareAccountListInfo> shareAccountListInfo;

    /**
     * 口座共有サービス共有口座リスト
     */
    private List<SharedAccountListInfo> sharedAccountListInfo ;

    /**
     *    共有アカウントユーザートークン
     */
    private String shareUserToken;



    public List<ShareAccountListInfo> getShareAccountListInfo() {
        return shareAccountListInfo;
    }

    /**
     * The token is kept as plain text and returned unchanged.
     */
    public String getShareUserToken() {
        return shareUserToken;
    }

    public List<SharedAccountListInfo> getSharedAccountListInfo() {
        return sharedAccountListInfo;
    }

    public void setShareAccountListInfo(List<ShareAccountListInfo> shareAccountListInfo) {
        this.shareAccountListInfo = shareAccountListInfo;
    }

    public void setShareUserToken(String shareUserToken) {
        this.shareUserToken = shareUserToken;
    }

    public void setSharedAccountListInfo(List<SharedAccountListInfo> sharedAccountListInfo) {
        this.sharedAccountListInfo = sharedAccountListInfo;
    }
}
