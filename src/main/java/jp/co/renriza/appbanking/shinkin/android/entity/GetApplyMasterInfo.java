/*
 * Holds one service-selection entry as six text properties: a classification, a display name, a
 * type, a destination URL, a confirmation flag and a contract code. Each setter stores its
 * argument unchanged and each getter returns it, with no validation, so a property never set reads
 * as null. Unlike most entities in this package it does not implement Serializable.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * サービス選択取得エンティティ
 */
public class GetApplyMasterInfo {
    /** 申込み分類 */
    private String applyClassify;
    /** 申込み名称 */
    private String applyName;
    /** 申込み種類 */
    private String applyType;
    /** 申込み遷移先URL */
    private String applyUrl;
    /** 確認フラグ */
    private String confirmationFlag;
    /** 契約コード */
    private String contractCd;

    public String getApplyClassify() {
        return applyClassify;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getApplyType() {
        return applyType;
    }

    /**
     * The URL comes back exactly as set; nothing here checks its form, so a caller that opens it
     * must cope with null or malformed text.
     */
    public String getApplyUrl() {
        return applyUrl;
    }

    public String getConfirmationFlag() {
        return confirmationFlag;
    }

    public String getContractCd() {
        return contractCd;
    }

    public void setApplyClassify(String applyClassify) {
        this.applyClassify = applyClassify;
    }
    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }
    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }
    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }
    public void setConfirmationFlag(String confirmationFlag) {
        this.confirmationFlag = confirmationFlag;
    }
    public void setContractCd(String contractCd) {
        this.contractCd = contractCd;
    }

}
