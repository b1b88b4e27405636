/*
 * Base activity that fixes the order of screen setup and turns server check results into error
 * dialogs. onCreate can stop early in two cases: when state is being restored without a CSRF
 * token, or, on API level 28 only, when phone-state permission is missing, in which case it opens
 * the navigator's settings intent and finishes. Otherwise it logs and then calls initViews,
 * initData, setupListeners and setupLayout in that order. handleCheckResult chooses a dialog
 * helper by result code, and each helper shows a dialog through AlertDialogHelper and acts when
 * its button is pressed. Subclasses supply hideProgress and may override onSpecialError and
 * onUnhandledError.
 */
package jp.co.renriza.appbanking.shinkinabk.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.navigation.Navigator;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.KeyboardUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.PermissionRequester;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;

/**
 * アプリケーションの共通基底Activityクラス。
 *
 * <p>
 * 画面の初期化処理の呼び出し順を統一し、
 * 結果コードに応じたエラーダイアログ表示などの共通エラーハンドリングを集約する。
 * </p>
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Activity生成時の共通処理。
     *
     * @param savedInstanceState 保存された状態
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 状態復元時にセッションが無い場合は初期化処理を行わない
        if (savedInstanceState != null && !"StartingActivity".equals(this.getClass().getSimpleName()) && TextUtils.isEmpty(SessionState.getInstance().getCsrfToken())) {
            // Returning here skips all four init hooks, so a subclass can be created with no views
            // or listeners set up. StartingActivity is exempt, matched by its simple class name.
            return;
        }

        // The permission gate runs only when SDK_INT equals Android P exactly, and other versions
        // skip it.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            if (!PermissionRequester.hasPermissions(this, Manifest.permission.READ_PHONE_STATE) &&
                    !"StartingActivity".equals(this.getClass().getSimpleName())) {
                Intent intent = AppState.getInstance().getServiceInfo().createSettingsIntent(this);
                // NEW_TASK together with CLEAR_TASK drops the current back stack, so the settings
                // screen becomes the task root.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Finishing and returning ensures that none of the init hooks run for this
                // instance.
                finish();
                return;
            }
        }

        AppLogger.info(this.getClass().toString(), "画面処理開始");

        // The hooks run in this fixed order, so initData can use views made by initViews, and
        // setupListeners can rely on both.
        initViews();

        initData(savedInstanceState);

        setupListeners();

        setupLayout();
    }

    /**
     * 画面初期化処理。onCreate()から最初に呼ばれる。
     */
    public abstract void initViews();

    /**
     * データ初期化処理。initViews()の後に呼ばれる。
     *
     * @param savedInstanceState 保存された状態
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * リスナー設定処理。initData()の後に呼ばれる。
     */
    public abstract void setupListeners();

    /**
     * 画面のレイアウト設定処理。onCreate()の最後に呼ばれる。
     */
    public abstract void setupLayout();

    /**
     * Every listed branch of handleCheckResult calls this directly, and the default branch reaches
     * it through the base onUnhandledError.
     */
    public abstract void hideProgress();

    /**
     * Codes are matched as plain literals. Example: 1072 clears the session tokens, shows a dialog
     * whose button relaunches through the settings intent, clears the stored refresh token and
     * hides progress. Any code not listed falls to default.
     */
    public void handleCheckResult(CheckResult result) {
        switch (result.getCode()) {
            case 401:
            case 403:
            case 1071:
            case 1073:
            case 11001:
            case 11003:
                // Tokens are cleared at once, and the relaunch itself happens only later, when the
                // dialog button is pressed.
                SessionState.getInstance().clearTokens();
                showErrorAndRelaunch(result);
                hideProgress();
                break;
            case 1072:
            case 11002:
                SessionState.getInstance().clearTokens();
                showErrorAndRelaunch(result);
                // Unlike the group above, these codes also remove the persisted refresh token.
                AppSettings.clearRefreshToken(this);
                hideProgress();
                break;
            case 1906:
            case 19006:
                showErrorAndLogin(result);
                hideProgress();
                break;
            case 1907:
            case 1908:
            case 19007:
            case 19008:
                // These codes go to the navigator's handleResult together with this activity, and
                // no dialog is shown here.
                AppState.getInstance().getServiceInfo().handleResult(this, result);
                hideProgress();
                break;
            case 1909:
            case 19009:
                // The button dismisses the dialog, opens the store details page for this app's
                // package name with ACTION_VIEW, and then clears the navigator state.
                AlertDialogHelper.showCheckResultWithListeners(BaseActivity.this, result, new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        String appPackageName = getPackageName();
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        AppState.getInstance().getServiceInfo().clear();
                    }
                }, null);
                hideProgress();
                break;
            case 1074:
            case 11004:
                // Only when branch info equals systemModel_1st does the subclass hook run and the
                // refresh token get cleared here. Otherwise showErrorDialog is used, which clears
                // the refresh token itself.
                if (SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo())) {
                    onSpecialError(result);
                    AppSettings.clearRefreshToken(this);
                } else {
                    showErrorDialog(result);
                }
                hideProgress();
                break;

            default:
                showErrorOnly(result);
                // The default branch does not call hideProgress directly, so an override of
                // onUnhandledError must hide progress itself or the progress stays counted.
                onUnhandledError(result);
                break;
        }
    }

    /**
     * The stored refresh token is cleared as soon as the dialog is requested, not on the button
     * press; the button only dismisses the dialog.
     */
    public void showErrorDialog(CheckResult result) {
        AppSettings.clearRefreshToken(this);
        AlertDialogHelper.showCheckResultWithListeners(this,result, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
            }
        }, null);
    }

    /**
     * The relaunch intent comes from the navigator after its state is cleared. Unlike the
     * permission path in onCreate, no task flags are set and this activity is not finished.
     */
    public void showErrorAndRelaunch(CheckResult result) {
        AlertDialogHelper.showCheckResultWithListeners(this,result, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                Navigator navigator =   AppState.getInstance().getServiceInfo();
                navigator.clear();
                Intent intent = navigator.createSettingsIntent(BaseActivity.this);
                startActivity(intent);
            }
        }, null);
    }

    /**
     * The result is shown without a custom listener, so no follow-up action runs when the dialog
     * closes.
     */
    public void showErrorOnly(CheckResult result) {
        AlertDialogHelper.showCheckResult(this, result);
    }

    /**
     * This default hook for unlisted codes only hides progress.
     */
    protected void onUnhandledError(CheckResult result) {
        hideProgress();
    }

    /**
     * It is empty by default and is called only for 1074 or 11004 when branch info is
     * systemModel_1st.
     */
    public void onSpecialError(CheckResult result) {
    }

    /**
     * Progress stays visible until the button is pressed; then it is hidden, the dialog is
     * dismissed and the navigator state is cleared.
     */
    public void showErrorAndHideProgress(CheckResult result) {
        AlertDialogHelper.showCheckResultWithListeners(this,result, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                BaseActivity.this.hideProgress();
                AlertDialogHelper.getDialog().dismiss();
                AppState.getInstance().getServiceInfo().clear();
            }
        }, null);
    }

    /**
     * It works like showErrorAndHideProgress but leaves the navigator state untouched.
     */
    public void showErrorAndCloseProgress(CheckResult result) {
        AlertDialogHelper.showCheckResultWithListeners(this,result, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                BaseActivity.this.hideProgress();
                AlertDialogHelper.getDialog().dismiss();
            }
        }, null);
    }

    /**
     * On button press the dialog is dismissed first, and then the navigator starts its screen from
     * this activity.
     */
    public void showErrorAndLogin(CheckResult result) {
        AlertDialogHelper.showCheckResultWithListeners(this, result, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                AppState.getInstance().getServiceInfo().startScreen(BaseActivity.this);
            }
        }, null);
    }

    /**
     * タッチイベントを共通処理に渡してから通常のディスパッチを行う
     *
     * @param event タッチイベント
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Keyboard handling runs before normal dispatch and its result is ignored, so touches
        // still reach the views.
        KeyboardUtils.hideKeyboardOnTouch(event, this);
        return super.dispatchTouchEvent(event);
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
}
