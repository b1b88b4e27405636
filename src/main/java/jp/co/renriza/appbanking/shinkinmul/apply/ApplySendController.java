/*
 * Runs the send step of the application flow: a WebView page is shown, and native URIs it
 * navigates to trigger the submission or an exit. attach binds the activity, ApplyStore and the
 * session WebCallback, and builds an AddMultiApplyInfoRequest that takes this controller as both
 * HeaderProvider and RequestPayload. initView loads the store's send-content URL, and
 * bindWebClient sends all navigation into handleUri. A native multi_achive URI runs submitApply,
 * and on success the finished screen opens with finishWebUrl, apply number and mail result. Back,
 * the close button and native end all ask for confirmation before resetting the session and
 * finishing.
 */
package jp.co.renriza.appbanking.shinkinmul.apply;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestPayload;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.types.ContentType;
import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;
import jp.co.renriza.appbanking.shinkinmul.R;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyUtils;
import jp.co.renriza.appbanking.shinkinmul.callback.WebCallback;
import jp.co.renriza.appbanking.shinkinmul.entity.MulApplyContentInfo;
import jp.co.renriza.appbanking.shinkinmul.entity.MulApplyResult;
import jp.co.renriza.appbanking.shinkinmul.request.AddMultiApplyInfoRequest;
import jp.co.renriza.appbanking.shinkinmul.view.MulActivityApplyFinishedActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulActivityApplySendActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulApplyInputConfirmActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulPhotographyActivity;

/**
 * Implements both request interfaces so that the single request built in attach reads its text
 * fields from buildParams and its files from getFileParts, all taken from ApplyStore.
 */
public class ApplySendController implements HeaderProvider, RequestPayload {

    /* ---------------------------------------------------------
     * View / Activity
     * --------------------------------------------------------- */
    protected MulActivityApplySendActivity activity;

    /**
     * Wired in bindWebClient to showConfirmDialog, so it behaves like back.
     */
    protected RelativeLayout closeButton;
    protected WebView webView;
    protected ImageView stepImage;

    protected TextView titleView;

    /* ---------------------------------------------------------
     * Data / Flags
     * --------------------------------------------------------- */
    protected ApplyStore applyData = null;
    /**
     * Session WebCallback; onSetup(activity) runs on it before the confirmed exit finishes the
     * activity.
     */
    protected WebCallback sessionManager = null;

    /**
     * While false, error dialogs return the user to the previous step through navigateNext. Once
     * onPageFinished sets it, showError passes no listener.
     */
    protected boolean pageLoaded = false;

    protected AddMultiApplyInfoRequest applyService = null; // 申し込み
    /**
     * Taken from the url query parameter of a URI passed to handleUri and forwarded as
     * intentApplyFinishWebUrl. It stays empty if no such URI arrived before the submission
     * succeeded.
     */
    protected String finishWebUrl = "";
    protected String currentUrl = "";   // last page loaded; HTTP errors are only reported for it

    /**
     * Sends the application through applyService and handles the result in the callback; both
     * outcomes call hideProgress first.
     */
    private void submitApply() {
        activity.showNullMessage();
        applyService.execute(activity, new ApiResponseHandler<MulApplyResult>(activity) {
            @Override
            public void onError(CheckResult result, String message) {
                ApplySendController.this.activity.hideProgress();
                // On failure the check result is shown and this screen stays open.
                AlertDialogHelper.showCheckResult(ApplySendController.this.activity, result);
            }

            @Override
            public void onSuccess(final MulApplyResult result) {
                ApplySendController.this.activity.hideProgress();
                String mailResult = result.getMailResult();
                String applyNumber = result.getApplyNumber();
                // These extra keys match the ones ApplyFinishedController reads in setupView and
                // onPageFinished. This activity is not finished here.
                Intent intent = new Intent(ApplySendController.this.activity, MulActivityApplyFinishedActivity.class);
                intent.putExtra("intentApplyFinishWebUrl", ApplySendController.this.finishWebUrl);
                intent.putExtra("intentApplyNumber", applyNumber);
                intent.putExtra("intentMailResult", mailResult);
                ApplySendController.this.activity.startActivity(intent);
            }
        });
    }

