/*
 * Holds one sub-account's code, name, account number, branch name and branch number as strings.
 * Each field starts null, and each setter stores its argument without checks. It implements
 * Serializable, and because every field is a String, an instance can be serialized whole.
 * PassbookList keeps its sub-accounts as PassbookInfo, not as this type.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

/**
 * サブ口座情報
 */
public class SubAccountInfo implements Serializable {

    // サブ口座の科目コード
    private String subKamokuCd;

    // サブ口座の科目名
    private String subKamokuMei;

    // サブ口座の口座番号
    private String subKouzaNo;

    // サブ口座の支店名
    private String subShitenMei;

    // サブ口座の支店番号
    private String subShitenNo;

    public String getSubKamokuCd() {
        return subKamokuCd;
    }

    public String getSubKamokuMei() {
        return subKamokuMei;
    }

    public String getSubKouzaNo() {
        return subKouzaNo;
    }

    public String getSubShitenMei() {
        return subShitenMei;
    }

    public String getSubShitenNo() {
        return subShitenNo;
    }

    public void setSubKamokuCd(String subKamokuCd) {
        this.subKamokuCd = subKamokuCd;
    }

    public void setSubKamokuMei(String subKamokuMei) {
        this.subKamokuMei = subKamokuMei;
    }

    /**
     * The account number is text, so leading zeros survive exactly as they were set.
     */
    public void setSubKouzaNo(String subKouzaNo) {
        this.subKouzaNo = subKouzaNo;
    }

    public void setSubShitenMei(String subShitenMei) {
        this.subShitenMei = subShitenMei;
    }

    public void setSubShitenNo(String subShitenNo) {
        this.subShitenNo = subShitenNo;
    }

}
