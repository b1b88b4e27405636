/*
 * Lazily creates one shared instance under the class lock, calling the application state's auth
 * info lookup before the first construction.
 */
package jp.co.renriza.appbanking.shinkinabk.data.session;

import jp.co.renriza.appbanking.shinkinabk.AppState;

public class SessionHolder {

    private static SessionHolder instance;

    /**
     * インスタンスを取得
     */
    public static synchronized SessionHolder getInstance() {
        // Only the first call constructs the object; every later call returns the cached one.
        if (instance == null){
            AppState.getInstance().getAuthInfo();
            instance = new SessionHolder();
        }
        return instance;
    }

    /**
     * 未実装（常に例外を投げる）
     */
    public String getToken() {
        throw null;
    }

}
