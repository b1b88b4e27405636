/*
 * Maps screen classes to the string names used in analytics event keys, and sends screen-load and
 * action events to the Popinfo SDK. A static map, filled once when the class loads, is read by
 * screenNameOf and formatEventKey. trackScreenLoad takes a name string, renames or adds events for
 * two screens using AppSettings state, then calls trackEvent. trackEvent builds the "screen.event"
 * key and sends it with the Popinfo ID attached. The nested enums only declare constant lists;
 * none of the methods in this class refers to them.
 */
package jp.co.renriza.appbanking.shinkin.android.navigation;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.renriza.appbanking.shinkin.android.entity.AccountDetail;
import jp.co.renriza.appbanking.shinkin.android.entity.PassbookDetailItem;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.abk.activity.APIOcclusionActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.AnyWebViewPostActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.EulaActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.HelpActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.InitActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.LicenseActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MaintenanceInfoActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MenuActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MigrateActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PasswordChangeActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PushDataSettingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PushExplanationActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PushSettingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.StartingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.VersionUpdateActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.cou.activity.CouponActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.not.activity.InOutPushPopupActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountInfoRegistActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountPwdRegistActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareChangeScopeActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareRegisterActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareScopeRegisterActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareServiceConfirmActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareServiceEulaActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareServiceFinishActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareServiceMenuActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountSharedRegisterActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AgreementActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AgreementConfirmActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.ApplyCompleteActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.CustomerInfoRegistActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.MailAddressRegistActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.PasswordRegistActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.EkycInstructionActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.MultiApplyInputActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.MultiApplySendActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.OcrPhotographyActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.OcrPhotographyConfirmActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.PhotographyActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.PhotographyExplanationActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.VariousApplyEulaActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.VariousApplySelectActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.wpb.activity.PassbookItemListActivity;
import jp.co.renriza.appbanking.shinkin.android.state.fragment.AuthMethodSettingFragment;
import jp.co.renriza.appbanking.shinkin.android.account.list.AccountItemListFragment;
import jp.co.renriza.appbanking.shinkin.android.account.list.AccountListFragment;
import jp.co.renriza.appbanking.shinkin.android.passbook.list.PassbookListFragment;
import jp.co.renriza.appbanking.shinkin.android.dialog.passbook.PassbookMemoDialog;
import jp.co.renriza.appbanking.shinkin.android.dialog.passbook.PassbookDetailSearchDialog;
import jp.co.renriza.appbanking.shinkin.android.passbook.request.RegularPassbookDetailRequest;
import jp.co.renriza.appbanking.shinkin.android.dialog.passbook.PassbookFixedDetailDialog;
import jp.co.renriza.appbanking.shinkinma.mc0101.activity.MailAuthActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.quavalor.popinfo.sdk.Popinfo;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;

public class ScreenNames {

    /**
     * Keyed by Class object, so a lookup matches only the exact registered class, not a subclass.
     * Keys include fragments, dialogs, a request class and entity classes as well as activities.
     */
    private static Map<Class, String> screenNames = null;

