/*
 * Keeps the app's settings and session values in memory as one shared object, created lazily by
 * getInstance2 and also returned by getInstance. Stored settings come back in through
 * removeSetting, which reloads fields from the preference store by key, takes the device token
 * from Firebase and takes the review date from PopinfoHelper. saveSetting writes nothing; it only
 * logs the in-memory value that its value argument selects. Screens read and write the remaining
 * fields through getters and setters, and many of these log each access. clearAppSettings resets
 * only the push and in-app message hand-over fields, while clearSettings returns almost every
 * field to its starting value.
 */
package jp.co.renriza.appbanking.shinkin.android.session;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.state.TokenState;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.WebContentPartSetting;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.storage.callback.SettingsCallback;
import jp.quavalor.popinfo.sdk.data.PopinfoInappMessage;

/**
 * アプリ設定
 */
public class AppSettings extends SessionState implements SettingsCallback {

    /**
     * The one shared instance, assigned on the first getInstance2 call; nothing in this class sets
     * it back to null, so every caller after that works on the same fields.
     */
    private static AppSettings instance2;

    /**
     * The two version-up numbers and agreeChangeNo have no setters here; removeSetting reloads
     * them from preferences, either under their own key or as part of "appSetting", and
     * clearSettings empties them.
     */
    private String versionAppInfoRegisterNo = "";
    private String versionAppInfoUpdateNo = "";
    private String agreeChangeNo = "";
    /**
     * Both prompt flags are reloaded with getBoolean2, under the keys "EULAPromptFlag" and
     * "versionPromptFlag"; the key for the first differs in case from the field name, so the
     * switch labels must keep that exact spelling.
     */
    private boolean eulaPromptFlag = false;
    private boolean versionPromptFlag = false;
    /**
     * The notification settings (set flag, date flag, four dates, Sunday flag and Sunday value)
     * are held as strings. Each has a getter and its own reload key in removeSetting but no
     * setter, so preferences are their only source.
     */
    private String notificationSetFlag = "";
    private String notificationDateFlag = "";
    private String notificationDate1 = "";
    private String notificationDate2 = "";
    private String notificationDate3 = "";
    private String notificationDate4 = "";
    private String notificationSundayFlag = "";
    private String notificationSunday = "";
    /**
     * Written by setDeviceToken. An "appSetting" reload overwrites it with the token from
     * FirebaseInstanceId rather than a preference value, and removeSetting has no single-key case
     * for it.
     */
    private String deviceToken = "";
    /**
     * pushFlag and popinfoFlag are memory-only and are not reloaded. clearAppSettings resets both
     * to false as well as clearSettings, so they hold only until one of those runs.
     */
    private boolean pushFlag = false;
    private boolean popinfoFlag = false;
    /**
     * Starts at "0" rather than empty, and clearSettings restores "0"; an "appSetting" or
     * "messageId" reload replaces it with the stored string.
     */
    private String messageId = "0";
    /**
     * Memory-only state set through setAppAliveFlg and read through isAppAlive; clearSettings puts
     * it back to false.
     */
    private boolean appAliveFlg = false;
    /**
     * Memory-only, written by setAddingUserId, which logs the id, and cleared to empty by
     * clearSettings.
     */
    private String addingUserId = "";
    private String webPassbookFlag = "";
    /**
     * One of only two string fields with a non-empty start value, the other being messageId;
     * clearSettings restores "1", and no reload path touches it.
     */
    private String onlineInquiryFlg = "1";
    /**
     * Memory-only; set and read through logging accessors and emptied by clearSettings.
     */
    private String passbookDetailLastHandleTime = "";
    /**
     * The only int loaded from preferences, read with getInt2 under the key "accountNumber"; it
     * has a getter but no setter, so it stays 0 until a reload.
     */
    private int accountCount = 0;
    /**
     * Memory-only int that starts at 0; clearSettings puts it back to 0.
     */
    private int prohibitMigrationFlag = 0;
    /**
     * Starts at TokenState.DEFAULT; both accessors log the state, and clearSettings puts it back
     * to DEFAULT.
     */
    private TokenState topRefreshProcess = TokenState.DEFAULT;
    private String webViewBalanceFlag = "";
    /**
     * Memory-only; its accessors do no logging, unlike most other flags.
     */
    private boolean sessionFlag = false;
    /**
     * Null until setAccountInfoList runs and null again after clearSettings, so callers of
     * getAccountInfoList must handle null. The list is stored as passed, and changes the caller
     * makes to it show here.
     */
    private List<AccountInfo> accountInfoList;
    /**
     * Set only by setTelNumRule. clearSettings leaves this field, mailAddress and the two
     * customer-confirmation fields alone, so they outlive a settings clear.
     */
    private String telNumRule = "";
    /**
     * Memory-only; both accessors log it, and clearSettings empties it.
     */
    private String lastLoginTime = "";
    // Webコンテンツ部品利用設定
    private WebContentPartSetting webContentPartSetting = new WebContentPartSetting();
    //メイン残高表示
    private String webPartsBalanceShowFlag = "";
    // Webコンテンツ部品の再読み取り、要否
    private boolean needReloadWebPart = false;
    // 即時表示アプリ内メッセージオブジェクト
    private PopinfoInappMessage popInfoInAppMessage = null;
    // 即時表示アプリ内メッセージイベント文字列
    private String popInfoInAppMsgEvent = "";
    // 即時表示アプリ内メッセージOpenUrl文字列のUrl部分
    private String popInfoOpenUrlLink = "";
    // プッシュ通知説明URL
    private String pushExplanationUrl = "";
    // アプリ内レビュー表示年月日
    private String inAppReviewShowDate = "";
    // 口座一覧または口座明細画面表示済みフラグ
    private boolean hasAccountListDetailShowedFlg = false;
    // アプリ内レビューダイアログ表示フラグ
    private boolean inAppReviewShowing = false;
    // FanshipSDKアプリ内メッセージ中止要否フラグ
    private boolean needPauseInAppMsgFlg = false;
    // 中止されたFanshipSDKアプリ内メッセージObj
    private PopinfoInappMessage pausedPopInfoInAppMessage = null;
    // リフレッシュトークン有効日数
    private String refreshTokenActiveDays = "";
    // 初回起動アプリ内メッセージ表示フラグ
    private boolean showFirstStartAppMsgFlg = false;
    // 即時表示しなく、アプリ内メッセージQueue
    private LinkedHashMap<String, PopinfoInappMessage> inAppMsgQueue = new LinkedHashMap<>();
    // トップ画面表示済み、アプリ内メッセージQueue
    private List<String> inAppMsgTopShownQueue = new ArrayList<>();
    //メール認証画面起動回数
    private int countMailAuthentication = 0;
    //入出金通知種類
    private String pushType = "";
    //通知受信メールアドレス(044で取得した登録済みアドレス)
    private String mailAddress = "";
    //継続的顧客確認の結果と判定フラグ(設定する処理は無く、未確認のまま)
    private String customerConfirmResult = "";
    private String customerConfirmFlag = "";


