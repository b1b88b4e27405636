/*
 * Drives a WebView-based input screen for an application. init stores the activity, the shared
 * ApplyStore and the screen stack callback. initView inflates the layout, picks the step image and
 * sets the start URL. loadApplyPage then posts the initial JSON data into the WebView. As the
 * UrlCallback, shouldOverrideUrl handles each URL the page navigates to: a "multi" URL with every
 * required query parameter is copied into ApplyStore and leads to the next screen, and http or
 * https URLs are loaded after a network check. The urlLoading and currentUrl fields carry state
 * from shouldOverrideUrl into the later onResult and onUrlError callbacks, so init must run before
 * initView, and initView before bindListeners.
 */
package jp.co.renriza.appbanking.shinkinmul.apply;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Set;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionHolder;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinmul.R;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyUtils;
import jp.co.renriza.appbanking.shinkinmul.base.BaseWebViewActivity;
import jp.co.renriza.appbanking.shinkinmul.callback.UrlCallback;
import jp.co.renriza.appbanking.shinkinmul.callback.WebCallback;
import jp.co.renriza.appbanking.shinkinmul.entity.MulApplyContentInfo;
import jp.co.renriza.appbanking.shinkinmul.view.MulActivityApplySendActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulApplyInputConfirmActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulPhotographyExplanationActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulPhotographySelectViewActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplySelectActivity;

/**
 * 入力画面用プレゼンター
 */
public class ApplyInputPresenter implements UrlCallback {

    // 閉じるボタン
    protected RelativeLayout closeLayout;

    // タイトル
    protected TextView titleView;

    // StepImage
    protected ImageView stepImage;

    /** アクティビティ */
    protected BaseWebViewActivity activity = null;

    /**
     * Taken from the session's login info in init. The close, cancel and error listeners use it to
     * leave this flow, choosing onEnter or onSetup by the result of isValidUrl.
     */
    protected WebCallback screenStack = null;

    // 申込情報
    protected ApplyStore applyStore;

    /**
     * Created once in init and reused by onLoad, so each onLoad call overwrites the content and
     * title left by the previous call.
     */
    protected Message message;

    /**
     * Found in initView and also handed to the activity through setWebView, so the presenter and
     * the activity work on the same view.
     */
    protected WebView webView;

    /**
     * Reset to false at the start of every shouldOverrideUrl call and set to true only after an
     * http(s) load starts there. onResult reads it to decide whether a back listener is attached.
     */
    private boolean urlLoading = false;
    /**
     * Holds the start URL after initView and the last http(s) URL loaded after that. onUrlError
     * reports an error only for this exact string, so failures for any other URL are ignored.
     */
    private String currentUrl = "";

    @Override
    public void onLoad(String filePath) {
        // Shows the given text as the body of an input-error dialog with no button listener.
        message.setMessageContent(filePath);
        message.setMessageTitle("入力エラー");
        AlertDialogHelper.showMessage(activity, message, null);

    }

    public void onUrlError(String filePath) {
        // Forwards the error only when it belongs to the page currently being shown, passing the
        // fixed code -8 to onLoadError.
        if(currentUrl.equals(filePath)) {
            activity.onLoadError(filePath, -8);
        }
    }

    /**
     * Does nothing in this presenter.
     */
    @Override
    public void onReceive(String accountKey) {

    }

    @Override
    public void onResult(String url, int category) {
        ClickGuardListener guardListener = null;
        if (url != null && !activity.url.equals(url) && !url.contains(activity.url)) {
            if (urlLoading) {
                guardListener = ApplyUtils.createBackClickListener(webView);
            }
        }
        else {
            guardListener = createDismissListener();
        }

        // The category chosen by the caller is passed through unchanged, along with whichever
        // listener was picked above, possibly null.
        ApplyUtils.showErrorDialog(activity, category, guardListener);
    }

