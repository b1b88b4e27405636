/*
 * Extends MakeToken with one more string, the refresh token's expiry. The value is kept as text
 * and never parsed here.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import jp.co.renriza.appbanking.shinkinabk.auth.entity.MakeToken;

public class SBMakeToken extends MakeToken {

    /**
     * Refreshトークンの有効期限（YYYYMMDDhhmmss）
     */
    private String refreshTokenValidTime;

    /**
     * Refreshトークンの有効期限（YYYYMMDDhhmmss）を取得
     *
     * @return Refreshトークンの有効期限（YYYYMMDDhhmmss）
     */
    public String getRefreshTokenValidTime () {
        return refreshTokenValidTime;
    }

    /**
     * Refreshトークンの有効期限（YYYYMMDDhhmmss）を設定
     *
     * @param refreshTokenValidTime Refreshトークンの有効期限（YYYYMMDDhhmmss）
     */
    public void setRefreshTokenValidTime (String refreshTokenValidTime) {
        // No length or digit check happens, so a value in any other form is stored as is and a
        // caller that parses it meets the problem there.
        this.refreshTokenValidTime = refreshTokenValidTime;
    }
}
