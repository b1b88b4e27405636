/*
 * Builds the settings menu screen: it binds the menu rows, fetches a display user ID to show and
 * copy, and sends each row's tap to the screen it opens. The fields are set in initViews, and the
 * views in initData. The listeners attached in setupLayout then use both. The app settings entry
 * goes through MenuNavigator, and on authorization it may first run a customer confirmation
 * request. That request either opens the EULA screen or calls the supplied Callback directly. The
 * Callback is also kept in a field so that showErrorOnly can resume the flow for one error
 * identifier.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.network.request.GetAppAccountInfoRequest;
import jp.co.renriza.appbanking.shinkin.android.entity.DisplayUserId;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.callback.ActivityCallback;
import jp.co.renriza.appbanking.shinkinodd.ApplicationSession;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDCustomerInfo;
import jp.co.renriza.appbanking.shinkinodd.request.ConfirmCustomerRequest;
import jp.co.okashin.appbanking.R;

public class MenuActivity extends BaseAppActivity implements HeaderProvider {

    private AppSettings session = null;
    /**
     * Raw ID from the last successful fetch, without the hyphens shown on screen; the copy button
     * copies this value, so it stays null if the fetch never succeeded.
     */
    private String displayUserId = null;
    private RelativeLayout backLayout, versionInfoLayout, appRuleLayout, appResetLayout,
            privacyPolicyLayout, helpLayout, licenseLayout, copyLayout, settingLayout;
    private TextView idText;
    private Button copyButton;
    private View lineView;
    /**
     * Recomputed by updateContinuousCheckFlag just before each navigation to settings and read in
     * onAuthorized to decide whether confirmation must run first.
     */
    private boolean needsContinuousCheck = false;
    private MenuActivity activity;
    private ConfirmCustomerRequest logoutController;
    private ApplyInfo applyInfo;
    /**
     * Last Callback given to confirmCustomerThen, kept so showErrorOnly can run it when the
     * request fails with identifier OS01_01_01.
     */
    private Callback callback;

    private GetAppAccountInfoRequest userIdRepository;

    private interface Callback {
        void onComplete();
    }

    private MenuNavigator navigator;

    /**
     * Runs the customer confirmation request, then continues through complete. A response flag of
     * "1" defers complete: two session-wide callbacks are registered, and each clears applyInfo,
     * runs complete and finishes the activity handed to it. The EULA screen is opened only after
     * both are registered. Any other flag clears applyInfo and runs complete at once. Request
     * errors hide progress and show the result dialog, and complete is not run unless
     * showErrorOnly handles the error.
     */
    private void confirmCustomerThen(final Callback complete) {

        showNullMessage();
        // Stored before the request starts so an error reported through showErrorOnly can still
        // reach it.
        this.callback = complete;

        logoutController.execute(activity, new ApiResponseHandler<ODDCustomerInfo>(activity) {
            @Override
            public void onError(final CheckResult result, String errorMessage) {
                hideProgress();
                AlertDialogHelper.showCheckResult(activity, result);
            }

            @Override
            public void onSuccess(ODDCustomerInfo response) {

                hideProgress();

                // Only the exact string "1" takes the EULA path; null or any other value falls to
                // the direct completion branch.
                if ("1".equals(response.getCustomerConfirmFlag())) {

                    SessionManager.getInstance().setTransactionInfo(new ActivityCallback() {
                        @Override
                        public void onExecute(BaseAppActivity activity) {
                            applyInfo.clearAll();
                            complete.onComplete();
                            activity.finish();
                        }
                    });

                    ApplicationSession.getInstance().setNavigator(new jp.co.renriza.appbanking.shinkinodd.callback.ActivityCallback() {
                        @Override
                        public void handleResult(BaseAppActivity fromActivity) {
                            applyInfo.clearAll();
                            complete.onComplete();
                            fromActivity.finish();
                        }
                    });

                    PopinfoHelper.openEulaActivity(response, activity);

                } else {
                    applyInfo.clearAll();
                    complete.onComplete();
                }
            }
        });
    }

    private void updateContinuousCheckFlag() {
        // True only when no confirmation result is stored in the settings and the session's
        // confirm flag is not "1". For example, an empty stored result with flag "0" gives true,
        // while any non-empty stored result gives false.
        if (!InputValidator.isNonEmpty(AppSettings.getInstance2().getCustomerConfirmResult()) && !"1".equals(session.getCustomerConfirmFlag())) {
            needsContinuousCheck = true;
        } else {
            needsContinuousCheck = false;
        }
        AppLogger.info(getClass().toString(), "内部変数．継続的顧客確認判定実施要否:" + needsContinuousCheck);
    }

    @Override
    public void showErrorOnly(final CheckResult result) {
        // OS01_01_01 is treated as a signal to continue rather than as an error, so no dialog is
        // shown and any pending callback runs. Any other result shows a dialog whose button closes
        // the dialog and finishes this screen.
        if ("OS01_01_01".equals(result.getIdentifier())) {
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            AlertDialogHelper.showCheckResultWithListeners(activity,
                    result,
                    new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                            if (!"OS01_01_01".equals(result.getIdentifier())) {
                                finish();
                            }
                        }
                    },
                    null
            );
        }
    }

    private void showNoticeError() {
        Message message = new Message();
        message.setMessageContent(getString(R.string.E_A01_02_001));
        AlertDialogHelper.showMessage(activity, message, null);
    }

    @Override
    public HashMap<String, String> getHeaders(String remoteCacheKey) {
        HashMap<String, String> headers = new HashMap<>();
        // Every request made through this provider carries the session's user ID under the header
        // name "userId".
        headers.put("userId", session.getUserId());
        return headers;
    }

    @Override
    public void initViews() {
        // session, userIdRepository, navigator, applyInfo and logoutController are all read by the
        // later setup steps and click handlers, so they must be assigned here first.
        this.activity = this;
        session = AppSettings.getInstance2();

        userIdRepository = new GetAppAccountInfoRequest(this);
        navigator = MenuNavigator.getInstance(activity);
        applyInfo = ApplyInfo.getInstance();
        logoutController = new ConfirmCustomerRequest(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Each view field assigned below is dereferenced in setupLayout or in the ID fetch
        // callback, so this binding has to run before those.
        setContentView(R.layout.activity_menu);

        backLayout = findViewById(R.id.back_layout);
        versionInfoLayout = findViewById(R.id.version_info);
        appRuleLayout = findViewById(R.id.app_rule);
        privacyPolicyLayout = findViewById(R.id.privacy_policy);
        helpLayout = findViewById(R.id.help);
        licenseLayout = findViewById(R.id.license_info);
        appResetLayout = findViewById(R.id.app_reset);
        copyLayout = findViewById(R.id.copy_rll);
        copyButton = findViewById(R.id.copy_button);
        idText = findViewById(R.id.id_tv);
        settingLayout = findViewById(R.id.layout_setting);
        lineView = findViewById(R.id.view_line);
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText("1.4.3");
    }

    @Override
    public void setupListeners() {

        // The display ID is requested only when a user ID is stored, because getHeaders sends that
        // ID; otherwise the copy row and settings row keep their layout visibility.
        if (InputValidator.isNonEmpty(session.getUserId())) {
            showNullMessage();
            userIdRepository.execute(
                    activity,
                    new ApiResponseHandler<DisplayUserId>(this) {

                        @Override
                        public void onError(CheckResult result, String additional) {
                            // Errors only hide progress and leave the copy and settings rows
                            // unrevealed, so no error dialog is shown for this fetch.
                            hideProgress();
                        }

                        @Override
                        public void onSuccess(DisplayUserId response) {

                            hideProgress();

                            // 取得した表示用ユーザIDが取得できた場合だけ表示
                            if (InputValidator.isNonEmpty(response.getDisplayuserId())) {
                                copyLayout.setVisibility(View.VISIBLE);
                                displayUserId = response.getDisplayuserId();
                                // The regex inserts a hyphen after each run of five characters,
                                // and the substring drops the final character. For example,
                                // "ABCDEFGHIJ" becomes "ABCDE-FGHIJ-" and then "ABCDE-FGHIJ".
                                String txtID = displayUserId.replaceAll("(.{5})", "$1-");
                                idText.setText(txtID.substring(0, txtID.length() - 1));
                                // The settings row and its divider are revealed only once a
                                // display ID is known, so the settings entry stays hidden for
                                // users whose fetch fails or returns empty.
                                settingLayout.setVisibility(View.VISIBLE);
                                lineView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }

    }

    @Override
    public void onSpecialError(final CheckResult result) {
        // Dismissing this dialog always finishes the screen, whatever the result identifier.
        AlertDialogHelper.showCheckResultWithListeners(this,
                result,
                new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        finish();
                    }
                },
                null
        );
    }

    @Override
    public void setupLayout() {

        // 戻るボタン押下処理
        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiMenuAction.back.name());

                finish();
            }
        });

        // バージョン情報ボタン押下処理
        versionInfoLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiMenuAction.versionUpInfo.name());

                // インテント作成
                Intent i = new Intent(MenuActivity.this, VersionUpdateActivity.class);
                i.putExtra("FromMenuFlg", true);
                startActivity(i);
            }
        });

        // 利用規約ボタン押下処理
        appRuleLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiMenuAction.kiyaku.name());

                // インテント作成
                Intent i = new Intent(MenuActivity.this, EulaActivity.class);
                i.putExtra("FromMenuFlg", true);
                startActivity(i);
            }
        });

        // プライバシーポリシーボタン押下処理
        privacyPolicyLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Both values come from string resources. An open type of "0" shows the policy in
                // PrivacyPolicyActivity. Any other value hands the URL to an external viewer
                // through ACTION_VIEW.
                String url = getString(R.string.privacy_policy_url);
                String openType = getString(R.string.privacy_policy_open_type);
                    // The URL is validated even when the in-app screen is used, so an invalid URL
                    // resource blocks both paths with the same notice.
                    if (URLUtil.isValidUrl(url)) {
                        Intent intent;
                        if ("0".equals(openType)) {
                            intent = new Intent(MenuActivity.this, PrivacyPolicyActivity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // startActivity throws when no installed app can handle the view
                            // intent; that case is reported with the same notice as an invalid
                            // URL.
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                showNoticeError();
                            }
                        }
                    } else {
                        showNoticeError();
                    }
            }
        });

        // ヘルプボタン押下処理
        helpLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiMenuAction.help.name());

                // インテント作成
                Intent i = new Intent(MenuActivity.this, HelpActivity.class);
                startActivity(i);
            }
        });

        // ライセンス情報ボタン押下処理
        licenseLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiMenuAction.licenseInfo.name());

                // インテント作成
                Intent i = new Intent(MenuActivity.this, LicenseActivity.class);
                startActivity(i);
            }
        });

        // アプリ初期化ボタン押下処理
        appResetLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiMenuAction.appShokika.name());

                // インテント作成
                Intent i = new Intent(MenuActivity.this, InitActivity.class);
                startActivity(i);
            }
        });

        // コピーボタン押下処理
        copyButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiMenuAction.userIdCopy.name());

                AppLogger.info(getClass().toString(), "コピーしたユーザID： " + displayUserId);

                ClipboardManager cm = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                // Copies the unformatted ID, not the hyphenated text shown in idText.
                cm.setPrimaryClip(ClipData.newPlainText("label", displayUserId));

                Message message = new Message();
                message.setMessageTitle("お知らせ");
                message.setMessageContent(getResources().getString(R.string.I_A01_02_001));
                AlertDialogHelper.showMessage(MenuActivity.this, message, null);
            }
        });

        // アプリ設定ボタン押下処理
        settingLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiMenuAction.settei.name());

                // A new listener replaces the previous one on every tap, so only the latest tap's
                // handling runs when navigation completes.
                navigator.setNavigationListener(new MenuNavigator.NavigationListener() {
                    @Override
                    public void onAuthorized() {
                        // When confirmation is needed, SettingActivity opens only after
                        // confirmCustomerThen completes. That can be right after the request,
                        // after the EULA flow finishes, or through showErrorOnly for identifier
                        // OS01_01_01.
                        if (needsContinuousCheck) {
                            confirmCustomerThen(new Callback() {
                                @Override
                                public void onComplete() {
                                    // インテント作成
                                    Intent i = new Intent(MenuActivity.this, SettingActivity.class);
                                    startActivity(i);
                                }
                            });
                        } else {
                            // インテント作成
                            Intent i = new Intent(MenuActivity.this, SettingActivity.class);
                            startActivity(i);
                        }
                    }

                    @Override
                    public void onUnauthorized() {
                        // nop.
                    }
                });

                // The flag must be refreshed before navigate, because onAuthorized reads it and
                // settings can change between taps.
                updateContinuousCheckFlag();
                navigator.navigate();
            }
        });
    }

}
