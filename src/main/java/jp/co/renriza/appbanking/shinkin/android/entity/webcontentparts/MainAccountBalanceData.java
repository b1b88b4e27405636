/*
 * Serializable holder for the main account's balance part, filled only through setters: branch
 * name and number, account name and number, balance and fetch time. The balance is a BigDecimal,
 * unlike the string in AccountItem, so a value taken from a string response must be converted
 * before setDepositBalance.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;
import java.math.BigDecimal;

public class MainAccountBalanceData implements Serializable {

    /**
     * 支店名
     */
    private String branchName;

    /**
     * 口座名
     */
    private String accountName;

    /**
     * 支店番号
     */
    private String branchNumber;

    /**
     * 口座番号
     */
    private String accountNumber;

    /**
     * 預金残高
     */
    private BigDecimal depositBalance;

    /**
     * データ取得日時
     */
    private String dataGetTime;

    public void setAccountName(final String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(final String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBranchName(final String branchName) {
        this.branchName = branchName;
    }

    public void setBranchNumber(final String branchNumber) {
        this.branchNumber = branchNumber;
    }

    public void setDataGetTime(final String dataGetTime) {
        this.dataGetTime = dataGetTime;
    }

    /**
     * BigDecimal keeps the exact amount without binary rounding.
     */
    public void setDepositBalance(final BigDecimal depositBalance) {
        this.depositBalance = depositBalance;
    }
}
