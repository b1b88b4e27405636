/*
 * Shows the coupon page in a WebView and answers the page's popinfo native requests by calling
 * back into its JavaScript. It opens Google Maps links in an outside app. On a load, SSL or
 * connection error it shows a dialog whose OK button finishes the activity. initData finds the
 * views and sets up the WebView, and setupLayout attaches the WebViewClient and back button to
 * those views, so it must run after initData. setupListeners builds the entry URL from the launch
 * intent and loads it only if the network is up.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.cou.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;
import jp.co.okashin.appbanking.R;
import jp.quavalor.popinfo.sdk.Popinfo;
import jp.quavalor.popinfo.sdk.PopinfoJsUrlParser;
import jp.quavalor.popinfo.sdk.PopinfoUtils;

public class CouponActivity extends BaseAppActivity {

    private WebView webView;
    private TextView titleView;
    private RelativeLayout backButton;

    /**
     * Returns true when this method consumes the URL, which stops the WebView from loading it, and
     * false to let the WebView load it normally. A "native" popinfo URL is always consumed, even
     * when its method is neither popinfoId nor location and nothing is called back. An
     * IllegalArgumentException while parsing or handling the URL is also treated as consumed.
     */
    private boolean handlePopinfoUrl(WebView view, String url) {
        try {
            PopinfoJsUrlParser parser = new PopinfoJsUrlParser(url);
            if (TextUtils.equals(parser.getPopinfoScheme(), "native")) {
                String popinfoId = Popinfo.getPopinfoId(this);
                if (TextUtils.equals(parser.getPopinfoMethod(), "popinfoId")) {
                    // Calls the JavaScript function named by the URL's callback parameter, passing
                    // the popinfo ID as a quoted string argument.
                    PopinfoHelper.loadJavascript(view,
                            String.format("javascript:%s(\"%s\")", parser.getPopinfoJsCmd("callback"), popinfoId));
                } else if (TextUtils.equals(parser.getPopinfoMethod(), "location")) {
                    // Formats the timestamp with a numeric zone offset such as +0900. On API 26
                    // and later it uses the display-category default locale, and on older versions
                    // the plain default locale.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                                    Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault());
                    Location location = PopinfoUtils.getLatestLocation(this);
                    if (location != null) {
                        // FORMAT_DEGREES gives decimal degrees, such as "35.6812". Latitude and
                        // longitude are passed unquoted as JavaScript numbers, and only the
                        // timestamp is quoted.
                        String reqLatitude = Location.convert(location.getLatitude(), Location.FORMAT_DEGREES);
                        String reqLongitude = Location.convert(location.getLongitude(), Location.FORMAT_DEGREES);
                        String reqTimestamp = formatter.format(location.getTime());
                        PopinfoHelper.loadJavascript(view,
                                String.format("javascript:%s(%s, %s, \"%s\")",
                                        parser.getPopinfoJsCmd("callback"), reqLatitude, reqLongitude, reqTimestamp));
                    } else {
                        // With no known location, the page's error function is called with no
                        // arguments instead of the callback.
                        PopinfoHelper.loadJavascript(view, String.format("javascript:%s()", parser.getPopinfoJsCmd("error")));
                    }
                }
            } else if (url.startsWith("https://maps.google.com")) {
                // The map URL is handed to whatever app handles ACTION_VIEW, and returning true
                // keeps the WebView itself from loading it.
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(mapIntent);
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            return true;
        }
        return true;
    }

    /**
     * Common exit path for every error in this screen. It wraps the text in a CheckResult shown as
     * a MessageDialog; OK dismisses the shared dialog and then finishes the activity.
     */
    public void showMessageAndFinish(String content) {
        CheckResult checkResult = new CheckResult();
        Message message = new Message();
        message.setMessageContent(content);
        checkResult.setMessageType(ErrorDisplayMode.MessageDialog);
        checkResult.setMessage(message);
        AlertDialogHelper.showCheckResultWithListeners(this, checkResult, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                finish();
            }
        }, null);
    }

    @Override
    public void initViews() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
        webView = (WebView) findViewById(R.id.coupon);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the javascript: callbacks built in handlePopinfoUrl to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, HTTP resources inside an HTTPS page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // LOAD_NO_CACHE makes every load fetch the page from the network, so coupons are never
        // shown from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        titleView = (TextView) findViewById(R.id.title);
        backButton = (RelativeLayout) findViewById(R.id.back_btn);
        titleView.setText(getString(R.string.coupon_title));
    }

    @Override
    public void setupLayout() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the progress state once any page, including a redirect target, has
                // finished.
                hideProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Connect, host-lookup and timeout errors share one connection message; every
                // other error code falls to the default message. Either way the dialog finishes
                // the activity.
                switch (errorCode) {
                    default:
                        showMessageAndFinish(getString(R.string.W_A01_01_001));
                        break;
                    case ERROR_CONNECT:
                    case ERROR_HOST_LOOKUP:
                    case ERROR_TIMEOUT:
                        showMessageAndFinish(getString(R.string.E_ABKF_C_001_003));
                        break;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled rather than continued past the certificate error.
                handler.cancel();
                showMessageAndFinish(getString(R.string.W_A01_01_001));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handlePopinfoUrl(view, url);
            }
        });
        backButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setupListeners() {
        // Starts from the coupon list URL. If the launch URI has the authority jp.popinfo.coupon
        // and the first path segment coupons, its query is appended after "&". For example, a URI
        // ending in /coupons?id=5 turns the base URL into base + "&id=5".
        String enterUrl = getString(R.string.coupon_list_url);
        Intent enterIntent = getIntent();
        Uri data = enterIntent.getData();
        if (data != null) {
            String action = data.getAuthority();
            String action1 = data.getPathSegments().get(0);
            String action2 = data.getQuery();
            if ("jp.popinfo.coupon".equals(action) && "coupons".equals(action1)) {
                enterUrl = StringUtils.concat(enterUrl, "&", action2);
            }
        }
        // When the network is down, checkConnection has already shown the finishing dialog, so
        // nothing is loaded.
        if (checkConnection()) {
            showNullMessage();
            webView.loadUrl(enterUrl);
        }
    }

    @Override
    protected void onDestroy() {
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it; the page is not reloaded
        // here.
        setIntent(intent);
    }

    /**
     * Returns true when the network is available. Otherwise it starts the finishing dialog and
     * returns false, so callers only need to skip their work.
     */
    public boolean checkConnection() {
        if (isNetworkAvailable()) {
            return true;
        } else {
            showMessageAndFinish(getString(R.string.E_ABKF_C_001_005));
        }
        return false;
    }

}
