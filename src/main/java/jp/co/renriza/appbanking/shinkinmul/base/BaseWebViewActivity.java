/*
 * Base activity that configures a WebView, posts application data to url, and routes page events
 * back through a UrlCallback. attachListener must be called after webView is set, because it
 * configures the view and adds the JavaScript bridge; the listener must be in place before any
 * page event, since alerts, load errors, link taps and bridge messages all call it. When a
 * finished page shares scheme, host and port with url, session cookies are copied in and an
 * initLoadParam script is handed to the login callback. Subclasses can override isPostEnabled and
 * onHttpError.
 */
package jp.co.renriza.appbanking.shinkinmul.base;

import android.annotation.TargetApi;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import okhttp3.Cookie;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionHolder;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.callback.UrlCallback;
import jp.co.renriza.appbanking.shinkinmul.callback.WebCallback;

/**
 * WebView を持つ Activity のベースクラス。
 */
public abstract class BaseWebViewActivity extends BaseAppActivity {

    /**
     * WebView
     */
    public WebView webView;
    /**
     * 送信先URL
     */
    public String url;
    /**
     * JavaScriptインタフェース
     */
    protected DateDialogBridge jsBridge;
    /**
     * リスナ
     */
    protected UrlCallback listener;

    /**
     * リスナの登録
     *
     * @param listener リスナ
     */
    public void attachListener(UrlCallback listener) {
        // The listener is stored before the clients are installed, so callbacks from the first
        // page load already find it.
        this.listener = listener;
        new Message();
        configureWebView();
        addJsBridge();
    }

    /**
     * JavaScriptインタフェースの登録
     */
    protected void addJsBridge() {
        if (webView != null) {
            jsBridge = new DateDialogBridge();
            // Page scripts see the bridge as handlerDateDialog; only the @JavascriptInterface
            // method postMessage is callable from them.
            webView.addJavascriptInterface(jsBridge, "handlerDateDialog");
        }
    }

    /**
     * JavaScriptの実行
     */
    public void injectLoadParams() {
        String sesId = null;
        SystemModel systemModel;
        AppState appState = AppState.getInstance();

        // First model sends AppState's session id, second sends SessionHolder's token, and any
        // other value, including null, sends an empty string.
        systemModel = appState.getBranchInfo();
        if (SystemModel.systemModel_1st.equals(systemModel)) {
            sesId = appState.getSessionId();
        } else if (SystemModel.systemModel_2nd.equals(systemModel)) {
            sesId = SessionHolder.getInstance().getToken();
        } else {
            sesId = "";
        }

        WebCallback callback = SessionManager.getInstance().getLoginInfo();
        // Passes six quoted arguments to initLoadParam: request id, the literal "1", device model,
        // SDK string, session id and serial.
        String url = "javascript:initLoadParam('" + AppState.getInstance().getRequestId() + "',"
                + "'" + "1" + "',"
                + "'" + Build.MODEL + "',"
                + "'" + Build.VERSION.SDK + "',"
                + "'" + sesId + "',"
                + "'" + Build.SERIAL + "')";
        // The script is not loaded here; the login callback receives the WebView and the script
        // and decides how to run it.
        callback.bindWebView(webView, url);
    }

