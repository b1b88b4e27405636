package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URL;

import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.popinfo.PopinfoWebInterface;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.okashin.appbanking.R;

public class PushExplanationActivity extends BaseAppActivity {
    private String url;
    private WebView webView;
    /**
     * Holds this activity so the opt-in listener in navigateToTop can start TopActivity from it.
     */
    private Context context;

    @Override
    public void initViews() {
        url = AppSettings.getInstance2().getPushExplanationUrl();
        context = this;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_push_explanation);
        webView = findViewById(R.id.web_push_explanation);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        // LOAD_NO_CACHE together with clearCache in setupListeners makes each visit fetch the page
        // from the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION_CODES.LOLLIPOP <= android.os.Build.VERSION.SDK_INT) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.addJavascriptInterface(new PopinfoWebInterface(webView), "PopinfoWebInterface");
    }

    @Override
    public void setupListeners() {
        // Needs url and webView already set by initViews and initData. The URL constructor throws
        // when the stored address is null or not a valid URL, and any exception skips the load and
        // goes straight to the opt-in flow and top screen.
        try {
            new URL(url);
            webView.clearCache(false);
            // Matched by hideProgress in onPageFinished.
            showNullMessage();
            webView.loadUrl(url);
        } catch (Exception e) {
            navigateToTop();
        }
    }

    @Override
    public void setupLayout() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Blanking the view keeps the WebView's error page out of sight while the opt-in
                // flow and screen change run.
                view.loadUrl("about:blank");
                navigateToTop();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only a non-200 response for the page address itself leaves the screen, so a 404
                // on an image inside the page is ignored, while a 404 or 500 on url navigates
                // away. Here url is the field, because this method has no parameter of that name.
                if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT &&
                        errorResponse.getStatusCode() != 200 &&
                        request.getUrl().toString().equals(url)) {
                    view.loadUrl("about:blank");
                    navigateToTop();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A connection with a certificate error is always cancelled, never continued.
                handler.cancel();
                navigateToTop();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                handleNativeUri(uri);
                // Returning true stops the WebView from following any link itself, so every
                // navigation the page starts is routed through handleNativeUri.
                return true;
            }
        });
    }

    // "native://next" のみ次画面へ進み、それ以外はメッセージを表示する
    private void handleNativeUri(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getAuthority();

        switch (scheme) {
            case "native":
                switch (host) {
                    case "next":
                        ScreenNames.trackEvent(this, screenId, ScreenNames.NextOnlyAction.next.name());
                        navigateToTop();
                        break;
                    default:
                        showUnavailableMessage();
                        break;
                }
                break;
            default:
                showUnavailableMessage();
                break;
        }
    }

    private void navigateToTop() {
        // The screen change waits for the opt-in flow's onFinished callback. It then opens
        // TopActivity with no transition animation and finishes this activity, so back does not
        // return here.
        PopinfoHelper.startOptinFlow(context, new PopinfoHelper.OptinListener() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(context, TopActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    private void showUnavailableMessage() {
        Message msgObj = new Message();
        msgObj.setMessageContent(getString(R.string.W_A01_01_001));
        AlertDialogHelper.showMessage(this, msgObj, createCallback(this, "2"));
    }
}
