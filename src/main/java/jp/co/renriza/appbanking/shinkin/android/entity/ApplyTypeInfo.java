/*
 * Holds a single list of ApplyType entries; the getter returns the very list the setter stored,
 * and null before any set.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.util.List;

/**
 * 申込種別一覧の項目内容クラスです。
 *
 */
public class ApplyTypeInfo {
	
	/** 申込種別 */
	private List<ApplyType> applyType;

	/**
	 * @return applyType
	 */
	public List<ApplyType> getApplyType() {
		return applyType;
	}
	

	/**
	 * @param applyType applyTypeを設定
	 */
	public void setApplyType(List<ApplyType> applyType) {
		this.applyType = applyType;
	}
	
}
