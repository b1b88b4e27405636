/*
 * Process-wide holder of a token string, a fixed list of key names and six listener or screen
 * objects for the mail-auth flow, reached through the lazily created instance from getInstance.
 * Callers store objects with the setters and read them back later, possibly from another screen.
 * Nothing here clears them, so each stays until it is overwritten.
 */
package jp.co.renriza.appbanking.shinkinma;

import java.util.ArrayList;

import jp.co.renriza.appbanking.shinkinma.listener.ActivityCallback;
import jp.co.renriza.appbanking.shinkinma.listener.ActivityListener;
import jp.co.renriza.appbanking.shinkinma.listener.MailAuthSender;
import jp.co.renriza.appbanking.shinkinma.listener.ResendPolicy;
import jp.co.renriza.appbanking.shinkinma.mailauth.MailAuthDialog;
import jp.co.renriza.appbanking.shinkinma.mailauth.MailAuthScreen;

public class SessionManager {
    private static SessionManager instance;

    /**
     * Starts as an empty string rather than null, so callers get a non-null value before any
     * setToken.
     */
    private String token = "";
    /**
     * Static, yet filled by the constructor: every new SessionManager, including one made directly
     * through the public constructor, replaces this list with a fresh one holding the three names.
     */
    private static ArrayList<String> sessionKeys;

    private ActivityListener accountData = null;
    private ActivityCallback historyData = null;
    private MailAuthSender transferData = null;

    private MailAuthDialog detailData = null;
    private ResendPolicy settingsData = null;
    private MailAuthScreen summaryData = null;

    public SessionManager() {
        sessionKeys = new ArrayList<>();
        sessionKeys.add("accessToken");
        sessionKeys.add("mail");
        sessionKeys.add("mailOld");
    }

    /**
     * Synchronized so that concurrent first calls share one instance rather than each building its
     * own.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }

        return instance;
    }

    public String getToken() {
        return token;
    }

    public ActivityListener getAccountData() {
        return accountData;
    }

    public ActivityCallback getHistoryData() {
        return historyData;
    }

    public ResendPolicy getSettingsData() {
        return settingsData;
    }

    public MailAuthSender getTransferData() {
        return transferData;
    }

    /**
     * Returns the live static list, so additions or removals by a caller affect every later
     * reader.
     */
    public ArrayList<String> getSessionKeys() {
        return sessionKeys;
    }

    public MailAuthScreen getSummaryData() {
        return summaryData;
    }

    public MailAuthDialog getDetailData() {
        return detailData;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccountData(ActivityListener accountData) {
        this.accountData = accountData;
    }

    public void setHistoryData(ActivityCallback historyData) {
        this.historyData = historyData;
    }

    public void setTransferData(MailAuthSender transferData) {
        this.transferData = transferData;
    }

    public void setSettingsData(ResendPolicy settingsData) {
        this.settingsData = settingsData;
    }

    public void setSummaryData(MailAuthScreen summaryData) {
        this.summaryData = summaryData;
    }

    public void setDetailData(MailAuthDialog detailData) {
        this.detailData = detailData;
    }
}
