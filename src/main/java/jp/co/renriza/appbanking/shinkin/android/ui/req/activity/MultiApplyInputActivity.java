/*
 * Shows an application form in a WebView, fills it with default applicant data, and acts on the
 * custom URLs and JSON messages the page sends. initViews must run before initData and
 * setupListeners, because both read the applyPrefs singleton it assigns. When ApplyFlag is "0",
 * the page gets an empty JSON object; otherwise one of two requests fetches the defaults first,
 * and postApplyData forwards them. shouldOverrideUrl handles the "native", "multi" and "browser"
 * schemes: it starts the photo flow, stores fifty application fields plus an optional mail
 * address, or opens an external browser. A valid mail address goes through MailAddressDialog and
 * possibly MailAuthActivity, and both paths end in goToNextScreen, which picks the next screen
 * from the certificate and confirmation flags and finishes this one.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.base.BaseWebViewActivity;
import jp.co.renriza.appbanking.shinkin.android.callbacks.VoidCallback;
import jp.co.renriza.appbanking.shinkin.android.callbacks.WebViewCallback;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.session.MailAuthPresenter;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.MultiApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.dialog.MailReceiverConfirm;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.GetAllCustomerNumberApplyDefaultInfoRequest;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.GetApplyDefaultInfo2Request;
import jp.co.renriza.appbanking.shinkin.android.entity.ApplyContentInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.ArrayEntity;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.navigation.SessionHolder;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.JsonUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.dialog.DatePickerDialog;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinma.SessionManager;
import jp.co.renriza.appbanking.shinkinma.listener.ActivityListener;
import jp.co.renriza.appbanking.shinkinma.mc0101.activity.MailAuthActivity;
import jp.co.renriza.appbanking.shinkinma.mail.dialog.MailAddressDialog;
import jp.co.okashin.appbanking.R;

/**
 * 同時申込入力画面。
 */
public class MultiApplyInputActivity extends BaseWebViewActivity implements HeaderProvider, WebViewCallback {

    private RelativeLayout closeButton;
    private TextView titleView;
    private ImageView stepImage;
    private LinearLayout stepImageLayout;
    /**
     * Shared singleton holding the flags this screen branches on (ApplyFlag, SubAll, StepShowFlag,
     * OcrFlag, ConfirmationFlag, ConfirmationType), the form URL and the apply key. This class
     * writes back to it only through sendMailAuth, sendMailAddress and confirmationSelectType.
     */
    private VariousApplyMemory applyPrefs;
    /**
     * Singleton that receives the ApplyContentInfo built from a "multi" URL; this class only
     * writes to it.
     */
    private MultiApplyMemory applyContentManager;

    private String mailAddress;                              //取得したメールアドレス
    /**
     * A new dialog is created for each valid mail address from a "multi" URL. It is dismissed by
     * the SessionManager listener callbacks, and by onNewIntent when mailDialogCloseFlag is set.
     */
    public MailAddressDialog mailDialog;                     //メールアドレスダイアログ

    /**
     * Both request objects are built in initViews only when ApplyFlag is not "0", the only case in
     * which setupListeners uses them. This one serves SubAll "1", and applyCheckHandler serves
     * every other SubAll value.
     */
    private GetAllCustomerNumberApplyDefaultInfoRequest applyHandler;
    private GetApplyDefaultInfo2Request applyCheckHandler;

    // ============================================================================
    // Override methods
    // ============================================================================

    @Override
    public void initViews() {
        // Assigns the two memory singletons that initData, setupListeners and the URL handlers
        // read, so this must run before any of them.
        applyPrefs = VariousApplyMemory.getInstance();
        applyContentManager = MultiApplyMemory.getInstance();

        // The request handlers are created whenever ApplyFlag is not "0".
        if (!"0".equals(applyPrefs.getApplyFlag())) {
            applyCheckHandler = new GetApplyDefaultInfo2Request(this);
            applyHandler = new GetAllCustomerNumberApplyDefaultInfoRequest(this);
        }
    }

