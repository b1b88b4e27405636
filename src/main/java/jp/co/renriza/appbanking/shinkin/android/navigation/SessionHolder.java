/*
 * Lazily creates one process-wide instance holding a single VoidCallback that callers set and
 * read. getInstance is synchronized, but getSession and setSession are not.
 */
package jp.co.renriza.appbanking.shinkin.android.navigation;

import jp.co.renriza.appbanking.shinkin.android.callbacks.VoidCallback;

public class SessionHolder {
    private static SessionHolder instance = null;
    private VoidCallback session = null;

    public static synchronized SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    public VoidCallback getSession() {
        return session;
    }

    public void setSession(VoidCallback session) {
        this.session = session;
    }
}
