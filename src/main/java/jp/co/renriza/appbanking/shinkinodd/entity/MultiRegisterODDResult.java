package jp.co.renriza.appbanking.shinkinodd.entity;

/**
 * Modello per la risposta del multi-registro per l'ODD.
 *
 */
public class MultiRegisterODDResult {
	/**
	 * Every field starts as an empty string, so a result whose setters are never called reads as
	 * blank values, not null.
	 */
	private String addressNecessity = "";
	private String visitNecessity = "";
	private String addressApplyType = "";
	private String addressApplyName = "";
	/**
	 * The URL is held as given, with no format check.
	 */
	private String addressContractURL = "";
	private String addressSendMailFlag = "";
	/**
	 * Flag and availability values stay raw strings; nothing here parses or compares them.
	 */
	private String uimanagerAvailability = "";
	private String multiPkgAvailability = "";

	/**
	 * @return the addressApplyName
	 */
	public String getAddressApplyName() {
		return addressApplyName;
	}

	/**
	 * @return the addressApplyType
	 */
	public String getAddressApplyType() {
		return addressApplyType;
	}

	/**
	 * @return the addressContractURL
	 */
	public String getAddressContractURL() {
		return addressContractURL;
	}

	/**
	 * @return the addressNecessity
	 */
	public String getAddressNecessity() {
		return addressNecessity;
	}

	/**
	 * @return the addressSendMailFlag
	 */
	public String getAddressSendMailFlag() {
		return addressSendMailFlag;
	}

	/**
	 * @return the multiPkgAvailability
	 */
	public String getMultiPkgAvailability() {
		return multiPkgAvailability;
	}

	/**
	 * @return the uimanagerAvailability
	 */
	public String getUimanagerAvailability() {
		return uimanagerAvailability;
	}

	/**
	 * @return the visitNecessity
	 */
	public String getVisitNecessity() {
		return visitNecessity;
	}

	/**
	 * @param addressApplyName the addressApplyName to set
	 */
	public void setAddressApplyName(final String addressApplyName) {
		// Setters store the argument unchecked; passing null replaces the empty default, and the
		// matching getter then returns null.
		this.addressApplyName = addressApplyName;
	}

	/**
	 * @param addressApplyType the addressApplyType to set
	 */
	public void setAddressApplyType(final String addressApplyType) {
		this.addressApplyType = addressApplyType;
	}

	/**
	 * @param addressContractURL the addressContractURL to set
	 */
	public void setAddressContractURL(final String addressContractURL) {
		this.addressContractURL = addressContractURL;
	}

	/**
	 * @param addressNecessity the addressNecessity to set
	 */
	public void setAddressNecessity(final String addressNecessity) {
		this.addressNecessity = addressNecessity;
	}

	/**
	 * @param addressSendMailFlag the addressSendMailFlag to set
	 */
	public void setAddressSendMailFlag(final String addressSendMailFlag) {
		this.addressSendMailFlag = addressSendMailFlag;
	}

	/**
	 * @param multiPkgAvailability the multiPkgAvailability to set
	 */
	public void setMultiPkgAvailability(final String multiPkgAvailability) {
		this.multiPkgAvailability = multiPkgAvailability;
	}

	/**
	 * @param uimanagerAvailability the uimanagerAvailability to set
	 */
	public void setUimanagerAvailability(final String uimanagerAvailability) {
		this.uimanagerAvailability = uimanagerAvailability;
	}

	/**
	 * @param visitNecessity the visitNecessity to set
	 */
	public void setVisitNecessity(final String visitNecessity) {
		this.visitNecessity = visitNecessity;
	}
}
