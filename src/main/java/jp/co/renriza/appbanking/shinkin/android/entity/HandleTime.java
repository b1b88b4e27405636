/*
 * Wraps a single handle-time string, null until set, in a Serializable holder.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

public class HandleTime implements Serializable {

	private String handleTime;

	public String getHandleTime() {
		return handleTime;
	}

	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}

}
