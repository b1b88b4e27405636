/*
 * Hosts an ApplyFinishedController: initViews takes it from SessionManager.getDataStore, or
 * creates one when that is null, and attaches this activity; initData, setupLayout and back
 * presses then call into it.
 */
package jp.co.renriza.appbanking.shinkinmul.view;

import android.os.Bundle;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply.ApplyFinishedController;

public class MulActivityApplyFinishedActivity extends BaseAppActivity {
    private ApplyFinishedController presenter;


    @Override
    public void setupListeners() {

    }

    @Override
    public void initViews() {
        presenter = SessionManager.getInstance().getDataStore();
        if (presenter == null)
            presenter = new ApplyFinishedController();
        presenter.attach(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.setupView();
    }


    /**
     * Does not call super, so the back key does not finish the activity here; it only calls
     * presenter.onResume.
     */
    @Override
    public void onBackPressed() {
        presenter.onResume();
    }

    @Override
    public void setupLayout() {
        presenter.bindWebClient();
    }



}
