/*
 * Mail authentication screen that delegates each hook to a MailAuthScreen presenter. initViews
 * fetches the presenter from SessionManager.getSummaryData, or creates one, and calls init with
 * this activity and its intent. The other hooks have it show the layout, bind views, submit the
 * request, and attach back, resend, text, focus, confirm and clear listeners. Touch, back and
 * result callbacks are passed straight to it.
 */
package jp.co.renriza.appbanking.shinkinma.mc0101.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinma.SessionManager;
import jp.co.renriza.appbanking.shinkinma.mailauth.MailAuthScreen;

public class MailAuthActivity extends BaseAppActivity {
    private MailAuthScreen presenter = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean ret = super.dispatchTouchEvent(event);
        // Runs after super, so the views see the event first. The return value is still super's,
        // and presenter must already have been set by initViews.
        presenter.onTouchOutside(event);
       return ret;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        presenter = SessionManager.getInstance().getSummaryData();
        if (presenter == null) {
            presenter = new MailAuthScreen();
        }
        presenter.init(this, intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.showLayout();
        presenter.bindViews();
    }

    @Override
    public void setupListeners() {
        presenter.submitRequest();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void setupLayout() {
        presenter.setupBackListener();
        presenter.setupResendListener();
        presenter.setupTextWatcher();
        presenter.setupFocusListener();
        presenter.setupConfirmListener();
        presenter.setupClearListener();
    }
    public void showCheckResult(CheckResult result,String item) {
        presenter.onMailRegisterError(result,item);
    }
    public void showErrorMessage(String item) {
        presenter.onMailRegistered(item);
    }
}