    @Override
    public boolean shouldOverrideUrl(Uri uri) {
        // Cleared first, so a "multi" URL, an unknown scheme or a failed check never leaves an
        // earlier load marked as active.
        urlLoading = false;

        try {
            String scheme = uri.getScheme();
            // On Android this throws UnsupportedOperationException for a non-hierarchical URI. A
            // null scheme makes the string switch throw NullPointerException. Both exceptions are
            // caught below and reported through onLoadError.
            Set<String> params = uri.getQueryParameterNames();

            switch (scheme) {
                case "multi":
                    // Proceeds only when every name returned by getApplyParams is present. Extra
                    // parameters are ignored.
                    if (params.containsAll(MulApplyContentInfo.getApplyParams())) { // 申込内容
                        // 申込内容を取得
                        MulApplyContentInfo applyContentInfo = new MulApplyContentInfo();
                        // Fills all fifty fields. getQueryParameter returns null for an absent
                        // name, so any field not listed in getApplyParams can be stored as null.
                        applyContentInfo.setApplyContent1(uri.getQueryParameter("applyContent1"));
                        applyContentInfo.setApplyContent2(uri.getQueryParameter("applyContent2"));
                        applyContentInfo.setApplyContent3(uri.getQueryParameter("applyContent3"));
                        applyContentInfo.setApplyContent4(uri.getQueryParameter("applyContent4"));
                        applyContentInfo.setApplyContent5(uri.getQueryParameter("applyContent5"));
                        applyContentInfo.setApplyContent6(uri.getQueryParameter("applyContent6"));
                        applyContentInfo.setApplyContent7(uri.getQueryParameter("applyContent7"));
                        applyContentInfo.setApplyContent8(uri.getQueryParameter("applyContent8"));
                        applyContentInfo.setApplyContent9(uri.getQueryParameter("applyContent9"));
                        applyContentInfo.setApplyContent10(uri.getQueryParameter("applyContent10"));
                        applyContentInfo.setApplyContent11(uri.getQueryParameter("applyContent11"));
                        applyContentInfo.setApplyContent12(uri.getQueryParameter("applyContent12"));
                        applyContentInfo.setApplyContent13(uri.getQueryParameter("applyContent13"));
                        applyContentInfo.setApplyContent14(uri.getQueryParameter("applyContent14"));
                        applyContentInfo.setApplyContent15(uri.getQueryParameter("applyContent15"));
                        applyContentInfo.setApplyContent16(uri.getQueryParameter("applyContent16"));
                        applyContentInfo.setApplyContent17(uri.getQueryParameter("applyContent17"));
                        applyContentInfo.setApplyContent18(uri.getQueryParameter("applyContent18"));
                        applyContentInfo.setApplyContent19(uri.getQueryParameter("applyContent19"));
                        applyContentInfo.setApplyContent20(uri.getQueryParameter("applyContent20"));
                        applyContentInfo.setApplyContent21(uri.getQueryParameter("applyContent21"));
                        applyContentInfo.setApplyContent22(uri.getQueryParameter("applyContent22"));
                        applyContentInfo.setApplyContent23(uri.getQueryParameter("applyContent23"));
                        applyContentInfo.setApplyContent24(uri.getQueryParameter("applyContent24"));
                        applyContentInfo.setApplyContent25(uri.getQueryParameter("applyContent25"));
                        applyContentInfo.setApplyContent26(uri.getQueryParameter("applyContent26"));
                        applyContentInfo.setApplyContent27(uri.getQueryParameter("applyContent27"));
                        applyContentInfo.setApplyContent28(uri.getQueryParameter("applyContent28"));
                        applyContentInfo.setApplyContent29(uri.getQueryParameter("applyContent29"));
                        applyContentInfo.setApplyContent30(uri.getQueryParameter("applyContent30"));
                        applyContentInfo.setApplyContent31(uri.getQueryParameter("applyContent31"));
                        applyContentInfo.setApplyContent32(uri.getQueryParameter("applyContent32"));
                        applyContentInfo.setApplyContent33(uri.getQueryParameter("applyContent33"));
                        applyContentInfo.setApplyContent34(uri.getQueryParameter("applyContent34"));
                        applyContentInfo.setApplyContent35(uri.getQueryParameter("applyContent35"));
                        applyContentInfo.setApplyContent36(uri.getQueryParameter("applyContent36"));
                        applyContentInfo.setApplyContent37(uri.getQueryParameter("applyContent37"));
                        applyContentInfo.setApplyContent38(uri.getQueryParameter("applyContent38"));
                        applyContentInfo.setApplyContent39(uri.getQueryParameter("applyContent39"));
                        applyContentInfo.setApplyContent40(uri.getQueryParameter("applyContent40"));
                        applyContentInfo.setApplyContent41(uri.getQueryParameter("applyContent41"));
                        applyContentInfo.setApplyContent42(uri.getQueryParameter("applyContent42"));
                        applyContentInfo.setApplyContent43(uri.getQueryParameter("applyContent43"));
                        applyContentInfo.setApplyContent44(uri.getQueryParameter("applyContent44"));
                        applyContentInfo.setApplyContent45(uri.getQueryParameter("applyContent45"));
                        applyContentInfo.setApplyContent46(uri.getQueryParameter("applyContent46"));
                        applyContentInfo.setApplyContent47(uri.getQueryParameter("applyContent47"));
                        applyContentInfo.setApplyContent48(uri.getQueryParameter("applyContent48"));
                        applyContentInfo.setApplyContent49(uri.getQueryParameter("applyContent49"));
                        applyContentInfo.setApplyContent50(uri.getQueryParameter("applyContent50"));
                        // Stored in the shared ApplyStore so the screens started by proceedApply
                        // can read the entered content.
                        applyStore.setApplyInputContent(applyContentInfo);
                        String applySendContentUrl = "";
                        // The url parameter is optional. When it is absent, an empty string is
                        // stored, which replaces any earlier value in the store instead of keeping
                        // it.
                        if (params.contains("url")) {
                            applySendContentUrl = uri.getQueryParameter("url"); // 申込実行ＵＲＬ
                        }
                        applyStore.setApplySendContentUrl(applySendContentUrl);


                        // 次画面へ遷移
                        proceedApply();
                    }
                    else {
                        // When a required parameter is missing, only the error dialog is shown,
                        // and the page stays where it is.
                        showRequireError();
                    }
                    break;

                case "http":
                case "https":

                    // checkNetwork(false) shows its dialog without an OK listener and returns
                    // false. In that case nothing is loaded and urlLoading stays false.
                    if (checkNetwork(false)) {
                        activity.showNullMessage();
                        // URL形式チェック
                        new URL(uri.toString());
                        // Reached only when the java.net.URL constructor above accepted the
                        // string. A MalformedURLException jumps to the catch before the cache,
                        // urlLoading or currentUrl are touched.
                        webView.clearCache(false);
                        // Both fields are set before loadUrl, so error callbacks raised by this
                        // load see the new URL and the active flag.
                        urlLoading = true;
                        currentUrl = uri.toString();
                        webView.loadUrl(uri.toString());
                    }
                    break;

                default:
                    // Any other scheme, such as "mailto", is reported with code 0 and is not
                    // loaded.
                    activity.onLoadError(uri.toString(), 0);
            }
        }
        catch(Exception e) {
            // Any exception in the steps above, including a null scheme or a malformed URL, ends
            // here with code 0.
            activity.onLoadError(uri.toString(), 0);
        }

        // The method returns true on every path, so the WebView never loads a URL on its own;
        // loading happens only through the loadUrl call above.
        return true;
    }

