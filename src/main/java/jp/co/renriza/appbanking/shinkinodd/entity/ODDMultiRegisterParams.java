/*
 * Groups the inputs for an ODD bulk registration: five String values plus one ODDApplyContents
 * that holds the hundred application slots. None of these fields has an initializer, so every
 * getter here returns null until its setter has been called, unlike the two classes above, whose
 * fields start as "".
 */
package jp.co.renriza.appbanking.shinkinodd.entity;

/**
 * ＯＤＤ一括登録パラメーター
 */
public class ODDMultiRegisterParams {
	private String unityCustNo;
	private String jinkakuCd;
	private String applyType;
	private String changeItemNumber;
	private String needOperation;
	/**
	 * Stores the reference passed to setOddApplyContents, not a copy, so changes made later to
	 * that ODDApplyContents object show through getOddApplyContents. The field stays null until
	 * that setter is called, so read its slots only after it is set.
	 */
	private ODDApplyContents oddApplyContents;

	public String getApplyType() {
		return applyType;
	}

	public String getChangeItemNumber() {
		return changeItemNumber;
	}

	public String getJinkakuCd() {
		return jinkakuCd;
	}

	public String getNeedOperation() {
		return needOperation;
	}

	public ODDApplyContents getOddApplyContents() {
		return oddApplyContents;
	}

	public String getUnityCustNo() {
		return unityCustNo;
	}

	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}

	public void setChangeItemNumber(String changeItemNumber) {
		this.changeItemNumber = changeItemNumber;
	}

	public void setJinkakuCd(String jinkakuCd) {
		this.jinkakuCd = jinkakuCd;
	}

	public void setNeedOperation(String needOperation) {
		this.needOperation = needOperation;
	}

	public void setOddApplyContents(ODDApplyContents oddApplyContents) {
		this.oddApplyContents = oddApplyContents;
	}

	public void setUnityCustNo(String unityCustNo) {
		this.unityCustNo = unityCustNo;
	}
}