    /**
     * WebViewに申し込み時の初期情報を送信します
     *
     * @param data 申し込み時の初期情報
     */
    public void postInitialData(String data) {
        try {

            byte[] postByte = null;
            // A null data posts a null body; otherwise the text is encoded as UTF-8.
            if (data != null) {
                postByte = data.getBytes("UTF-8");
            }
            // Always true in this class; subclasses can override it to skip posting.
            if (isPostEnabled(true)) {
                //urlが不正なとき、処理抜け
                try {
                    // Only checks that url parses; a bad url reports a load error with a null URL
                    // and code 0 and posts nothing.
                    new URL(url);
                } catch (Exception e) {
                    onLoadError(null, 0);
                    return;
                }

                // 遷移先画面へパラメータをPOST送信
                showNullMessage();
                // Progress shown just before the post is hidden again in onPageFinished.
                webView.postUrl(url, postByte);

                AppLogger.info(getClass().toString(), "postCustomInfo 申込初期情報URL:" + url);
                if (data != null) {
                    AppLogger.info(getClass().toString(), "postCustomInfo 申込初期情報:" + new String(postByte, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this catch is not expected to
            // run.
            e.printStackTrace();
        }
    }

    /**
     * JavaScriptのアラートをリスナーに通知する
     */
    protected void showAlert(String errorMessage) {
        listener.onLoad(errorMessage);
    }

    /**
     * WebViewの設定
     */
    public void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // With no cache, every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Cookies are synced before the script injection, and both happen only for pages
                // on url's origin; hideProgress runs for every finished page.
                syncCookies(url);
                if (matchesBaseUrl(url)) {
                    injectLoadParams();
                }
                super.onPageFinished(view, url);
                hideProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                onLoadError(failingUrl, errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                //ステータスコードが200以外の場合はエラー処理
                if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                    if (errorResponse.getStatusCode() != 200) {
                        onHttpError(request.getUrl().toString());
                    }
                }
            }

            @Override
            public void onReceivedSslError(final WebView view,
                                           SslErrorHandler handler, SslError error) {
                // The load is always cancelled and reported as code 0 with a null URL, the same as
                // an invalid url in postInitialData.
                handler.cancel();
                onLoadError(null, 0);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.info(getClass().toString(), "setWebView ウェブビュー押下URL:" + url);
                // A true result from the listener stops the WebView from loading the URL itself.
                return shouldOverrideUrl(url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                AppLogger.info(getClass().toString(), "setWebView エラーメッセージ:" + message);
                showAlert(message);
                // Confirming the result and returning true closes the alert without the WebView
                // showing its own dialog.
                result.confirm();
                return true;
            }
        });
    }

    /**
     * ページのロードエラーをリスナーに通知します。
     */
    public void onLoadError(String url, int error) {
        listener.onResult(url, error);
    }

    /**
     * リスナーを介してテキストを返します。
     */
    protected void onJsMessage(String text) {
        listener.onReceive(text);
    }

    /**
     * セッションのcookieをWebViewに同期します。
     */
    public void syncCookies(String url) {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();

        // Cookies are written only for pages on url's origin; each okhttp Cookie's toString gives
        // Set-Cookie style text that CookieManager accepts.
        if (!matchesBaseUrl(url)) {
            return;
        }

        Map<String, Cookie> cookieStore = SessionState.getInstance().getCookieStore();
        for (Map.Entry<String, Cookie> entry : cookieStore.entrySet()) {
            cookieManager.setCookie(url, entry.getValue().toString());
        }
    }

    /**
     * 指定URLが送信先URLと同じスキーム・ホスト・ポートかを判定します。
     */
    private boolean matchesBaseUrl(String pageUrl) {
        // A null url or page URL counts as a mismatch. Scheme and host compare case-insensitively,
        // and getPort gives -1 when no port is written, so an implicit port does not match the
        // same port written explicitly.
        if (this.url == null || pageUrl == null) {
            return false;
        }
        Uri base = Uri.parse(this.url);
        Uri target = Uri.parse(pageUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * リンクURLの処理をリスナーに委譲します。
     *
     * @param url 開くURL
     * @return リスナーの判定結果
     */
    protected boolean shouldOverrideUrl(String url) {
        return listener.shouldOverrideUrl(Uri.parse(url));
    }

    /**
     * The parameter is not read here; the result is always true.
     */
    protected boolean isPostEnabled(Boolean isJavascriptEnable) {
        return true;
    }

    /**
     * Empty hook for non-200 HTTP responses, left for subclasses to override.
     */
    protected void onHttpError(String url) {

    }

    /**
     * The WebView calls postMessage on a background thread, not the UI thread; null or empty text
     * is dropped before onJsMessage.
     */
    protected class DateDialogBridge {
        DateDialogBridge() {
        }

        @JavascriptInterface
        public void postMessage(String text) {
            if (!TextUtils.isEmpty(text)) {
                onJsMessage(text);
            }
        }
    }
}
