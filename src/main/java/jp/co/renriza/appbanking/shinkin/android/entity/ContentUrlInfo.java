/*
 * Mutable holder of seven strings about one customer, including branch and customer numbers, two
 * URLs, a login time and two settings, each read and written through an unchecked getter and
 * setter; every field starts as null.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

public class ContentUrlInfo {
	private String branchNumber;
	private String customerNumber;
	private String contentUrl;
	private String lastLoginTime;
	private String webPassbookFlag;
	private String telNumRule;
	private String visitReservationUrl;

	public String getBranchNumber() {
		return branchNumber;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	/**
	 * customerNumber is also one of the names in ArrayEntity's encryption list.
	 */
	public String getCustomerNumber() {
		return customerNumber;
	}

	/**
	 * The login time is kept as a String, so this class neither parses nor checks its format.
	 */
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public String getTelNumRule() {
		return telNumRule;
	}
	public String getVisitReservationUrl() {
		return visitReservationUrl;
	}

	/**
	 * The flag is a String rather than a boolean, so any text, including null, can be stored and
	 * callers have to interpret it.
	 */
	public String getWebPassbookFlag() {
		return webPassbookFlag;
	}

	public void setBranchNumber(String branchNumber) {
		this.branchNumber = branchNumber;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setTelNumRule(String telNumRule) {
		this.telNumRule = telNumRule;
	}

	public void setVisitReservationUrl(String visitReservationUrl) {
		this.visitReservationUrl = visitReservationUrl;
	}

	public void setWebPassbookFlag(String webPassbookFlag) {
		this.webPassbookFlag = webPassbookFlag;
	}
	
}
