/*
 * Bundles a result about accounts for a passbookless contract: TCAccountInfo entries, the same
 * type PassbooklessAccountAdapter shows, plus ErrorAccountInfo entries and a transition flag
 * string.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * パスブックレスサービスTC_新しく契約する口座
 */
public class NewContractAccount implements Serializable {
    private List<TCAccountInfo> accountInfoList;
    private List<ErrorAccountInfo> errorAccountList;
    /**
     * Held as a string; its allowed values and how they steer the screen flow are decided by the
     * code that reads it.
     */
    private String nextTransitionFlag;

    public List<TCAccountInfo> getAccountInfoList() {
        return accountInfoList;
    }

    public List<ErrorAccountInfo> getErrorAccountList() {
        return errorAccountList;
    }

    public String getNextTransitionFlag() {
        return nextTransitionFlag;
    }

    public void setAccountInfoList(List<TCAccountInfo> accountInfoList) {
        this.accountInfoList = accountInfoList;
    }

    public void setErrorAccountList(List<ErrorAccountInfo> errorAccountList) {
        this.errorAccountList = errorAccountList;
    }

    public void setNextTransitionFlag(String nextTransitionFlag) {
        this.nextTransitionFlag = nextTransitionFlag;
    }
}
