/*
 * Hosts the customer input confirmation screen and hands each lifecycle step to a
 * CusInputConfirmPresenter. It reuses the presenter held by ApplicationSession when there is one.
 * Two result identifiers get a dialog that leads back to the confirmation screen, and all other
 * results use the base handling.
 */
package jp.co.renriza.appbanking.shinkinodd.view;

import android.os.Bundle;
import android.view.View;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinodd.ApplicationSession;
import jp.co.renriza.appbanking.shinkinodd.inputconfirm.CusInputConfirmPresenter;

public class ODDCusInputConfirmActivity extends BaseAppActivity {

	private CusInputConfirmPresenter helper = null;

	@Override
	public void setupLayout() {
		helper.setupWebClients();
	}

	@Override
	public void initViews() {
		// setupLayout, initData and onBackPressed all dereference helper, so they rely on
		// initViews having run before them.
		helper = ApplicationSession.getInstance().getCustomer();

		if (helper == null) {
			helper = new CusInputConfirmPresenter();
		}

		helper.initialize(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		helper.setupWebView();
	}

	@Override
	public void setupListeners() {
	}

	@Override
	public void showErrorOnly(CheckResult result) {
		// For these two identifiers, the confirm button reopens the confirmation screen through
		// the session's apply content and passes no cancel listener.
		if ("044".equals(result.getIdentifier()) || "024".equals(result.getIdentifier())) {
			AlertDialogHelper.showCheckResultWithListeners(this, result, new ClickGuardListener() {
				@Override
				public void onDoublePreventClick(View v) {
					ApplicationSession.getInstance().getApplyContent().showConfirmScreen(ODDCusInputConfirmActivity.this);
				}
			}, null);
		} else {
			super.showErrorOnly(result);
		}
	}

	@Override
	public void onBackPressed() {
		// Back only releases the presenter; the base back handling is not called here.
		helper.release();
	}

}
