/*
 * Groups what is shown for one account: the time the data was referenced, passbook and display
 * flags, the balance as an AccountItem and the statement lines as a list of AccountDetail. The
 * flags and the time are raw Strings. The object only stores references, so the list passed to the
 * setter is the same one the getter returns.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.util.List;

/**
 * 口座情報
 */
public class AccountItemInfo {

    /**
     * 参照日時
     */
    private String dataGetTime;

    /**
     * ＷＥＢ通帳有無
     * 　１：ＷＥＢ通帳
     * 　0：ＴＳＬ通帳
     */
    private String webPassbookFlag;

    /**
     * Undocumented flag kept as text like the others; it is null until its setter is called.
     */
    private String ravIconDisplayFlag;

    /**
     * ＷＥＢ通帳未利用時表示フラグ
     */
    private String noPassbookBannerFlag;

    /**
     * 口座残高情報
     */
    private AccountItem accountBalanceInfo;

    /**
     * 口座明細リスト情報
     */
    private List<AccountDetail> accountItemListInfo;

     public AccountItem getAccountBalanceInfo() {
        return accountBalanceInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by a caller change this object; it is
     * null if never set.
     */
    public List<AccountDetail> getAccountItemListInfo() {
        return accountItemListInfo;
    }

    public String getDataGetTime() {
        return dataGetTime;
    }

    public String getNoPassbookBannerFlag() {
        return noPassbookBannerFlag;
    }

    public String getRavIconDisplayFlag() {
        return ravIconDisplayFlag;
    }

    public String getWebPassbookFlag() {
        return webPassbookFlag;
    }

    public void setAccountBalanceInfo(AccountItem accountBalanceInfo) {
        this.accountBalanceInfo = accountBalanceInfo;
    }

    public void setAccountItemListInfo(List<AccountDetail> accountItemListInfo) {
        this.accountItemListInfo = accountItemListInfo;
    }

    public void setDataGetTime(String dataGetTime) {
        this.dataGetTime = dataGetTime;
    }

    public void setNoPassbookBannerFlag(String noPassbookBannerFlag) {
        this.noPassbookBannerFlag = noPassbookBannerFlag;
    }

    public void setRavIconDisplayFlag(String ravIconDisplayFlag) {
        this.ravIconDisplayFlag = ravIconDisplayFlag;
    }

    public void setWebPassbookFlag(String webPassbookFlag) {
        this.webPassbookFlag = webPassbookFlag;
    }


}
