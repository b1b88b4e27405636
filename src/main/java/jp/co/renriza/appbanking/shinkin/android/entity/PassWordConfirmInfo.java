/*
 * Holds the result of a password check as three strings: a passbook-unusable flag, a status and a
 * web-passbook flag. Values pass through unchanged, no flag values are defined here, and the class
 * is not Serializable.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * パスワードチェックエンティティ
 *
 */
public class PassWordConfirmInfo {
    private String passbookUnusableFlg;
    private String status;
    private String webPassbookFlag;

    public String getPassbookUnusableFlg() {
        return passbookUnusableFlg;
    }
    public String getStatus() {
        return status;
    }
    public String getWebPassbookFlag() {
        return webPassbookFlag;
    }
    public void setPassbookUnusableFlg(String passbookUnusableFlg) {
        this.passbookUnusableFlg = passbookUnusableFlg;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setWebPassbookFlag(String webPassbookFlag) {
        this.webPassbookFlag = webPassbookFlag;
    }


}