    /**
     * A private constructor keeps getInstance2 as the only way to create the object, so every
     * field starts from its declared value exactly once.
     */
    private AppSettings() {
    }

    public static AppSettings getInstance2() {

        // The first call creates the instance and later calls return that same object, so all
        // screens share one set of fields.
        if (instance2 == null) {
            instance2 = new AppSettings();
        }

        return instance2;
    }

    /**
     * SessionState.getInstance() hands out the session store, which SBApplication sets to this same
     * object; callers that need AppSettings members get it typed as AppSettings.
     */
    public static AppSettings getInstance() {
        // Delegates to getInstance2, so both entry points return the same object and initialise it
        // the same way.
        return getInstance2();
    }

    /**
     * 電話番号チェックルール取得
     *
     * @return 電話番号チェックルール
     */
    public String getMailAddress() {
        // Returns the value stored by setMailAddress, or "" before any set; clearSettings does not
        // clear it.
        return this.mailAddress;
    }

    /**
     * Stores without logging, unlike most setters in this class.
     */
    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public String getCustomerConfirmResult() {
        return this.customerConfirmResult;
    }

    public String getCustomerConfirmFlag() {
        return this.customerConfirmFlag;
    }

    /**
     * Returns "" until setTelNumRule runs; the value then stays until it is overwritten.
     */
    public String getTelNumRule() {
        return this.telNumRule;
    }

    public TokenState getTopRefreshProcess() {
        // Logs every read, so frequent polling of the refresh state fills the log.
        AppLogger.info(AppSettings.class.toString(),"getTopRefreshProcess " +
                "トップリフレッシュフラグ:" + this.topRefreshProcess);
        return this.topRefreshProcess;
    }

    /**
     * Empty until removeSetting loads it, because this class offers no setter for it.
     */
    public String getVersionAppInfoRegisterNo() { return this.versionAppInfoRegisterNo; }

    public String getVersionAppInfoUpdateNo() { return this.versionAppInfoUpdateNo; }

    /**
     * Webコンテンツ部品利用設定取得関数
     * @return Webコンテンツ部品利用設定
     */
    public WebContentPartSetting getWebContentPartSetting() {
        // Returns the live object, not a copy. clearSettings swaps in a new WebContentPartSetting,
        // so a caller that kept the old reference keeps reading the old object.
        return this.webContentPartSetting;
    }

    /**
     * Webコンテンツ部品メイン残高表示フラグ取得
     *
     * @return 未設定または"1"の場合は"1"、それ以外は"0"
     */
    public String getWebPartsBalanceShow() {
        // Empty and "1" both count as shown; any other value, null included, gives "0". For
        // example, "" → "1", "1" → "1", "2" → "0", null → "0", since neither equals call matches
        // null.
        if ("1".equals(this.webPartsBalanceShowFlag) || "".equals(this.webPartsBalanceShowFlag)) {
            return "1";
        }
        return "0";
    }

    public String getWebPassbookFlag() {
        // Each read is logged with the current value.
        AppLogger.info(AppSettings.class.toString(), "メモリ取得： " +
                "Web通帳利用フラグ:" + this.webPassbookFlag);
        return this.webPassbookFlag;
    }

    public String getWebViewBalanceFlag() {
        // Logs on every read, like most getters for server-supplied flags.
        AppLogger.info(AppSettings.class.toString(),"getWebViewBalanceFlag WebView残高/入出金照会機能利用フラグ:" + this.webViewBalanceFlag);
        return this.webViewBalanceFlag;
    }

    public boolean isAppAlive() {
        return this.appAliveFlg;
    }

    public boolean isEulaPromptFlag() {
        return this.eulaPromptFlag;
    }

    public boolean isSessionFlag() {
        return this.sessionFlag;
    }

    /**
     * アプリ内レビューダイアログ表示フラグ取得
     *
     * @return アプリ内レビューダイアログ表示フラグ
     */
    public boolean isInAppReviewShowing() {
        // Logs each read, so checks on the review dialog's visibility show up in the log.
        AppLogger.info(AppSettings.class.toString(), "isInAppReviewIsShowing アプリ内レビューダイアログ表示フラグ：" + this.inAppReviewShowing);
        return this.inAppReviewShowing;
    }

    /**
     * FanshipSDKアプリ内メッセージ中止要否フラグ取得
     *
     * @return FanshipSDKアプリ内メッセージ中止要否フラグ
     */
    public boolean isNeedPauseInAppMsgFlg() {
        // Logs each read of the pause flag that setNeedPauseInAppMsgFlg sets.
        AppLogger.info(AppSettings.class.toString(), "isNeedPauseInAppMsgFlg FanshipSDKアプリ内メッセージ中止要否フラグ：" + this.needPauseInAppMsgFlg);
        return this.needPauseInAppMsgFlg;
    }

    public boolean isPopinfoFlag() {
        return this.popinfoFlag;
    }

    public boolean isPushFlag() {
        return this.pushFlag;
    }

