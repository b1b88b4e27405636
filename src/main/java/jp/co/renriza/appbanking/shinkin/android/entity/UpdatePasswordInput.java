/*
 * Carries only the refresh-token expiry as a string, the same field SBMakeToken adds, but as a
 * standalone type instead of extending MakeToken. It is Serializable, and the value is null until
 * set.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

public class UpdatePasswordInput implements Serializable {

    /**
     * Refreshトークンの有効期限（YYYYMMDDhhmmss）
     */
    private String refreshTokenValidTime;

    /**
     * Refreshトークンの有効期限（YYYYMMDDhhmmss）を取得
     * @return Refreshトークンの有効期限（YYYYMMDDhhmmss）
     */
    public String getRefreshTokenValidTime () {
        return refreshTokenValidTime;
    }

    /**
     * Refreshトークンの有効期限（YYYYMMDDhhmmss）を設定
     * @param refreshTokenValidTime Refreshトークンの有効期限(YYYYMMDDhhmmss)
     */
    public void setRefreshTokenValidTime (String refreshTokenValidTime) {
        this.refreshTokenValidTime = refreshTokenValidTime;
    }
}
