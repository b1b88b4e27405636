/*
 * Input-step activity that obtains its presenter from the loss-report session or creates one,
 * binds its views, then in setupLayout wires card selection, button clicks and the watcher added
 * by addTelTextWatcher.
 */
package jp.co.renriza.appbanking.shinkinlt.view;

import android.os.Bundle;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinlt.LossReportSession;
import jp.co.renriza.appbanking.shinkinlt.lossreport.LossReportInputView;

public class LtLossReportInputActivity extends BaseAppActivity {
    private LossReportInputView presenter;

    /**
     * Must run before initData and setupLayout, which call the presenter without a null check.
     */
    @Override
    public void initViews() {
        presenter = LossReportSession.getInstance().getLossReportInputView();

        if (presenter == null) {
            presenter = new LossReportInputView();
        }
        presenter.init(this);
    }

    @Override
    public void initData(Bundle savedState) {
        presenter.bindViews();
    }

    @Override
    public void setupListeners() {}

    @Override
    public void setupLayout() {
        presenter.bindCardSelection();
        presenter.bindButtonClicks();
        presenter.addTelTextWatcher();
    }
}
