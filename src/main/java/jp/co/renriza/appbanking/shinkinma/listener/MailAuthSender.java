/*
 * Takes a typed confirmation code, along with both addresses and the calling screen, for
 * submission.
 */
package jp.co.renriza.appbanking.shinkinma.listener;

import jp.co.renriza.appbanking.shinkinma.mc0101.activity.MailAuthActivity;

public interface MailAuthSender {
    void submitCode(MailAuthActivity activity, String mailAddress, String confirmMail, String code);
}