    /**
     * 必須項目エラーダイアログ表示。
     */
    protected void showRequireError() {
        // A new Message is used rather than the shared field, so a title set earlier by onLoad
        // does not carry over into this dialog.
        Message message = new Message();
        message.setMessageContent(activity.getString(R.string.E_AC01_01_02_001));

        AlertDialogHelper.showMessage(activity, message, null);
    }

    /**
     * 次画面へ遷移します。
     */
    protected void proceedApply() {
        // A confirmation flag of exactly "1" leads to the photography screens. Any other value,
        // including null, opens the send screen directly.
        if ("1".equals(applyStore.getConfirmationFlag())) {

            startPhotography();
        }
        else {
            Intent intent = new Intent(activity, MulActivityApplySendActivity.class);
            activity.startActivity(intent);
        }
    }

    protected void startPhotography() {
        // A confirmation type of "0" opens the select screen. "2" sets the select type to "1", and
        // any other value, including null, sets it to "0"; both of these open the explanation
        // screen, which reads the select type to choose its texts. That screen gets no
        // photographySelectViewFlag extra here, so its back button stays hidden.
        if ("0".equals(applyStore.getConfirmationType())) {
            Intent intent = new Intent(activity, MulPhotographySelectViewActivity.class);
            activity.startActivity(intent);
        }
        else if ("2".equals(applyStore.getConfirmationType())) {
            applyStore.setConfirmationSelectType("1");
            Intent intent = new Intent(activity, MulPhotographyExplanationActivity.class);
            activity.startActivity(intent);
        }
        else {
            applyStore.setConfirmationSelectType("0");
            Intent intent = new Intent(activity, MulPhotographyExplanationActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * キャンセルダイアログを表示します。
     */
    public void showCancelDialog() {
        // The close button and this public entry point show the same confirmation dialog.
        showConfirmDialog();
    }

    /**
     * 初期処理を行います。
     *
     * @param activity BaseWebViewActivity
     */
    public void init(BaseWebViewActivity activity) {
        // Must run before initView and loadApplyPage, which read applyStore, and before any dialog
        // is shown, since the dialogs use activity, message and screenStack.
        this.activity = activity;
        applyStore = ApplyStore.getInstance();
        this.screenStack = SessionManager.getInstance().getLoginInfo();
        this.message = new Message();
    }

    /**
     * 画面初期化を行います。
     */
    public void initView() {

        // The findViewById calls below depend on the ids in this layout, so the layout must be set
        // first.
        activity.setContentView(R.layout.mul_activity_apply_input);

        // タイトル
        titleView = activity.findViewById(R.id.title);

        // 閉じるボタン
        closeLayout = activity.findViewById(R.id.close_btn);

        // StepImage
        stepImage = activity.findViewById(R.id.step_image);

        // Webビュー
        webView = activity.findViewById(R.id.web_multi);

        ((MulApplyInputConfirmActivity)activity).setWebView(webView);

        titleView.setText(R.string.multiply_apply_input_title);

        // 確認画面設定フラグ
        if ("1".equals(applyStore.getConfirmationFlag())) {
            // Uses the same "1" test on the confirmation flag as proceedApply, so the step image
            // and the screen that follows are chosen from the same value.
            stepImage.setImageResource(R.drawable.mul_report_step4_1);
        }
        else {
            stepImage.setImageResource(R.drawable.mul_report_step3_1);
        }

        // Both currentUrl and activity.url are set to the start URL. This lets onUrlError report
        // failures of the first page, and lets onResult treat that page as the start page.
        currentUrl = applyStore.getApplyInputContentUrl();

        // url設定
        activity.url = applyStore.getApplyInputContentUrl();

        // Hands this presenter to the activity as the callback for the URL events handled above.
        activity.attachListener(this);
    }

    /**
     * ボタンリスナーを設定します。
     */
    public void bindListeners() {

        // 閉じるボタン
        closeLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                showConfirmDialog();
            }
        });

    }

