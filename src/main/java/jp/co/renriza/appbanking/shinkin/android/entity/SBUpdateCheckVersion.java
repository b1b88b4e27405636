/*
 * Extends the update-check result from UpdateCheckVersion with per-app settings: header logo and
 * table colours, a notice banner colour and text, link texts and URLs for photographing a driving
 * licence and the back of a My Number card, a push-notification explanation URL, and the
 * account-share usage flag. Every field added here starts as an empty string, so a getter returns
 * "" rather than null until its setter runs, unless a caller passes null. Values are kept as plain
 * text; colours and URLs are not parsed. Because these fields are non-transient Strings, they are
 * written when the instance is serialized.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

import jp.co.renriza.appbanking.shinkinabk.auth.entity.UpdateCheckVersion;

/**
 * @brief アップデートチェック結果情報を扱う
 */
public class SBUpdateCheckVersion extends UpdateCheckVersion implements Serializable{

    /**
     * アプリ個別色情報「ヘッダロゴ色」
     */
    private String appPassHeaderLogo = "";

    /**
     * アプリ個別色情報「アプリ個別表の色」
     */
    private String appPassColor = "";

    /**
     * アプリ個別色情報「お知らせバナー色」
     */
    private String passBannarColor = "";

    /**
     * アプリ個別色情報「お知らせバナーテキスト」
     */
    private String passBannarText = "";

    /**
     * アプリ個別色情報「運転免許証撮影リンク文言」
     */
    private String drivingPhotoLinkText = "";

    /**
     * アプリ個別色情報「運転免許証撮影リンクURL」
     */
    private String drivingPhotoLinkUrl = "";

    /**
     * アプリ個別色情報「マイナンバーカード裏面撮影リンク文言」
     */
    private String myNumberPhotoLinkText = "";

    /**
     * アプリ個別色情報「マイナンバーカード裏面撮影リンクURL」
     */
    private String myNumberPhotoLinkUrl = "";

    /**
     * アプリ個別色情報「プッシュ通知説明URL」
     */
    private String pushNotificationDescriptionUrl = "";

    /**
     * アプリ個別色情報「口座共有機能利用フラグ」
     */
    private String accountShareServiceUsingFlag = "";

    /**
     * アプリ個別色情報「口座共有機能利用フラグ」を取得
     *
     * @return アプリ個別色情報「口座共有機能利用フラグ」
     */
    public String getAccountShareServiceUsingFlag() {
        // The flag is text. Its default of "" matches no real flag value, so a check against a
        // specific value treats "not yet set" the same as any other non-matching value.
        return accountShareServiceUsingFlag;
    }

    /**
     * アプリ個別色情報「アプリ個別表の色」を取得
     *
     * @return アプリ個別色情報「アプリ個別表の色」
     */
    public String getAppPassColor() {
        // Colour values come back as the raw text that was set. Any conversion to an actual colour
        // happens where the value is read.
        return appPassColor;
    }

    /**
     * アプリ個別色情報「ヘッダロゴ色」を取得
     *
     * @return アプリ個別色情報「ヘッダロゴ色」
     */
    public String getAppPassHeaderLogo() {
        return appPassHeaderLogo;
    }

    /**
     * アプリ個別色情報「運転免許証撮影リンク文言」を取得
     *
     * @return アプリ個別色情報「運転免許証撮影リンク文言」
     */
    public String getDrivingPhotoLinkText() {
        return drivingPhotoLinkText;
    }

    /**
     * アプリ個別色情報「運転免許証撮影リンクURL」を取得
     *
     * @return アプリ個別色情報「運転免許証撮影リンクURL」
     */
    public String getDrivingPhotoLinkUrl() {
        // The URL is not validated. An empty string here means no setter has run, so a caller that
        // opens the link can test for "" before using it.
        return drivingPhotoLinkUrl;
    }

    /**
     * アプリ個別色情報「マイナンバーカード裏面撮影リンク文言」を取得
     *
     * @return アプリ個別色情報「マイナンバーカード裏面撮影リンク文言」
     */
    public String getMyNumberPhotoLinkText() {
        return myNumberPhotoLinkText;
    }

