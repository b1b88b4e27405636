/*
 * Wrapper that holds a single AccountShareServiceInfo, read and replaced by reference through its
 * getter and setter; it is null until set.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

public class AccountShareServiceListInfo {

    /**
     * 口座共有サービス情報
     */
    private AccountShareServiceInfo accountShareServiceInfo;

    public AccountShareServiceInfo getAccountShareServiceInfo() {
        return accountShareServiceInfo;
    }

    public void setAccountShareServiceInfo(AccountShareServiceInfo accountShareServiceInfo) {
        this.accountShareServiceInfo = accountShareServiceInfo;
    }
}