    /**
     * 初回起動アプリ内メッセージ表示フラグ取得
     *
     * @return 初回起動アプリ内メッセージ表示フラグ
     */
    public boolean isShowFirstStartAppMsgFlg() {
        // Logs each read; clearSettings puts this flag back to false.
        AppLogger.info(AppSettings.class.toString(), "isShowFirstStartAppMsgFlg 初回起動アプリ内メッセージを表示するフラグ：" + showFirstStartAppMsgFlg);
        return this.showFirstStartAppMsgFlg;
    }

    public boolean isVersionPromptFlag() {
        return this.versionPromptFlag;
    }

    public void setAccountInfoList(List<AccountInfo> list) {
        // Stores the caller's list reference directly; passing null clears it.
        accountInfoList = list;
    }

    public void setAddingUserId(String userId) {
        // The id is logged after it is stored.
        this.addingUserId = userId;
        AppLogger.info(AppSettings.class.toString(),
                "メモリ情報に追加中ユーザIDは" + userId + "であること。");
    }

    /**
     * 即時表示アプリ内メッセージ関連変数全部をクリア
     *
     */
    public void clearPopInfoInAppMsg() {
        // Clears only the message object and its event string. popInfoOpenUrlLink and the paused
        // message remain, which is why clearAppSettings clears them on separate lines.
        this.popInfoInAppMessage = null;
        this.popInfoInAppMsgEvent = "";
        AppLogger.info("clearPopInfoInAppMsg:", "Fanshipアプリ内メッセージをクリアする。");
    }

    public void setAppAliveFlg(boolean appAliveFlg) {
        // Logs through isAppAlive after the assignment, so the log shows the new value.
        this.appAliveFlg = appAliveFlg;
        AppLogger.info(AppSettings.class.toString(), "setAppAliveFlg アプリ状態:" + isAppAlive());
    }

    public List<AccountInfo> getAccountInfoList() { return this.accountInfoList; }

    public void setCountMailAuthentication(int countMailAuthentication) {
        // Logs after the assignment. No reload case restores this count, so it lives only in
        // memory, and clearSettings sets it back to 0.
        this.countMailAuthentication = countMailAuthentication;
        AppLogger.info(AppSettings.class.toString(),"setCountMailAuthentication メール認証画面起動回数：" + this.countMailAuthentication);
    }

    /**
     * 0 until an "appSetting" or "accountNumber" reload runs, and 0 again after clearSettings.
     */
    public int getAccountCount() { return this.accountCount; }

    public void setDeviceToken(String token) {
        this.deviceToken = token;
        // Logs through getDeviceToken after the assignment, so the token now stored is the one
        // shown.
        AppLogger.info(AppSettings.class.toString(),"setDeviceToken デバイストークン:" + getDeviceToken());
    }

    public String getAddingUserId() {
        return this.addingUserId;
    }

    public void setSessionFlag(boolean sessionFlag) {
        // Stores without logging.
        this.sessionFlag = sessionFlag;
    }

    public String getAgreeChangeNo() { return this.agreeChangeNo; }

    /**
     * 口座一覧または口座明細画面表示済みフラグ設定
     *
     * @param hasAccountListDetailShowedFlg 口座一覧または口座明細画面表示済みフラグ
     */
    public void setHasAccountListDetailShowedFlg(boolean hasAccountListDetailShowedFlg) {
        // Logs after storing, so the log shows the new flag.
        this.hasAccountListDetailShowedFlg = hasAccountListDetailShowedFlg;
        AppLogger.info(AppSettings.class.toString(),"setHasAccountListDetailShowedFlg 口座一覧または口座明細画面表示済みフラグ：" + this.hasAccountListDetailShowedFlg);
    }

    public int getCountMailAuthentication() {
        // Logs the count on every read as well as on every write.
        AppLogger.info(AppSettings.class.toString(),"getCountMailAuthentication メール認証画面起動回数：" + this.countMailAuthentication);
        return this.countMailAuthentication;
    }

