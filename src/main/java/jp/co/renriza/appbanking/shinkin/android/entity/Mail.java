/*
 * Single-field holder; an unregistered user's empty address passes through unchanged, with no
 * validation here.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * 044:メールアドレス取得の応答(登録済みの通知受信アドレス。未登録なら空)
 */
public class Mail {

    //メールアドレス
    private String mail;

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
