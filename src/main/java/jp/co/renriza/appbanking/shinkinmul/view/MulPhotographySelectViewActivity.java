/*
 * Hosts a PhotographySelectPresenter: initViews reuses it from SessionManager.getMenuData or
 * creates one, and initData, setupLayout and back presses then call into it.
 */
package jp.co.renriza.appbanking.shinkinmul.view;

import android.os.Bundle;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply.PhotographySelectPresenter;

public class MulPhotographySelectViewActivity extends BaseAppActivity {

    private PhotographySelectPresenter presenter = null;

    @Override
    public void setupListeners() {

    }

    @Override
    public void initViews() {

        presenter = SessionManager.getInstance().getMenuData();

        if (presenter == null)
            presenter = new PhotographySelectPresenter();

        presenter.init(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        presenter.initView();
    }

    @Override
    public void onBackPressed() {

        // No super call, so back does not finish the activity by default; presenter.onBack
        // decides.
        presenter.onBack();
    }

    @Override
    public void setupLayout() {

        presenter.bindListeners();
    }


}
