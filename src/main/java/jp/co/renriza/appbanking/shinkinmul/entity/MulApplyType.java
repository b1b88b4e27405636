/*
 * Holds one application type entry as five String properties with plain getters and setters;
 * MulApplyTypeInfo keeps a list of these. No setter validates or converts its argument, so each
 * property is null until set and keeps whatever string the caller supplies.
 */
package jp.co.renriza.appbanking.shinkinmul.entity;

public class MulApplyType {
    private String applyName;
    private String applyType;
    private String businessType;
    private String contractUrl;
    /**
     * Stored as a String, not a boolean; no parsing of the flag happens here.
     */
    private String mailAddressSendFlag;

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public String getMailAddressSendFlag() {
        return mailAddressSendFlag;
    }

    public void setMailAddressSendFlag(String mailAddressSendFlag) {
        this.mailAddressSendFlag = mailAddressSendFlag;
    }
}
