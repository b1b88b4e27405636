/*
 * Identifies an account by branch number and account number as strings; NewContractAccount keeps a
 * list of these next to its TCAccountInfo entries. Nothing checks their length or digits.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;

/**
 * パスブックレスサービスTC_エラー口座情報格納クラス
 */
public class ErrorAccountInfo implements Serializable {
    private String accountNumber;
    private String branchNumber;

    public String getAccountNumber() {
        return accountNumber;
    }
    public String getBranchNumber() {
        return branchNumber;
    }
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
    }
}
