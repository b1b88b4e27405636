/*
 * Hosts an EulaController that receives lifecycle hooks, back presses and check results;
 * setupListeners calls loadEula, and showErrorOnly hands each CheckResult to presenter.showResult
 * without calling the base activity's version.
 */
package jp.co.renriza.appbanking.shinkinmul.view;

import android.os.Bundle;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply.EulaController;

public class MulVariousApplyEulaActivity extends BaseAppActivity {

    /**
     * Null until initViews assigns it; showErrorOnly and the other overrides dereference it, so
     * they rely on initViews having run first.
     */
    private EulaController presenter = null;

    @Override
    public void showErrorOnly(CheckResult checkResult) {
        presenter.showResult(checkResult);

    }

    @Override
    public void initViews() {

        // Takes the controller from SessionManager.getListData, or creates a new one when
        // that is null.
        presenter = SessionManager.getInstance().getListData();

        if (presenter == null)
            presenter = new EulaController();

        presenter.init(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        presenter.setupView();
    }

    @Override
    public void setupListeners() {

        presenter.loadEula();
    }

    @Override
    public void onBackPressed() {
        // Back goes to goBack with no super call, so the activity does not finish by itself here.
        presenter.goBack();
    }

    @Override
    public void setupLayout() {

        presenter.setListeners();

    }


}
