/*
 * Hosts a VariousApplySelectPresenter, taken from SessionManager.getServiceData or created in
 * initViews, and forwards error results, lifecycle hooks and sub-activity results to it;
 * setupListeners triggers loadApplyTypes.
 */
package jp.co.renriza.appbanking.shinkinmul.view;

import android.content.Intent;
import android.os.Bundle;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply.VariousApplySelectPresenter;

public class MulVariousApplySelectActivity extends BaseAppActivity {

    /**
     * Assigned in initViews; each other override dereferences it, so they rely on initViews having
     * run first.
     */
    private VariousApplySelectPresenter presenter = null;

    @Override
    public void showErrorOnly(CheckResult checkResult) {
        // The CheckResult goes to handleError; the base class's showErrorOnly is not called.
        presenter.handleError(checkResult);

    }

    @Override
    public void initViews() {

        presenter = SessionManager.getInstance().getServiceData();

        if (presenter == null)
            presenter = new VariousApplySelectPresenter();

        presenter.init(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        presenter.setupViews();
    }

    @Override
    public void setupListeners() {

        presenter.loadApplyTypes();
    }

    /**
     * receive return value and attachment from sub activity
     *
     * @param requestCode request Code
     * @param resultCode  result Code
     * @param data        intent data
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // The presenter handles the result first; super.onActivityResult still runs afterwards.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


        @Override
        public void setupLayout() {

            presenter.bindListeners();
        }


    }