    /**
     * Passes the code to ApplyUtils.showErrorDialog; before the page has loaded, the listener
     * calls navigateNext.
     */
    private void showError(int errorCode) {
        ClickGuardListener listener = null;
        // Until the page has loaded, closing the error dialog goes back a step
        if (!this.pageLoaded) {
            listener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    ApplySendController.this.navigateNext();
                }
            };
        }

        ApplyUtils.showErrorDialog(this.activity, errorCode, listener);
    }

    /**
     * Returns to the screen before this one, chosen by the confirmation flag: 1 goes to
     * MulPhotographyActivity and 0 to MulApplyInputConfirmActivity. Any other value, null
     * included, does nothing, and the screen stays. CLEAR_TOP with SINGLE_TOP reuses an existing
     * instance of the target and removes the activities above it.
     */
    protected void navigateNext() {
        Intent intent;
        if ("1".equals(this.applyData.getConfirmationFlag())) {
            intent = new Intent(this.activity, MulPhotographyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // This screen finishes with no transition animation before the target is started.
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
            this.activity.startActivity(intent);
        } else if ("0".equals(this.applyData.getConfirmationFlag())) {
            intent = new Intent(this.activity, MulApplyInputConfirmActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
            this.activity.startActivity(intent);
        }

    }

    protected void handleUri(Uri uri) {
        try {
            String scheme = uri.getScheme();
            String authority = uri.getAuthority();
            // getQueryParameterNames throws on an opaque URI such as one without a slash after the
            // scheme, so that case ends in the catch with error 0.
            if (uri.getQueryParameterNames().contains("url")) {
                this.finishWebUrl = uri.getQueryParameter("url");
            }

            // native = 0, http = 1, https = 2, anything else = -1
            int schemeType = scheme.hashCode();
            switch (schemeType) {
                case -1052618729:
                    if (scheme.equals("native")) {
                        schemeType = 0;
                    } else {
                        schemeType = -1;
                    }
                    break;
                case 3213448:
                    if (scheme.equals("http")) {
                        schemeType = 1;
                    } else {
                        schemeType = -1;
                    }
                    break;
                case 99617003:
                    if (scheme.equals("https")) {
                        schemeType = 2;
                    } else {
                        schemeType = -1;
                    }
                    break;
                default:
                    schemeType = -1;
            }

            if (schemeType != 0) {
                if (schemeType != 1 && schemeType != 2) {
                    // Unknown schemes show error 0 and load nothing.
                    this.showError(0);
                } else if (this.checkNetwork()) {
                    this.activity.showNullMessage();
                    // Built only as a validity check. A malformed string throws after
                    // showNullMessage, and the catch calls hideProgress.
                    new URL(uri.toString());
                    this.webView.clearCache(false);
                    this.pageLoaded = false;
                    this.currentUrl = uri.toString();
                    this.webView.loadUrl(uri.toString());
                }
            } else {
                // multi_achive = 0, end = 1, anything else = -1
                int action = -1;
                switch (authority.hashCode()) {
                    case 100571:
                        if (authority.equals("end")) {
                            action = 1;
                        }
                        break;
                    case 2031915096:
                        if (authority.equals("multi_achive")) {
                            action = 0;
                        }
                        break;
                }

                switch (action) {
                    case 0:
                        this.submitApply();
                        break;
                    case 1:
                        // end does not leave at once; it asks for confirmation first, unlike the
                        // finished screen.
                        this.showConfirmDialog();
                        break;
                    default:
                        this.showError(0);
                }
            }

        } catch (Exception e) {
            // Covers a null scheme, an opaque URI and invalid URLs alike: error 0, then
            // hideProgress.
            this.showError(0);
            this.activity.hideProgress();
        }
    }

    /* ---------------------------------------------------------
     * Back Handling
     * --------------------------------------------------------- */

    public void onBack() {
        // Back goes to the same confirmation as the close button and native end.
        this.showConfirmDialog();
    }

    /* ---------------------------------------------------------
     * Initialization
     * --------------------------------------------------------- */

    public void attach(MulActivityApplySendActivity activity) {
        // Must run before initView and bindWebClient. this is passed twice to the request because
        // the controller implements both interfaces it needs.
        this.activity = activity;
        this.applyData = ApplyStore.getInstance();
        this.pageLoaded = false;
        this.sessionManager = SessionManager.getInstance().getLoginInfo();
        this.applyService = new AddMultiApplyInfoRequest(this, this);

    }

    @Override
    public HashMap<String, String> getHeaders(String apiId) {
        // Every header lookup returns the map from buildParams for the given API id.
        return this.buildParams(apiId);
    }

    /* ---------------------------------------------------------
     * UI setup
     * --------------------------------------------------------- */

    public void initView() {
        // Needs attach to have run, because the confirmation flag and the content URL come from
        // applyData.
        this.activity.setContentView(R.layout.mul_activity_apply_send);
        this.titleView = (TextView) this.activity.findViewById(R.id.title);
        this.closeButton = (RelativeLayout) this.activity.findViewById(R.id.close_btn);
        this.webView = (WebView) this.activity.findViewById(R.id.web_send);
        this.stepImage = (ImageView) this.activity.findViewById(R.id.send_step_image);
        this.titleView.setText(R.string.multiply_apply_send_title);
        // Flag values 0 and 1 pick different step images; any other value, null included, keeps
        // the layout's image.
        if ("0".equals(this.applyData.getConfirmationFlag())) {
            this.stepImage.setImageResource(R.drawable.mul_report_step3_2);
        } else if ("1".equals(this.applyData.getConfirmationFlag())) {
            this.stepImage.setImageResource(R.drawable.mul_report_step4_3);
        }

        WebSettings settings = this.webView.getSettings();
        // JavaScript must be on because onPageFinished calls the page's setApplyName function.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            // Blocks HTTP sub-resources on HTTPS pages; the setter exists only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // A null or malformed URL from the store reaches the catch, which shows error 0 and
        // returns without loading.
        String contentUrl = this.applyData.getApplySendContentUrl();
        if (this.checkNetwork()) {
            try {
                new URL(contentUrl);
            } catch (Exception e) {
                this.showError(0);
                this.activity.hideProgress();
                return;
            }

            this.webView.clearCache(false);
            this.pageLoaded = false;
            this.activity.showNullMessage();
            this.currentUrl = contentUrl;
            this.webView.loadUrl(contentUrl);
        }
    }

    /**
     * When offline, this shows the offline message and returns false so callers skip loading. Its
     * listener goes back a step through navigateNext instead of finishing.
     */
    protected boolean checkNetwork() {
        boolean available = true;
        if (!this.activity.isNetworkAvailable()) {
            Message message = new Message();
            CheckResult result = new CheckResult();
            message.setMessageContent(this.activity.getString(R.string.E_ABKF_C_001_005));
            result.setMessageType(ErrorDisplayMode.MessageDialog);
            result.setMessage(message);
            ClickGuardListener listener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    ApplySendController.this.navigateNext();
                }
            };
            AlertDialogHelper.showCheckResultWithListeners(this.activity, result, listener, null);
            available = false;
        }

        return available;
    }

    /* ---------------------------------------------------------
     * Request parameters
     * --------------------------------------------------------- */

    protected HashMap<String, String> buildParams(String apiId) {
        // Fills the map only for API id AS01_01_05; any other id gets an empty map. Without apply
        // input content, only applyType, sendMailAddress and confirmationtype are put. Otherwise
        // applyContent1 to applyContent50 are added under keys of the same names. Values come
        // straight from the store, so null entries can be put, which HashMap accepts.
        HashMap<String, String> params = new HashMap<>();
        if ("AS01_01_05".equals(apiId)) {
            params.put("applyType", this.applyData.getApplyType());
            params.put("sendMailAddress", this.applyData.getSendMailAddress());
            params.put("confirmationtype", this.applyData.getConfirmationSelectType());
            MulApplyContentInfo info = this.applyData.getApplyInputContent();
            if (info != null) {
                params.put("applyContent1", info.getApplyContent1());
                params.put("applyContent2", info.getApplyContent2());
                params.put("applyContent3", info.getApplyContent3());
                params.put("applyContent4", info.getApplyContent4());
                params.put("applyContent5", info.getApplyContent5());
                params.put("applyContent6", info.getApplyContent6());
                params.put("applyContent7", info.getApplyContent7());
                params.put("applyContent8", info.getApplyContent8());
                params.put("applyContent9", info.getApplyContent9());
                params.put("applyContent10", info.getApplyContent10());
                params.put("applyContent11", info.getApplyContent11());
                params.put("applyContent12", info.getApplyContent12());
                params.put("applyContent13", info.getApplyContent13());
                params.put("applyContent14", info.getApplyContent14());
                params.put("applyContent15", info.getApplyContent15());
                params.put("applyContent16", info.getApplyContent16());
                params.put("applyContent17", info.getApplyContent17());
                params.put("applyContent18", info.getApplyContent18());
                params.put("applyContent19", info.getApplyContent19());
                params.put("applyContent20", info.getApplyContent20());
                params.put("applyContent21", info.getApplyContent21());
                params.put("applyContent22", info.getApplyContent22());
                params.put("applyContent23", info.getApplyContent23());
                params.put("applyContent24", info.getApplyContent24());
                params.put("applyContent25", info.getApplyContent25());
                params.put("applyContent26", info.getApplyContent26());
                params.put("applyContent27", info.getApplyContent27());
                params.put("applyContent28", info.getApplyContent28());
                params.put("applyContent29", info.getApplyContent29());
                params.put("applyContent30", info.getApplyContent30());
                params.put("applyContent31", info.getApplyContent31());
                params.put("applyContent32", info.getApplyContent32());
                params.put("applyContent33", info.getApplyContent33());
                params.put("applyContent34", info.getApplyContent34());
                params.put("applyContent35", info.getApplyContent35());
                params.put("applyContent36", info.getApplyContent36());
                params.put("applyContent37", info.getApplyContent37());
                params.put("applyContent38", info.getApplyContent38());
                params.put("applyContent39", info.getApplyContent39());
                params.put("applyContent40", info.getApplyContent40());
                params.put("applyContent41", info.getApplyContent41());
                params.put("applyContent42", info.getApplyContent42());
                params.put("applyContent43", info.getApplyContent43());
                params.put("applyContent44", info.getApplyContent44());
                params.put("applyContent45", info.getApplyContent45());
                params.put("applyContent46", info.getApplyContent46());
                params.put("applyContent47", info.getApplyContent47());
                params.put("applyContent48", info.getApplyContent48());
                params.put("applyContent49", info.getApplyContent49());
                params.put("applyContent50", info.getApplyContent50());
            }
        }

        return params;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // Backslashes are doubled first so that the escapes added later are not doubled. Example:
        // a\b'c becomes a\\b\'c. A null value becomes the text null.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /* ---------------------------------------------------------
     * WebViewClient
     * --------------------------------------------------------- */

    public void bindWebClient() {
        // Needs webView and closeButton from initView; installs the WebView client and the close
        // handler.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ApplySendController.this.handleUri(Uri.parse(url));
                // Returning true cancels the WebView's own navigation, so every URL goes through
                // handleUri.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hands a javascript: call to setApplyName, with the escaped apply name from the
                // store, to bindWebView on the session callback.
                SessionManager.getInstance().getLoginInfo().bindWebView(ApplySendController.this.webView, "javascript:setApplyName('" + escapeJs(ApplySendController.this.applyData.getApplyName()) + "')");
                ApplySendController.this.activity.hideProgress();
                // Set last, so from here on error dialogs no longer send the user back a step.
                ApplySendController.this.pageLoaded = true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                // Only a non-200 response for exactly currentUrl is shown, as error -8; other
                // failing requests are ignored.
                if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT && response.getStatusCode() != 200 && request.getUrl().toString().equals(ApplySendController.this.currentUrl)) {
                    ApplySendController.this.showError(-8);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The WebView's own error code is passed unchanged to showError.
                ApplySendController.this.showError(errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel aborts the load instead of continuing past the certificate problem, and
                // error 0 is then shown.
                handler.cancel();
                ApplySendController.this.showError(0);

            }
        });
        this.closeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ApplySendController.this.showConfirmDialog();
            }
        });
    }

    @Override
    public Map<String, byte[]> getFileParts() {
        // The two confirmation pictures from the store go under confirmationPic1 and
        // confirmationPic2; both entries are put even when the store returns null.
        HashMap<String, byte[]> files = new HashMap<>();
        files.put("confirmationPic1", this.applyData.getConfirmationPic1());
        files.put("confirmationPic2", this.applyData.getConfirmationPic2());
        return files;
    }

    /**
     * Asks before leaving. Only the confirming button gets a listener, which dismisses the dialog,
     * resets the session through onSetup and finishes without going to the previous step.
     */
    protected void showConfirmDialog() {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(this.activity.getString(R.string.I_AC01_01_00_001));
        ClickGuardListener listener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                ApplySendController.this.sessionManager.onSetup(ApplySendController.this.activity);
                ApplySendController.this.activity.finish();
            }
        };
        AlertDialogHelper.showMessageWithButtons(this.activity, message, listener, null, true);
    }

    @Override
    public ContentType getContentType() {
        return null;
    }
}
