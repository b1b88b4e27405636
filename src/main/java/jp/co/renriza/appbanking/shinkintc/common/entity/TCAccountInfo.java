/*
 * A Serializable holder of six account strings, with the ledger balance among them kept as text
 * rather than a number. It has getters only and no constructor arguments, so every field stays
 * null until something outside the class fills it.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;

/**
 * パスブックレスサービスTC_口座情報格納クラス
 */
public class TCAccountInfo implements Serializable {
    private String customerKanaName;
    private String branchNumber;
    private String branchName;
    private String accountName;
    private String accountNumber;
    private String ledgerBalance;

    public String getCustomerKanaName() {
        return customerKanaName;
    }
    public String getBranchNumber() {
        return branchNumber;
    }
    public String getBranchName() {
        return branchName;
    }
    public String getAccountName() {
        return accountName;
    }
    public String getAccountNumber() {
        return accountNumber;
    }
    public String getLedgerBalance() {
        return ledgerBalance;
    }
}
