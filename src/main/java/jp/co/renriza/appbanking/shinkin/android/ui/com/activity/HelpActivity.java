/*
 * Loads help HTML from the server through GetContractRequest, identified by the contractCode
 * header this class supplies. The HTML is rendered in a WebView with JavaScript and a
 * PopinfoWebInterface bridge. Any link the page navigates to is handed to an external viewer
 * instead of loading in the WebView. A load error shows a dialog that closes the screen.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.request.GetContractRequest;
import jp.co.renriza.appbanking.shinkin.android.entity.DepositBookLessContract;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.popinfo.PopinfoWebInterface;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.okashin.appbanking.R;

public class HelpActivity extends BaseAppActivity implements HeaderProvider{

    /**
     * コンテキスト
     */
    private Context context;

    //「戻る」ボタン
    private RelativeLayout backLayout;
    //ヘルプHTMLテキスト
    private WebView webView;

    /**
     * ヘルプ情報を取得するリクエスト
     */
    private GetContractRequest helpLoader;

    @Override
    public HashMap<String, String> getHeaders(String path) {
        HashMap<String, String> retval = new HashMap<>();

        // A new map is built on every call, with the same fixed contract code for every path.
        retval.put("contractCode", "CD_A01_002");

        return retval;
    }

    @Override
    public void showErrorOnly(CheckResult result) {
        // Hides the loading indicator before showing the dialog. The dialog's positive button
        // finishes the screen, the same as the fetch's onError handler.
        hideProgress();

        ClickGuardListener positiveCallback = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                finish();
            }
        };

        AlertDialogHelper.showCheckResultWithListeners(this, result, positiveCallback, null);
    }

    @Override
    public void initViews() {
        context = this;
        helpLoader = new GetContractRequest(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        webView = (WebView) findViewById(R.id.web_help);

        WebSettings setting = webView.getSettings();
        setting.setSupportZoom(false);//不支持缩放
        setting.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes the WebView skip its cache and load from the network each time.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // setMixedContentMode exists only from API 21, hence the version guard. The mode stops
        // HTTP subresources from loading into secure pages.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            // API Level 21 以上
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The bridge object is exposed to page scripts under the global name PopinfoWebInterface.
        // It is reachable only because JavaScript was enabled above.
        webView.addJavascriptInterface(new PopinfoWebInterface(webView), "PopinfoWebInterface");

    }

    @Override
    public void setupListeners() {
        showNullMessage();

        helpLoader.execute(this, new ApiResponseHandler<DepositBookLessContract>(this) {
            @Override
            public void onError(CheckResult checkResult, String errCode) {
                hideProgress();
                ClickGuardListener positiveCallback = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        finish();
                    }
                };

                AlertDialogHelper.showCheckResultWithListeners(context, checkResult, positiveCallback, null);
            }

            /**
             * 取得したヘルプをWebView要素でHTMLテキストを表示する
             */
            @Override
            public void onSuccess(DepositBookLessContract response) {
                // The HTML string is loaded directly as page data, decoded as UTF-8, with no base
                // URL and no history URL.
                webView.loadDataWithBaseURL(null, response.getContractText(), "text/html", "UTF-8", null);

                hideProgress();
            }

        });
    }

    @Override
    public void setupLayout() {
        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                //クリックイベントを記録する
                ScreenNames.trackEvent(HelpActivity.this, screenId, ScreenNames.ReturnOnlyAction.back.name());

                finish();
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every link navigation becomes an ACTION_VIEW intent, and returning true keeps
                // the WebView on the loaded help page. The initial loadDataWithBaseURL call does
                // not pass through this method.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
        });
    }
}
