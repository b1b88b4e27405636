/*
 * Wraps a single mail result string; unlike most entities here, it is not Serializable.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

/**
 * メール結果格納クラス.
 */
public class MailResult {

    private String mailResult;

    public String getMailResult() {
        return mailResult;
    }

    public void setMailResult(String mailResult) {
        this.mailResult = mailResult;
    }
}
