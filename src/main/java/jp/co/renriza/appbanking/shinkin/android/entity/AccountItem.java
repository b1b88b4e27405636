/*
 * Adds a balance to the inherited account fields; the balance stays the response's string, with no
 * parsing or formatting here.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * 口座残高情報(039/078の応答)。口座情報に預金残高を加えたもの。
 */
public class AccountItem extends AccountInfo {

    //預金残高
    private String depositBalance;

    public String getDepositBalance() {
        return depositBalance;
    }

    public void setDepositBalance(String depositBalance) {
        this.depositBalance = depositBalance;
    }
}
