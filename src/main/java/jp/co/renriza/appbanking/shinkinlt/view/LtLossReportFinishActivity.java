/*
 * Completion-step activity that takes its presenter from the loss-report session or creates one,
 * binds views and listeners through it, and routes back presses to a close dialog. On destroy it
 * has the presenter clear its state.
 */
package jp.co.renriza.appbanking.shinkinlt.view;

import android.os.Bundle;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinlt.LossReportSession;
import jp.co.renriza.appbanking.shinkinlt.lossreport.LossReportFinishView;

public class LtLossReportFinishActivity extends BaseAppActivity {
    private LossReportFinishView presenter;

    @Override
    public void initViews() {
        presenter = LossReportSession.getInstance().getScreenHandler();

        if (presenter == null) {
            presenter = new LossReportFinishView();
        }
        presenter.init(this);
    }

    @Override
    public void initData(Bundle savedState) {
        presenter.bindViews();
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void onBackPressed() {
        presenter.showCloseDialog();
    }

    /**
     * clearState runs on the presenter before the base class teardown, whether the presenter came
     * from the session or was created here.
     */
    @Override
    protected void onDestroy() {
        presenter.clearState();
        super.onDestroy();
    }

    @Override
    public void setupLayout() {
        // Like the other hooks, this relies on initViews having set presenter, since there is no
        // null check.
        presenter.bindListeners();
    }
}
