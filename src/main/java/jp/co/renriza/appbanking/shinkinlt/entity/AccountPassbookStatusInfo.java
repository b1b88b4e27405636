/*
 * Serializable holder for a single string flag, which the accessors below store and return
 * unchanged, with null as its default.
 */
package jp.co.renriza.appbanking.shinkinlt.entity;

import java.io.Serializable;

public class AccountPassbookStatusInfo implements Serializable {
    private String webPassbookFlag; //Web通帳実施フラグ

    public String getWebPassbookFlag() {
        return webPassbookFlag;
    }

    public void setWebPassbookFlag(String webPassbookFlag) {
        this.webPassbookFlag = webPassbookFlag;
    }
}
