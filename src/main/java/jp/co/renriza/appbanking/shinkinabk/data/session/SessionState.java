/*
 * Holds the in-memory session as one shared object taken from the application state: user IDs,
 * refresh and access tokens, the CSRF token with its parameter and header names, R1 and R2 keys,
 * cookies, key-related values and the last click time and view. Values arrive either through
 * setters, most of which log the change with tokens and keys shown only as set or unset, or from
 * persisted settings via updateMemory and initMemory. Those two route through loadFromStorage and
 * then, only when logged in, through logMemoryState. Refresh token and user ID are loaded by
 * decrypting stored values with KeyStoreCipher. removeAll wipes cookies, memory, persisted
 * settings and the cipher instance, while clearTokens clears only the login-time tokens; both also
 * reset card info in the application state.
 */
package jp.co.renriza.appbanking.shinkinabk.data.session;

import android.content.Context;
import android.util.Base64;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import okhttp3.Cookie;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.crypto.KeyStoreCipher;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * セッション情報。
 */
public class SessionState {

    /**
     * Never constructed in this class: getInstance fills it from the application state's session
     * store, so all callers share that object.
     */
    private static SessionState instance;

    /**
     * インスタンスを取得
     */
    public static synchronized SessionState getInstance() {
        // Checked under the class lock so concurrent first calls fetch the store only once; if the
        // application state hands back null, the next call asks it again.
        if (instance == null) {
            instance = AppState.getInstance().getSessionStore();
        }
        return instance;
    }

    /**
     * ユーザID。
     */
    private String userId = "";

    /**
     * 統一ユーザID。
     */
    private String unifiedUserId = "";

    /**
     * リフレッシュトークン。
     */
    private String refreshToken = "";

    /**
     * パスワード入力省略セット
     */
    private String passwordInputOmittedSet = "";

    /**
     * R1鍵。
     */
    private String r1Key = "";

    /**
     * R2鍵。
     */
    private String r2Key = "";

    /**
     * アクセストークン
     */
    private String accessToken = "";

    /**
     * CSRFトークン。
     */
    private String csrfToken = "";

    /**
     * CSRFトークンのパラメータ名。
     */
    private String csrfParameterName = "";

    /**
     * CSRFトークンのヘッダ名。
     */
    private String csrfHeaderName = "";

    /**
     * Cookie。
     */
    private HashMap<String, Cookie> cookieStore = new HashMap<>();

    /**
     * 公開鍵IV。
     */
    private String publicKeyIv = "";

    /**
     * 秘密鍵PasswordKey。
     */
    private String privateKeyPassword = "";

    /**
     * 前回クリック時間。
     */
    private long lastClickTime = 0;

    /**
     * 前回クリックViewID。
     */
    private int lastClickViewId = 0;

    /**
     * 登録パターン。
     */
    private String registrationPattern = "";

    /**
     * 送信元メールアドレス
     */
    private String senderMailAddress = "";

    /**
     * メモリ情報をクリア。
     */
    private void clearMemory() {
        // ユーザID。
        userId = "";
        // 統一ユーザID。
        unifiedUserId = "";

        // リフレッシュトークン。
        refreshToken = "";
        // パスワード入力省略セット
        passwordInputOmittedSet = "";
        // R1鍵。
        r1Key = "";
        // R2鍵。
        r2Key = "";

        // アクセストークン
        accessToken = "";
        // CSRFトークン。
        csrfToken = "";
        // CSRFトークンのパラメータ名。
        csrfParameterName = "";
        // CSRFトークンのヘッダ名。
        csrfHeaderName = "";
        // Cookie。
        cookieStore = new HashMap<>();

        // 公開鍵IV。
        publicKeyIv = "";
        // 秘密鍵PasswordKey。
        privateKeyPassword = "";

        // 登録パターン。
        registrationPattern = "";

        // 送信元メールアドレス
        senderMailAddress = "";

        // Card info settings are cleared as part of every memory wipe; lastClickTime and
        // lastClickViewId are not reset by this method and survive removeAll.
        AppState.getInstance().getCardInfo().clearSettings();
        // Logged without any values, so this line only marks that the wipe happened.
        AppLogger.info(getClass().toString(), "すべてのメモリ情報を削除する");
    }

