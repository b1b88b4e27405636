/*
 * Hosts a PhotographyScreen and forwards lifecycle, intent, permission and back-key callbacks to
 * it; initViews reuses the instance from SessionManager.getResultData or creates one, then
 * attaches this activity. MulFinderView calls setPreviewOffset during each of its measure passes,
 * handing the finder frame's left offset on to the presenter's adjustButtonMargins.
 */
package jp.co.renriza.appbanking.shinkinmul.view;

import android.content.Intent;
import android.os.Bundle;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.PermissionRequester;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply.PhotographyScreen;

public class MulPhotographyActivity extends BaseAppActivity implements PermissionRequester.PermissionResultListener {

    private PhotographyScreen presenter = null;

    @Override
    public void setupListeners() {


    }

    @Override
    public void initViews() {

        presenter = SessionManager.getInstance().getResultData();

        if (presenter == null)
            presenter = new PhotographyScreen();

        presenter.attachActivity(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        presenter.initViews();
    }

    @Override
    public void onBackPressed() {

        presenter.onBackPressed();

    }

    @Override
    public void onDestroy() {

        // The presenter may be the instance reused from SessionManager, so its state is reset on
        // every destroy, before super.onDestroy.
        presenter.resetState();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent goes only to enableButtons; setIntent is not called, so getIntent() still
        // returns the original.
        presenter.enableButtons(intent);

    }

    @Override
    public void onPermissionGranted(int requestId) {

        presenter.onPermissionGranted(requestId);
    }

    @Override
    public void onPermissionDenied(int requestId) {

        presenter.onPermissionDenied(requestId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results reach the presenter before the superclass sees them.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setupLayout() {
        presenter.bindClickListeners();

    }

    /**
     * Passes the finder frame offset to the presenter
     * @param offset left offset of the finder frame in pixels
     */
    public void setPreviewOffset(int offset) {
        presenter.adjustButtonMargins(offset);
    }

}
