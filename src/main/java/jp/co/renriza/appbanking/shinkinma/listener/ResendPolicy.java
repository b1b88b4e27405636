/*
 * Exposes a maximum resend count, a resend interval in seconds, a user id and a mail address.
 */
package jp.co.renriza.appbanking.shinkinma.listener;

public interface ResendPolicy {
    int getMaxResendCount();
    int getResendIntervalSeconds();
    String getUserId();
    String getMailAddress();
}