    /**
     * アプリ個別色情報「マイナンバーカード裏面撮影リンクURL」を取得
     *
     * @return アプリ個別色情報「マイナンバーカード裏面撮影リンクURL」
     */
    public String getMyNumberPhotoLinkUrl() {
        // Like the driving licence link, this URL is returned exactly as stored, and its default
        // is "" rather than null.
        return myNumberPhotoLinkUrl;
    }

    /**
     * アプリ個別色情報「お知らせバナー色」を取得
     *
     * @return アプリ個別色情報「お知らせバナー色」
     */
    public String getPassBannarColor() {
        return passBannarColor;
    }

    /**
     * アプリ個別色情報「お知らせバナーテキスト」を取得
     *
     * @return アプリ個別色情報「お知らせバナーテキスト」
     */
    public String getPassBannarText() {
        // The banner text is returned unformatted, and its default of "" gives an empty banner
        // text rather than null.
        return passBannarText;
    }

    /**
     * アプリ個別色情報「プッシュ通知説明URL」を取得
     *
     * @return アプリ個別色情報「プッシュ通知説明URL」
     */
    public String getPushNotificationDescriptionUrl() {
        return pushNotificationDescriptionUrl;
    }

    /**
     * アプリ個別色情報「口座共有機能利用フラグ」を設定
     */

    public void setAccountShareServiceUsingFlag(String accountShareServiceUsingFlag) {
        // Setters store the argument as given. Passing null replaces the empty-string default, and
        // from then on the matching getter returns null.
        this.accountShareServiceUsingFlag = accountShareServiceUsingFlag;
    }

    /**
     * アプリ個別色情報「アプリ個別表の色」を設定
     */

    public void setAppPassColor(String appPassColor) {
        this.appPassColor = appPassColor;
    }

    /**
     * アプリ個別色情報「ヘッダロゴ色」を設定
     */

    public void setAppPassHeaderLogo(String appPassHeaderLogo) {
        this.appPassHeaderLogo = appPassHeaderLogo;
    }

    /**
     * アプリ個別色情報「運転免許証撮影リンク文言」を設定
     */

    public void setDrivingPhotoLinkText(String drivingPhotoLinkText) {
        this.drivingPhotoLinkText = drivingPhotoLinkText;
    }

    /**
     * アプリ個別色情報「運転免許証撮影リンクURL」を設定
     */

    public void setDrivingPhotoLinkUrl(String drivingPhotoLinkUrl) {
        this.drivingPhotoLinkUrl = drivingPhotoLinkUrl;
    }

    /**
     * アプリ個別色情報「マイナンバーカード裏面撮影リンク文言」を設定
     */

    public void setMyNumberPhotoLinkText(String myNumberPhotoLinkText) {
        this.myNumberPhotoLinkText = myNumberPhotoLinkText;
    }

    /**
     * アプリ個別色情報「マイナンバーカード裏面撮影リンクURL」を設定
     */

    public void setMyNumberPhotoLinkUrl(String myNumberPhotoLinkUrl) {
        this.myNumberPhotoLinkUrl = myNumberPhotoLinkUrl;
    }

    /**
     * アプリ個別色情報「お知らせバナー色」を設定
     */

    public void setPassBannarColor(String passBannarColor) {
        // Colour setters accept any text. Nothing here checks that the value is a usable colour.
        this.passBannarColor = passBannarColor;
    }

    /**
     * アプリ個別色情報「お知らせバナーテキスト」を設定
     */

    public void setPassBannarText(String passBannarText) {
        this.passBannarText = passBannarText;
    }

    /**
     * アプリ個別色情報「プッシュ通知説明URL」を設定
     */

    public void setPushNotificationDescriptionUrl(String pushNotificationDescriptionUrl) {
        this.pushNotificationDescriptionUrl = pushNotificationDescriptionUrl;
    }
}