    static {
        // Written only in this static initializer and read afterwards, so the unsynchronized
        // HashMap is never modified after class loading.
        screenNames = new HashMap<>();
        screenNames.put(StartingActivity.class, "kidouchu");                                                         // 起動中
        screenNames.put(TopActivity.class, "top");                                                              // トップ画面
        screenNames.put(MenuActivity.class, "menu");                                                             // ＞メニュー
        screenNames.put(AuthMethodSettingFragment.class, "settei");                                                // ＞＞設定
        screenNames.put(PasswordChangeActivity.class, "passwordHenkou");                                            // ＞＞パスワード変更
        screenNames.put(PushSettingActivity.class, "tsuchiSettei");                                                // ＞＞通知設定
        screenNames.put(PushDataSettingActivity.class, "tsuchiHizukeSettei");                                           // ＞＞＞通知日付指定設定
        screenNames.put(InitActivity.class, "appShokika");                                                         // ＞＞アプリ初期化
        screenNames.put(EulaActivity.class, "riyouKiyaku");                                                        // ＞＞利用規約
        screenNames.put(HelpActivity.class, "help");                                                              // ＞＞help
        screenNames.put(MaintenanceInfoActivity.class, "maintenance");                                                  // ＞＞お知らせ/メンテ
        screenNames.put(VersionUpdateActivity.class, "versionInfo");                                                // ＞＞バージョンアップのお知らせ
        screenNames.put(LicenseActivity.class, "licenseInfo");                                                  // ＞＞ライセンス情報
        screenNames.put(APIOcclusionActivity.class, "heisoku");                                                     // ＞＞＞閉塞中
        screenNames.put(AccountInfoRegistActivity.class, "kouzaInfoNyuryoku");                                          // 口座情報入力
        screenNames.put(CustomerInfoRegistActivity.class, "kokyakuInfoNyuryoku");                                         // 顧客情報入力
        screenNames.put(AccountPwdRegistActivity.class, "anshouBangouKakunin");                                         // 暗証番号確認
        screenNames.put(PasswordRegistActivity.class, "passwordTouroku");                                            // パスワード登録
        screenNames.put(MailAddressRegistActivity.class, "mailAddressTouroku");                                          // メールアドレス登録
        // Names use different prefixes (Pbl_, Multi_, AS_) and casing. The strings must be kept
        // exactly as written, because they become part of every event key sent for that screen.
        screenNames.put(AgreementActivity.class, "Pbl_moushikomiDoui");                                            // 申し込み同意
        screenNames.put(AgreementConfirmActivity.class, "Pbl_douiSaisyuKakunin");                                        // 同意最終確認
        screenNames.put(ApplyCompleteActivity.class, "Pbl_moushikomiKanryou");                                          // 申し込み完了
        screenNames.put(ServerAuthActivity.class, "ninshou");                                                       // 認証
        screenNames.put(AccountListFragment.class, "kouzaList");                                                    // ＞口座一覧
        screenNames.put(AccountItemListFragment.class, "kouzaMeisai");                                                 // ＞＞口座明細
        // An entity class, not a screen class, is the key here. Looking up the detail view's name
        // requires passing AccountDetail.class.
        screenNames.put(AccountDetail.class, "kouzaMeisaiShousai");                                              // ＞＞＞口座明細詳細
        screenNames.put(VariousApplySelectActivity.class, "Multi_sentaku");                                               // お申込み種別選択画面
        screenNames.put(VariousApplyEulaActivity.class, "Multi_riyoukiyaku");                                               // お申込み利用規約同意画面
        screenNames.put(MultiApplyInputActivity.class, "Multi_Nyuryoku");                                                  // お申込み入力画面
        screenNames.put(PhotographyExplanationActivity.class, "Multi_satsueiSetsumei");                                           // 撮影説明画面
        screenNames.put(PhotographyActivity.class, "Multi_satsuei");                                                 // 撮影画面
        screenNames.put(MultiApplySendActivity.class, "Multi_soushin");                                                  // 送信画面
        screenNames.put(CouponActivity.class, "coupon");                                                         // クーポン画面
        screenNames.put(PassbookListFragment.class, "Pbl_tsuchouList");                                               // ＞ＷＥＢ通帳一覧
        screenNames.put(PassbookItemListActivity.class, "Pbl_tsuchouMeisai");                                               // ＞＞ＷＥＢ通帳明細
        // As with AccountDetail, the entity class PassbookDetailItem is the key for the passbook
        // detail name.
        screenNames.put(PassbookDetailItem.class, "Pbl_tsuchouMeisaiShousai");                                         // ＞＞＞ＷＥＢ通帳明細詳細
        screenNames.put(PassbookMemoDialog.class, "Pbl_tsuchouMemo");                                                   // ＞＞＞ＷＥＢ通帳メモ編集
        screenNames.put(PassbookDetailSearchDialog.class, "Pbl_tsuchouKensakuJouken");                                         // ＞＞＞条件設定
        // A request class is the key here, so screenNameOf(RegularPassbookDetailRequest.class)
        // gives "Pbl_tsuchouTeikiMeisai".
        screenNames.put(RegularPassbookDetailRequest.class, "Pbl_tsuchouTeikiMeisai");                                            // ＞＞＞定期預金明細
        screenNames.put(PassbookFixedDetailDialog.class, "Pbl_tsuchouTeikiShousai");                                          // ＞＞＞定期預金詳細
        screenNames.put(EkycInstructionActivity.class, "Multi_eKYCSetsumei");                                             // eKYC本人確認説明画面
        screenNames.put(OcrPhotographyActivity.class, "Multi_OCRSatsuei");                                               // OCR撮影画面
        screenNames.put(OcrPhotographyConfirmActivity.class, "Multi_OCRSatsueiKakunin");                                        // OCR撮影確認画面
        screenNames.put(MainActivity.class, "footer");                                                           // ＞＞＞フッター
        // InOutPushPopupActivity and MigrateActivity map to the same name "tsuchiDialog". Their
        // events therefore produce identical keys and cannot be told apart by key alone.
        screenNames.put(InOutPushPopupActivity.class, "tsuchiDialog");
        screenNames.put(MigrateActivity.class, "tsuchiDialog");                                             // マイグレーション
        screenNames.put(AnyWebViewPostActivity.class, "webHyoujiPost");                                               // WEB表示POST
        screenNames.put(PushExplanationActivity.class, "pushExplanation");
        // 口座共有サービス
        screenNames.put(AccountShareServiceMenuActivity.class, "AS_menu");                                                 // 口座共有サービスメニュー画面
        screenNames.put(AccountShareServiceEulaActivity.class, "AS_riyouKiyaku");                                             // 口座共有利用規約
        screenNames.put(AccountSharedRegisterActivity.class, "AS_kyouyuuSareruTouroku");                                         // 共有されるサービス登録
        screenNames.put(AccountShareRegisterActivity.class, "AS_kyouyuuKouzaTouroku");                                          // 共有サービス登録
        screenNames.put(AccountShareScopeRegisterActivity.class, "AS_kaijiHaniTouroku");                                           // 開示設定範囲登録
        screenNames.put(AccountShareChangeScopeActivity.class, "AS_kaijiHaniHenkou");                                           // 開示設定範囲変更
        screenNames.put(AccountShareServiceConfirmActivity.class, "AS_kakunin");                                                 // 確認
        screenNames.put(AccountShareServiceFinishActivity.class, "AS_kannryou");                                                 // 完了
        screenNames.put(MailAuthActivity.class, "mailAuthentication");
    }

