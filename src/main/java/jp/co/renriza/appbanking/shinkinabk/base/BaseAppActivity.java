/*
 * Adds to the base activity a reference-counted progress dialog, a fixed font scale, a
 * connectivity check and prepared dialog callbacks. onCreate runs the base setup first, then
 * caches AppState and, only when branch info is systemModel_1st, derives a screen id from the
 * class and reports it. Each showProgress adds one to progressCount and each hideProgress takes
 * one away, and the dialog is dismissed only when the count reaches zero, so overlapping requests
 * share one spinner. onResume asks the navigator to handle login before the framework resume runs.
 */
package jp.co.renriza.appbanking.shinkinabk.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.R;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.dialog.CircleProgressDialog;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;

public abstract class BaseAppActivity extends BaseActivity {

    public boolean isVisible = false;

    protected String screenId;

    /**
     * Counts outstanding showProgress calls. It never drops below zero, because hideProgress only
     * decrements from one or more.
     */
    protected int progressCount = 0;

    /**
     * It is read during onCreate, so only a value set before then affects whether the screen is
     * reported.
     */
    protected boolean loadEnabled = true;

    /**
     * Assigned in onCreate after the base setup, then read by initScreen and onResume.
     */
    private AppState app;

    public CircleProgressDialog progressDialog;

    @Override
    public Resources getResources() {
        // When fontScale is not 1.0, the whole configuration is reset to defaults, not only
        // fontScale, and the resources are updated in place. Later calls then see 1.0 and skip
        // this block. Example: a device set to 1.3 gets the default configuration on the first
        // call.
        Resources resources = super.getResources();
        // 端末のフォントサイズ設定を無視し、標準の倍率で表示する
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();

            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
            createConfigurationContext(newConfig);
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here reapplies the default configuration before the framework
        // handles the change.
        if (newConfig.fontScale != 1.0f)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = AppState.getInstance();
        // Screen reporting happens only for systemModel_1st, and other branches leave screenId
        // null.
        if (SystemModel.systemModel_1st.equals(app.getBranchInfo())) {
            screenId = app.getCheckInfo().describe(this.getClass());
            initScreen();
        }
    }

    @Override
    protected void onResume() {
        // The navigator handles login before super.onResume runs.
        app.getServiceInfo().handleLogin(this);
        super.onResume();
    }
    private void initScreen() {
        if (loadEnabled) {
            app.getCheckInfo().report(this, screenId);
        }
    }

    @Override
    public void hideProgress() {
        // Example: after two showProgress calls the count is 2. The first hideProgress leaves 1
        // and keeps the dialog; the second reaches 0 and dismisses it. Further calls keep the
        // count at 0 and repeat the dismissal.
        if (progressCount >= 1) {
            progressCount--;
        }
        if (progressCount == 0) {
            if (progressDialog != null) {
                // A failure to dismiss is only logged and is not rethrown.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    AppLogger.info(this.getClass().toString(), "Exception : " + e.toString());
                }
            }
        }
    }

    /**
     * The message is a string resource id. One dialog instance is reused, later calls only change
     * its text, and show runs only when it is not already showing.
     */
    public void showProgress(int message) {
        progressCount++;
        if (progressDialog == null) {
            progressDialog = new CircleProgressDialog(this, getResources().getString(message));
        } else {
            progressDialog.setMessageText(getResources().getString(message));
        }
        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                AppLogger.info(this.getClass().toString(), "Exception : " + e.toString());
            }
        }
    }

    /**
     * ライフサイクル: Activity開始時処理。
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * ライフサイクル: Activity停止時処理。
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns true only when an active network exists, reports isConnected and is in state
     * CONNECTED. A missing ConnectivityManager or no active network gives false.
     */
    public boolean isNetworkAvailable() {
        boolean hasConnection = false;
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return hasConnection;
    }

    /**
     * Maps an event string to a button listener. 1 dismisses and clears the navigator state, 2
     * dismisses and finishes the given activity, and 3 dismisses and starts the navigator's screen
     * from that activity. Any other value returns null.
     */
    public ClickGuardListener createCallback(BaseActivity activity, String event) {
        ClickGuardListener callback = null;
        switch (event) {
            case "1":
                callback = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        AppState.getInstance().getServiceInfo().clear();
                    }
                };
                break;
            case "2":
                callback = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        activity.finish();
                        // Passing zero for both resources disables the exit animation.
                        overridePendingTransition(0, 0);
                    }
                };
                break;
            case "3":
                callback = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        AppState.getInstance().getServiceInfo().startScreen(activity);
                    }
                };
                break;
            default:
                break;
        }
        return callback;
    }

    public void showCautionDialog() {
        Message message = new Message();
        message.setMessageTitle("ご注意");
        message.setMessageContent(getString(R.string.E_ABKF_C_005_001));
        // Uses callback 1, so pressing the button also clears the navigator state.
        AlertDialogHelper.showMessageWithButtons(this, message, createCallback(this, "1"), null, false);
    }

    public void showNullMessage() {
        // Shows the progress dialog with the message_null string and adds one to progressCount, so
        // a matching hideProgress is needed to dismiss it.
        showProgress(R.string.message_null);
    }
}
