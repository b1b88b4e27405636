/*
 * Hosts a PhotographyExplanationPresenter: initViews reuses it from SessionManager.getFormData or
 * creates one, and initData, setupLayout and back presses then call into it.
 */
package jp.co.renriza.appbanking.shinkinmul.view;

import android.os.Bundle;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply.PhotographyExplanationPresenter;

public class MulPhotographyExplanationActivity extends BaseAppActivity {

    private PhotographyExplanationPresenter presenter = null;

    @Override
    public void setupListeners() {

    }

    @Override
    public void initViews() {

        presenter = SessionManager.getInstance().getFormData();

        if (presenter == null)
            presenter = new PhotographyExplanationPresenter();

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
