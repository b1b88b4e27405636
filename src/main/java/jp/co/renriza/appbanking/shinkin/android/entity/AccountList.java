/*
 * Holds an account list: one main AccountInfo, a list of further AccountInfo entries, a flag for
 * whether the share service may be used, an icon display flag and a Mail value. Every field starts
 * null and is reached only through plain getters and setters.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.util.List;

public class AccountList {
    /**
     * ラブコール着信通知アイコン表示フラグ
     * 0：非表示
     * 1：表示
     */
    private String ravIconDisplayFlag;

    /**
     * お気に入り口座リスト情報
     */
    private List<AccountInfo> subAccountListInfo;

    /**
     * 共有サービス利用Flag
     * 0：利用不可
     * １：利用可能
     */
    private String accountShareServiceUsingFlag;

    /**
     * 口座リスト情報
     */
    private AccountInfo mainAccountListInfo;


    /**
     * Holds a Mail object, which getAccountInfo returns unchanged.
     */
    private Mail accountInfo;

    public Mail getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(Mail accountInfo) {
        this.accountInfo = accountInfo;
    }

    public String getAccountShareServiceUsingFlag() {
        return accountShareServiceUsingFlag;
    }

    public AccountInfo getMainAccountListInfo() {
        return mainAccountListInfo;
    }

    public String getRavIconDisplayFlag() {
        return ravIconDisplayFlag;
    }

    /**
     * Returns the stored list reference, so callers see and can change the same list; it may be
     * null.
     */
    public List<AccountInfo> getSubAccountListInfo() {
        return subAccountListInfo;
    }

    public void setAccountShareServiceUsingFlag(String accountShareServiceUsingFlag) {
        this.accountShareServiceUsingFlag = accountShareServiceUsingFlag;
    }

    public void setMainAccountListInfo(AccountInfo mainAccountListInfo) {
        this.mainAccountListInfo = mainAccountListInfo;
    }

    public void setRavIconDisplayFlag(String ravIconDisplayFlag) {
        this.ravIconDisplayFlag = ravIconDisplayFlag;
    }

    public void setSubAccountListInfo(List<AccountInfo> subAccountListInfo) {
        this.subAccountListInfo = subAccountListInfo;
    }
}