    /**
     * 永続化情報からメモリ変数にロードする。
     *
     * @param context Context
     * @param saveKey 永続化のキー
     */
    private void loadFromStorage(Context context, String saveKey) {
        // Each recognised key reloads only its own field, "appSetting" reloads all three stored
        // fields at once, and any other key leaves this object untouched and is passed to card
        // info removeSetting.
        switch (saveKey) {
            // The stored value for this key is Base64 text; it is decoded to bytes and then read
            // as UTF-8 to form publicKeyIv.
            case "asdfsfasd":
                // 公開鍵IV
                // 初期化
                byte[] dataDec = null;
                dataDec = Base64.decode(AppSettings.getString2(context, "asdfsfasd"), Base64.DEFAULT);
                // 文字変換
                try {
                    // If the charset lookup threw, the exception is only printed and publicKeyIv
                    // keeps its previous value, because the assignment never runs.
                    publicKeyIv = new String(dataDec, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                break;
            // Unlike the IV, this value is copied exactly as stored, with no Base64 step.
            case "fegfaefawdawd":
                // 秘密鍵PasswordKey
                privateKeyPassword = AppSettings.getString2(context, "fegfaefawdawd");
                break;
            case "passwordInputOmittedSet":
                // パスワード入力省略セット
                passwordInputOmittedSet = AppSettings.getString2(context, "passwordInputOmittedSet");
                break;
            // Performs the same three reads as the single-key cases, reading the IV from its own
            // key, then calls card info removeSetting with "appSetting".
            case "appSetting":
                // 公開鍵IV
                byte[] ivDec = Base64.decode(AppSettings.getString2(context, "asdfsfasd"), Base64.DEFAULT);
                try {
                    publicKeyIv = new String(ivDec, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // 秘密鍵PasswordKey
                privateKeyPassword = AppSettings.getString2(context, "fegfaefawdawd");
                // パスワード入力省略セット
                passwordInputOmittedSet = AppSettings.getString2(context, "passwordInputOmittedSet");
                // カード関連初期化
                AppState.getInstance().getCardInfo().removeSetting(context, "appSetting");
                break;
            default:
                // カード関連初期化
                AppState.getInstance().getCardInfo().removeSetting(context, saveKey);
                // Unknown keys change no field here; only the card info is asked to handle them.
                break;
        }
    }

    /**
     * メモリ情報をログに記録する。
     *
     * @param context Context
     * @param title ログに付与するタイトル
     * @param saveKey 永続化キー
     */
    private void logMemoryState(Context context, String title, String saveKey) {
        // Logs only what the key selects; tokens, keys, the IV and the password key pass through
        // describeSecret so only set or unset appears, while IDs, CSRF names, the omit set,
        // pattern and mail address are written out as they are.
        switch (saveKey) {
            // Refresh token only, reduced to a set or unset marker.
            case "refreshToken":
                AppLogger.info(context.getClass().toString(), title + " リフレシュトークン:" + describeSecret(getRefreshToken()));
                break;
            // Full dump between start and end markers; it also calls card info saveSetting with
            // the title and key, as the default case does.
            case "appSetting":
                AppLogger.info(context.getClass().toString(), title + " ----------メモリ情報開始----------");
                // リフレッシュトークン。
                AppLogger.info(context.getClass().toString(), title + " リフレシュトークン:" + describeSecret(getRefreshToken()));
                // パスワード入力省略セット
                AppLogger.info(context.getClass().toString(), title + " パスワード入力省略:" + getPasswordInputOmittedSet());
                // R1鍵。
                AppLogger.info(context.getClass().toString(), title + " R1鍵:" + describeSecret(getR1Key()));
                // R2鍵。
                AppLogger.info(context.getClass().toString(), title + " R2鍵:" + describeSecret(getR2Key()));
                // アクセストークン
                AppLogger.info(context.getClass().toString(), title + " アクセストークン:" + describeSecret(getAccessToken()));
                // CSRFトークン。
                AppLogger.info(context.getClass().toString(), title + " CSRFトークン:" + describeSecret(getCsrfToken()));
                // CSRFトークンのパラメータ名。
                AppLogger.info(context.getClass().toString(), title + " CSRFトークン:パラメータ名:" + getCsrfParameterName());
                // CSRFトークンのヘッダ名。
                AppLogger.info(context.getClass().toString(), title + " CSRFトークン:ヘッダ名:" + getCsrfHeaderName());
                // 1stはユーザー、2ndは統一ユーザーなので処理わけ。
                if (SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo())) {
                    // ユーザーID。
                    AppLogger.info(context.getClass().toString(), title + " ユーザーID:" + getUserId());
                } else {
                    //統一ユーザーID。
                    AppLogger.info(context.getClass().toString(), title + " 統一ユーザID:" + getUnifiedUserId());
                }
                // 登録パターン。
                AppLogger.info(context.getClass().toString(), title + " 登録パターン:" + getRegistrationPattern());
                // 送信元メールアドレス
                AppLogger.info(context.getClass().toString(), title + " 送信元メールアドレス:" + getSenderMailAddress());
                // Cookie。
                for (String key : getCookieStore().keySet()) {
                    // Only the cookie map keys are written, never the Cookie objects themselves.
                    AppLogger.info(context.getClass().toString(), title + " Cookie:" + key);
                }
                // 公開鍵IV。
                AppLogger.info(context.getClass().toString(), title + " 公開鍵IV:" + describeSecret(getPublicKeyIv()));
                // 秘密鍵PasswordKey。
                AppLogger.info(context.getClass().toString(), title + " 私有鍵PasswordKey:" + describeSecret(getPrivateKeyPassword()));

                // カード関連初期化
                AppState.getInstance().getCardInfo().saveSetting(context, title, saveKey);

                // End marker has no space after the title, unlike every other line of the dump.
                AppLogger.info(context.getClass().toString(), title + "----------メモリ情報終了----------");
                break;
            // Writes the raw user ID regardless of system model, unlike the appSetting dump, which
            // picks one ID by model.
            case "userId":
                // ユーザーID。
                AppLogger.info(context.getClass().toString(), title + " ユーザーID:" + getUserId());
                break;
            // Under the 1st model getUnifiedUserId returns userId, so this line then shows the
            // user ID.
            case "unifiedUserId":
                //統一ユーザーID。
                AppLogger.info(context.getClass().toString(), title + " 統一ユーザID:" + getUnifiedUserId());
                break;
            // getPasswordInputOmittedSet logs on its own, so this case writes the value twice, and
            // the appSetting dump does the same.
            case "passwordInputOmittedSet":
                // パスワード入力省略セット
                AppLogger.info(context.getClass().toString(), title + " パスワード入力省略:" + getPasswordInputOmittedSet());
                break;
            case "asdfsfasd":
                AppLogger.info(context.getClass().toString(), title + " 公開鍵IV:" + describeSecret(getPublicKeyIv()));
                break;
            case "fegfaefawdawd":
                AppLogger.info(context.getClass().toString(), title + " 私有鍵PasswordKey:" + describeSecret(getPrivateKeyPassword()));
                break;
            // Unrecognised keys produce no log line here and go to card info saveSetting with the
            // title.
            default:
                // カード関連初期化
                AppState.getInstance().getCardInfo().saveSetting(context, title, saveKey);
                break;
        }
    }

    /**
     * リフレシュトークン更新（保存済みからロード）
     *
     * @param context Context
     */
    public void loadRefreshToken(Context context) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException {
        // Looked up on each call rather than kept in a field, so this method follows whatever
        // instance is current after removeAll's clearInstance.
        KeyStoreCipher cipher = KeyStoreCipher.getInstance();
        // 復号化してメモリ変数に持っておく
        String encDataToken = AppSettings.getString2(context, "refreshToken");
        // When the stored value is reported empty, refreshToken keeps its current value instead of
        // being cleared; a decryption failure propagates as one of the declared exceptions and
        // also leaves it unchanged.
        if (InputValidator.isNotEmpty(encDataToken)) {
            refreshToken = cipher.decrypt(encDataToken);
        }
        // Only whether a refresh token is now present is logged.
        AppLogger.info(getClass().toString(), "loadRefreshToken リフレシュトークン:" + describeSecret(getRefreshToken()));
    }

    /**
     * リフレシュトークン更新（新しいもの）
     *
     * @param refreshToken リフレッシュトークン
     */
    public void updateRefreshToken(String refreshToken) {
        // No check is made on the argument; an empty string makes later logs report the token as
        // unset.
        this.refreshToken = refreshToken;
        AppLogger.info(getClass().toString(), "updateRefreshToken リフレシュトークン:" + describeSecret(getRefreshToken()));
    }

    /**
     * ユーザID更新（保存済みからロード）
     */
    public void loadUserId(Context context) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException {
        // Same load pattern as loadRefreshToken, applied to the stored user ID.
        KeyStoreCipher cipher = KeyStoreCipher.getInstance();
        // 復号化してメモリ変数に持っておく
        String encDataToken = AppSettings.getString2(context, "userId");
        // An empty stored value keeps the current userId.
        if (InputValidator.isNotEmpty(encDataToken)) {
            userId = cipher.decrypt(encDataToken);
        }
        // The decrypted user ID is logged in plain form.
        AppLogger.info(getClass().toString(), "loadUserId ユーザID:" + getUserId());
    }

    /**
     * ユーザID更新（新しいもの）
     *
     * @param userId ユーザID
     */
    public void updateUserId(String userId) {
        // Under the 1st model this also changes what getUnifiedUserId returns.
        this.userId = userId;
        AppLogger.info(getClass().toString(), "updateUserId ユーザID:" + getUserId());
    }

    /**
     * 統一ユーザID更新（新しいもの）
     *
     * @param unifiedUserId 統一ユーザID
     */
    public void updateUnifiedUserId(String unifiedUserId) {
        // Under the 1st model the getter returns userId, so this log shows the user ID, not the
        // value just stored.
        this.unifiedUserId = unifiedUserId;
        AppLogger.info(getClass().toString(), "updateUnifiedUserId 統一ユーザID:" + getUnifiedUserId());
    }

    /**
     * トークン類（ログインに使ったトークン）の値をクリア
     */
    public void clearTokens() {
        // R1鍵。
        r1Key = "";
        // Each log follows its assignment and so records the cleared value; refreshToken, user
        // IDs, cookies and persisted settings are left as they are.
        AppLogger.info(getClass().toString(), "remove R1鍵:" + getR1Key());
        // R2鍵。
        r2Key = "";
        AppLogger.info(getClass().toString(), "remove R2鍵:" + getR2Key());
        // アクセストークン
        accessToken = "";
        AppLogger.info(getClass().toString(), "remove アクセストークン:" + getAccessToken());
        // CSRFトークン。
        csrfToken = "";
        AppLogger.info(getClass().toString(), "remove CSRFトークン:" + getCsrfToken());
        // CSRFトークンのパラメータ名。
        csrfParameterName = "";
        AppLogger.info(getClass().toString(), "remove CSRFトークン:パラメータ名:" + getCsrfParameterName());
        // CSRFトークンのヘッダ名。
        csrfHeaderName = "";
        AppLogger.info(getClass().toString(), "remove CSRFトークン:ヘッダー名:" + getCsrfHeaderName());
        // カード関連初期化
        AppState.getInstance().getCardInfo().reset();
    }

    /**
     * メンバ変数に登録されたものを削除
     */
    public void removeAll(Context context) {
        // 1stのみこの処理を行う
        if (SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo())) {
            // Only under the 1st system model: a background thread deletes the Firebase instance
            // ID, a blocking call, and turns messaging auto-init back on.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Tokenを削除
                    try {
                        // If deletion throws IOException, auto-init is not re-enabled and the
                        // error is only printed.
                        FirebaseInstanceId.getInstance().deleteInstanceId();
                        // 自動初期化を再度有効化
                        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The thread is not joined, so the clearing below runs at once and can finish before
            // the Firebase deletion.
            thread.start();
        }

        // Order is the cookies, then in-memory values, then persisted settings, then the cached
        // KeyStoreCipher instance. The cookie map is emptied before clearMemory replaces it, so a
        // holder of the old map keeps no cookie either.
        // Cookie。
        cookieStore.clear();
        clearMemory();

        AppSettings.clearSettings(context);

        KeyStoreCipher.clearInstance();

        // Checked after everything is cleared, so a logged-in dump shows the emptied values and
        // also passes "appSetting" to card info saveSetting.
        if (AppState.getInstance().isLoggedIn()) {
            logMemoryState(context, "removeALL", "appSetting");
        }
    }

    /**
     * アクセストークンを設定。
     *
     * @param accessToken アクセストークン
     */
    public void setAccessToken(String accessToken) {
        // Replaces the token without checks; the log shows only set or unset.
        this.accessToken = accessToken;
        AppLogger.info(getClass().toString(), "setAccessToken アクセストークン:" + describeSecret(getAccessToken()));
    }

    /**
     * CSRFトークンのヘッダ名を設定。
     *
     * @param csrfHeaderName CSRFトークンのヘッダ名
     */
    public void setCsrfHeaderName(String csrfHeaderName) {
        this.csrfHeaderName = csrfHeaderName;
        AppLogger.info(getClass().toString(), "setCSRFHeaderName CSRFトークン:ヘッダー名:" + getCsrfHeaderName());
    }

    /**
     * CSRFトークンのパラメータ名を設定。
     *
     * @param csrfParameterName CSRFトークンのパラメータ名
     */
    public void setCsrfParameterName(String csrfParameterName) {
        this.csrfParameterName = csrfParameterName;
        AppLogger.info(getClass().toString(), "setCSRFParameterName CSRFトークン:パラメータ名:" + getCsrfParameterName());
    }

    /**
     * CSRFトークンを設定。
     *
     * @param csrfToken CSRFトークン
     */
    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
        AppLogger.info(getClass().toString(), "setCSRFToken CSRFトークン:" + describeSecret(getCsrfToken()));
    }

    /**
     * Cookieを設定。
     *
     * @param cookieStore Cookie
     */
    public void setCookieStore(HashMap<String, Cookie> cookieStore) {
        // Keeps the caller's map itself, so the caller's later changes show here, and removeAll's
        // clear() empties that same map for the caller as well.
        this.cookieStore = cookieStore;
        // Cookie keys are logged only while logged in; nothing is logged otherwise.
        if (AppState.getInstance().isLoggedIn()) {
            for (String key : getCookieStore().keySet()) {
                AppLogger.info(getClass().toString(), "setCookieStore Cookie:" + key);
            }
        }
    }

    /**
     * 前回クリック時間を設定。
     *
     * @param lastClickTime 前回クリック時間
     */
    public synchronized void setLastClickTime(long lastClickTime) {
        // Synchronized together with getLastClickTime so a write and a read on different threads
        // see one consistent value; the raw time is logged.
        this.lastClickTime = lastClickTime;
        AppLogger.info(getClass().toString(), "setLastClickTime 今回クリック時間:" + lastClickTime);
    }

    /**
     * 前回クリックViewIDを設定。
     *
     * @param lastClickViewId 前回クリックViewID
     */
    public synchronized void setLastClickViewId(int lastClickViewId) {
        // Shares the object lock with the time setter, but the time and view ID are set by
        // separate calls, so a reader can see one updated without the other.
        this.lastClickViewId = lastClickViewId;
        AppLogger.info(getClass().toString(), "setLastClickViewId 今回クリックビューID:" + lastClickViewId);
    }

    /**
     * R1鍵を設定。
     *
     * @param r1Key R1鍵
     */
    public void setR1Key(String r1Key) {
        // Value is hidden in the log; clearTokens and clearMemory reset it to empty.
        this.r1Key = r1Key;
        AppLogger.info(getClass().toString(), "setR1Key R1鍵:" + describeSecret(getR1Key()));
    }

    /**
     * R2鍵を設定。
     *
     * @param r2Key R2鍵
     */
    public void setR2Key(String r2Key) {
        // Same handling as setR1Key, for the second key.
        this.r2Key = r2Key;
        AppLogger.info(getClass().toString(), "setR2Key R2鍵:" + describeSecret(getR2Key()));
    }

    /**
     * 引数で指定した送信元メールアドレスを設定。
     *
     * @param senderMailAddress 送信元メールアドレス
     */
    public void setSenderMailAddress(String senderMailAddress) {
        // The mail address is logged in full.
        this.senderMailAddress = senderMailAddress;
        AppLogger.info(getClass().toString(), "setmSenderMail 送信元メールアドレス:" + getSenderMailAddress());
    }

    /**
     * 引数で指定したステータスを設定。
     *
     * @param registrationPattern ステータス
     */
    public void setRegistrationPattern(String registrationPattern) {
        // The pattern is logged in full.
        this.registrationPattern = registrationPattern;
        AppLogger.info(getClass().toString(), "setmStatus 登録パターン:" + getRegistrationPattern());
    }

    /**
     * 永続化情報からメモリ情報を更新する。
     *
     * @param context Context
     * @param saveKey 永続化キー
     */
    public void updateMemory(Context context, String saveKey) {
        // This log line is written even when logged out.
        AppLogger.info(getClass().toString(), "メモリ情報更新(永続化情報から)");
        // Loading always happens; only the logging below depends on login state, so a logged-out
        // call still reloads fields or triggers card info removeSetting.
        loadFromStorage(context, saveKey);
        if (AppState.getInstance().isLoggedIn()) {
            // Uses the same key, so for an unrecognised key card info removeSetting runs first and
            // saveSetting runs after it.
            logMemoryState(context, "update", saveKey);
        }
    }

    /**
     * 初期メモリ情報の設定。
     * 保存されている情報をメモリに設定します。
     *
     * @param context Context
     */
    public void initMemory(Context context) {
        // Same as updateMemory with "appSetting", except for the log title and the missing leading
        // log line.
        loadFromStorage(context, "appSetting");
        if (AppState.getInstance().isLoggedIn()) {
            logMemoryState(context, "initMemory", "appSetting");
        }
    }

    /**
     * アクセストークンを取得。
     *
     * @return String アクセストークン
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * CSRFトークンのヘッダ名を取得。
     *
     * @return CSRFトークンのヘッダ名
     */
    public String getCsrfHeaderName() {
        return csrfHeaderName;
    }

    /**
     * CSRFトークンのパラメータ名を取得。
     *
     * @return CSRFトークンのパラメータ名
     */
    public String getCsrfParameterName() {
        return csrfParameterName;
    }

    /**
     * CSRFトークンを取得。
     *
     * @return CSRFトークン
     */
    public String getCsrfToken() {
        return csrfToken;
    }

    /**
     * Cookieを取得。
     *
     * @return Cookie
     */
    public HashMap<String, Cookie> getCookieStore() {
        // Returns the live map, so callers that add or remove entries change the session's cookies
        // directly.
        return cookieStore;
    }

    /**
     * 公開鍵IVを取得。
     *
     * @return 公開鍵IV
     */
    public String getPublicKeyIv() {
        return publicKeyIv;
    }

    /**
     * 前回クリック時刻を戻す。
     *
     * @return 前回クリック時刻
     */
    public synchronized long getLastClickTime() {
        // Every read writes a log line, so frequent click checks add one entry per read.
        AppLogger.info(getClass().toString(), "getLastClickTime 前回クリック時間:" + lastClickTime);
        return lastClickTime;
    }

    /**
     * 前回クリックViewIDを戻す。
     *
     * @return 前回クリックViewID
     */
    public synchronized int getLastClickViewId() {
        AppLogger.info(getClass().toString(), "getLastClickViewId 前回クリックビューID:" + lastClickViewId);
        return lastClickViewId;
    }

    /**
     * 秘密鍵PasswordKeyを取得。
     *
     * @return 秘密鍵PasswordKey
     */
    public String getPrivateKeyPassword() {
        return privateKeyPassword;
    }

    /**
     * パスワード入力省略セットを取得。
     *
     * @return パスワード入力省略セット
     */
    public String getPasswordInputOmittedSet() {
        // Logs the raw value on each read, including reads made by logMemoryState.
        AppLogger.info(getClass().toString(), "getPasswordInputOmittedSet パスワード入力省略:" + passwordInputOmittedSet);

        return passwordInputOmittedSet;
    }

    /**
     * R1鍵を取得。
     *
     * @return R1鍵
     */
    public String getR1Key() {
        return r1Key;
    }

    /**
     * R2鍵を取得。
     *
     * @return R2鍵
     */
    public String getR2Key() {
        return r2Key;
    }

    /**
     * リフレッシュトークンを取得
     *
     * @return リフレッシュトークン
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * 送信元メールアドレスを取得
     *
     * @return 送信元メールアドレス
     */
    public String getSenderMailAddress() {
        return senderMailAddress;
    }

    /**
     * 登録パターンを取得
     *
     * @return 登録パターン
     */
    public String getRegistrationPattern() {
        return registrationPattern;
    }

    /**
     * 統一ユーザIDを取得
     *
     * @return 統一ユーザID
     */
    public String getUnifiedUserId() {
        // 1stは統一ユーザーIDをユーザーIDで持つ(ログと同じ処理わけ)
        return SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo()) ? userId : unifiedUserId;
    }

    /**
     * ユーザID
     *
     * @return ユーザID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * ログ出力用に値の有無のみを表す文字列を返す。
     *
     * @param value 値
     * @return 値の有無
     */
    private static String describeSecret(String value) {
        // Turns any value into a presence marker, for example "abc" gives the set marker and ""
        // gives the unset marker, so no token text reaches the log.
        return InputValidator.isNotEmpty(value) ? "設定済み" : "未設定";
    }
}
