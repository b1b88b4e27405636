/*
 * Result of adding a joint account: the passbook flag, a new access token and refresh token, the
 * refresh token's valid time and a CsrfToken. Every value is set and read through plain accessors
 * without parsing. The valid time stays a String, so any date handling happens in the caller.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import jp.co.renriza.appbanking.shinkinabk.auth.entity.CsrfToken;

/**
 * 共同口座追加
 */
public class AddAccountResponse {

    /**
     * WEB通帳有無フラグ
     * WEB通帳0：ＴＳＬ通帳
     * WEB通帳1：ＷＥＢ通帳
     */
    private String webPassbookFlag;

    /**
     * Access Token
     */
    private String accessToken;

    /**
     * refresh Token
     */
    private String refreshToken;

    /**
     * refresh Token valid time
     */
    private String refreshTokenValidTime;

    /**
     * CSRF Token
     */
    private CsrfToken csrfToken;


    public String getAccessToken() {
        return accessToken;
    }

    public CsrfToken getCsrfToken() {
        return csrfToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Returned exactly as stored; no format is assumed or checked here.
     */
    public String getRefreshTokenValidTime() {
        return refreshTokenValidTime;
    }

    public String getWebPassbookFlag() {
        return webPassbookFlag;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCsrfToken(CsrfToken csrfToken) {
        this.csrfToken = csrfToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefreshTokenValidTime(String refreshTokenValidTime) {
        this.refreshTokenValidTime = refreshTokenValidTime;
    }

    /**
     * Accepts any string; the codes "0" and "1" are not enforced.
     */
    public void setWebPassbookFlag(String webPassbookFlag) {
        this.webPassbookFlag = webPassbookFlag;
    }
}
