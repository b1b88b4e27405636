/*
 * Describes one entry of the other-function list with four strings: a cooperation type, an icon,
 * its label text and a link URL. Each is a plain pass-through property that stays null until set,
 * and no URL or icon check is made.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

/** その他機能一覧情報 */
public class OtherFunctionListInfo implements Serializable {
	/** 連携種別 */
	private String cooperationType;
	/** アイコン */
	private String icon;
	/** アイコンテキスト */
	private String iconText;
	/** リンク先URL */
	private String linkUrl;
	public String getCooperationType() {
		return cooperationType;
	}
	public String getIcon() {
		return icon;
	}
	public String getIconText() {
		return iconText;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setCooperationType(String cooperationType) {
		this.cooperationType = cooperationType;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setIconText(String iconText) {
		this.iconText = iconText;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
