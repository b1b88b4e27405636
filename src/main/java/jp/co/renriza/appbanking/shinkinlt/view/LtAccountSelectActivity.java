/*
 * Account-selection activity that hosts a presenter and also acts as the header provider for
 * requests, passing nearly all work to that presenter. initViews picks up the presenter kept in
 * the loss-report session, or creates one, and attaches this activity. The other hooks fill the
 * view, load master data, wire list and close clicks and route back presses to a cancel dialog,
 * and error results are split by request identifier.
 */
package jp.co.renriza.appbanking.shinkinlt.view;

import android.os.Bundle;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinlt.LossReportSession;
import jp.co.renriza.appbanking.shinkinlt.lossreport.AccountSelectScreen;

public class LtAccountSelectActivity extends BaseAppActivity implements HeaderProvider {
    private AccountSelectScreen presenter = null;

    @Override
    public HashMap<String, String> getHeaders(String identifier) {
        // Headers are built by the presenter for the given identifier, so this needs initViews to
        // have run first; until then presenter is null.
        return presenter.buildRequestParams(identifier);
    }

    @Override
    public void showErrorOnly(CheckResult result) {
        // Only a failure of the master-info request goes to showErrorAndExit; the status and apply
        // requests, or any other identifier, get showErrorDialog.
        if ("LS01_01_01".equals(result.getIdentifier())) {
            presenter.showErrorAndExit(result);
        } else {
            presenter.showErrorDialog(result);
        }
    }

    @Override
    public void initViews() {
        presenter = LossReportSession.getInstance().getAccountSelectScreen();
        if (presenter == null) {
            presenter = new AccountSelectScreen();
        }
        presenter.attach(this);
    }

    @Override
    public void initData(Bundle savedState) {
        presenter.initView();
    }

    @Override
    public void setupListeners() {
        presenter.loadLostMaster();
    }

    @Override
    public void onBackPressed() {
        presenter.showCancelDialog();
    }

    @Override
    public void setupLayout() {
        presenter.setListClickListener();
        presenter.setCloseClickListener();
    }
}
