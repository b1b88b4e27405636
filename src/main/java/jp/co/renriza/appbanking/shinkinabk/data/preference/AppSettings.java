/*
 * Stores app settings in one private SharedPreferences file and keeps the in-memory SessionState
 * in step with it. Each write edits the file, commits it synchronously and then notifies
 * SessionState, so the session is updated only after the file holds the value. The refresh token
 * and user ID are encrypted with KeyStoreCipher before they are written, while SessionState
 * receives their plain values. Reads go straight to the file and fall back to fixed defaults.
 * clearSettings wipes the file and the matching session identifiers together.
 */
package jp.co.renriza.appbanking.shinkinabk.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.crypto.KeyStoreCipher;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;

/**
 * All members are static and hold no state of their own; each call looks up the same named
 * preferences file from the Context it is given.
 */
public class AppSettings {
    /**
     * Name of the preferences file; clearSettings also passes it to updateMemory in place of a
     * single key.
     */
    private static final String APP_NAME = "appSetting";

    /**
     * Key for the encrypted refresh token; clearRefreshToken writes an empty string here instead
     * of removing the entry.
     */
    private static final String REFRESH_TOKEN = "refreshToken";

    /**
     * Key for the encrypted user ID, written only by putEncryptedUserId.
     */
    private static final String USER_ID = "userId";

    /**
     * 永続化
     *
     * @param context コンテキスト
     * @param key     キー
     * @param str     値
     */
    public static void putString(Context context, String key, String str) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, str);
        // commit blocks until the write is done, so the file already holds the new value when
        // SessionState is notified on the next line.
        editor.commit();
        // SessionState is told only which key changed, not the new value.
        SessionState.getInstance().updateMemory(context, key);
    }

    /**
     * 永続化
     *
     * @param context コンテキスト
     * @param key     キー
     * @param str     値
     */
    public static void putBoolean(Context context, String key, boolean str) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, str);
        editor.commit();
        SessionState.getInstance().updateMemory(context, key);
    }

    /**
     * 永続化
     *
     * @param context コンテキスト
     * @param key     キー
     * @param str     値
     */
    public static void putInt(Context context, String key, int str) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, str);
        editor.commit();
        SessionState.getInstance().updateMemory(context, key);
    }

    /**
     * リフレッシュトークンを暗号化して永続化
     *
     * @param context      コンテキスト
     * @param refreshToken リフレッシュトークン
     */
    public static void putEncryptedRefreshToken(final Context context,
                                                final String refreshToken) throws
            IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
            CertificateException, BadPaddingException, IllegalBlockSizeException {
        KeyStoreCipher cipher = KeyStoreCipher.getInstance();
        // Encryption runs before the editor is opened, so if it throws, nothing is written and the
        // stored token stays as it was.
        String encryptToken = cipher.encrypt(refreshToken);
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REFRESH_TOKEN, encryptToken);
        editor.commit();
        // The session keeps the plain token, so in-memory reads need no decryption.
        SessionState.getInstance().updateRefreshToken(refreshToken);
    }

    /**
     * リフレッシュトークンをクリアして永続化
     *
     * @param context コンテキスト
     */
    public static void clearRefreshToken(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // An empty string stands for no token; getString2 also returns "" for a missing key, so a
        // cleared token and one never stored look the same to callers.
        editor.putString(REFRESH_TOKEN, "");
        editor.commit();
        SessionState.getInstance().updateRefreshToken("");
    }

    /**
     * ユーザーIDを暗号化して永続化
     *
     * @param context コンテキスト
     * @param userId  ユーザーID
     */
    public static void putEncryptedUserId(final Context context, final String userId) throws
            IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
            CertificateException, BadPaddingException, IllegalBlockSizeException {
        KeyStoreCipher cipher = KeyStoreCipher.getInstance();
        // As with the refresh token, a failure in encrypt throws before the file is touched.
        String encryptUserId = cipher.encrypt(userId);
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(USER_ID, encryptUserId);
        editor.commit();
        SessionState.getInstance().updateUserId(userId);
    }

    /**
     * SharedPreferencesから項目を取り出す（文字列）
     *
     * @param context コンテキスト
     * @param key     キー
     * @return 項目
     */
    public static String getString2(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        // A missing key yields "" rather than null.
        return prefs.getString(key, "");
    }

    /**
     * SharedPreferencesから項目を取り出す（真偽値）
     *
     * @param context コンテキスト
     * @param key     キー
     * @return 項目
     */
    public static boolean getBoolean2(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        // A missing key yields false, the same as a stored false.
        return prefs.getBoolean(key, false);
    }

    /**
     * SharedPreferencesから項目を取り出す（整数）
     *
     * @param context コンテキスト
     * @param key     キー
     * @return 項目
     */
    public static int getInt2(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        // A missing key yields 0, so a stored 0 can't be told apart from an absent entry.
        return prefs.getInt(key, 0);
    }

    /**
     * SharedPreferencesから項目をクリア
     *
     * @param context コンテキスト
     */
    public static void clearSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        // Removes every key in the file, including the encrypted refresh token and user ID.
        prefs.edit().clear().commit();
        SessionState.getInstance().updateMemory(context, APP_NAME);
        SessionState.getInstance().updateRefreshToken("");
        // Branch info decides which identifier is reset: the first system model clears the user
        // ID, and any other model clears the unified user ID and also drops the cached
        // KeyStoreCipher instance.
        if (SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo()))
            SessionState.getInstance().updateUserId("");
        else {
            SessionState.getInstance().updateUnifiedUserId("");
            KeyStoreCipher.clearInstance();
        }

        // The log tag is the class name of the Context passed in.
        AppLogger.info(context.getClass().toString(), "永続化情報および認証情報を削除する");
    }
}
