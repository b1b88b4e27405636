/*
 * Holds one display user ID string, null until set; its field name matches the displayuserId entry
 * in ArrayEntity.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

public class DisplayUserId {
	private String displayuserId;

	public String getDisplayuserId() {
		return displayuserId;
	}

	public void setDisplayuserId(String displayuserId) {
		this.displayuserId = displayuserId;
	}

}
