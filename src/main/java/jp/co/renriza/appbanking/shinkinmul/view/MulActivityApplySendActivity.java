/*
 * Hosts an ApplySendController: initViews reuses the one from SessionManager.getRequestData or
 * creates it, then attaches this activity, and initData, setupLayout and back presses forward to
 * it.
 */
package jp.co.renriza.appbanking.shinkinmul.view;

import android.os.Bundle;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply.ApplySendController;

public class MulActivityApplySendActivity extends BaseAppActivity {

    /**
     * Null until initViews runs; initData, setupLayout and onBackPressed dereference it, so they
     * rely on initViews having run first.
     */
    private ApplySendController presenter = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public void initViews() {

        presenter = SessionManager.getInstance().getRequestData();
        if (presenter == null)
            presenter = new ApplySendController();
        presenter.attach(this);


    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.initView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setupListeners() {

    }

    @Override
    public void onBackPressed() {

        presenter.onBack();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setupLayout() {
        presenter.bindWebClient();

    }
}
