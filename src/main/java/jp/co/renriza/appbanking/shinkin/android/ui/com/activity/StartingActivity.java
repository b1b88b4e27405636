/*
 * Launch screen that fetches version and configuration data from the server and decides which
 * screen comes next. setupListeners loads the stored user id and refresh token and shows a caution
 * dialog if that fails. onStart runs on every return to the foreground: on Android P it first asks
 * for the phone-state permission, and on other versions it calls fetchVersionInfo directly. A
 * successful response fills the session and pass settings singletons, updates the stored EULA and
 * version prompt flags and the review date, then routes to the EULA screen, the version update
 * screen, the opt-in flow with the top screen, or the push explanation screen. Errors and
 * permission refusals end in dialogs or in closing the app.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.navigation.Base64BitmapUtil;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.entity.SBUpdateCheckVersion;
import jp.co.renriza.appbanking.shinkin.android.network.request.UpdateCheckVersionRequest;
import jp.co.renriza.appbanking.shinkin.android.session.AppPassSettings;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.PermissionRequester;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.okashin.appbanking.R;

public class StartingActivity extends BaseAppActivity
        implements HeaderProvider, PermissionRequester.PermissionResultListener, PermissionRequester.PermissionDeniedCallback {

    /**
     * Reference to this activity for use inside the anonymous response handler and click
     * listeners, where this would mean the inner object.
     */
    private StartingActivity activity;
    private UpdateCheckVersionRequest updateRequester;
    /**
     * Stays null until requestPhonePermission runs, which is why onRequestPermissionsResult checks
     * it before forwarding.
     */
    private PermissionRequester permissionHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_starting);
        super.onCreate(savedInstanceState);
        // 既存タスクが前面に戻されただけの起動では終了する
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    public void initViews() {
        this.activity = this;
        this.updateRequester = new UpdateCheckVersionRequest(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setupListeners() {
        SessionState sessionDataMap = AppSettings.getInstance2();
        try {
            // Both loads must succeed. If either throws, the caution dialog is shown and the
            // method returns before clearTokens, so tokens are cleared only after a complete load.
            sessionDataMap.loadUserId(this);
            sessionDataMap.loadRefreshToken(this);
        } catch (Exception e) {
            showCautionDialog();
            e.printStackTrace();
            return;
        }
        AppSettings.getInstance2().clearTokens();
    }

    @Override
    public void setupLayout() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The permission step runs only on API level 28 exactly; on 27 or 29 the version check
        // starts at once.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            requestPhonePermission();
        } else {
            fetchVersionInfo();
        }
    }

    private void requestPhonePermission() {
        permissionHelper = PermissionRequester.getInstance(this,
                Manifest.permission.READ_PHONE_STATE);
        permissionHelper.setDenyCallback(this);

        // If the permission is already held, no prompt is shown. Otherwise the request is made
        // with code 0, and the result comes back through onRequestPermissionsResult into the
        // helper, which was built with this activity as its listener and deny callback.
        if (!PermissionRequester.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            permissionHelper.requestPermissions(0);
        } else {
            fetchVersionInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionHelper != null) {
            // Only grantResults are forwarded; the permission names are not passed on.
            permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    private void fetchVersionInfo() {
        // onStart runs on every return to the foreground. The request is sent only while no
        // progress is showing, i.e. no request is still under way (progressCount is 0).
        if (progressCount != 0) {
            return;
        }
        // Paired with the hideProgress call at the start of both onSuccess and onError.
        showNullMessage();

        updateRequester.execute(activity, new ApiResponseHandler<SBUpdateCheckVersion>(this) {

            @Override
            public void onSuccess(SBUpdateCheckVersion updateCheckVersion) {
                hideProgress();

                AppSettings sessionDataMap = AppSettings.getInstance2();
                // Copies the CSRF token with its header and parameter names, the sender mail
                // address, the registration status and the push explanation URL into the session;
                // PushExplanationActivity later reads that URL.
                sessionDataMap.setCsrfToken(updateCheckVersion.getCsrfToken().getToken());
                sessionDataMap.setCsrfHeaderName(updateCheckVersion.getCsrfToken().getHeaderName());
                sessionDataMap.setCsrfParameterName(updateCheckVersion.getCsrfToken().getParameterName());
                sessionDataMap.setSenderMailAddress(updateCheckVersion.getSenderMail());
                sessionDataMap.setRegistrationPattern(updateCheckVersion.getStatus());
                sessionDataMap.setPushExplanationUrl(updateCheckVersion.getPushNotificationDescriptionUrl());
                AppPassSettings passSettings = AppPassSettings.getInstance();
                // The header logo arrives as Base64 text and is decoded to a bitmap before it is
                // stored with the other pass display settings.
                passSettings.setAppPassHeaderLogo(Base64BitmapUtil.decodeBitmap(updateCheckVersion.getAppPassHeaderLogo()));
                passSettings.setAppPassColor(updateCheckVersion.getAppPassColor());
                passSettings.setPassBannerColor(updateCheckVersion.getPassBannarColor());
                passSettings.setPassBannerText(updateCheckVersion.getPassBannarText());
                passSettings.setDrivingPhotoLinkText(updateCheckVersion.getDrivingPhotoLinkText());
                passSettings.setDrivingPhotoLinkUrl(updateCheckVersion.getDrivingPhotoLinkUrl());
                passSettings.setMyNumberPhotoLinkText(updateCheckVersion.getMyNumberPhotoLinkText());
                passSettings.setMyNumberPhotoLinkUrl(updateCheckVersion.getMyNumberPhotoLinkUrl());
                // Runs before the EULA check below, so it reads the EULA shown flag as it was
                // before this response could reset it.
                applyReviewPrompt();

                // An empty or null stored agreement number means no agreement has been recorded
                // yet, so the first start message flag is set.
                if (TextUtils.isEmpty(sessionDataMap.getAgreeChangeNo())) {
                    sessionDataMap.setShowFirstStartAppMsgFlg(true);
                } else {
                    sessionDataMap.setShowFirstStartAppMsgFlg(false);
                }

                // The stored account share notification flag is cleared to 0 when it was 1 but the
                // server's using flag is anything other than 1, including null.
                if ("1".equals(jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(activity, "accountShareServiceNotificationSetShowFlag"))
                        && !"1".equals(updateCheckVersion.getAccountShareServiceUsingFlag())) {
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "accountShareServiceNotificationSetShowFlag", "0");
                }
                //EULA合意番号が一致しない場合
                if (!sessionDataMap.getAgreeChangeNo().equals(updateCheckVersion.getContractNumber())) {
                    // Clearing the flag and storing the new number resets the stored EULA prompt
                    // flag once for each new contract number the server sends.
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putBoolean(activity, "EULAPromptFlag", false);
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "agreeChangeNo", updateCheckVersion
                            .getContractNumber());
                }

                //アプリ更新情報登録番号と更新履歴番号が両方とも取得できた場合
                if (InputValidator.isNotEmpty(updateCheckVersion.getVersionUpInfoRegistNum()) &&
                        InputValidator.isNotEmpty(updateCheckVersion.getVersionUpInfoUpdateNum())) {
                    if (!sessionDataMap.getVersionAppInfoRegisterNo().equals(updateCheckVersion.getVersionUpInfoRegistNum()) ||
                            !sessionDataMap.getVersionAppInfoUpdateNo().equals(updateCheckVersion.getVersionUpInfoUpdateNum())) {
                        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putBoolean(activity, "versionPromptFlag", false);
                        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "versionAppInfoRegisterNo", updateCheckVersion
                                .getVersionUpInfoRegistNum());
                        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "versionAppInfoUpdateNo", updateCheckVersion
                                .getVersionUpInfoUpdateNum());
                    }
                } else {
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putBoolean(activity, "versionPromptFlag", true);
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "versionAppInfoRegisterNo", updateCheckVersion
                            .getVersionUpInfoRegistNum());
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "versionAppInfoUpdateNo", updateCheckVersion
                            .getVersionUpInfoUpdateNum());
                }
                AppLogger.info(StartingActivity.this.activity.getClass().toString(), "[アプリ内レビュー]：起動完了後情報を取得開始");
                // These getters are called on each start; their return values are not kept here.
                PopinfoHelper.getInAppReviewShowDate(StartingActivity.this.activity);
                PopinfoHelper.getInAppReviewShowingFlg(StartingActivity.this.activity);
                PopinfoHelper.getAppStartCount(StartingActivity.this.activity);
                PopinfoHelper.getAppStartCountBeginDate(StartingActivity.this.activity);
                AppLogger.info(StartingActivity.this.activity.getClass().toString(), "[アプリ内レビュー]：起動完了後情報を取得終了");

                // Routing order: an unset EULA flag wins, then an unset version flag. Only when
                // both are set does the opt-in check choose between the opt-in flow followed by
                // TopActivity and PushExplanationActivity, which runs the opt-in flow itself. Each
                // branch finishes this activity.
                if (!sessionDataMap.isEulaPromptFlag()) {
                    //EULA同意画面
                    Intent userAgreementIntent = new Intent(StartingActivity.this, EulaActivity.class);
                    userAgreementIntent.putExtra("IsVersionFlg", sessionDataMap.isVersionPromptFlag());
                    userAgreementIntent.putExtra("FromMenuFlg", false);

                    startActivity(userAgreementIntent);
                    finish();
                }
                else if (!sessionDataMap.isVersionPromptFlag()) {
                    //バージョン更新画面
                    Intent versionUpdateIntent = new Intent(StartingActivity.this, VersionUpdateActivity.class);

                    startActivity(versionUpdateIntent);
                    finish();
                }
                else {
                    if (PopinfoHelper.shouldShowOptinDialog(activity)) {
                        PopinfoHelper.startOptinFlow(activity, new PopinfoHelper.OptinListener() {
                            @Override
                            public void onFinished() {
                                Intent intent = new Intent(StartingActivity.this, TopActivity.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();

                            }
                        });
                    }
                    else {
                        Intent pushExplanationIntent = new Intent(StartingActivity.this, PushExplanationActivity.class);
                        startActivity(pushExplanationIntent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }
            }

            @Override
            public void onError(CheckResult checkResult, String appCode) {
                // The dialog's callback comes from createCallback with code 1, the same code
                // showErrorOnly uses.
                hideProgress();
                AlertDialogHelper.showCheckResultWithListeners(activity, checkResult,
                        createCallback(activity, "1"), null);
            }
        });
    }

    private void applyReviewPrompt() {
        String reviewUseFlag = getResources().getString(R.string.in_app_review_use_flg);
        String inAppReviewShowDate = PopinfoHelper.getInAppReviewShowDate(activity);
        // EULA表示済するかのチェック
        boolean showedEULAPromptFlag = jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getBoolean2(activity, "EULAPromptFlag");
        // アプリ内レビュー機能が有効する
        if ("1".equals(reviewUseFlag) && TextUtils.isEmpty(inAppReviewShowDate)) {
            // インストールした時、アプリ内レビュー表示対象日格納バックアップ
            int showInvalDay = getResources().getInteger(R.integer.in_app_review_show_interval_days);
            int firstShowInvalDay = getResources().getInteger(R.integer.in_app_review_first_interval_days);
            String showDate;
            // EULA表示済する場合
            if (showedEULAPromptFlag) {
                showDate = DateUtils.getDateByInterval(-showInvalDay);
            } else {
                showDate = DateUtils.getDateByInterval(-showInvalDay + firstShowInvalDay);
            }
            showDate = DateUtils.convertDateFormat(showDate, "yyyyMMdd", "yyyy/MM/dd");
            AppSettings.getInstance2().setInAppReviewShowDate(showDate);
        }
    }

    @Override
    public void showErrorOnly(final CheckResult checkResult) {
        AlertDialogHelper.showCheckResultWithListeners(this, checkResult, createCallback(activity, "1"), null);
    }

    @Override
    public ClickGuardListener createCallback(BaseActivity activity, String s) {
        return super.createCallback(activity, s);
    }

    @Override
    public HashMap<String, String> getHeaders(String url) {
        // Returns null for every address, so this activity supplies no header map of its own.
        return null;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // A granted permission continues with the same version check that onStart uses on other
        // API levels.
        fetchVersionInfo();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        SBApplication application = (SBApplication) getApplication();
        // A plain denial closes every open activity of the application instead of continuing
        // without the permission.
        application.finishAllActivities();
    }

    @Override
    public void onPermanentlyDenied() {
        // The settings button dismisses the dialog and opens the system app details page for this
        // package. The close button dismisses it and finishes this activity.
        ClickGuardListener callbackSetting = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();

                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        };
        ClickGuardListener callbackClose = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                activity.finish();
            }
        };

        Message message = new Message();
        message.setMessageTitle("ご注意");
        message.setMessageContent(getString(R.string.I_A01_01_001));

        AlertDialogHelper.showMessageWithButtons(this, message, callbackSetting, callbackClose, true);
    }
}
