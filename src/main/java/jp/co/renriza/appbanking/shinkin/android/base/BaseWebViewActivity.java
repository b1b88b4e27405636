/*
 * Hosts a WebView that talks to the app in both directions. Native code posts form data, device
 * details and date-picker results into the page as JavaScript. The page calls back through two
 * registered interfaces and through alerts, link taps and load errors, all of which go to the one
 * WebViewCallback. attachCallback must run after the webView field is set, because it stores the
 * callback, applies the settings and installs the clients and bridges, in that order. Each
 * finished page first gets the app's cookie store copied into the WebView's cookie manager and
 * then gets the device information injected.
 */
package jp.co.renriza.appbanking.shinkin.android.base;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import okhttp3.Cookie;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import jp.co.renriza.appbanking.shinkin.android.callbacks.WebViewCallback;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.popinfo.PopinfoWebInterface;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;

/**
 * WebViewを利用するActivityのベースとなるActivityクラスです。
 */
public abstract class BaseWebViewActivity extends BaseAppActivity {

    /**
     * Target address for postCustomInfo, which checks that it parses as a URL before posting to
     * it.
     */
    public String url;
    private JsDateHandlers dateHandler;
    public WebView webView;
    /**
     * Receiver for every event forwarded out of the WebView. The private helpers dereference it
     * without a null check, so it must be set through attachCallback before any page loads.
     */
    private WebViewCallback callback;
    public Message message;

    /**
     * コールバックを設定します。
     *
     * @param webViewCallback 実装クラスを設定せずに利用することができません。
     */
    public void attachCallback(WebViewCallback webViewCallback) {
        // The callback is stored first because the clients installed by configureWebView call into
        // it as soon as a page loads.
        this.callback = webViewCallback;
        message = new Message();
        this.configureWebView();
        this.registerDateHandler();
    }

    /**
     * 端末のバージョンやシリアルなどの情報をJavaScriptに送信します。
     */
    public void injectDeviceInfo() {
        // Builds a javascript: URL that calls the page's initLoadZipParam with fixed literals plus
        // the device model, the SDK level string and the serial, each wrapped in single quotes.
        String cmd = "javascript:initLoadZipParam(" +
                "'1.4.3','1','" + android.os.Build.MODEL + "','" +
                android.os.Build.VERSION.SDK + "','1552','" +
                android.os.Build.SERIAL + "')";

        PopinfoHelper.loadJavascript(webView, cmd);
    }

    /**
     * カスタム情報を送信します。
     */
    public void postCustomInfo(String paramUrl) {
        // Sends paramUrl as the UTF-8 body of a POST to this.url. A null paramUrl is passed on as
        // a null body.
        try {
            byte[] paramUrlByte = null;
            if (paramUrl != null) {
                paramUrlByte = paramUrl.getBytes("UTF-8");
            }
            // URLの形式チェック
            try {
                // A malformed or null this.url throws here, and the parsed object is thrown away.
                new URL(this.url);
            } catch (Exception e) {
                // Reports a null URL with code 0, the same pair the SSL error handler sends, so
                // the callback cannot tell these two cases apart.
                notifyLoadError(null, 0);
                return;
            }
            // 申込初期情報送信
            showNullMessage();
            webView.postUrl(this.url, paramUrlByte);
            AppLogger.info(this.getClass().toString(), "postCustomInfo 申込初期情報URL:" + this.url);
            if (paramUrlByte != null) {
                // Decodes the same bytes back only so that the posted body can be logged.
                String str = new String(paramUrlByte, "UTF-8");
                AppLogger.info(this.getClass().toString(), "postCustomInfo 申込初期情報:" + str);
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            e.printStackTrace();
        }
    }

    /**
     * Takes a date-field id and the chosen value. Both are escaped before use, and the JavaScript
     * call is queued with post so that it runs on the WebView's thread even when this method is
     * called from a bridge thread. The raw, unescaped values are what get logged.
     */
    public void postDatePickerResult(final String date, final String result) {
        final String dateLiteral = toJsStringContent(date);
        final String resultLiteral = toJsStringContent(result);
        webView.post(new Runnable() {
            @Override
            public void run() {
                final String cmd = "javascript:SBSDK.callbackDateDialog('" + dateLiteral + "','" + resultLiteral + "')";
                PopinfoHelper.loadJavascript(webView, cmd);
            }
        });
        AppLogger.info(this.getClass().toString(), "postDatePicker 日付設定ID:" + date);
        AppLogger.info(this.getClass().toString(), "postDatePicker 日付設定:" + result);
    }

    private static String toJsStringContent(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    public void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Mixed-content mode exists only from API 21, so older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Every load bypasses the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.addJavascriptInterface(new PopinfoWebInterface(webView), "PopinfoWebInterface");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                // Cookies are set for the finished page's URL before the device-info script runs,
                // and the progress indicator is hidden last.
                syncCookies(url);
                injectDeviceInfo();

                super.onPageFinished(view, url);
                hideProgress();

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                notifyLoadError(failingUrl, errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, and the callback gets a null URL with
                // code 0.
                handler.cancel();
                notifyLoadError(null, 0);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.info(this.getClass().toString(), "setWebView ウェブビュー押下URL:" + url);
                // When the callback returns true, the WebView does not load the URL itself.
                return overrideUrlLoading(url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                AppLogger.info(this.getClass().toString(), "setWebView エラーメッセージ:" + message);
                // The alert is shown through the callback instead of the stock dialog. Confirming
                // at once lets the page script resume, and returning true suppresses the WebView's
                // own dialog.
                showErrorDialog(message);
                result.confirm();
                return true;
            }
        });
    }

    public void syncCookies(String url) {
        // Every cookie in the shared store is set for the given URL as its Set-Cookie style
        // string, and the map keys are ignored.
        CookieSyncManager.createInstance(this);
        CookieManager cm = CookieManager.getInstance();
        for (Map.Entry<String, Cookie> entry : AppSettings.getInstance2().getCookieStore().entrySet()) {
            cm.setCookie(url, entry.getValue().toString());
        }
    }

    private boolean overrideUrlLoading(String url) {
        return callback.shouldOverrideUrl(Uri.parse(url));
    }

    /**
     * Exposes JsDateHandlers to page scripts under the name handlerDateDialog.
     */
    private void registerDateHandler() {
        if (webView != null) {
            dateHandler = new JsDateHandlers();
            webView.addJavascriptInterface(dateHandler, "handlerDateDialog");
        }
    }

    private void showErrorDialog(String message) {
        callback.showAlert(message);
    }

    private void notifyLoadError(String url, int errorCode) {
        callback.onLoadError(url, errorCode);
    }

    private void handleDateMessage(String message) {
        callback.onJsMessage(message);
    }

    /**
     * WebViewからの日付ダイアログ要求を受け取る
     */
    private class JsDateHandlers {
        JsDateHandlers() {
        }

        /**
         * Runs on a WebView bridge thread, not the UI thread. Null or empty messages are dropped,
         * and the rest go to the callback's onJsMessage.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            if (!TextUtils.isEmpty(message)) {
                handleDateMessage(message);
            }
        }
    }
}
