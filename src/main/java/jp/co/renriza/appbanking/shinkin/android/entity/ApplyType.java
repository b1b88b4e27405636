package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * 申込種別の項目内容クラスです。
 *
 */
public class ApplyType {

    /** 申込種別コード */
    private String applyType;
    /** 申込種別名称 */
    private String applyName;
    /** 契約書URL */
    private String contractUrl;

	/**
	 * @return applyType
	 */
	public String getApplyType() {
		return applyType;
	}

	/**
	 * @return applyName
	 */
	public String getApplyName() {
		return applyName;
	}

	/**
	 * @return contractUrl
	 */
	public String getContractUrl() {
		return contractUrl;
	}

	/**
	 * @param applyType applyTypeを設定
	 */
	public void setApplyType(String applyType) {
		// Stored unchanged and unchecked, and null until set. Nothing here ties the code to
		// applyName or contractUrl.
		this.applyType = applyType;
	}

	/**
	 * @param applyName applyNameを設定
	 */
	public void setApplyName(String applyName) {
		this.applyName = applyName;
	}

	/**
	 * @param contractUrl contractUrlを設定
	 */
	public void setContractUrl(String contractUrl) {
		this.contractUrl = contractUrl;
	}

}
