// Stand-in for the push SDK's in-app message base screen (jp.quavalor.popinfo.sdk, served by no
// registry). PopinfoUiUtils.showInappMessage opens the app's subclass (string
// popinfo_class_inappmessageview); the subclass builds its WebView in onNewIntent and hands it to
// setInappMessageWebViewSettings, which loads the message's page and passes each link tapped on it
// to onInappMessageTapAction, then closes.
package jp.quavalor.popinfo.sdk.baseui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.quavalor.popinfo.sdk.data.PopinfoInappMessage;
import jp.quavalor.popinfo.sdk.manager.SdkManager;

public abstract class PopinfoBaseInappMessageView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    protected abstract void onInappMessageTapAction(String linkPath);

    protected void setInappMessageWebViewSettings(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onInappMessageTapAction(url);
                finish();
                return true;
            }
        });
        PopinfoInappMessage message = (PopinfoInappMessage) getIntent().getSerializableExtra(SdkManager.EXTRA_INAPP_MESSAGE);
        if (message != null) {
            webView.loadUrl(message.getUrl());
        }
    }
}
