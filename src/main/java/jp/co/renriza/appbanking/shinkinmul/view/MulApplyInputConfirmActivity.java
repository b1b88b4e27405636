/*
 * Wires the base class's WebView callbacks into the presenter: POST permission, HTTP errors, back
 * presses and page loading are each answered by a presenter call, while showErrorOnly is left
 * empty.
 */
package jp.co.renriza.appbanking.shinkinmul.view;

import android.os.Bundle;
import android.webkit.WebView;

import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply.ApplyInputPresenter;
import jp.co.renriza.appbanking.shinkinmul.base.BaseWebViewActivity;

/**
 * WebView screen for confirming application input. All behaviour is delegated to an
 * ApplyInputPresenter, taken from SessionManager.getAccountInfoData or created fresh.
 */
public class MulApplyInputConfirmActivity extends BaseWebViewActivity {

    private ApplyInputPresenter presenter = null;

    /**
     * @param webView WebView to use
     */
    public void setWebView(WebView webView) {
        // Replaces the webView field inherited from BaseWebViewActivity; nothing here reloads
        // content afterwards.
        this.webView = webView;
    }

    @Override
    protected boolean isPostEnabled(Boolean hasAuth) {

        // Whether a POST may go ahead is decided entirely by presenter.checkNetwork, given the
        // hasAuth flag unchanged.
        return presenter.checkNetwork(hasAuth);

    }


    @Override
    protected void onHttpError(final String errURL) {

        // Passes the failing URL on unchanged; this class adds no error handling of its own.
        presenter.onUrlError(errURL);

    }

    /**
     * @param checkResult check Result
     */
    @Override
    public void showErrorOnly(CheckResult checkResult) {
        //do nothing
    }

    @Override
    public void initViews() {
        presenter = SessionManager.getInstance().getAccountInfoData();
        if (presenter == null)
            presenter = new ApplyInputPresenter();
        presenter.init(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.initView();
    }

    @Override
    public void setupListeners() {
        presenter.loadApplyPage();
    }

    @Override
    public void onBackPressed() {
        // No super call, so the activity stays open and presenter.showCancelDialog decides what
        // back does.
        presenter.showCancelDialog();
    }

    @Override
    public void setupLayout() {

        presenter.bindListeners();

    }


}