    /**
     * Inflates the layout, binds the views, chooses the step banner and takes the page URL from
     * applyPrefs, then registers this activity so its callback overrides receive the page's
     * events.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_multiply_apply_input);

        titleView = findViewById(com.google.firebase.R.id.title);
        closeButton = findViewById(R.id.close_btn);
        stepImage = findViewById(R.id.step_image);
        webView = findViewById(R.id.web_multi);
        stepImageLayout = findViewById(R.id.ll_step_image);

        titleView.setText(R.string.multiply_apply_input_title);

        // 画像の設定
        if ("0".equals(applyPrefs.getStepShowFlag())) {
            // StepShowFlag "0" hides both the container and the image; any other value, including
            // null, shows them.
            stepImageLayout.setVisibility(View.GONE);
            stepImage.setVisibility(View.GONE);
        } else {
            stepImageLayout.setVisibility(View.VISIBLE);
            stepImage.setVisibility(View.VISIBLE);
            // OcrFlag "1" takes priority over ConfirmationFlag. The various_apply_step1 image is
            // used only when OcrFlag is not "1" and ConfirmationFlag is "1"; every other
            // combination gets the not_photography image.
            if("1".equals(applyPrefs.getOcrFlag())) {
                stepImage.setImageResource(R.drawable.various_apply_not_photography_step1);
            } else if("1".equals(applyPrefs.getConfirmationFlag())) {
                stepImage.setImageResource(R.drawable.various_apply_step1);
            }else {
                stepImage.setImageResource(R.drawable.various_apply_not_photography_step1);
            }
        }

        // 同時申込汎用申込URLの設定
        url = applyPrefs.getApplyUrl();

        // The inherited url field was set just above from applyPrefs, before this activity is
        // attached as the WebView callback.
        attachCallback(this);
    }

    /**
     * With ApplyFlag "0", the page is posted an empty JSON object and no request is made.
     * Otherwise showNullMessage runs and SubAll chooses which request fetches the defaults. Both
     * requests end in postApplyData on success, or in a check-result dialog on error.
     */
    @Override
    public void setupListeners() {

        // ApplyFlagが0以外の時は申込情報を取得
        if ("0".equals(applyPrefs.getApplyFlag())) {

            // デフォルト設定のwebviewを表示
            postApplyData("{}");

        } else {
            showNullMessage();

            // 申込情報の取得
            if ("1".equals(applyPrefs.getSubAll())) {
                submitApplyViaHandler();
            } else {
                submitApplyViaCheckHandler();
            }
        }
    }

    /**
     * Shows the check result with the listener from the inherited createCallback(this, "2"), the
     * same listener that the request error paths and onLoadError use.
     */
    @Override
    public void handleCheckResult(CheckResult result) {
        AlertDialogHelper.showCheckResultWithListeners(this, result, createCallback(this, "2"), null);
    }

