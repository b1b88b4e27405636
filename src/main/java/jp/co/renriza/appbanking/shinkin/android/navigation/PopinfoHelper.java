/*
 * Coordinates in-app push messages, notification opt-in dialogs, in-app review counters and a few
 * screen, layout and WebView helpers, all as static methods with static state. A repeating Timer
 * calls popPendingMessage and handlePopinfoMessage on each tick, reading the current event key and
 * message from the session AppSettings singleton. Shown messages are recorded in its shown queue
 * so each key pops up once, and the tick stops after a resource-defined count. The opt-in flow
 * runs startOptinFlow first, which stores the listener that finishOptinFlow later calls. The
 * review counters are stored through a separate preference-level AppSettings class.
 */
package jp.co.renriza.appbanking.shinkin.android.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.account.list.AccountItemListFragment;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.MultiApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.session.TopLoadEvents;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.StartingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.MailAddressRegistActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplyEulaActivity;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDCustomerInfo;
import jp.co.okashin.appbanking.R;
import jp.quavalor.popinfo.sdk.Popinfo;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.data.PopinfoInappMessage;

public final class PopinfoHelper {

    /**
     * Set only by startOptinFlow and read by finishOptinFlow, so it holds the listener of the most
     * recent flow, shared by every caller.
     */
    private static OptinListener optinListener;

    /**
     * Replaced on each startPollingWithTargets call; stopPolling cancels it but leaves the
     * reference in place.
     */
    private static Timer pollingTimer;

    /**
     * Ticks run so far for the current timer, reset to 0 on each start and compared with
     * R.integer.limit_polling_count.
     */
    private static int pollingCount;
    private static TimerTask pollingTask;

