/*
 * Shows the privacy policy page, loaded from a URL string resource, in a WebView with zoom off,
 * JavaScript on, no cache and mixed content blocked. If there is no network, an error dialog
 * appears instead of the page. Each link the page tries to follow opens outside the app through an
 * ACTION_VIEW intent. initData configures the WebView, setupListeners loads the page, and
 * setupLayout wires the back control and the link handling.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * PrivacyPolicyActivity
 */
public class PrivacyPolicyActivity extends BaseAppActivity {

    private RelativeLayout backLayout;
    private WebView webView;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_policy);

        backLayout = findViewById(R.id.back_layout);

        webView = findViewById(R.id.web_view);
        // Web設定
        WebSettings settings = webView.getSettings();
        // ズームオプションを無効化
        settings.setSupportZoom(false);
        // JavaScript動作設定
        settings.setJavaScriptEnabled(true);
        // キャッシュモード設定
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Lollipop対応
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            // setMixedContentMode exists only from Lollipop (API 21), which is why it is guarded.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    public void setupListeners() {
        if (isNetworkAvailable()) {
            webView.loadUrl(getString(R.string.privacy_policy_url));
        } else {
            Message message = new Message();
            CheckResult checkResult = new CheckResult();
            final ClickGuardListener okClickGuard = createCallback(PrivacyPolicyActivity.this, "2");
            message.setMessageContent(getString(R.string.E_ABKF_C_001_005));
            checkResult.setMessageType(ErrorDisplayMode.MessageDialog);
            checkResult.setMessage(message);
            // The page is never loaded on this path; only the dialog is shown.
            AlertDialogHelper.showCheckResultWithListeners(PrivacyPolicyActivity.this, checkResult, okClickGuard, null);
        }
    }

    @Override
    public void setupLayout() {

        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                finish();
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL the WebView would navigate to is handed to another app via
                // ACTION_VIEW.
                Intent startIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(startIntent);
                // Returning true stops the WebView from loading the URL itself.
                return true;
            }
        });
    }

    @Override
    public void initViews() {
    }
}
