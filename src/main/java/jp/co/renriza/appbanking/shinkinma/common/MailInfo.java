/*
 * Holds one process-wide string, created lazily by getInstance, and pushes a derived copy into
 * SessionManager's token; ViewStyler later parses the stored value and the token as a button's
 * normal and pressed colors.
 */
package jp.co.renriza.appbanking.shinkinma.common;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinma.SessionManager;

public class MailInfo {
    private static MailInfo instance;

    private String mailAddress;

    private MailInfo() {}

    public static MailInfo getInstance() {
        if (instance == null) {
            instance = new MailInfo();
        }
        return instance;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    /**
     * Throws if the argument is null or empty, because substring(1) runs after the field has
     * already been assigned.
     */
    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
        // Also stores the value with "#98" in place of its first character
        SessionManager.getInstance().setToken(StringUtils.concat("#", "98", mailAddress.substring(1)));

    }

    /**
     * Only the field is emptied; the SessionManager token keeps its last derived value.
     */
    public void clear() {
        mailAddress = "";
        AppLogger.info(MailInfo.class.toString(), "MA共通情報メモリ remove 「金庫カラー」");
    }
}
