/*
 * Serializable holder for the last login time as a string; the value can be set here but this
 * class has no getter.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

public class LastLoginTimeData implements Serializable {

    /**
     * 前回ログイン日時
     */
    private String lastLoginTime;

    public void setLastLoginTime(final String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
