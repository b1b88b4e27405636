/*
 * Serializable holder for the result of registering a mail address, kept as a single String that
 * starts null.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

public class AddMailAddressManagerInfo implements Serializable {

    /**
     * メールアドレス登録結果
     */
    private String mailResult;


    public String getMailResult() {
        return mailResult;
    }

    public void setMailResult(String mailResult) {
        this.mailResult = mailResult;
    }
}
