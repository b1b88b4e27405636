/*
 * Shows the last page of the application flow in a WebView and passes the submission outcome to
 * that page. attach must run first to bind the activity, ApplyStore and the session's WebCallback.
 * setupView then builds the views, configures the WebView and loads the URL from the intent extra
 * intentApplyFinishWebUrl. bindWebClient installs the client that sends every navigation through
 * handleUri. Each time a page finishes, the mail result, apply number and stored mail address are
 * passed to the page's setExplanation script. The pageLoaded flag is cleared when each load starts
 * and set when it finishes, and it decides whether an error dialog also closes the screen.
 */
package jp.co.renriza.appbanking.shinkinmul.apply;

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
import android.widget.TextView;

import java.net.URL;

import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;
import jp.co.renriza.appbanking.shinkinmul.R;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyUtils;
import jp.co.renriza.appbanking.shinkinmul.callback.WebCallback;
import jp.co.renriza.appbanking.shinkinmul.view.MulActivityApplyFinishedActivity;

/**
 * Every UI call goes through the activity passed to attach, so every other method needs attach to
 * have run first.
 */
public class ApplyFinishedController {

    /* ---------------------------------------------------------
     * View / Activity
     * --------------------------------------------------------- */
    private MulActivityApplyFinishedActivity activity;

    protected ImageView stepImage;
    protected TextView titleView;
    /**
     * Assigned in setupView; bindWebClient and both load paths dereference it, so they must run
     * after setupView.
     */
    protected WebView webView;

    /* ---------------------------------------------------------
     * Data / Flags
     * --------------------------------------------------------- */
    protected ApplyStore applyData = null;

    /**
     * Stays false from the start of each load until onPageFinished. While it is false, showError
     * gives the dialog a listener that resets the session and finishes the activity; after that,
     * no listener is passed.
     */
    protected boolean pageLoaded = false;

    /**
     * applyNumber, mailResult and mailAddress are refilled in onPageFinished just before they are
     * sent, so their empty initial values never reach the page.
     */
    protected String applyNumber = "";
    protected String mailResult = "";
    protected String mailAddress = "";
    /**
     * Session WebCallback from SessionManager. onSetup(activity) is called on it on every path in
     * this class that finishes the screen.
     */
    protected WebCallback sessionManager = null;
    protected String finishWebUrl = "";
    /**
     * URL of the most recent load this controller started; onReceivedHttpError compares against it
     * so failing sub-resources such as images raise no dialog.
     */
    protected String currentUrl = "";

