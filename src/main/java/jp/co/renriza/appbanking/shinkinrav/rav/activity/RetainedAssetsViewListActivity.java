/*
 * Hosts the retained assets screen by placing one RetainedAssetsViewFragment directly over the
 * window's content view, with no layout of its own. In initData it reuses a fragment already
 * attached at android.R.id.content and adds a new one only when none is there. Errors passed to
 * showErrorOnly appear in a dialog. Confirming the dialog closes it and hands the same CheckResult
 * to the fragment's showResult.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinrav.view.RetainedAssetsViewFragment;

public class RetainedAssetsViewListActivity extends BaseAppActivity {
    /**
     * Set in both branches of initData, and dereferenced when the error dialog is confirmed, so
     * initData must have run before then.
     */
    private RetainedAssetsViewFragment retainedAssetsFragment;

    /**
     * No layout is set here; the hosted fragment's view fills android.R.id.content.
     */
    @Override
    public void setupLayout() {
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reusing an attached fragment keeps a second copy from being stacked over the first, for
        // example when the fragment manager has restored the old one after the activity was
        // recreated.
        if (getFragmentManager().findFragmentById(android.R.id.content) instanceof RetainedAssetsViewFragment) {
            retainedAssetsFragment = (RetainedAssetsViewFragment) getFragmentManager().findFragmentById(android.R.id.content);
            return;
        }
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        // A new fragment is added only when none is already hosted over the content view.
        retainedAssetsFragment = new RetainedAssetsViewFragment();
        trans.add(android.R.id.content, retainedAssetsFragment);
        // commitAllowingStateLoss lets the add proceed even after the activity state has been
        // saved, but then the addition can be lost if that saved state is restored.
        trans.commitAllowingStateLoss();
    }

    @Override
    public void showErrorOnly(final CheckResult checkResult) {
        // Only the first listener is supplied; the second listener argument is null.
        AlertDialogHelper.showCheckResultWithListeners(this, checkResult, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // The dialog is dismissed first, then the same result goes to the fragment, whose
                // presenter's handleError reacts after the dialog is gone.
                AlertDialogHelper.getDialog().dismiss();
                retainedAssetsFragment.showResult(checkResult);
            }
        }, null);
    }
}