    /**
     * Back never closes the screen directly; like the close button, it first asks for confirmation
     * through showExitConfirm.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm();
    }


    /**
     * setIntent keeps getIntent in step with the latest intent. An intent with mailDialogCloseFlag
     * true only dismisses mailDialog and returns.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // メールダイアログを閉じる処理
        boolean mailDialogCloseFlag = intent.getBooleanExtra(
                "mailDialogCloseFlag", false);
        if (mailDialogCloseFlag) {
            mailDialog.dismiss();
            return;
        }

        // Any other intent builds a device-info JSON from PopinfoHelper, logs it, and passes it to
        // the page's loadOcrInfo JavaScript function as a literal argument.
        String ocrInfo = PopinfoHelper.buildDeviceInfoJson();
        AppLogger.info(getClass().toString(), "ocrInfoJson OCR情報:Json" + ocrInfo);
        PopinfoHelper.loadJavascript(webView, "javascript:loadOcrInfo(" + ocrInfo + ")");
    }

    /**
     * ClickGuardListener routes taps to onDoublePreventClick. A close tap is logged as the close
     * OCR action before the same exit confirmation that back uses.
     */
    @Override
    public void setupLayout() {

        // 閉じるボタンを押下
        closeButton.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(MultiApplyInputActivity.this, screenId, ScreenNames.OcrAction.close.name());
                showExitConfirm();
            }
        });
    }


    // ============================================================================
    // Custom listener implementations
    // ============================================================================

    @Override
    public HashMap<String, String> getHeaders(String url) {
        // No header map is supplied for any URL.
        return null;
    }

    /**
     * Dispatches on the URL scheme: true means the URL was acted on here, false leaves it alone.
     * "native" is handled only for the authority multi_ocr. "multi" and "browser" always return
     * true, even after showing an error dialog, and any other scheme returns false.
     */
    @Override
    public boolean shouldOverrideUrl(Uri uri) {
        String scheme = uri.getScheme();
        Set<String> keys = uri.getQueryParameterNames();

        switch (scheme) {
            case "native": {
                switch (uri.getAuthority()) {
                    case "multi_ocr":// OCRアクティビティの呼び出し
                        // Logs the start-OCR event; startOcrIfAllowed then either begins the photo
                        // flow or shows an error message.
                        ScreenNames.trackEvent(MultiApplyInputActivity.this, screenId, ScreenNames.OcrAction.startOCR.name());
                        // 写真撮影のフラグチェック
                        startOcrIfAllowed();
                        return true;
                }
                // Any other authority under "native" is left unhandled.
                return false;
            }
            case "multi": {

                // The event is logged before any parameter check, so it is recorded even when
                // parameters are missing. containsAll below checks only that every name from
                // ArrayEntity.getApplyParams is present, not its value; if any is missing, the
                // generic error dialog is shown and nothing is stored.
                ScreenNames.trackEvent(MultiApplyInputActivity.this, screenId, ScreenNames.OcrAction.moshikomiRenkei.name());

                // 渡すパラメータのnullチェック
                if (keys.containsAll(ArrayEntity.getApplyParams())) {
                    // メールアドレス確認フラグ
                    String sendMailAuth = "";
                    // sendMailAuth stays "" when the parameter is absent. The onEnter callback
                    // later compares the stored value with "1" to decide on mail authentication.
                    if (keys.contains("sendMailAuth")) {
                        sendMailAuth = uri.getQueryParameter("sendMailAuth");
                    }

                    applyPrefs.setSendMailAuth(sendMailAuth);

                    // Each applyContent parameter from 1 to 50 is copied by the same number; names
                    // absent from the URL come back as null from getQueryParameter. The filled
                    // object replaces what MultiApplyMemory held. Because this happens before the
                    // mail check, content and sendMailAuth are stored even if the address is then
                    // rejected.
                    ApplyContentInfo contentInfo = new ApplyContentInfo();
                    contentInfo.setApplyContent1(uri.getQueryParameter("applyContent1"));
                    contentInfo.setApplyContent2(uri.getQueryParameter("applyContent2"));
                    contentInfo.setApplyContent3(uri.getQueryParameter("applyContent3"));
                    contentInfo.setApplyContent4(uri.getQueryParameter("applyContent4"));
                    contentInfo.setApplyContent5(uri.getQueryParameter("applyContent5"));
                    contentInfo.setApplyContent6(uri.getQueryParameter("applyContent6"));
                    contentInfo.setApplyContent7(uri.getQueryParameter("applyContent7"));
                    contentInfo.setApplyContent8(uri.getQueryParameter("applyContent8"));
                    contentInfo.setApplyContent9(uri.getQueryParameter("applyContent9"));
                    contentInfo.setApplyContent10(uri.getQueryParameter("applyContent10"));
                    contentInfo.setApplyContent11(uri.getQueryParameter("applyContent11"));
                    contentInfo.setApplyContent12(uri.getQueryParameter("applyContent12"));
                    contentInfo.setApplyContent13(uri.getQueryParameter("applyContent13"));
                    contentInfo.setApplyContent14(uri.getQueryParameter("applyContent14"));
                    contentInfo.setApplyContent15(uri.getQueryParameter("applyContent15"));
                    contentInfo.setApplyContent16(uri.getQueryParameter("applyContent16"));
                    contentInfo.setApplyContent17(uri.getQueryParameter("applyContent17"));
                    contentInfo.setApplyContent18(uri.getQueryParameter("applyContent18"));
                    contentInfo.setApplyContent19(uri.getQueryParameter("applyContent19"));
                    contentInfo.setApplyContent20(uri.getQueryParameter("applyContent20"));
                    contentInfo.setApplyContent21(uri.getQueryParameter("applyContent21"));
                    contentInfo.setApplyContent22(uri.getQueryParameter("applyContent22"));
                    contentInfo.setApplyContent23(uri.getQueryParameter("applyContent23"));
                    contentInfo.setApplyContent24(uri.getQueryParameter("applyContent24"));
                    contentInfo.setApplyContent25(uri.getQueryParameter("applyContent25"));
                    contentInfo.setApplyContent26(uri.getQueryParameter("applyContent26"));
                    contentInfo.setApplyContent27(uri.getQueryParameter("applyContent27"));
                    contentInfo.setApplyContent28(uri.getQueryParameter("applyContent28"));
                    contentInfo.setApplyContent29(uri.getQueryParameter("applyContent29"));
                    contentInfo.setApplyContent30(uri.getQueryParameter("applyContent30"));
                    contentInfo.setApplyContent31(uri.getQueryParameter("applyContent31"));
                    contentInfo.setApplyContent32(uri.getQueryParameter("applyContent32"));
                    contentInfo.setApplyContent33(uri.getQueryParameter("applyContent33"));
                    contentInfo.setApplyContent34(uri.getQueryParameter("applyContent34"));
                    contentInfo.setApplyContent35(uri.getQueryParameter("applyContent35"));
                    contentInfo.setApplyContent36(uri.getQueryParameter("applyContent36"));
                    contentInfo.setApplyContent37(uri.getQueryParameter("applyContent37"));
                    contentInfo.setApplyContent38(uri.getQueryParameter("applyContent38"));
                    contentInfo.setApplyContent39(uri.getQueryParameter("applyContent39"));
                    contentInfo.setApplyContent40(uri.getQueryParameter("applyContent40"));
                    contentInfo.setApplyContent41(uri.getQueryParameter("applyContent41"));
                    contentInfo.setApplyContent42(uri.getQueryParameter("applyContent42"));
                    contentInfo.setApplyContent43(uri.getQueryParameter("applyContent43"));
                    contentInfo.setApplyContent44(uri.getQueryParameter("applyContent44"));
                    contentInfo.setApplyContent45(uri.getQueryParameter("applyContent45"));
                    contentInfo.setApplyContent46(uri.getQueryParameter("applyContent46"));
                    contentInfo.setApplyContent47(uri.getQueryParameter("applyContent47"));
                    contentInfo.setApplyContent48(uri.getQueryParameter("applyContent48"));
                    contentInfo.setApplyContent49(uri.getQueryParameter("applyContent49"));
                    contentInfo.setApplyContent50(uri.getQueryParameter("applyContent50"));
                    applyContentManager.setApplyContentInfo(contentInfo);

                    // メールアドレス
                    String sendMailAddress = "";
                    if (keys.contains("sendMailAddress")) {
                        sendMailAddress = uri.getQueryParameter("sendMailAddress");
                    }
                    // Keeps the raw address for startMailAuth, which passes it to
                    // MailAuthActivity.
                    mailAddress = sendMailAddress;

                    // メールアドレスが存在する場合は入力チェック
                    if (!TextUtils.isEmpty(sendMailAddress)) {
                        // One Message is reused for both checks. Each failure shows its dialog and
                        // returns true without storing the address or leaving the screen.
                        Message message = new Message();
                        message.setMessageTitle("入力エラー");

                        // メールアドレス未入力チェック
                        if (!InputValidator.isMailAddressFilled(sendMailAddress)) {
                            message.setMessageContent(getResources().getString(R.string.E_A08_09_001,
                                    getResources().getString(R.string.mail_address)));
                            AlertDialogHelper.showMessage(this, message, null);
                            return true;
                        }

                        // メールアドレス形式チェック
                        if (!InputValidator.isMailAddressFormatValid(sendMailAddress)) {
                            message.setMessageContent(getResources().getString(R.string.E_A08_09_002,
                                    getResources().getString(R.string.mail_address)));
                            AlertDialogHelper.showMessage(this, message, null);
                            return true;
                        }

                        // The address is stored, and the SessionManager listener and detail data
                        // are set, before the dialog is created and shown. onEnter moves to mail
                        // authentication when sendMailAuth is "1"; otherwise it closes the dialog
                        // and moves on. onExit only closes the dialog.
                        applyPrefs.setSendMailAddress(sendMailAddress);
                        //テキストダイアログの表示
                        SessionManager.getInstance().setAccountData(new ActivityListener() {
                            @Override
                            public void onEnter(Activity activity) {
                                if ("1".equals(applyPrefs.getSendMailAuth())) {
                                    // メール認証画面へ
                                    startMailAuth();
                                } else {
                                    mailDialog.dismiss();
                                    //画面遷移処理
                                    goToNextScreen();
                                }
                            }

                            @Override
                            public void onExit(Activity activity) {
                                mailDialog.dismiss();
                            }
                        });
                        SessionManager.getInstance().setDetailData(new MailReceiverConfirm());
                        mailDialog = new MailAddressDialog(MultiApplyInputActivity.this, sendMailAddress);
                        mailDialog.show();
                    } else {
                        // An empty address is stored as "" and skips both the dialog and mail
                        // authentication.
                        applyPrefs.setSendMailAddress(sendMailAddress);
                        //画面遷移処理
                        goToNextScreen();
                    }
                } else {
                    // エラー表示
                    showErrorMessage();
                }
                return true;
            }
            case "browser": { // 外部ブラウザの起動

                // Logs the browser event, then requires a url parameter, whose value goes to
                // ACTION_VIEW unchanged. If no activity can take the intent, startActivity throws,
                // and the catch shows the generic error dialog, just as a missing parameter does.
                ScreenNames.trackEvent(MultiApplyInputActivity.this, screenId, ScreenNames.OcrAction.browserRenkei.name());
                // 外部ブラウザで開く際のurlが含まれているかチェック
                if (keys.contains("url")) {
                    String browserUrl = uri.getQueryParameter("url");
                    // 外部ブラウザで開く
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl));

                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                        // エラー表示
                        showErrorMessage();
                    }
                } else {
                    // エラー表示
                    showErrorMessage();
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Handles every page message as a date-picker request. Missing or empty defaultDate, maxDate
     * and minDate fall back to today, the joined 2999/12/31 value and the joined 1900/1/1 value.
     * defaultDate is then clamped into the range, and the chosen date is sent back with the
     * message's id.
     */
    @Override
    public void onJsMessage(String json) {

        // A null or empty map leaves all four values null, so every fallback below applies and
        // dateTitle stays null.
        Map params = JsonUtils.fromJsonToMap(json);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // Non-lenient mode makes sdf.parse reject out-of-range fields, such as month 13, instead
        // of rolling them into the next year.
        sdf.setLenient(false);

        Calendar cal = Calendar.getInstance();
        long time = cal.getTimeInMillis();
        // Today in yyyy/MM/dd, the fallback for defaultDate.
        String currentDate = sdf.format(time);//今日

        String defaultDate = null;
        String maxDate = null;
        String minDate = null;
        String dateTitle = null;

        if (params != null && params.size() > 0) {
            if (params.containsKey("defaultDate")) {
                //デフォルトの日付
                defaultDate = (String) params.get("defaultDate");
            }
            if (params.containsKey("maxDate")) {
                //最大の日付
                maxDate = (String) params.get("maxDate");
            }

            if (params.containsKey("minDate")) {
                //最小の日付
                minDate = (String) params.get("minDate");
            }

            if (params.containsKey("dateTitle")) {
                //選択日タイトル
                dateTitle = (String) params.get("dateTitle");
            }
        }

        //デフォルトの日付が空の場合、デフォルトで今日
        if (TextUtils.isEmpty(defaultDate)) {
            defaultDate = currentDate;
        }

        //最大限に2999年12月31日に設定
        if (TextUtils.isEmpty(maxDate)) {
            maxDate = StringUtils.joinWithSeparator(2999, 12, 31, "/");
        }

        //最小限に1900年1月１日に設定
        if (TextUtils.isEmpty(minDate)) {
            minDate = StringUtils.joinWithSeparator(1900, 1, 1, "/");
        }

        // The clamp compares strings, not dates, so it follows calendar order only when both sides
        // share the zero-padded yyyy/MM/dd layout. The upper bound is checked last: if minDate
        // sorts after maxDate, defaultDate first becomes minDate and then maxDate.
        int compareStart = defaultDate.compareTo(minDate);
        if (compareStart < 0) {
            defaultDate = minDate;
        }

        int compareEnd = maxDate.compareTo(defaultDate);
        if (compareEnd < 0) {
            defaultDate = maxDate;
        }

        //最初に表示する文字列
        String[] startArr = defaultDate.split("/");

        Date startDate = null;
        Date endDate = null;
        // A bound that fails to parse is logged and stays null, and the picker receives it as
        // null.
        try {
            startDate = sdf.parse(minDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            endDate = sdf.parse(maxDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.DatePickerListener() {
            @Override
            public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
                // id is read only when a date is chosen, so a message without an id posts null.
                // The +1 treats monthOfYear as zero-based: year 2999, month index 11 and day 31
                // become "2999/12/31".
                String id = (String) params.get("id");
                String selectedDate = year + "/" + padTwoDigits(monthOfYear + 1) + "/" + padTwoDigits(dayOfMonth);
                postDatePickerResult(id, selectedDate);
            }

            // Cancelling posts nothing back to the page.
            @Override
            public void onCancel() {

            }
        });

        datePicker.show(dateTitle, startArr, startDate, endDate);
    }

    @Override
    public void showAlert(String content) {
        // Overwrites the content and title of the inherited message object each time before
        // showing it.
        message.setMessageContent(content);
        message.setMessageTitle("入力エラー");
        AlertDialogHelper.showMessage(this, message, null);
    }

    @Override
    public void onLoadError(String err, int errorCode) {
        // Codes -2, -6 and -8 share message E_ABKF_C_001_003. Every other code, including the 0
        // that postApplyData passes on an encoding failure, gets W_A01_01_001. Only the content is
        // set here, and the dialog listener is the same createCallback(this, "2") used for request
        // errors.
        switch (errorCode) {
            case -2:
            case -6:
            case -8:
                message.setMessageContent(getString(R.string.E_ABKF_C_001_003));
                break;
            default:
                message.setMessageContent(getString(R.string.W_A01_01_001));
        }

        ClickGuardListener listener = createCallback(this, "2");
        AlertDialogHelper.showMessage(this, message, listener);
    }

    // ============================================================================
    // Utility methods
    // ============================================================================

    /**
     * OCRアクティビティの呼び出し
     */
    private void startPhotographyFlow() {
        // ConfirmationType "0" opens the photography-method selection screen and leaves
        // confirmationSelectType unchanged. "2" records select type "1", and "1" or empty records
        // "0", before opening the explanation screen. Any other value starts nothing. Unlike
        // goToNextScreen, this method does not finish the current screen.
        if ("0".equals(applyPrefs.getConfirmationType())) {
            // 写真撮影方法選択画面の遷移
            Intent photographySelectIntent = new Intent(MultiApplyInputActivity.this,
                    PhotographySelectViewActivity.class);
            startActivity(photographySelectIntent);
        } else if ("2".equals(applyPrefs.getConfirmationType())) {
            applyPrefs.setConfirmationSelectType("1");
            // 写真撮影説明画面の遷移
            Intent photographyExplanationIntent = new Intent(MultiApplyInputActivity.this,
                    PhotographyExplanationActivity.class);
            startActivity(photographyExplanationIntent);
        } else if ("1".equals(applyPrefs.getConfirmationType()) || TextUtils.isEmpty(applyPrefs.getConfirmationType())) {
            applyPrefs.setConfirmationSelectType("0");
            // 写真撮影説明画面の遷移
            Intent photographyExplanationIntent = new Intent(MultiApplyInputActivity.this,
                    PhotographyExplanationActivity.class);
            startActivity(photographyExplanationIntent);
        }
    }

    /**
     * メール認証画面起動
     */
    private void startMailAuth() {
        // The VoidCallback stored in SessionHolder calls goToNextScreen on this activity when
        // invoked, and it is set before MailAuthActivity starts. The extras carry the address from
        // the "multi" URL, empty confirmation and old addresses, false for first registration, the
        // unified user ID from AppSettings, and fromMultiFlag true.
        SessionHolder.getInstance().setSession(new VoidCallback() {
            @Override
            public void onAction() {
                goToNextScreen();
            }
        });
        SessionManager.getInstance().setSummaryData(new MailAuthPresenter());
        Intent intent = new Intent(MultiApplyInputActivity.this, MailAuthActivity.class);
        intent.putExtra("MailAuthMailAddress",mailAddress);
        intent.putExtra("MailAuthConfirmMailAddress",""); // 確認用メールアドレスは渡さない
        intent.putExtra("isAppFirstRegistFlag",false);
        intent.putExtra("MailAddressOld", "");
        intent.putExtra("unifiedUserID", AppSettings.getInstance2().getUnifiedUserId());
        intent.putExtra("fromMultiFlag", true);
        startActivity(intent);
    }

    /**
     * OCR起動処理
     */
    private void startOcrIfAllowed() {
        // 写真撮影のフラグチェック
        if ("1".equals(applyPrefs.getOcrFlag())) {
            // Only OcrFlag "1" enters the photo flow. Any other value, including null, shows
            // message E_A08_01_012 with no title set and no listener.
            startPhotographyFlow();
        } else {
            // 写真撮影不利用
            Message message = new Message();
            message.setMessageContent(getString(R.string.E_A08_01_012));
            AlertDialogHelper.showMessage(this, message, null);
        }
    }

    /**
     * 申込情報取得処理（SubAll=1）
     */
    private void submitApplyViaHandler() {
        // Both outcomes hide the progress indicator first. Success hands the response JSON to
        // postApplyData; failure shows the check result with the same createCallback(this, "2")
        // listener used elsewhere. setupListeners calls this only when ApplyFlag is not "0", the
        // only case in which applyHandler is built.
        applyHandler.execute(this, new ApiResponseHandler<String>(this) {
            @Override
            public void onError(CheckResult result, String errCd) {
                MultiApplyInputActivity.this.hideProgress();
                AlertDialogHelper.showCheckResultWithListeners(
                        MultiApplyInputActivity.this, result,
                        createCallback(MultiApplyInputActivity.this, "2"), null);
            }

            @Override
            public void onSuccess(String jsonData) {
                MultiApplyInputActivity.this.hideProgress();
                postApplyData(jsonData);
            }
        });
    }

    /**
     * 申込情報取得処理（SubAll≠1）
     */
    private void submitApplyViaCheckHandler() {
        // Same handling as submitApplyViaHandler, but through applyCheckHandler, which
        // setupListeners chooses when SubAll is anything other than "1".
        applyCheckHandler.execute(this, new ApiResponseHandler<String>(this) {
            @Override
            public void onError(CheckResult result, String errCd) {
                MultiApplyInputActivity.this.hideProgress();
                AlertDialogHelper.showCheckResultWithListeners(
                        MultiApplyInputActivity.this, result,
                        createCallback(MultiApplyInputActivity.this, "2"), null);
            }

            @Override
            public void onSuccess(String jsonData) {
                MultiApplyInputActivity.this.hideProgress();
                postApplyData(jsonData);
            }
        });
    }

    /**
     * 申込データをWebViewに送信する
     */
    private void postApplyData(String jsonData) {
        try {
            // Builds the body jsonData=...&bankCd=...&applyType=... with each value URL-encoded as
            // UTF-8. The bankCd value is a fixed literal, and applyType is the stored apply key.
            // The result goes to the inherited postCustomInfo. An encoding failure is logged and
            // reported through onLoadError with code 0.
            String urlParam1 = URLEncoder.encode(jsonData, "UTF-8");
            String urlParam2 = URLEncoder.encode("1552", "UTF-8");
            String urlParam3 = URLEncoder.encode(applyPrefs.getApplyKey(), "UTF-8");
            postCustomInfo(StringUtils.concat("jsonData=", urlParam1, "&", "bankCd=", urlParam2, "&", "applyType=", urlParam3));
        } catch (UnsupportedEncodingException e) {
            AppLogger.error(getClass().toString(), e.getMessage());
            onLoadError(null, 0);
        }
    }

    /**
     * 次画面への遷移
     */
    private void goToNextScreen(){
        // When PopinfoHelper.hasRequiredCertificates is true, the send screen opens directly.
        // Otherwise ConfirmationFlag "1" runs the photo flow, "2" or "3" opens the eKYC
        // instruction screen, and any other value goes to the send screen. finish runs after every
        // branch, so this screen is closed once the next one starts.
        if (PopinfoHelper.hasRequiredCertificates()) {
            startActivity(new Intent(MultiApplyInputActivity.this, MultiApplySendActivity.class));
        } else {
            // OCR連携判定
            if ("1".equals(applyPrefs.getConfirmationFlag())) {
                startPhotographyFlow();
            } else if ("2".equals(applyPrefs.getConfirmationFlag())
                    || "3".equals(applyPrefs.getConfirmationFlag())) {
                startActivity(new Intent(this, EkycInstructionActivity.class));
            } else {
                startActivity(new Intent(MultiApplyInputActivity.this, MultiApplySendActivity.class));
            }
        }
        finish();
    }

    /**
     * 中断確認ダイアログを表示する
     */
    private void showExitConfirm() {
        // The confirming button dismisses the dialog held by AlertDialogHelper, asks SBApplication
        // to finish all activities except the top one, and disables the transition animation. No
        // listener is passed for the other button.
        Message msg = new Message();
        msg.setMessageTitle("確認");
        msg.setMessageContent(getString(R.string.I_A08_01_003));
        AlertDialogHelper.showMessageWithButtons(this, msg, new ClickGuardListener(){

            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                ((SBApplication)getApplication()).finishActivitiesExceptTop();
                // Animationなし
                overridePendingTransition(0, 0);
            }
        }, null, true);
    }

    /**
     * エラーメッセージを表示する
     */
    private void showErrorMessage() {
        // Generic W_A01_01_001 dialog with no title set and no listener, shared by the "multi" and
        // "browser" failure paths.
        Message message = new Message();
        message.setMessageContent(getString(R.string.W_A01_01_001));
        // AlertDialogを開く
        AlertDialogHelper.showMessage(this, message, null);
    }

    /**
     * 月日を2桁に補完する
     * @param n 番号
     */
    public  String padTwoDigits(int n) {
        // Prefixes a zero for any n up to 9: 7 gives "07", while 12 stays "12".
        String s = n + "";
        if(n <=9){
            return "0" + s;
        }
        return s;
    }


}