    /**
     * アプリ内レビュー表示年月日設定
     *
     * @param inAppReviewShowDate アプリ内レビュー表示年月日
     */
    public void setInAppReviewShowDate(String inAppReviewShowDate) {
        // Stores and logs the date. An "appSetting" reload overwrites it with PopinfoHelper's
        // stored date.
        this.inAppReviewShowDate = inAppReviewShowDate;
        AppLogger.info(AppSettings.class.toString(),"setInAppReviewShowDate アプリ内レビュー表示年月日：" + this.inAppReviewShowDate);
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    /**
     * アプリ内レビューダイアログ表示フラグ設定
     *
     * @param isInAppReviewShowing アプリ内レビューダイアログ表示フラグ
     */
    public void setIsInAppReviewShowing(boolean isInAppReviewShowing) {
        // The parameter carries the is-prefix, but the field it sets is inAppReviewShowing.
        this.inAppReviewShowing = isInAppReviewShowing;
        AppLogger.info(AppSettings.class.toString(),"setIsInAppReviewShowing アプリ内レビューダイアログ表示フラグ：" + this.inAppReviewShowing);
    }

    @Override
    public void saveSetting(Context context, String key, String value) {
        // Chooses the log line by the value argument, not by key; key is only the prefix of each
        // message. Nothing is persisted here. An unknown value logs nothing, and a null value
        // throws NullPointerException because switch on a String calls hashCode.
        switch (value) {
            // "appSetting" logs one fixed group of values. webViewBalanceFlag, the account count
            // and the mail-authentication count are left out and are logged only through their own
            // cases.
            case "appSetting":
                AppLogger.info(context.getClass().toString(), key + " バージョンアップ情報登録番号:" + getVersionAppInfoRegisterNo());
                AppLogger.info(context.getClass().toString(), key + " バージョンアップ情報更新番号:" + getVersionAppInfoUpdateNo());
                AppLogger.info(context.getClass().toString(), key + " 利用契約変更番号:" + getAgreeChangeNo());
                AppLogger.info(context.getClass().toString(), key + " 利用規約提示フラグ:" + isEulaPromptFlag());
                AppLogger.info(context.getClass().toString(), key + " バージョンアップ情報提示フラグ:" + isVersionPromptFlag());
                AppLogger.info(context.getClass().toString(), key + " 通知設定フラグ:" + getNotificationSetFlag());
                AppLogger.info(context.getClass().toString(), key + " 通知日付フラグ:" + getNotificationDateFlag());
                AppLogger.info(context.getClass().toString(), key + " 通知日付1:" + getNotificationDate1());
                AppLogger.info(context.getClass().toString(), key + " 通知日付2:" + getNotificationDate2());
                AppLogger.info(context.getClass().toString(), key + " 通知日付3:" + getNotificationDate3());
                AppLogger.info(context.getClass().toString(), key + " 通知日付4:" + getNotificationDate4());
                AppLogger.info(context.getClass().toString(), key + " 通知曜日フラグ:" + getNotificationSundayFlag());
                AppLogger.info(context.getClass().toString(), key + " 通知曜日:" + getNotificationSunday());
                AppLogger.info(context.getClass().toString(), key + " デバイストークン:" + getDeviceToken());
                AppLogger.info(context.getClass().toString(), key + " プッシュ通知フラグ:" + isPushFlag());
                AppLogger.info(context.getClass().toString(), key + " Popinfo通知フラグ:" + isPopinfoFlag());
                // getWebPassbookFlag logs on its own too, so this line yields two log entries; the
                // review-date and refresh-days lines below do the same.
                AppLogger.info(context.getClass().toString(), key + " Web通帳利用フラグ:" + getWebPassbookFlag());
                AppLogger.info(context.getClass().toString(), key + " 追加中ユーザID:" + getAddingUserId());
                AppLogger.info(context.getClass().toString(), key + " メッセージId:" + getMessageId());
                AppLogger.info(context.getClass().toString(), key + " アプリ状態:" + isAppAlive());
                // Logs the result of getWebPartsBalanceShow rather than the raw flag, so an unset
                // flag appears as "1".
                AppLogger.info(context.getClass().toString(), key + " Webコンテンツ部品メイン残高表示フラグ:" + getWebPartsBalanceShow());
                AppLogger.info(context.getClass().toString(), key + " アプリ内レビュー表示年月日:" + getInAppReviewShowDate());
                AppLogger.info(context.getClass().toString(), key + " リフレッシュトークン有効日数:" + getRefreshTokenActiveDays());
                break;
            case "versionAppInfoRegisterNo":
                AppLogger.info(context.getClass().toString(), key + " バージョンアップ情報登録番号:" + getVersionAppInfoRegisterNo());
                break;
            case "versionAppInfoUpdateNo":
                AppLogger.info(context.getClass().toString(), key + " バージョンアップ情報更新番号:" + getVersionAppInfoUpdateNo());
                break;
            case "agreeChangeNo":
                AppLogger.info(context.getClass().toString(), key + " 利用契約変更番号:" + getAgreeChangeNo());
                break;
            case "EULAPromptFlag":
                AppLogger.info(context.getClass().toString(), key + " 利用規約提示フラグ:" + isEulaPromptFlag());
                break;
            case "versionPromptFlag":
                AppLogger.info(context.getClass().toString(), key + " バージョンアップ情報提示フラグ:" + isVersionPromptFlag());
                break;
            case "notificationSetFlag":
                AppLogger.info(context.getClass().toString(), key + " 通知設定フラグ:" + getNotificationSetFlag());
                break;
            case "notificationDateFlag":
                AppLogger.info(context.getClass().toString(), key + " 通知日付フラグ:" + getNotificationDateFlag());
                break;
            case "notificationDate1":
                AppLogger.info(context.getClass().toString(), key + " 通知日付1:" + getNotificationDate1());
                break;
            case "notificationDate2":
                AppLogger.info(context.getClass().toString(), key + " 通知日付2:" + getNotificationDate2());
                break;
            case "notificationDate3":
                AppLogger.info(context.getClass().toString(), key + " 通知日付3:" + getNotificationDate3());
                break;
            case "notificationDate4":
                AppLogger.info(context.getClass().toString(), key + " 通知日付4:" + getNotificationDate4());
                break;
            case "notificationSundayFlag":
                AppLogger.info(context.getClass().toString(), key + " 通知曜日フラグ:" + getNotificationSundayFlag());
                break;
            case "notificationSunday":
                AppLogger.info(context.getClass().toString(), key + " 通知曜日:" + getNotificationSunday());
                break;
            // This label logs the device token; it is matched exactly as written, so it must stay
            // byte-for-byte the same as the value its callers pass.
            case "giajnflkasdnfi":
                AppLogger.info(context.getClass().toString(), key + " デバイストークン:" + getDeviceToken());
                break;
            case "webPassbookFlag":
                AppLogger.info(context.getClass().toString(), key + " Web通帳利用フラグ:" + getWebPassbookFlag());
                break;
            case "messageId":
                AppLogger.info(context.getClass().toString(), key + " メッセージId:" + getMessageId());
                break;
            // The label starts with a capital W to match the preference key that removeSetting
            // reloads.
            case "WebPartsBalanceShowFlag":
                AppLogger.info(context.getClass().toString(), key + " Webコンテンツ部品メイン残高表示フラグ:" + getWebPartsBalanceShow());
                break;
            case "webViewBalanceFlag":
                AppLogger.info(context.getClass().toString(), key + " WebView残高/入出金照会機能利用フラグ:" + getWebViewBalanceFlag());
                break;
            // The key "accountNumber" maps to the accountCount field, here and in removeSetting.
            case "accountNumber":
                AppLogger.info(context.getClass().toString(), key + " 口座件数:" + getAccountCount());
                break;
            // Has a log case here but no reload case in removeSetting, because the count is only
            // in memory.
            case "countMailAuthentication":
                AppLogger.info(context.getClass().toString(), key + " メール認証画面起動回数:" + getCountMailAuthentication());
                break;
            case "refreshTokenActiveDays":
                AppLogger.info(context.getClass().toString(), key + " リフレッシュトークン有効日数:" + getRefreshTokenActiveDays());
                break;
            // Unknown values do nothing.
            default:
                break;
        }
    }

    /**
     * 口座一覧または口座明細画面表示済みフラグ取得
     *
     * @return 口座一覧または口座明細画面表示済みフラグ
     */
    public boolean isHasAccountListDetailShowed() {
        AppLogger.info(AppSettings.class.toString(), "getHasAccountListDetailShowedFlg 口座一覧または口座明細画面表示済みフラグ：" + hasAccountListDetailShowedFlg);
        return this.hasAccountListDetailShowedFlg;
    }

    /**
     * 最終ログイン時刻設定
     *
     * @param lastLoginTime 最終ログイン時刻
     */
    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
        AppLogger.info(AppSettings.class.toString(),"setLastLoginTime 最終ログイン時刻:" + lastLoginTime);
    }