    /**
     * TOP画面に遷移
     */
    public static void openTopActivity(Activity activity) {
        Intent intent = new Intent(activity, TopActivity.class);
        // CLEAR_TOP with SINGLE_TOP drops the activities above an existing TopActivity and hands
        // it the intent instead of creating a second instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * SharedPreferenceにアプリ起動回数を保存
     */
    public static void saveAppStartCount(Context context, int appStartCount) {
        AppLogger.info(context.getClass().toString(), "[アプリ内レビュー]:（永続化更新）アプリ起動回数＝" + appStartCount);
        // This AppSettings is the preference-level class from the shinkinabk package, not the
        // session singleton imported above; the four save methods and four get methods below share
        // its keys in pairs.
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putInt(context, "inAppReviewAppStartCount", appStartCount);
    }

    /**
     * SharedPreferenceにアプリ起動回数のカウント開始年月日を保存
     */
    public static void saveAppStartCountBeginDate(Context context, String appStartCountBeginDate) {
        AppLogger.info(context.getClass().toString(), "[アプリ内レビュー]:（永続化更新）アプリ起動回数のカウント開始年月日＝" + appStartCountBeginDate);
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(context, "inAppReviewAppStartCountBeginDate", appStartCountBeginDate);
    }

    /**
     * SharedPreferenceにアプリ内レビュー表示年月日を保存
     */
    public static void saveInAppReviewShowDate(Context context, String inAppReviewShowDate) {
        AppLogger.info(context.getClass().toString(), "[アプリ内レビュー]:（永続化更新）アプリ内レビュー表示年月日＝" + inAppReviewShowDate);
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(context, "inAppReviewShowDate", inAppReviewShowDate);
    }

    /**
     * SharedPreferenceにアプリ内レビュー表示フラグを保存
     */
    public static void saveInAppReviewShowingFlg(Context context, String inAppReviewShowingFlg) {
        AppLogger.info(context.getClass().toString(), "[アプリ内レビュー]:（永続化更新）アプリ内レビュー表示対象フラグ＝" + inAppReviewShowingFlg);
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(context, "inAppReviewShowingFlg", inAppReviewShowingFlg);
    }

    /**
     * インアップメッセージを消す
     */
    public static void dismissCurrentInAppMessage() {
        AppSettings appSettings = AppSettings.getInstance();
        // Nothing on screen is touched here: for top-screen load events and the main-account
        // completion event, the key is marked as shown and dropped from the pending map, so
        // popPendingMessage and the shown-queue checks skip it afterwards.
        if (TopLoadEvents.loadEvents.contains(appSettings.getPopInfoInAppMsgEvent())
                || "mainAccount.tourokuKanryou".equals(appSettings.getPopInfoInAppMsgEvent())) {
            AppSettings.getInstance().getInAppMsgTopShownQueue().add(appSettings.getPopInfoInAppMsgEvent());
            appSettings.getInAppMsgQueue().remove(appSettings.getPopInfoInAppMsgEvent());
        }
    }

    /**
     * OCR情報項目の配列文字列を作成
     */
    public static String buildDeviceInfoJson() {
        VariousApplyMemory varMemory = VariousApplyMemory.getInstance();
        MultiApplyMemory mulMemory = MultiApplyMemory.getInstance();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");

        // Type "0" gives "[outside,inside,]", type "1" gives "[outside,]", and any other value
        // gives "[,]", because the comma before the closing bracket is always appended.
        if ("0".equals(varMemory.getConfirmationSelectType())) {
            stringBuilder.append(mulMemory.getOcrOutsideInfoItem());
            stringBuilder.append(",");
            stringBuilder.append(mulMemory.getOcrInsideInfoItem());
        } else if ("1".equals(varMemory.getConfirmationSelectType())) {
            stringBuilder.append(mulMemory.getOcrOutsideInfoItem());
        }
        stringBuilder.append(",").append("]");
        return stringBuilder.toString();
    }

    public static void startOptinFlow(Context context, OptinListener listener) {
        AppLogger.info(context.getClass().toString(), "[プッシュ通知許諾]：許諾ダイアログ表示処理実行する。");
        // Kept in the static field so the listener is still reachable after the Popinfo dialog
        // returns and finishOptinFlow runs.
        optinListener = listener;
        // 以下はすべてtrueなら許諾処理終わり
        boolean isInformationOptin = getOptinFlag(context, "popinfo_optin_information");
        boolean isPushOptin = getOptinFlag(context, "popinfo_optin_push");
        boolean isLocationOptin = getOptinFlag(context, "popinfo_optin_location");

        // Only the first missing consent is requested per call, in the order information, push,
        // location; when all three flags are true the listener finishes at once. The context must
        // be an Activity or the casts throw.
        if (!isInformationOptin) {
            Popinfo.startInformationOptin((Activity) context);
            AppLogger.info(context.getClass().toString(), "[プッシュ通知許諾]：バックグラウンド位置情報アクセスダイアログを表示する。");
        } else if (!isPushOptin) {
            Popinfo.startPushOptin((Activity) context);
            AppLogger.info(context.getClass().toString(), "[プッシュ通知許諾]：プッシュ通知許諾ダイアログを表示する。");
        } else if (!isLocationOptin) {
            Popinfo.startLocationOptin((Activity) context);
            AppLogger.info(context.getClass().toString(), "[プッシュ通知許諾]：位置情報取得許諾ダイアログを表示する。");
        } else {
            optinListener.onFinished();
            AppLogger.info(context.getClass().toString(), "[プッシュ通知許諾]：許諾ダイアログアクション終了する。");
        }
    }

    /**
     * Runs on the Timer thread on each polling tick; appActivityName and fragmentName are both
     * null when polling was started with startPolling.
     */
    private static void handlePopinfoMessage(Context context, String appActivityName, String fragmentName) {
        // Read before any clear below, so the second block still tests the event key that was
        // current when the tick began.
        String curEventName = AppSettings.getInstance().getPopInfoInAppMsgEvent();
        List<String> eventList = new ArrayList<>();
        eventList.add(ScreenNames.formatEventKey(MailAddressRegistActivity.class, "load"));
        eventList.add(ScreenNames.formatEventKey(AccountItemListFragment.class, "load"));

        // With no fragment target, load events of the mail-address registration screen and the
        // account list fragment are discarded before the show step.
        if (TextUtils.isEmpty(fragmentName) && eventList.contains(curEventName)) {
            AppSettings.getInstance().clearPopInfoInAppMsg();
        }

        // An event whose key equals appActivityName is left in place for showInAppMessageIfNeeded.
        // With a fragment target only a matching key is shown; either way the message is cleared,
        // so a non-matching event is dropped after one tick.
        if (InputValidator.isNotEmpty(curEventName) && !curEventName.equals(appActivityName)) {
            if (InputValidator.isNotEmpty(fragmentName)) {
                if (curEventName.equals(fragmentName)) {
                    showPopinfoInAppMessage(context);
                }
            } else {
                showPopinfoInAppMessage(context);
            }

            AppLogger.debug("popInfoInAppMessage MemoryFireEvent:", curEventName);
            AppSettings.getInstance().clearPopInfoInAppMsg();
        }
    }

    public static void showInAppMessageIfNeeded(Context context, String currentActivityName) {
        AppSettings appSettings = AppSettings.getInstance();
        String curEventName = appSettings.getPopInfoInAppMsgEvent();
        // Runs only when the pending key is exactly this activity's name; polling stops and the
        // message is cleared even when a review is showing or the key was shown before.
        if (InputValidator.isNotEmpty(curEventName) && curEventName.equals(currentActivityName)) {
            if (!appSettings.isInAppReviewShowing()) {
                AppLogger.info("FANSHIPアプリ内メッセージ", "、メッセージをポップアップする：" + context.getClass().getSimpleName());
                // The shown queue acts as a once-only guard: the key is added before showing, so a
                // second matching call finds it and skips the popup.
                if (!appSettings.getInAppMsgTopShownQueue().contains(currentActivityName)) {
                    AppSettings.getInstance().getInAppMsgTopShownQueue().add(currentActivityName);
                    PopinfoUiUtils.showInappMessage(context, AppSettings.getInstance().getPopInfoInAppMessage());
                }
            }
            stopPolling();
            AppLogger.info("popInfoInAppMessage MemoryFireEvent:", curEventName);
            AppSettings.getInstance().clearPopInfoInAppMsg();
        }
    }

    /**
     * ポーリングを停止する（TimerTaskを無限ループさせない）
     */
    public static void stopPolling() {
        if (pollingTimer != null) {
            // Timer.cancel discards queued runs and ends the timer thread; calling it on a timer
            // already cancelled has no effect.
            pollingTimer.cancel(); // すべてのスケジュールされたタスクを停止
        }
        AppLogger.info("FANSHIPアプリ内メッセージ", "ポーリング終了(polling finish)");
    }

    /**
     * TOP画面の場合、待機中の先頭メッセージを現在のメッセージに設定する
     */
    public static void popPendingMessage(Context context) {
        if (context instanceof TopActivity) {
            AppSettings appSettings = AppSettings.getInstance();
            LinkedHashMap<String, PopinfoInappMessage> inAppMsgQueue = appSettings.getInAppMsgQueue();
            // The check looks for any of three top keys, but the key taken is the first one in
            // LinkedHashMap insertion order, which need not be one of those three.
            if (inAppMsgQueue.containsKey("top.firstTimeOnlyLoad")
                    || inAppMsgQueue.containsKey("top.notFirstTimeOnlyLoad")
                    || inAppMsgQueue.containsKey("top.load")) {
                // The key becomes the current event and its message becomes the current message,
                // so the handlePopinfoMessage call on the same tick can act on it.
                String openUrlLink = String.valueOf(inAppMsgQueue.keySet().toArray()[0]);
                appSettings.setPopInfoInAppMsgEvent(openUrlLink);
                appSettings.setPopInfoInAppMessage(inAppMsgQueue.get(openUrlLink));
            }
        }
    }

    public static void collapseLayout(int initialHeight, LinearLayout layout) {
        // Height goes from initialHeight to 0 over 100 ms, and each animated value is written into
        // the layout params followed by requestLayout so the parent re-lays out every frame.
        ValueAnimator layoutAnimator = ValueAnimator.ofInt(initialHeight, 0);
        layoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                int value = (Integer) updatedAnimation.getAnimatedValue();
                layout.getLayoutParams().height = value;
                layout.requestLayout();
            }
        });
        // Made visible before the run so the shrinking is drawn even if the layout started hidden.
        layout.setVisibility(View.VISIBLE);
        layoutAnimator.setDuration(100);
        layoutAnimator.start();
        // Attached after start(), it still receives the end because the 100 ms animation finishes
        // on later frames; GONE then frees the space the zero-height view kept.
        layoutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layout.setVisibility(View.GONE);
            }
        });
    }

    public static void expandLayout(int measureHeight, LinearLayout layout) {
        // The final height stays fixed at measureHeight pixels rather than returning to a
        // wrap-content size.
        ValueAnimator layoutAnimator = ValueAnimator.ofInt(0, measureHeight);
        layoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                int value = (Integer) updatedAnimation.getAnimatedValue();
                layout.getLayoutParams().height = value;
                layout.requestLayout();
            }
        });
        layoutAnimator.setDuration(100);
        layoutAnimator.start();
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * 許諾ダイアログを表示要否
     */
    public static boolean shouldShowOptinDialog(Context context) {
        AppLogger.info(context.getClass().toString(), "[プッシュ通知許諾]：許諾ダイアログを表示要否のチェックを実行する。");
        boolean isPush = getOptinFlag(context, "popinfo_optin_push");
        boolean isInformation = getOptinFlag(context, "popinfo_optin_information");
        boolean isLocation = getOptinFlag(context, "popinfo_optin_location");
        boolean isValidUrl = InputValidator.isNotEmpty(AppSettings.getInstance().getPushExplanationUrl());
        // Cases traced: explanation URL empty gives true whatever the flags are; URL set with any
        // flag false gives false; URL set with all three flags true gives true.
        return (isValidUrl && isPush && isInformation && isLocation) || TextUtils.isEmpty(AppSettings.getInstance().getPushExplanationUrl());
    }

    private static void showPopinfoInAppMessage(Context context) {
        AppSettings appSettings = AppSettings.getInstance();
        SBApplication sbApplication = (SBApplication) context.getApplicationContext();
        String simpleName = sbApplication.getCurrentActivity().getClass().getSimpleName();
        // A top-screen load event is held back unless TopActivity is the application's current
        // activity.
        if (TopLoadEvents.loadEvents.contains(appSettings.getPopInfoInAppMsgEvent())
                && !TopActivity.class.getSimpleName().equals(simpleName)) {
            return;
        }
        if (sbApplication.isContextTopActivity(context)) {
            if (!appSettings.isInAppReviewShowing()) {
                // When a pause was requested, the message is parked in the paused slot instead of
                // being shown, and the flag is reset so only one message is parked per request.
                if (appSettings.isNeedPauseInAppMsgFlg()) {
                    appSettings.setPausedPopInfoInAppMessage(appSettings.getPopInfoInAppMessage());
                    appSettings.setNeedPauseInAppMsgFlg(false);
                } else {
                    AppLogger.info("FANSHIPアプリ内メッセージ", "、メッセージをポップアップする：" + context.getClass().getSimpleName());
                    if (!appSettings.getInAppMsgTopShownQueue().contains(appSettings.getPopInfoInAppMsgEvent())) {
                        // Called before showing so a top load event is marked as shown and removed
                        // from the pending map, which keeps popPendingMessage from promoting it
                        // again.
                        dismissCurrentInAppMessage();
                        PopinfoUiUtils.showInappMessage(context, appSettings.getPopInfoInAppMessage());
                    }
                }
            }
            // Polling stops whenever the context is the top activity, including when a review is
            // showing and nothing was shown.
            stopPolling();
        }
    }

    /**
     * 復帰先画面へ遷移する際のIntentを作る
     */
    public static Intent createTopIntent(Context context) {
        Intent intent;
        SBApplication app = (SBApplication) context.getApplicationContext();
        // Target order: TopActivity if it is in the stack, otherwise the topmost non-popup
        // activity's class, and StartingActivity when there is no non-popup activity at all.
        if (SBApplication.hasNonPopupActivity()) {
            if (app.hasActivityNamed(TopActivity.class.getSimpleName())) {
                intent = new Intent(context, TopActivity.class);
            } else {
                intent = new Intent(context, app.getTopNonPopupActivity().getClass());
            }
        } else {
            intent = new Intent(context, StartingActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK allows startActivity from a non-Activity context; CLEAR_TOP and SINGLE_TOP
        // reuse an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static boolean getOptinFlag(Context context, String key) {
        // The file name packageName + "_preferences" is the one Android's default
        // SharedPreferences use; a key that was never written reads as false.
        SharedPreferences preferences = context.getSharedPreferences(context.getApplicationInfo().packageName + "_preferences", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    /**
     * レイアウトの高さを測る
     */
    public static int measureHeight(LinearLayout menuList) {
        // UNSPECIFIED in both directions lets the layout report its full natural height, ignoring
        // any size its parent would impose.
        menuList.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        return menuList.getMeasuredHeight();
    }

    /**
     * Base64化した文字列を反転し、末尾10文字を先頭へ移した文字列を返す
     */
    public static String encodeBase64Wrapped(String inputText) {
        String outputText = null;
        try {
            byte[] inputTextBytes = inputText.getBytes("UTF-8");
            outputText = Base64.encodeToString(inputTextBytes, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        // Example with a Base64 text "ABCDEFGHIJKL": reversed it is "LKJIHGFEDCBA", its last 10
        // characters "JIHGFEDCBA" are inserted at the front, and cutting the last 10 off gives
        // "JIHGFEDCBALK". The substring needs at least 10 Base64 characters, that is an input of
        // at least 7 UTF-8 bytes.
        StringBuilder appName = new StringBuilder(outputText);
        appName.reverse();
        StringBuilder backendAppName = appName.insert(0, appName.substring(appName.length() - 10));
        return backendAppName.substring(0, backendAppName.length() - 10);
    }

    /**
     * 永続化よりアプリ起動回数を取得
     */
    public static int getAppStartCount(Context context) {
        // getInt2 and getString2 read the same keys the save methods above write, so each getter
        // pairs with one saver.
        int inAppReviewAppStartCount = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getInt2(context, "inAppReviewAppStartCount");
        AppLogger.info(context.getClass().toString(), "[アプリ内レビュー]:（永続化取得）アプリ起動回数＝" + inAppReviewAppStartCount);
        return inAppReviewAppStartCount;
    }

    /**
     * 永続化よりアプリ起動回数のカウント開始年月日を取得
     */
    public static String getAppStartCountBeginDate(Context context) {
        String inAppReviewAppStartCountBeginDate = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "inAppReviewAppStartCountBeginDate");
        AppLogger.info(context.getClass().toString(), "[アプリ内レビュー]:（永続化取得）アプリ起動回数のカウント開始年月日＝" + inAppReviewAppStartCountBeginDate);
        return inAppReviewAppStartCountBeginDate;
    }

    /**
     * 永続化よりアプリ内レビュー表示年月日を取得
     */
    public static String getInAppReviewShowDate(Context context) {
        String inAppReviewShowDate = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "inAppReviewShowDate");
        AppLogger.info(context.getClass().toString(), "[アプリ内レビュー]:（永続化取得）アプリ内レビュー表示年月日＝" + inAppReviewShowDate);
        return inAppReviewShowDate;
    }

    public static String getInAppReviewShowingFlg(Context context) {
        String inAppReviewShowingFlg = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(context, "inAppReviewShowingFlg");
        AppLogger.info(context.getClass().toString(), "[アプリ内レビュー]:（永続化取得）アプリ内レビュー表示対象フラグ＝" + inAppReviewShowingFlg);
        return inAppReviewShowingFlg;
    }

    /**
     * 申込情報を設定し、規約画面に遷移
     */
    public static void openEulaActivity(ODDCustomerInfo odd, BaseAppActivity baseActivity) {
        ApplyInfo applyInfo = ApplyInfo.getInstance();
        // Cleared first so values from an earlier application don't survive into the new one; only
        // the four fields below are then set before the terms screen opens.
        applyInfo.clearAll();
        applyInfo.setConfirmFlg(odd.getCustomerConfirmFlag());
        applyInfo.setEulaUrl(odd.getContractUrl());
        applyInfo.setApplyType(odd.getApplyType());
        applyInfo.setUnityCustNo(odd.getUnityCustNo());

        Intent intent = new Intent(baseActivity, MulVariousApplyEulaActivity.class);
        baseActivity.startActivity(intent);
    }

    public static boolean hasRequiredCertificates() {
        // Flag and selection type are read from VariousApplyMemory and the two images from
        // MultiApplyMemory, whatever the local names say.
        VariousApplyMemory mulMemory = VariousApplyMemory.getInstance();
        MultiApplyMemory varMemory = MultiApplyMemory.getInstance();

        boolean hasValidImage1 = isNonEmpty(varMemory.getConfirmationPic1());
        boolean hasValidImage2 = isNonEmpty(varMemory.getConfirmationPic2());
        boolean hasOcrFlag = "1".equals(mulMemory.getOcrFlag());

        // The OCR flag must be "1"; type "0" then needs both images non-empty, type "1" needs only
        // the first, and any other type returns false.
        return hasOcrFlag && (
                ("0".equals(mulMemory.getConfirmationSelectType()) && hasValidImage1 && hasValidImage2)
                        || ("1".equals(mulMemory.getConfirmationSelectType()) && hasValidImage1)
        );
    }

    public static boolean isNonEmpty(byte[] data) {
        return data != null && data.length > 0;
    }

    public static void loadJavascript(WebView webView, String url) {
        evaluateOrLoadJavascript(webView, url, null);
    }

    public static void evaluateOrLoadJavascript(WebView webView, String url, ValueCallback callback) {
        AppLogger.debug("loadWebViewJS.javascriptUrl:", url);

        // evaluateJavascript exists from API 19 and passes the result to callback; the older
        // loadUrl path expects a "javascript:" URL and ignores callback.
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            webView.evaluateJavascript(url, callback);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Continues the consent chain after the information step by requesting push consent; the
     * context must be an Activity.
     */
    public static void handleInformationOptInEnded(Context context) {
        Popinfo.startPushOptin((Activity) context);
    }

    public static void finishOptinFlow(Context context) {
        // Requires that startOptinFlow ran earlier in the process, since that is the only place
        // optinListener is assigned.
        optinListener.onFinished();
        AppLogger.info(context.getClass().toString(), "[プッシュ通知許諾]：許諾ダイアログアクション終了する。");
    }

    public static void startLocationOptin(Context context) {
        Popinfo.startLocationOptin((Activity) context);
    }

    /**
     * Polling with no targets: each tick shows any current message with a non-empty key through
     * handlePopinfoMessage.
     */
    public static synchronized void startPolling(Context context) {
        startPollingWithTargets(context, null, null);
    }

    public static synchronized void startPollingWithTargets(Context context, String appActivityName, String fragmentName) {
        // The count is reset and the previous timer cancelled before a new one is made, so a
        // restart never leaves two timers ticking.
        pollingCount = 0;
        stopPolling();

        pollingTimer = new Timer();
        pollingTask = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the Timer's own thread; the limit is read from resources on
                // every tick, and once it is reached the tick cancels its own timer.
                if (pollingCount < context.getResources().getInteger(R.integer.limit_polling_count)) {
                    popPendingMessage(context);
                    handlePopinfoMessage(context, appActivityName, fragmentName);
                    pollingCount++;
                } else {
                    stopPolling();
                }
            }
        };
        // A delay of 0 makes the first tick run at once; later ticks follow at a fixed delay of
        // the resource-defined period in milliseconds.
        pollingTimer.schedule(pollingTask, 0, context.getResources().getInteger(R.integer.polling_pop_info_message_period));
        AppLogger.info("FANSHIPアプリ内メッセージ", "ポーリング開始(polling start)：" + context.getClass().getSimpleName());
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the system details page for this package; NEW_TASK lets a non-Activity context
        // start it.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Called once the opt-in chain is complete, either directly from startOptinFlow or through
     * finishOptinFlow.
     */
    public interface OptinListener {
        void onFinished();
    }
}
