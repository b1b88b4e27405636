/*
 * Shows a password sign-in screen that trades the entered password for server tokens and, when the
 * stored auth method is "2" and a refresh token is saved, offers biometric sign-in instead.
 * initViews reads the launch flags and the shared session, initData inflates the layout and finds
 * its views, and setupLayout wires listeners to those views, so it needs initData's lookups first.
 * The password path runs requestServerToken, which hands this activity (the HeaderProvider behind
 * getHeaders) to MakeTokenRequest; the biometric path, from onStart, runs finishWithAccessToken.
 * Success paths set RESULT_OK and, when authorizationFlag is set, tell MenuNavigator to proceed,
 * while back and error paths tell it to cancel.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.aut.activity;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.util.HashMap;
import java.util.concurrent.Executor;

import jp.co.renriza.appbanking.shinkin.android.fingerprint.FingerprintDialog;
import jp.co.renriza.appbanking.shinkin.android.entity.SBMakeToken;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.InitActivity;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.login.callback.AccessTokenCallback;
import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;
import jp.co.renriza.appbanking.shinkinabk.login.token.AccessTokenFlow;
import jp.co.renriza.appbanking.shinkinabk.login.token.MakeTokenRequest;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.okashin.appbanking.R;

/**
 * Implements HeaderProvider so requests built with this activity can read its headers, and
 * FingerprintDialog.AuthResultListener so the dialog used below API 28 reports lockout, success
 * and failure back through onLockout, onSucceeded and onFailed.
 */
public class ServerAuthActivity extends BaseAppActivity implements HeaderProvider, FingerprintDialog.AuthResultListener {

    private RelativeLayout backLayout;

    private EditText passwordInput;

    private RelativeLayout linkLayout;

    private Button certifyButton;

    private RelativeLayout clearButton;

    /**
     * Holds the most recent password token request; a new one is made on every certify click.
     */
    private MakeTokenRequest tokenRequester = null;

    /**
     * Recreated in every onStart and cleared in onStop or on lockout, so it is null while the
     * activity is stopped; callers check for null.
     */
    private FingerprintDialog biometricAuthHelper = null;

    private KeyguardManager keyguardManager;

    private FingerprintManagerCompat fingerprintManager;

    /**
     * Shared session object that supplies the user id, auth method and stored refresh token, and
     * receives the access and CSRF tokens on success.
     */
    private jp.co.renriza.appbanking.shinkin.android.session.AppSettings userSession = null;

    /**
     * Read from the "authorizationFlag" extra; when true, success paths call MenuNavigator.proceed
     * and back or error paths call MenuNavigator.cancel.
     */
    private boolean authorizationFlag;

    /**
     * Read from the "settingFlag" extra; when true, biometric sign-in is not started in onStart
     * and getHeaders sends authMethodChangeFlg "1".
     */
    private boolean settingFlag;

    /**
     * Read from the "isPasswordNeedInputFlag" extra; when true, getHeaders sends
     * passwordInputOmittedSet "0" and the notice dialog after a token response is not shown.
     */
    private boolean passwordInputOmitted;

    /**
     * Self reference set in initViews and used inside the anonymous listeners; it is null until
     * initViews has run.
     */
    private ServerAuthActivity activity;

    /**
     * login common process
     */
    private void finishWithAccessToken() {

        // Gets an access token without re-entering the password; used only after biometric success
        // from either the system prompt or FingerprintDialog.
        AccessTokenFlow accessTokenFlow = new AccessTokenFlow(this, AccessTokenFlow.TokenRequester.ACCESS_TOKEN);
        accessTokenFlow.setCallback(new AccessTokenCallback() {
            @Override
            public void onComplete() {
                if (authorizationFlag) {
                    MenuNavigator.getInstance(activity).proceed();
                }
                // The same finish sequence as the success branches of requestServerToken: optional
                // menu proceed, RESULT_OK, then finish with no transition animation.
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(0, 0);
            }
        });
        accessTokenFlow.start();
    }