    @Override
    public void removeSetting(Context context, String key) {
        // Despite its name, each case reloads memory from the preference store instead of deleting
        // anything. A null key throws NullPointerException at the switch, and an unknown key
        // leaves every field unchanged.
        switch (key) {
            case "appSetting":
                // "appSetting" reloads a whole group in one pass. Memory-only fields such as
                // pushFlag, addingUserId and the in-app message state are left unchanged.
                this.versionAppInfoRegisterNo = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "versionAppInfoRegisterNo");
                this.versionAppInfoUpdateNo = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "versionAppInfoUpdateNo");
                this.agreeChangeNo = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "agreeChangeNo");
                this.eulaPromptFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getBoolean2(context, "EULAPromptFlag");
                this.versionPromptFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getBoolean2(context, "versionPromptFlag");
                this.notificationSetFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationSetFlag");
                this.notificationDateFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationDateFlag");
                this.notificationDate1 = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationDate1");
                this.notificationDate2 = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationDate2");
                this.notificationDate3 = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationDate3");
                this.notificationDate4 = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationDate4");
                this.notificationSundayFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationSundayFlag");
                this.notificationSunday = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationSunday");
                this.messageId = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "messageId");
                // The token comes from FirebaseInstanceId rather than the preference store, so any
                // value set earlier through setDeviceToken is replaced.
                this.deviceToken = FirebaseInstanceId.getInstance().getToken();
                this.webPassbookFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "webPassbookFlag");
                // Read as an int under "accountNumber", the same key saveSetting uses to log the
                // count.
                this.accountCount = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getInt2(context, "accountNumber");
                this.webViewBalanceFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "webViewBalanceFlag");
                this.webPartsBalanceShowFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "WebPartsBalanceShowFlag");
                // The review date is read through PopinfoHelper instead of getString2; no
                // single-key case reloads it.
                this.inAppReviewShowDate = PopinfoHelper.getInAppReviewShowDate(context);
                this.refreshTokenActiveDays = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "refreshTokenActiveDays");
                break;
            case "versionAppInfoRegisterNo":
                this.versionAppInfoRegisterNo = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "versionAppInfoRegisterNo");
                break;
            case "versionAppInfoUpdateNo":
                this.versionAppInfoUpdateNo = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "versionAppInfoUpdateNo");
                break;
            case "agreeChangeNo":
                this.agreeChangeNo = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "agreeChangeNo");
                break;
            case "EULAPromptFlag":
                this.eulaPromptFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getBoolean2(context, "EULAPromptFlag");
                break;
            case "versionPromptFlag":
                this.versionPromptFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getBoolean2(context, "versionPromptFlag");
                break;
            case "notificationSetFlag":
                this.notificationSetFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationSetFlag");
                break;
            case "notificationDateFlag":
                this.notificationDateFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationDateFlag");
                break;
            case "notificationDate1":
                this.notificationDate1 = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationDate1");
                break;
            case "notificationDate2":
                this.notificationDate2 = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationDate2");
                break;
            case "notificationDate3":
                this.notificationDate3 = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationDate3");
                break;
            case "notificationDate4":
                this.notificationDate4 = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationDate4");
                break;
            case "notificationSundayFlag":
                this.notificationSundayFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationSundayFlag");
                break;
            case "notificationSunday":
                this.notificationSunday = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "notificationSunday");
                break;
            case "webPassbookFlag":
                this.webPassbookFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "webPassbookFlag");
                break;
            case "messageId":
                this.messageId = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "messageId");
                break;
            case "WebPartsBalanceShowFlag":
                this.webPartsBalanceShowFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "WebPartsBalanceShowFlag");
                break;
            case "webViewBalanceFlag":
                this.webViewBalanceFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "webViewBalanceFlag");
                break;
            case "accountNumber":
                this.accountCount = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getInt2(context, "accountNumber");
                break;
            case "refreshTokenActiveDays":
                this.refreshTokenActiveDays = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "refreshTokenActiveDays");
                break;
            // Any other key, including "countMailAuthentication" and the device-token key, reloads
            // nothing.
            default:
        }
    }

    @Override
    public void reset() {
    }

    /**
     * 即時表示しなく、アプリ内メッセージQueueを取得する。
     *
     * @return 即時表示しなく、アプリ内メッセージQueue
     */
    public LinkedHashMap<String, PopinfoInappMessage> getInAppMsgQueue() {
        // Queueを初期化する。
        if (this.inAppMsgQueue == null) {
            // clearSettings sets the queue to null, so this recreates an empty map and callers
            // never receive null.
            this.inAppMsgQueue = new LinkedHashMap<>();
        }
        // LinkedHashMap keeps insertion order, so the logged keys follow the order in which
        // messages were queued.
        AppLogger.info(AppSettings.class.toString(), "getInAppMsgQueue 即時表示しなく、アプリ内メッセージQueueを取得する：" + Arrays.toString(this.inAppMsgQueue.keySet().toArray()));
        // Returns the shared map itself, so entries a caller adds or removes are seen by every
        // later caller until clearSettings drops it.
        return this.inAppMsgQueue;
    }

    /**
     * FanshipSDKアプリ内メッセージ中止要否フラグ設定
     *
     * @param needPauseInAppMsgFlg FanshipSDKアプリ内メッセージ中止要否フラグ
     */
    public void setNeedPauseInAppMsgFlg(boolean needPauseInAppMsgFlg) {
        // Logs after storing, so the log shows the new value.
        this.needPauseInAppMsgFlg = needPauseInAppMsgFlg;
        AppLogger.info(AppSettings.class.toString(),"setNeedPauseInAppMsgFlg FanshipSDKアプリ内メッセージ中止要否フラグ：" + this.needPauseInAppMsgFlg);
    }

    /**
     * Clears what a push hands over to the top screen (MigrateActivity): the pending hand-overs the top
     * screen acts on and the received in-app message. The user's stored settings stay.
     */
    public void clearAppSettings() {
        // Resets only the push and message hand-over fields. Stored settings, the session flag and
        // both message queues stay as they are.
        pushFlag = false;
        pushType = "";
        popinfoFlag = false;
        // Clears the message object and its event string and writes its own log line.
        clearPopInfoInAppMsg();
        // clearPopInfoInAppMsg does not touch the link or the paused message, so they are reset
        // here.
        popInfoOpenUrlLink = "";
        pausedPopInfoInAppMessage = null;
    }

    @Override
    public void clearSettings() {
        // Each reset matches the field's declared start value, for example messageId "0" and
        // onlineInquiryFlg "1". The exceptions are the two queues, which become null rather than
        // empty, and telNumRule, mailAddress and the customer-confirmation fields, which keep
        // their values.
        prohibitMigrationFlag = 0;
        versionAppInfoRegisterNo = "";
        versionAppInfoUpdateNo = "";
        agreeChangeNo = "";
        eulaPromptFlag = false;
        versionPromptFlag = false;
        notificationSetFlag = "";
        notificationDateFlag = "";
        notificationDate1 = "";
        notificationDate2 = "";
        notificationDate3 = "";
        notificationDate4 = "";
        notificationSundayFlag = "";
        notificationSunday = "";
        deviceToken = "";
        pushFlag = false;
        popinfoFlag = false;
        messageId = "0";
        appAliveFlg = false;
        addingUserId = "";
        webPassbookFlag = "";
        onlineInquiryFlg = "1";
        passbookDetailLastHandleTime = "";
        accountCount = 0;
        topRefreshProcess = TokenState.DEFAULT;
        webViewBalanceFlag = "";
        webPartsBalanceShowFlag = "";
        sessionFlag = false;
        needReloadWebPart = false;
        // A fresh setting object replaces the old one, so callers still holding the old reference
        // no longer share state with this class.
        webContentPartSetting = new WebContentPartSetting();
        popInfoInAppMessage = null;
        popInfoInAppMsgEvent = "";
        // 即時表示アプリ内メッセージリンクをクリア
        popInfoOpenUrlLink = "";
        inAppReviewShowDate = "";
        pushExplanationUrl = "";
        hasAccountListDetailShowedFlg = false;
        inAppReviewShowing = false;
        needPauseInAppMsgFlg = false;
        pausedPopInfoInAppMessage = null;
        refreshTokenActiveDays = "";
        // Null, not empty, so getAccountInfoList returns null after a clear.
        accountInfoList = null;
        // 初回起動アプリ内メッセージ表示フラグ
        showFirstStartAppMsgFlg = false;
        // 即時表示しなく、アプリ内メッセージQueue
        inAppMsgQueue = null;
        // トップ画面表示済み、アプリ内メッセージQueue
        inAppMsgTopShownQueue = null;
        // Emptied so getLastLoginTime returns "" until setLastLoginTime runs again.
        lastLoginTime = "";
        //入出金通知種類
        pushType = "";
        //メール認証画面起動回数
        countMailAuthentication = 0;
    }

    /**
     * トップ画面表示済み、アプリ内メッセージQueueを取得する。
     *
     * @return トップ画面表示済み、アプリ内メッセージQueue
     */
    public List<String> getInAppMsgTopShownQueue() {
        // Queueを初期化する。
        if (this.inAppMsgTopShownQueue == null) {
            // Recreated on demand after clearSettings nulls it, so callers always get a usable
            // list.
            this.inAppMsgTopShownQueue = new ArrayList<>();
        }
        // Logs the entries in list order.
        AppLogger.info(AppSettings.class.toString(), "getInAppMsgTopShownQueue トップ画面表示済み、アプリ内メッセージQueueを取得する：" + Arrays.toString(this.inAppMsgTopShownQueue.toArray()));
        // Returns the shared list itself, so changes from one caller are seen by every later
        // caller.
        return this.inAppMsgTopShownQueue;
    }

    /**
     * Webコンテンツ部品の再読み取り、要否設定
     *
     * @param needReload Webコンテンツ部品の再読み取り、要否
     */
    public void setNeedReloadWebPart(boolean needReload) {
        // Logs the parameter before storing it.
        AppLogger.info("setNeedReloadWebPart:", String.valueOf(needReload));
        this.needReloadWebPart = needReload;
    }

    /**
     * アプリ内レビュー表示年月日取得
     *
     * @return アプリ内レビュー表示年月日
     */
    public String getInAppReviewShowDate() {
        // Logs each read of the date string.
        AppLogger.info(AppSettings.class.toString(), "getInAppReviewShowDate アプリ内レビュー表示年月日：" + inAppReviewShowDate);
        return this.inAppReviewShowDate;
    }

    /**
     * オンライン照会フラグ設定
     *
     */
    public void setOnlineInquiryFlg(String onlineInquiryFlg) {
        // Logs the parameter before the assignment, so the new value is what appears.
        AppLogger.info(AppSettings.class.toString(),"setOnlineInquiryFlg オンライン照会フラグ:" + onlineInquiryFlg);
        this.onlineInquiryFlg = onlineInquiryFlg;
    }

    /**
     * 通帳明細処理日時設定
     *
     * @param passbookDetailLastHandleTime 通帳明細処理日時
     */
    public void setPassbookDetailLastHandleTime(String passbookDetailLastHandleTime) {
        AppLogger.info(AppSettings.class.toString(),"setPassbookDetailLastHandleTime 通帳明細処理日時:" + this.passbookDetailLastHandleTime);
        this.passbookDetailLastHandleTime = passbookDetailLastHandleTime;
    }

    /**
     * 最終ログイン時刻取得
     *
     * @return 最終ログイン時刻
     */
    public String getLastLoginTime() {
        // Logs each read; the value is "" until setLastLoginTime runs.
        AppLogger.info(AppSettings.class.toString(), "getLastLoginTime 最終ログイン時刻:" + lastLoginTime);
        return this.lastLoginTime;
    }

    /**
     * 中止されたFanshipSDKアプリ内メッセージObj設定
     *
     * @param pausedPopInfoInAppMessage 中止されたFanshipSDKアプリ内メッセージObj
     */
    public void setPausedPopInfoInAppMessage(PopinfoInappMessage pausedPopInfoInAppMessage) {
        // Logs the message object after storing it; null is accepted and clears the field.
        this.pausedPopInfoInAppMessage = pausedPopInfoInAppMessage;
        AppLogger.info(AppSettings.class.toString(), "setPausedPopInfoInAppMessage 中止されたFanshipSDKアプリ内メッセージObj：" + pausedPopInfoInAppMessage);
    }

    /**
     * "0" until a reload or a clear changes it, since there is no setter.
     */
    public String getMessageId() {
        return this.messageId;
    }

    /**
     * 即時表示アプリ内メッセージオブジェクト設定
     *
     */
    public void setPopInfoInAppMessage(PopinfoInappMessage popInfoInAppMessage) {
        // Unlike setPausedPopInfoInAppMessage, this setter does no logging.
        this.popInfoInAppMessage = popInfoInAppMessage;
    }

    /**
     * Webコンテンツ部品の再読み取り、要否
     *
     * @return Webコンテンツ部品の再読み取り、要否
     */
    public boolean isNeedReloadWebPart() {
        // The flag comes from setNeedReloadWebPart, and clearSettings resets it to false.
        return this.needReloadWebPart;
    }

    /**
     * 即時表示アプリ内メッセージイベント文字列設定
     *
     * @param popInfoInAppMsgEvent 即時表示アプリ内メッセージイベント文字列
     */
    public void setPopInfoInAppMsgEvent(String popInfoInAppMsgEvent) {
        // Logs the event string before storing it.
        AppLogger.info("setPopInfoInAppMsgEvent:", popInfoInAppMsgEvent);
        this.popInfoInAppMsgEvent = popInfoInAppMsgEvent;
    }

    /**
     * Returns the value loaded under "notificationDate1", or "" before any reload or after
     * clearSettings; the other three date getters work the same way.
     */
    public String getNotificationDate1() {
        return this.notificationDate1;
    }

    /**
     * 即時表示アプリ内メッセージOpenUrl文字列のUrl部分設定
     *
     * @param popInfoOpenUrlLink 即時表示アプリ内メッセージOpenUrl文字列のUrl部分
     */
    public void setPopInfoOpenUrlLink(String popInfoOpenUrlLink) {
        // Logs the link before storing it; clearAppSettings and clearSettings empty it.
        AppLogger.info("setPopInfoOpenUrlLink:", popInfoOpenUrlLink);
        this.popInfoOpenUrlLink = popInfoOpenUrlLink;
    }

    public String getNotificationDate2() {
        return this.notificationDate2;
    }

    /**
     * Popinfo通知フラグ設定
     *
     * @param popinfoFlag Popinfo通知フラグ
     */
    public void setPopinfoFlag(boolean popinfoFlag) {
        this.popinfoFlag = popinfoFlag;
        // Logs through isPopinfoFlag after the assignment, so the new value is shown.
        AppLogger.info(AppSettings.class.toString(),"setPopinfoFlag Popinfo通知フラグ:" + isPopinfoFlag());
    }

    public String getNotificationDate3() {
        return this.notificationDate3;
    }

    /**
     * 復帰遷移禁止フラグ設定
     *
     * @param prohibitMigrationFlag 復帰遷移禁止フラグ
     */
    public void setProhibitMigrationFlag(int prohibitMigrationFlag) {
        AppLogger.info(AppSettings.class.toString(),"setProhibitMigrationFlag 復帰遷移禁止フラグ:" + this.prohibitMigrationFlag);
        this.prohibitMigrationFlag = prohibitMigrationFlag;
    }

    public String getNotificationDate4() {
        return this.notificationDate4;
    }

    /**
     * プッシュ通知説明URL設定
     *
     * @param pushExplanationUrl プッシュ通知説明URL
     */
    public void setPushExplanationUrl(String pushExplanationUrl) {
        // Logs the URL after storing it; clearSettings empties it.
        this.pushExplanationUrl = pushExplanationUrl;
        AppLogger.info("setPushExplanationUrl プッシュ通知説明URL更新：", pushExplanationUrl);
    }

    public String getNotificationDateFlag() {
        return this.notificationDateFlag;
    }

    /**
     * プッシュ通知フラグ設定
     *
     * @param pushFlag プッシュ通知フラグ
     */
    public void setPushFlag(boolean pushFlag) {
        this.pushFlag = pushFlag;
        // Logs through isPushFlag after the assignment; clearAppSettings resets this flag.
        AppLogger.info(AppSettings.class.toString(),"setPushFlag push通知フラグ:" + isPushFlag());
    }

    public String getNotificationSetFlag() {
        return this.notificationSetFlag;
    }

    /**
     * 入出金通知種類設定
     *
     * @param pushType 入出金通知種類
     */
    public void setPushType(String pushType) {
        // Logs after storing; clearAppSettings and clearSettings both reset the type to "".
        this.pushType = pushType;
        AppLogger.info(AppSettings.class.toString(), "setPushType,入出金通知種類を設定する：" + this.pushType);
    }

    public String getNotificationSunday() {
        return this.notificationSunday;
    }

    /**
     * 初回起動アプリ内メッセージ表示フラグ設定
     *
     * @param showFirstStartAppMsgFlg 初回起動アプリ内メッセージ表示フラグ
     */
    public void setShowFirstStartAppMsgFlg(boolean showFirstStartAppMsgFlg) {
        this.showFirstStartAppMsgFlg = showFirstStartAppMsgFlg;
        // Logs the parameter after storing it.
        AppLogger.info(AppSettings.class.toString(),"setShowFirstStartAppMsgFlg 初回起動アプリ内メッセージを表示するフラグ：" + showFirstStartAppMsgFlg);
    }

    public String getNotificationSundayFlag() {
        return this.notificationSundayFlag;
    }

    /**
     * 電話番号チェックルール設定
     *
     * @param telNumRule 電話番号チェックルール
     */
    public void setTelNumRule(String telNumRule) {
        this.telNumRule = telNumRule;
        // Logs after storing; clearSettings keeps this value.
        AppLogger.info(AppSettings.class.toString(),"setTelNumRule 電話番号チェックルール:" + telNumRule);
    }

    /**
     * オンライン照会フラグ取得
     *
     * @return オンライン照会フラグ
     */
    public String getOnlineInquiryFlg() {
        // Logs each read; the value is "1" unless setOnlineInquiryFlg has changed it.
        AppLogger.info(AppSettings.class.toString(), "getOnlineInquiryFlg オンライン照会フラグ:" + onlineInquiryFlg);
        return this.onlineInquiryFlg;
    }

    /**
     * リフレッシュフラグ設定 (Top画面のリフレッシュ状態を設定)
     * @param process リフレッシュ状態
     */
    public void setTopRefreshProcess(TokenState process) {
        this.topRefreshProcess = process;
        // Logs the new state after the assignment.
        AppLogger.info(AppSettings.class.toString(), "setTopRefreshProcess トップリフレッシュフラグ:" + process);
    }

    /**
     * 通帳明細処理日時取得
     *
     * @return 通帳明細処理日時
     */
    public String getPassbookDetailLastHandleTime() {
        // Logs each read of the stored time.
        AppLogger.info(AppSettings.class.toString(), "getPassbookDetailLastHandleTime 通帳明細処理日時:" + passbookDetailLastHandleTime);
        return this.passbookDetailLastHandleTime;
    }

    /**
     * Webコンテンツ部品利用設定を設定する
     * @param setting 設定Setting
     */
    public void setWebContentPartSetting(WebContentPartSetting setting) {
        // Stores the given object as is; a null argument would make getWebContentPartSetting
        // return null until clearSettings creates a new one.
        this.webContentPartSetting = setting;
        AppLogger.info(AppSettings.class.toString(), "setWebContentPartSetting Webコンテンツ部品利用設定ファイル:" + setting);
    }

    /**
     * 中止されたFanshipSDKアプリ内メッセージObj取得
     *
     * @return 中止されたFanshipSDKアプリ内メッセージObj
     */
    public PopinfoInappMessage getPausedPopInfoInAppMessage() {
        AppLogger.info(AppSettings.class.toString(), "getPausedPopInfoInAppMessage 中止されたFanshipSDKアプリ内メッセージObj：" + this.pausedPopInfoInAppMessage);
        return this.pausedPopInfoInAppMessage;
    }

    public void setWebPartsBalanceShowFlag(String flag) {
        // Stores the raw flag with no logging; getWebPartsBalanceShow turns it into "1" or "0"
        // when it is read.
        this.webPartsBalanceShowFlag = flag;
    }

    /**
     * 即時表示アプリ内メッセージオブジェクト取得
     *
     * @return 即時表示アプリ内メッセージオブジェクト
     */
    public PopinfoInappMessage getPopInfoInAppMessage() {
        // Returns null after clearPopInfoInAppMsg, clearAppSettings or clearSettings.
        return this.popInfoInAppMessage;
    }

    /**
     * 即時表示アプリ内メッセージイベント文字列取得
     *
     * @return 即時表示アプリ内メッセージイベント文字列
     */
    public String getPopInfoInAppMsgEvent() {
        // Returns "" after clearPopInfoInAppMsg has run.
        return this.popInfoInAppMsgEvent;
    }

    /**
     * 即時表示アプリ内メッセージOpenUrl文字列のUrl部分取得
     *
     * @return 即時表示アプリ内メッセージOpenUrl文字列のUrl部分
     */
    public String getPopInfoOpenUrlLink() {
        // Returns "" after clearAppSettings or clearSettings.
        return this.popInfoOpenUrlLink;
    }

    /**
     * 復帰遷移禁止フラグ取得
     *
     * @return 復帰遷移禁止フラグ
     */
    public int getProhibitMigrationFlag() {
        // Logs each read of the int flag.
        AppLogger.info(AppSettings.class.toString(),"getProhibitMigrationFlag 復帰遷移禁止フラグ:" + this.prohibitMigrationFlag);
        return this.prohibitMigrationFlag;
    }

    /**
     * プッシュ通知説明URL取得
     *
     * @return プッシュ通知説明URL
     */
    public String getPushExplanationUrl() {
        // Logs the URL on each read.
        AppLogger.info("getPushExplanationUrl プッシュ通知説明URL取得：", this.pushExplanationUrl);
        return this.pushExplanationUrl;
    }

    /**
     * 入出金通知種類取得
     *
     * @return 入出金通知種類
     */
    public String getPushType() {
        // Logs on each read; the value is "" after either clear method.
        AppLogger.info(AppSettings.class.toString(), "getPushType,入出金通知種類を取得する：" + pushType);
        return this.pushType;
    }

    /**
     * リフレッシュトークン有効日数取得
     *
     * @return リフレッシュトークン有効日数
     */
    public String getRefreshTokenActiveDays() {
        // Logs each read; the value comes from an "appSetting" or "refreshTokenActiveDays" reload,
        // and there is no setter.
        AppLogger.info(AppSettings.class.toString(),"getRefreshTokenActiveDays リフレッシュトークン有効日数：" + refreshTokenActiveDays);
        return this.refreshTokenActiveDays;
    }
}
