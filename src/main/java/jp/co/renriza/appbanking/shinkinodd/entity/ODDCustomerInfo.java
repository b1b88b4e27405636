/*
 * Holds four customer-related String values for the ODD feature (apply type, contract URL, unified
 * customer number and confirmation flag), each starting as the empty string and read or written
 * through plain getters and setters.
 */
package jp.co.renriza.appbanking.shinkinodd.entity;

/** ODDお客様情報 */
public class ODDCustomerInfo {
	/**	申込種別 */
	private String applyType = "";
	/**	契約書URL */
	private String contractUrl = "";
	/**	統合顧客番号 */
	private String unityCustNo = "";
	/** お客様確認フラグ */
	private String customerConfirmFlag = "";

	public String getApplyType() {
		return applyType;
	}
	public String getContractUrl() {
		return contractUrl;
	}
	public String getCustomerConfirmFlag() {
		return customerConfirmFlag;
	}
	public String getUnityCustNo() {
		return unityCustNo;
	}
	/**
	 * Setters store whatever they receive, null included, so a getter returns "" only until its
	 * setter is first called.
	 */
	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}
	public void setContractUrl(String contractUrl) {
		this.contractUrl = contractUrl;
	}
	public void setCustomerConfirmFlag(String customerConfirmFlag) {
		this.customerConfirmFlag = customerConfirmFlag;
	}
	public void setUnityCustNo(String unityCustNo) {
		this.unityCustNo = unityCustNo;
	}
}