    /**
     * Returns null for any class not registered in the static block.
     */
    public static String screenNameOf(final Class clazz) {
        return screenNames.get(clazz);
    }

    /**
     * For example, formatEventKey(TopActivity.class, "load") returns "top.load". For an
     * unregistered class, String.format renders the null name as "null", giving "null.load".
     */
    public static String formatEventKey(final Class clazz,
                                        final String event) {
        return String.format("%s.%s", screenNames.get(clazz), event);
    }

    /**
     * Takes a screen name string rather than a class. The local copy exists so the name can be
     * replaced before events are sent.
     */
    public static void trackScreenLoad(final Context context, final String sn) {
        String screenName = sn;
        // When InputValidator.isValid rejects the name, nothing is tracked and AppSettings is left
        // untouched.
        if (InputValidator.isValid(screenName)) {
            // The registration screen is reported as "mailAddressHenkou" when AppSettings already
            // holds a mail address that passes isValid. The renamed value is also used for the
            // load event below, so that case produces "mailAddressHenkou.load".
            if ("mailAddressTouroku".equals(screenName)
                    && InputValidator.isValid(AppSettings.getInstance2().getMailAddress())) {
                screenName = "mailAddressHenkou";
            }
            // For the top screen, the in-app message queue is cleared first. One extra event is
            // then sent before the load event: "top.firstTimeOnlyLoad" while the first-start flag
            // is set, otherwise "top.notFirstTimeOnlyLoad".
            if ("top".equals(screenName)) {
                AppSettings.getInstance2().getInAppMsgQueue().clear();
                if (AppSettings.getInstance2().isShowFirstStartAppMsgFlg()) { // 初回起動対応
                    ScreenNames.trackEvent(context, screenName, "firstTimeOnlyLoad");
                } else {
                    ScreenNames.trackEvent(context, screenName, "notFirstTimeOnlyLoad");
                }
                // The flag is cleared after it is checked, so only the first top-screen load after
                // the flag was set reports firstTimeOnlyLoad. Every later load reports
                // notFirstTimeOnlyLoad until something sets the flag again.
                AppSettings.getInstance2().setShowFirstStartAppMsgFlg(false);
            }

            // 画面表示
            ScreenNames.trackEvent(context, screenName, "load");
        }
    }