    /**
     * request Server Token.
     */
    private void requestServerToken() {

        showNullMessage();
        // The request is given this activity, which as HeaderProvider builds the user id, password
        // and auth-method headers in getHeaders.
        tokenRequester = new MakeTokenRequest(this);
        tokenRequester.execute(activity, new ApiResponseHandler<SBMakeToken>(activity) {
            @Override
            public void onError(CheckResult checkResult, String s) {
                // On failure the activity stays open with the password still entered, so the user
                // can retry.
                hideProgress();
                AlertDialogHelper.showCheckResult(activity, checkResult);
            }

            @Override
            public void onSuccess(SBMakeToken sbMakeToken) {
                // Decided from session state read before any token from this response is stored.
                // Example: auth method "1", no stored refresh token and passwordInputOmitted false
                // shows the notice; auth method "0" never does.
                boolean isShowImportantNoticeDialog = false;

                // 認証方式が生体またはパスワード不要で、「ご注意」ダイアログの表示を行う
                if (("1".equals(userSession.getPasswordInputOmittedSet()) || "2".equals(userSession.getPasswordInputOmittedSet()))
                        && !InputValidator.isNotEmpty(userSession.getRefreshToken())
                        && !Boolean.TRUE.equals(passwordInputOmitted)) {

                    isShowImportantNoticeDialog = true;
                }

                hideProgress();

                // Access and CSRF values are saved before the refresh token, so they stay in the
                // session even if saving the refresh token fails below.
                userSession.setAccessToken(sbMakeToken.getAccessToken());
                userSession.setCsrfToken(sbMakeToken.getCsrfToken().getToken());
                userSession.setCsrfHeaderName(sbMakeToken.getCsrfToken().getHeaderName());
                userSession.setCsrfParameterName(sbMakeToken.getCsrfToken().getParameterName());
                AppSettings.putString(activity, "refreshTokenActiveDays", sbMakeToken.getRefreshTokenValidTime());

                if (InputValidator.isNotEmpty(sbMakeToken.getRefreshToken())) {

                    try {
                        // If encrypting or storing the refresh token throws, a caution dialog is
                        // shown and the method returns, so the activity neither sets a result nor
                        // finishes.
                        AppSettings.putEncryptedRefreshToken(activity, sbMakeToken.getRefreshToken());
                    } catch (Exception e) {
                        showCautionDialog();
                        e.printStackTrace();
                        return;
                    }
                }

                if (isShowImportantNoticeDialog) {

                    // ご注意ダイアログを表示する
                    Message message = new Message();
                    message.setMessageTitle("\u3054\u6ce8\u610f");

                    // Method "2" picks messages that name life_auth, other methods pick plain
                    // ones; a validity value of "0" picks the variant without a period, otherwise
                    // the value is filled in. Example: method "2" with "30" gives I_ABK_01_002
                    // with life_auth and "30".
                    if ("2".equals(userSession.getPasswordInputOmittedSet())) {
                        if ("0".equals(sbMakeToken.getRefreshTokenValidTime())) {
                            message.setMessageContent(getString(R.string.I_ABK_01_022, getString(R.string.life_auth)));
                        } else {
                            message.setMessageContent(getString(R.string.I_ABK_01_002, getString(R.string.life_auth), sbMakeToken.getRefreshTokenValidTime()));
                        }
                    } else {
                        if ("0".equals(sbMakeToken.getRefreshTokenValidTime())) {
                            message.setMessageContent(getString(R.string.I_ABK_01_021));
                        } else {
                            message.setMessageContent(getString(R.string.I_ABK_01_001, sbMakeToken.getRefreshTokenValidTime()));
                        }
                    }

                    // Finishing waits until the user taps the dialog button; the dialog is shown
                    // non-cancelable via the last argument false, so this listener is the way out.
                    ClickGuardListener clickListener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();

                            if (authorizationFlag) {
                                MenuNavigator.getInstance(activity).proceed();
                            }
                            setResult(RESULT_OK);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    };

                    AlertDialogHelper.showMessageWithButtons(
                            ServerAuthActivity.this,
                            message,
                            clickListener,
                            null,
                            false
                    );

                } else {

                    // With no notice to show, the activity finishes at once in the same way as the
                    // dialog button would.
                    if (authorizationFlag) {
                        MenuNavigator.getInstance(activity).proceed();
                    }
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });
    }

    /**
     * show the fingerprint is unavailable.
     */
    private void showFingerprintUnavailable() {

        // Shown when biometrics are locked out, from either the system prompt (error 7) or
        // FingerprintDialog.onLockout; the user can still sign in with the password.
        Message message = new Message();
        message.setMessageTitle("\u3054\u6ce8\u610f");
        message.setMessageContent(getString(R.string.I_A01_03_010, getString(R.string.life_auth)));
        AlertDialogHelper.showMessage(this, message, null);
    }

    /**
     * show the fingerprint dialog.
     */
    @TargetApi(28)
    private void showFingerprintPrompt() {

        // Create a new CancellationSignal to allow the user to cancel the fingerprint operation
        final CancellationSignal cancellationSignal = new CancellationSignal();

        // Instantiate a new BiometricPrompt instance
        BiometricPrompt mBiometricPrompt = new BiometricPrompt.Builder(this)
                .setTitle(getString(R.string.fingerprint_text))
                .setNegativeButton(getString(R.string.date_picker_cancel_text), getMainExecutor(), new DialogInterface.OnClickListener() {
                    // The cancel button only cancels the signal, which ends the prompt; it does
                    // not finish the activity, so the password form stays usable.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!cancellationSignal.isCanceled()) {
                            cancellationSignal.cancel();
                        }
                    }
                })
                .setDescription(getString(R.string.fingerprint_guidance_text, getString(R.string.app_name)))
                .setSubtitle(getString(R.string.fingerprint_header_text))
                .build();

