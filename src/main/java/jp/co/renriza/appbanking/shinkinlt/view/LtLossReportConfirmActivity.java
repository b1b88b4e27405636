/*
 * Confirmation-step activity that reuses the confirm presenter held by the loss-report session, or
 * a new one when the session has none. It attaches itself, then lets the presenter fill the view
 * and wire its clicks.
 */
package jp.co.renriza.appbanking.shinkinlt.view;

import android.os.Bundle;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinlt.LossReportSession;
import jp.co.renriza.appbanking.shinkinlt.lossreport.LossReportConfirmScreen;

public class LtLossReportConfirmActivity extends BaseAppActivity {
    private LossReportConfirmScreen presenter;

    @Override
    public void initViews() {
        presenter = LossReportSession.getInstance().getLossReportConfirmScreen();

        if (presenter == null) {
            presenter = new LossReportConfirmScreen();
        }
        presenter.attach(this);
    }

    @Override
    public void initData(Bundle savedState) {
        presenter.initView();
    }

    /**
     * Nothing is registered here; click handling is set up in setupLayout instead.
     */
    @Override
    public void setupListeners() {

    }

    @Override
    public void setupLayout() {
        presenter.setClickListeners();
    }
}