    /**
     * Public, so it is also callable directly for actions. Every call resets the
     * in-app-review-showing flag in AppSettings before sending, whatever the screen or event.
     */
    public static void trackEvent(final Context context, final String screenName, final String event) {
        // for appreview
        AppSettings.getInstance2().setIsInAppReviewShowing(false);

        // When Popinfo returns no ID, the item below carries an empty string instead of null.
        String popinfoId = Popinfo.getPopinfoId(context);
        // ポップインフォIDをイベントに付与
        List<PopinfoEventItem> eventItemList = new ArrayList<>();
        // Two items accompany each event: the screen name paired with the event name, and a fixed
        // "popinfoID" key paired with the ID.
        eventItemList.add(new PopinfoEventItem(screenName, event));
        eventItemList.add(new PopinfoEventItem("popinfoID", (popinfoId == null) ? "" : popinfoId));
        // The key is built the same way as formatEventKey, but from a name string rather than a
        // class. For example, screenName "menu" and event "load" give "menu.load".
        Popinfo.trackEvent(context, String.format("%s.%s", screenName, event), eventItemList);
        // Reached whenever Popinfo.trackEvent returns without throwing. No return value from the
        // SDK is inspected before this line is logged.
        AppLogger.info("FANSHIP イベント結果:成功,key:", String.format("%s.%s", screenName, event));
    }

    public enum CheckAction {
        check, reissue, back
    }

    public enum GoMenuAction {
        goMenu
    }

    public enum ChangeFlowAction {
        start, henkou, kaijo, teiseiInfo, teiseiKouza, teiseiHani, close
    }

    /**
     * NavNextBackAction, NavBackNextAction and NavCloseNextAction declare the same three constants
     * in the same order. Their ordinals and names match, but they are distinct types and cannot be
     * assigned to one another.
     */
    public enum NavNextBackAction {
        next, back, close
    }

    public enum NavBackNextAction {
        next, back, close
    }

    public enum NavCloseNextAction {
        next, back, close
    }

    /**
     * Same constants and order as ShitenNextAction, declared as a separate type.
     */
    public enum ShitenSelectAction {
        close, shitenNo, next
    }

    /**
     * KakuninDouiBackAction declares the identical list kakunin, doui, back.
     */
    public enum KakuninDouiAction {
        kakunin, doui, back
    }

    public enum KouzaShareAction {
        touroku, henkou, kyouyuuShiteiruTeishi, kyouyuuShiteiruKaijo, kyouyuuShiteiruSaikai, tuuchiSettei, meisai, kyouyuuSareteiruTeishi, kyouyuuSareteiruSaikai, close
    }

    public enum NextOnlyAction {
        next
    }

    public enum EndAction {
        close, end
    }

    public enum NextCloseAction {
        next, close
    }

    public enum HyoujiAction {
        hyouji, close, headUpAndroid
    }

    public enum HomeTabAction {
        home, list, tsuchou, oshirase, settei
    }

    public enum CloseOnlyAction {
        close
    }

    public enum TeikiKirikaeAction {
        teiki, kirikae, back
    }

    public enum KensakuAction {
        kensaku, clear, close
    }

    public enum CancelOkAction {
        cancel, ok
    }

    public enum TsuchouMenuAction {
        meisai, kensaku, koushin, saishin, konngetsu, zengetsu, tsukiShitei, kirikae, memo, kaijo, dl, back
    }

    public enum TsuchouGazouAction {
        tsuchouGazou
    }

    public enum BackNextAction {
        back, next
    }

    public enum SatsueiAction {
        back, satsuei, change
    }

    public enum MoushikomiAction {
        moushikomi, cancel, close
    }

    public enum SatsueiRetryAction {
        satsuei, saiSatsuei, back, next
    }

    public enum SatsueiJouzuniAction {
        satsuei, close, jouzuni, back
    }

    public enum OcrAction {
        browserRenkei, moshikomiRenkei, close, startOCR
    }

    public enum SousitsuAction {
        sousitsuTodoke, multi, browserRenkei, webviewRenkei, close
    }

    public enum MoushikomiSyubetsuAction {
        moushikomiSyubetsu, back, close
    }

