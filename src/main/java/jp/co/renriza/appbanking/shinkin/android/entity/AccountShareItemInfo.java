/*
 * Carries the balance and statement lines of a shared account, together with the time the data was
 * referenced, in the same layout as AccountItemInfo.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.util.List;

public class AccountShareItemInfo {

    private List<AccountDetail> shareAccountItemListInfo;


    private AccountItem shareAccountBalanceInfo;


    /**
     * 参照日時
     */
    private String dataGetTime="";


    /**
     * Returns "" rather than null until set, because of the field initialiser; the balance and
     * list getters have no such default and return null.
     */
    public String getDataGetTime() {
        return dataGetTime;
    }

    public AccountItem getShareAccountBalanceInfo() {
        return shareAccountBalanceInfo;
    }

    public List<AccountDetail> getShareAccountItemListInfo() {
        return shareAccountItemListInfo;
    }

    public void setDataGetTime(String dataGetTime) {
        this.dataGetTime = dataGetTime;
    }

    public void setShareAccountBalanceInfo(AccountItem shareAccountBalanceInfo) {
        this.shareAccountBalanceInfo = shareAccountBalanceInfo;
    }

    public void setShareAccountItemListInfo(List<AccountDetail> shareAccountItemListInfo) {
        this.shareAccountItemListInfo = shareAccountItemListInfo;
    }
}