    /**
     * Delegates the dialog to ApplyUtils.showErrorDialog with the given code; only the listener
     * depends on pageLoaded.
     */
    private void showError(int errorCode) {
        ClickGuardListener listener = null;
        // Until the page has loaded, closing the error dialog leaves this screen
        if (!this.pageLoaded) {
            listener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                    // The listener dismisses the dialog itself, resets the session and then
                    // finishes with overridePendingTransition(0, 0), so no exit animation plays.
                    ApplyFinishedController.this.sessionManager.onSetup(ApplyFinishedController.this.activity);
                    ApplyFinishedController.this.activity.finish();
                    ApplyFinishedController.this.activity.overridePendingTransition(0, 0);
                }
            };
        }

        ApplyUtils.showErrorDialog(this.activity, errorCode, listener);
    }

    /**
     * http and https URIs are reloaded here after a network check, and a native URI with authority
     * end resets the session and finishes. Anything else shows error 0. Any exception, such as a
     * null scheme or authority or a string java.net.URL rejects, lands in the catch, which shows
     * error 0 and hides progress.
     */
    protected void handleUri(Uri uri) {
        try {
            String scheme = uri.getScheme();
            String authority = uri.getAuthority();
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
                    this.showError(0);
                    return;
                }

                // When offline, checkNetwork has already shown its own dialog and returns false,
                // so nothing is loaded and no second error appears.
                if (this.checkNetwork()) {
                    this.activity.showNullMessage();
                    // Built only to validate the string and then discarded; a
                    // MalformedURLException here reaches the catch after showNullMessage has run,
                    // and the catch calls hideProgress.
                    new URL(uri.toString());
                    this.webView.clearCache(false);
                    this.currentUrl = uri.toString();
                    // Cleared before loadUrl so that an error during the new load once more closes
                    // the screen when its dialog is dismissed.
                    this.pageLoaded = false;
                    this.webView.loadUrl(uri.toString());
                }
            } else {
                // Accepts exactly the authority end. A null authority throws at hashCode and is
                // handled by the catch.
                if (authority.hashCode() == 100571 && authority.equals("end")) {
                    this.sessionManager.onSetup(this.activity);
                    this.activity.finish();
                } else {
                    this.showError(0);
                }
            }
        } catch (Exception e) {
            this.showError(0);
            this.activity.hideProgress();
        }
    }

    /* ---------------------------------------------------------
     * Initialization
     * --------------------------------------------------------- */

    public void attach(MulActivityApplyFinishedActivity activity) {
        // Must be called before setupView, because the confirmation flag and mail address come
        // from ApplyStore and every exit path uses the WebCallback.
        this.activity = activity;
        this.applyData = ApplyStore.getInstance();
        this.pageLoaded = false;
        this.sessionManager = SessionManager.getInstance().getLoginInfo();
    }

    /* ---------------------------------------------------------
     * UI setup
     * --------------------------------------------------------- */

    // 初始化页面
    public void setupView() {
        new Message();
        this.activity.setContentView(R.layout.mul_activity_apply_finished);
        this.titleView = (TextView) this.activity.findViewById(R.id.finished_title);
        this.webView = (WebView) this.activity.findViewById(R.id.web_finished);
        this.stepImage = (ImageView) this.activity.findViewById(R.id.finished_step_image);
        this.titleView.setText(R.string.multiply_apply_finished_title);
        // Flag values 0 and 1 pick different step images; any other value, null included, leaves
        // the image set by the layout.
        if ("0".equals(this.applyData.getConfirmationFlag())) {
            this.stepImage.setImageResource(R.drawable.mul_report_step3_3);
        } else if ("1".equals(this.applyData.getConfirmationFlag())) {
            this.stepImage.setImageResource(R.drawable.mul_report_step4_4);
        }

        WebSettings setting = this.webView.getSettings();
        // JavaScript must be on because onPageFinished calls the page's setExplanation function.
        setting.setJavaScriptEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        // LOAD_NO_CACHE, together with clearCache(false) before each load, makes every visit fetch
        // the page again.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            // Blocks HTTP sub-resources on HTTPS pages. setMixedContentMode exists only from API
            // 21, hence the version check.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // ApplySendController.submitApply puts this extra on success. If it is missing, null
        // reaches new URL, which throws, and error 0 is shown without loading.
        this.finishWebUrl = this.activity.getIntent().getStringExtra("intentApplyFinishWebUrl");
        if (this.checkNetwork()) {
            try {
                new URL(this.finishWebUrl);
            } catch (Exception e) {
                this.showError(0);
                // Returning here skips clearing the cache and loading, so the screen stays empty
                // behind the error dialog.
                return;
            }

            this.webView.clearCache(false);
            this.activity.showNullMessage();
            this.currentUrl = this.finishWebUrl;
            this.pageLoaded = false;
            this.webView.loadUrl(this.finishWebUrl);
        }
    }

    /**
     * When the activity reports no network, this shows the offline message and returns false so
     * callers skip their load. The dialog's listener resets the session and finishes, so an
     * offline screen can only be left.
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
                    ApplyFinishedController.this.sessionManager.onSetup(ApplyFinishedController.this.activity);
                    ApplyFinishedController.this.activity.finish();
                    ApplyFinishedController.this.activity.overridePendingTransition(0, 0);
                }
            };
            AlertDialogHelper.showCheckResultWithListeners(this.activity, result, listener, null);
            available = false;
        }

        return available;
    }

    public void onResume() {

    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // Backslashes are doubled first, or the backslash added before a quote would be doubled as
        // well. Example: a'b becomes a\'b, while the reverse order would give a\\'b and end the
        // literal early. A null value becomes the text null.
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
        // Needs webView from setupView and replaces any client set earlier on it.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ApplyFinishedController.this.handleUri(Uri.parse(url));
                // Returning true cancels the WebView's own navigation for every URL, so pages load
                // only through handleUri.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ApplyFinishedController controller = ApplyFinishedController.this;
                // The intent extras and the store are read again on every finish, so each page
                // that loads receives the same three values.
                controller.mailResult = controller.activity.getIntent().getStringExtra("intentMailResult");
                controller.applyNumber = controller.activity.getIntent().getStringExtra("intentApplyNumber");
                controller.mailAddress = controller.applyData.getSendMailAddress();
                // The three escaped values are joined into a javascript: call to setExplanation,
                // which is handed with the WebView to bindWebView on the session callback.
                SessionManager.getInstance().getLoginInfo().bindWebView(controller.webView, "javascript:setExplanation('" + escapeJs(controller.mailResult) + "','" + escapeJs(controller.applyNumber) + "','" + escapeJs(controller.mailAddress) + "')");
                controller.activity.hideProgress();
                // Set last, so from here on error dialogs no longer close the screen.
                controller.pageLoaded = true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                // Only a non-200 response for exactly currentUrl is shown, as error -8; failing
                // requests for other URLs are ignored.
                if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT && response.getStatusCode() != 200 && request.getUrl().toString().equals(ApplyFinishedController.this.currentUrl)) {
                    ApplyFinishedController.this.showError(-8);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows a dialog carrying the WebView's own error code for every failure this
                // callback reports.
                ApplyFinishedController.this.showError(errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel aborts the load instead of continuing past the certificate problem, and
                // error 0 is then shown.
                handler.cancel();
                ApplyFinishedController.this.showError(0);

            }
        });
    }
}