    public enum KouzaMenuAction {
        kouzaTsuika, kouzaMeisaiShousai, webtsuchoMoushikomi, back, hoyuuShinsan, redisplay
    }

    public enum KouzaSelectAction {
        kouzaTsuika, kouzaMeisai, kouzaSakujyo, hoyuuShinsan, honninKouza, kyouyuuKouza
    }

    public enum NinshouAction {
        ninshou, passOwasurenokata, back
    }

    public enum KouzaListAction {
        kouzaList
    }

    public enum DouiAction {
        doui, close, back
    }

    public enum DouiChuijiAction {
        close, doui, chuijikou
    }

    public enum TourokuAction {
        close, back, touroku
    }

    /**
     * Besides its constants, this enum has a static getter that returns a fixed tag string
     * unrelated to any constant.
     */
    public enum ShouryakuAction {
        close, touroku, tsudoNyuryoku, seitaiNinshou, tourokuKanryou;

        /**
         * Always returns "30daysShouryaku"; the value does not depend on any constant of the enum.
         */
        public static String getShouryakuTag() {
            return "30daysShouryaku";
        }
    }

    public enum CloseNextAction {
        close, next
    }

    public enum BirthAction {
        close, next, birth
    }

    public enum ShitenNextAction {
        close, shitenNo, next
    }

    public enum SyuryouAction {
        syuryou
    }

    /**
     * BackOnlyAction and ReturnOnlyAction each hold a single constant named back.
     */
    public enum BackOnlyAction {
        back
    }

    public enum ShousaiAction {
        ok, checkBox, shousai, back
    }

    public enum ReturnOnlyAction {
        back
    }

    public enum KakuninDouiBackAction {
        kakunin, doui, back
    }

    public enum ShokikaAction {
        shokikaJikkou, back
    }

    public enum HizukeAction {
        close, hizukeSettei, hizukeDelete, settei
    }

    public enum SetteiAction {
        close, settei, nyusyukkinSettei, hizukeShitei, youbiShitei, youbiMeisaiSettei, nyusyukkinSetteiAS, helpTsuuchi, helpTiming
    }

    public enum TourokuBackAction {
        touroku, back
    }

    /**
     * Like ShouryakuAction, this enum pairs its constants with a static getter for a fixed tag
     * string.
     */
    public enum PasswordShouryakuAction {
        back, tsudoNyuryoku, seitaiNinshou, tsuchiSettei, passwordHenkou, mailAddressHenkou;

        /**
         * Always returns "30daysPasswordShouryaku", regardless of which constant is involved.
         */
        public static String getPasswordShouryakuTag() {
            return "30daysPasswordShouryaku";
        }
    }

    public enum SetteiMenuAction {
        settei, versionUpInfo, kiyaku, help, licenseInfo, appShokika, userIdCopy, back
    }

    /**
     * Constant names mix casing and underscores (multiPkg_MultiApply, Pbl_Moushikomi,
     * multi_noauth). Each name() string keeps that exact spelling, so renaming a constant changes
     * any text derived from it.
     */
    public enum MenuItemAction {
        zanndakaShoukai,    // 残高照会
        menu,               // メニュー
        oshirase,           // お知らせ
        more,               // もっと見る
        multi,              // お申込み
        multiPkg_MultiApply,// お申込み_お申込み
        multiPkg_MultiList, // お申込み_お申込み一覧
        coupon,             // クーポン画面
        multi_noauth,       // お申込み_未認証
        apptsucho,          // アプリWEB通帳
        subKouzaTsuika,     // 口座追加下位メニュー
        subKouzaSakujyo,    // 口座削除下位メニュー

        Pbl_Moushikomi,      // WEB通帳申込み
        browserRenkei,       // ブラウザ遷移画面
        gaibuApp,            // 外部アプリ起動画面
        http,                // 外部ブラウザ起動画面(http)
        https,               // 外部ブラウザ起動画面(https)
        webviewRenkei,       // アプリWEBView遷移画面
        appSetteiInfoKoushin,// アプリ設定情報更新
        kouzaInfoRenkei,     // 口座情報連携

        back,
        retainAssetsView,    // 保有資産表示
        retainAssetsTell,
        viewTop,
        decisionHomeView,
        viewMainAccountBalance,
        changeBalanceConfig,

        logout,
        accountShareService

    }
}