    /**
     * 申込情報をポストします。
     */
    public void loadApplyPage() {

        // Posts the initial content JSON held in ApplyStore. init must have run first.
        postApplyData(applyStore.getApplyInitContentInfo());
    }

    /*
     * 申込情報データをポストします。
     */
    protected void postApplyData(String jsonData) {

        String bankCd;

        try {
            // The JSON is first transformed by ApplyUtils.encodeString and then URL-encoded, so it
            // can travel as one form field.
            String jsonParam = URLEncoder.encode(ApplyUtils.encodeString(jsonData),
                    "UTF-8");
            // bankCd depends on the branch info: the first system model sends the session id, and
            // any unmatched model sends an empty string.
            if (SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo())) {
                bankCd = AppState.getInstance().getSessionId();
            }
            else if (SystemModel.systemModel_2nd.equals(AppState.getInstance().getBranchInfo())) {
                // After the token is read, the throw below raises a NullPointerException. The
                // UnsupportedEncodingException catch does not handle it, so it reaches the caller
                // and nothing is posted.
                SessionHolder.getInstance().getToken();
                // 第2システムモデルでは処理を続行しない
                throw null;
            }
            else {
                bankCd = "";
            }
            String encodeBankCd = URLEncoder.encode(bankCd, "UTF-8");
            String encodeApplyType = URLEncoder.encode(applyStore.getApplyType(), "UTF-8");
            // Builds a form body of three fields. For example, an applyType of "A B" is encoded as
            // "A+B", giving "jsonData=…&bankCd=…&applyType=A+B".
            String webViewParams = StringUtils.concat("jsonData=", jsonParam, "&", "bankCd=", encodeBankCd, "&", "applyType=", encodeApplyType);

            activity.postInitialData(webViewParams); // ポスト
        }
        catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support. If this branch is reached
            // anyway, onResult(null, 0) takes the null-URL branch and shows the dialog with the
            // dismiss listener.
            AppLogger.error(ApplyInputPresenter.class.toString(), e.getMessage());
            onResult(null,0);
        }
    }

    /**
     * ネットワークチェックを行います。<br>
     * 接続できない場合はダイアログを表示します。
     */
    public boolean checkNetwork(Boolean isDialog) {
        // Returns true without side effects when a network is available. Otherwise it shows the
        // connection-error dialog and returns false.
        if (!activity.isNetworkAvailable()) {
            Message message = new Message();
            CheckResult checkResult = new CheckResult();

            message.setMessageContent(activity.getString(R.string.E_ABKF_C_001_005));
            checkResult.setMessageType(ErrorDisplayMode.MessageDialog);
            checkResult.setMessage(message);

            // isDialog must not be null, because unboxing it here throws NullPointerException.
            // With false, the dialog gets no OK listener.
            ClickGuardListener okListener =
                    isDialog ?
                            new ClickGuardListener() {
                                @Override
                                public void onDoublePreventClick(View v) {
                                    AlertDialogHelper.getDialog().dismiss();
                                    // Uses the same logic as createDismissListener: it returns
                                    // through onEnter when the screen stack accepts the select
                                    // activity's simple name, otherwise through onSetup, and then
                                    // finishes this activity.
                                    if(screenStack.isValidUrl(MulVariousApplySelectActivity.class.getSimpleName())) {
                                        screenStack.onEnter(activity);
                                    }
                                    else {
                                        screenStack.onSetup(activity);
                                    }

                                    activity.finish();
                                    activity.overridePendingTransition(0, 0);
                                }
                            }
                            :null;
            AlertDialogHelper.showCheckResultWithListeners(activity, checkResult, okListener, null);
            // Callers such as shouldOverrideUrl must skip their work when this returns false.
            return false;
        }
        return true;
    }

    /**
     * The OK listener hands control to screenStack.onSetup but, unlike the dismiss listener, does
     * not finish this activity itself.
     */
    protected void showConfirmDialog() {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(activity.getString(R.string.I_AC01_01_00_001));

        // OKボタンリスナー
        ClickGuardListener guardListener = new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View view) {
                AlertDialogHelper.getDialog().dismiss();

                screenStack.onSetup(activity);

                activity.overridePendingTransition(0, 0);
            }
        };

        AlertDialogHelper.showMessageWithButtons(activity, message, guardListener, null, true);
    }

    /**
     * Used by onResult for a null URL or the start page. It returns to the select screen or the
     * setup screen in the same way as the network dialog listener.
     */
    protected ClickGuardListener createDismissListener() {
        return new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                if(screenStack.isValidUrl(MulVariousApplySelectActivity.class.getSimpleName())) {
                    screenStack.onEnter(activity);
                }
                else {
                    screenStack.onSetup(activity);
                }

                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        };
    }
}