        // Instantiate a new BiometricPrompt.AuthenticationCallback
        final BiometricPrompt.AuthenticationCallback mAuthenticationCallback = new
                BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Only lockout gets extra handling; any other error code, such as a
                        // cancel, just closes the prompt and leaves the password form.
                        super.onAuthenticationError(errorCode, errString);

                        // BIOMETRIC_ERROR_LOCKOUT = 7
                        if (errorCode == 7) {

                            if (!cancellationSignal.isCanceled()) {
                                cancellationSignal.cancel();
                            }
                            // 生体認証が利用できない場合の処理を行う
                            showFingerprintUnavailable();
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        // Help and single failed matches only reach the default callback, so the
                        // prompt stays open for another try.
                        super.onAuthenticationHelp(helpCode, helpString);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                    }

                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        // Biometric success skips the password request and goes straight to the
                        // access token flow.
                        super.onAuthenticationSucceeded(result);
                        // 認証成功の場合、AccessToken を取得を行う
                        finishWithAccessToken();
                    }
                };

        // Instantiate a new Executor
        Executor executor = this.getMainExecutor();

        // Start the fingerprint dialog
        mBiometricPrompt.authenticate(cancellationSignal, executor, mAuthenticationCallback);
    }

    //=============================================================================
    // implements
    //=============================================================================

    @Override
    public HashMap<String, String> getHeaders(String s) {
        // Built fresh per call, so the current text of the password field is read at request time.
        HashMap<String, String> headers = new HashMap<>();

        headers.put("userId", userSession.getUserId());
        headers.put("password", passwordInput.getText().toString());
        headers.put("authMethod", userSession.getPasswordInputOmittedSet());

        // 契約者情報設定画面の場合
        if (settingFlag) {
            // Tells the server whether the request comes from the contract settings screen, based
            // on settingFlag.
            headers.put("authMethodChangeFlg", "1");
        } else {
            headers.put("authMethodChangeFlg", "0");
        }

        // Worked values: passwordInputOmitted true gives "0"; otherwise method "2" gives "1";
        // otherwise authorizationFlag true passes the stored method (e.g. "0" stays "0"), and
        // false always sends "1".
        if (Boolean.TRUE.equals(passwordInputOmitted)) {
            headers.put("passwordInputOmittedSet", "0");
        } else {
            if ("2".equals(userSession.getPasswordInputOmittedSet())) {
                headers.put("passwordInputOmittedSet", "1");
            } else {
                headers.put("passwordInputOmittedSet", authorizationFlag ? userSession.getPasswordInputOmittedSet() : "1");
            }
        }

        return headers;
    }

    @Override
    public void initViews() {
        // Must run before onStart and the listeners, since they use activity, userSession and
        // keyguardManager set here.
        this.activity = this;

        Intent intent = getIntent();
        this.authorizationFlag = intent.getBooleanExtra("authorizationFlag", false);
        this.settingFlag = intent.getBooleanExtra("settingFlag", false);
        // A missing extra defaults each flag to false, which selects normal sign-in with password
        // headers and no menu navigation.
        this.passwordInputOmitted = intent.getBooleanExtra("isPasswordNeedInputFlag", false);

        this.userSession = jp.co.renriza.appbanking.shinkin.android.session.AppSettings.getInstance2();
        this.keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);

        this.fingerprintManager = FingerprintManagerCompat.from(this);
    }

    @Override
    public void initData(Bundle bundle) {
        setContentView(R.layout.activity_server_auth);

        if (settingFlag) {
            // isVisible is a base-class field; it is set only for the settings entry and never
            // cleared here.
            isVisible = true;
        }
        // 戻るボタン
        this.backLayout = findViewById(R.id.back_layout);
        // パスワード
        this.passwordInput = findViewById(R.id.password);
        // リンクボタン
        this.linkLayout = findViewById(R.id.link_layout);
        // 認証ボタン
        this.certifyButton = findViewById(R.id.certification);
        // クリアボタン
        this.clearButton = findViewById(R.id.clear_button);

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; no result is set here, so the caller gets the default
        // cancelled result.
        super.onBackPressed();

        if (authorizationFlag) {
            MenuNavigator.getInstance(activity).cancel();
        }

    }

    @Override
    protected void onStart() {
        // A new dialog helper is made each time the activity starts, matching the clear in onStop.
        this.biometricAuthHelper = new FingerprintDialog(this, this);

        String authMethod = userSession.getPasswordInputOmittedSet();
        String refreshToken = userSession.getRefreshToken();

        // 認証方式が生体認証且つ、リフレッシュトークンが存在する場合に生体認証を行う
        if ("2".equals(authMethod) && InputValidator.isNotEmpty(refreshToken) && !settingFlag) {

            // 端末ロック設定を確認する
            if (!keyguardManager.isKeyguardSecure()) {
                Message message = new Message();
                message.setMessageContent(getResources().getString(R.string.I_A01_03_007, getResources().getString(R.string.life_auth)));
                AlertDialogHelper.showMessage(this, message, null);
            } else if (!this.fingerprintManager.hasEnrolledFingerprints()) {
                Message message = new Message();

                message.setMessageContent(getResources().getString(
                        R.string.I_A01_03_006,
                        getResources().getString(R.string.fingerprint),
                        getResources().getString(R.string.life_auth),
                        getResources().getString(R.string.fingerprint))
                );
                AlertDialogHelper.showMessage(this, message, null);
            } else {
                // OSのバージョンに応じて生体認証ダイアログを切替する
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    showFingerprintPrompt();
                } else {
                    this.biometricAuthHelper.show();
                }
            }
        }

        // super.onStart is called after the prompt or dialog is requested.
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Closing the dialog on stop keeps it from outliving the visible screen; the next onStart
        // creates and may show a new one.
        if (biometricAuthHelper != null) {
            biometricAuthHelper.dismissDialog();
            biometricAuthHelper = null;
        }
    }

    @Override
    public void onSpecialError(CheckResult checkResult) {
        // Unlike the success paths, no result is set before finish here; the menu flow is
        // cancelled only when authorizationFlag is set.
        AlertDialogHelper.showCheckResultWithListeners(this,
                checkResult,
                new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();

                        finish();
                        if (authorizationFlag) {
                            MenuNavigator.getInstance(activity).cancel();
                        }
                    }
                },
                null);
    }

    @Override
    public void setupListeners() {
        // do nothing
    }

    @Override
    public void setupLayout() {
        // クリアボタンのクリックイベント登録
        this.clearButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // テキストを空にする
                passwordInput.setText("");
                // Hides the clear button right away; the text watcher also reacts to the text
                // being emptied.
                clearButton.setVisibility(View.GONE);
            }
        });

        // パスワードのテキストが入力されたときのイベント
        this.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //何もしない
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear button appears whenever the field has text, whether or not it has
                // focus.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //何もしない
            }
        });

        // パスワードフィールドのフォーカスが変化したときのイベント
        this.passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus always hides the clear button; gaining focus shows it only when
                // text is present.
                if (hasFocus) {
                    if (passwordInput.getText().toString().length() > 0) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        // 戻るボタンのクリックイベント登録
        this.backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(
                        activity,
                        screenId,
                        ScreenNames.NinshouAction.back.name());

                // Sets an explicit cancelled result before any menu cancel and finish.
                setResult(RESULT_CANCELED);

                if (authorizationFlag) {
                    MenuNavigator.getInstance(activity).cancel();
                }

                finish();
            }
        });

        // リンクボタンのクリックイベント登録
        this.linkLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(
                        activity,
                        screenId,
                        ScreenNames.NinshouAction.passOwasurenokata.name());

                // パスワードを忘れた方画面に切り替える
                Intent intent = new Intent(ServerAuthActivity.this, InitActivity.class);
                startActivity(intent);
            }
        });

        // 認証ボタンのクリックイベント登録
        this.certifyButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(
                        activity,
                        screenId,
                        ScreenNames.NinshouAction.ninshou.name());

                // An empty password shows error E_A04_01_001 and sends no request.
                if (!InputValidator.isNotEmpty(passwordInput.getText().toString())) {
                    Message message = new Message();
                    message.setMessageContent(getString(R.string.E_A04_01_001));
                    AlertDialogHelper.showMessage(ServerAuthActivity.this, message, null);
                } else {
                    // パスワード入力済みの場合、トークンを取得する
                    requestServerToken();
                }
            }
        });
    }

    //=================================================================================
    // implements - AuthResultListener
    //=================================================================================

    @Override
    public void onLockout() {
        // Dismisses the dialog and drops the helper so onStop does not dismiss it again.
        if (biometricAuthHelper != null) {
            biometricAuthHelper.dismissDialog();
            biometricAuthHelper = null;
        }

        // 生体認証が利用できない場合の処理を行う
        showFingerprintUnavailable();
    }

    @Override
    public void onSucceeded() {
        // 認証成功の場合、AccessToken を取得を行う
        finishWithAccessToken();
    }

    @Override
    public void onFailed() {
        // nothing to do
    }
}
