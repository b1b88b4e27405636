/*
 * Carries the main account's subject code and name, account number, branch name and branch number
 * as five independent strings. Setters store values as given and getters return them, so unset
 * properties stay null. Because it is Serializable and has only String fields, an instance can be
 * written whole through Java serialization.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

/**
 * メイン口座情報エンティティ
 */
public class MainAccountInfo implements Serializable {

    // メイン科目コード
    private String mainKamokuCd;

    // メイン科目名
    private String mainKamokuMei;

    // メイン口座番号
    private String mainKouzaNo;

    // メイン支店名
    private String mainShitenMei;

    // メイン支店番号
    private String mainShitenNo;

    public String getMainKamokuCd() {
        return mainKamokuCd;
    }
    public String getMainKamokuMei() {
        return mainKamokuMei;
    }
    /**
     * The account number is kept as text, so any leading zeros survive; no length or digit check
     * is made.
     */
    public String getMainKouzaNo() {
        return mainKouzaNo;
    }
    public String getMainShitenMei() {
        return mainShitenMei;
    }
    public String getMainShitenNo() {
        return mainShitenNo;
    }
    public void setMainKamokuCd(String mainKamokuCd) {
        this.mainKamokuCd = mainKamokuCd;
    }
    public void setMainKamokuMei(String mainKamokuMei) {
        this.mainKamokuMei = mainKamokuMei;
    }
    public void setMainKouzaNo(String mainKouzaNo) {
        this.mainKouzaNo = mainKouzaNo;
    }
    public void setMainShitenMei(String mainShitenMei) {
        this.mainShitenMei = mainShitenMei;
    }
    public void setMainShitenNo(String mainShitenNo) {
        this.mainShitenNo = mainShitenNo;
    }
}
