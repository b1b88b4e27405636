/*
 * Runs the password registration screen: the user types a new password twice, picks one of three
 * sign-in modes (input every time, omit input, biometric) and sends a registration request.
 * initViews gathers the user and account identifiers and the lock-screen and fingerprint managers.
 * initData finds the views that setupLayout later wires, so the views must exist before the
 * listeners are attached. The request is built with this activity as its HeaderProvider, and
 * getHeaders reads the live field text and radio state when the request asks for its parameters.
 * On success the response tokens go into the session and preferences, and the chosen mode decides
 * whether a caution dialog appears before moving on to PushSettingActivity.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.request.PasswordRegistRequest;
import jp.co.renriza.appbanking.shinkin.android.entity.AddAccountResponse;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PushSettingActivity;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

public class PasswordRegistActivity extends BaseAppActivity implements HeaderProvider {

    private TextView titleView;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private RelativeLayout clearPasswordButton;
    private RelativeLayout clearConfirmPasswordButton;
    private Button registrationButton;
    private RelativeLayout closeButton;
    private RadioGroup radioGroup;
    private RadioButton inputEveryTimeRadio;
    private RadioButton omitInputRadio;
    private RadioButton biometricRadio;

    /**
     * Both managers are read only on submit, and only when the biometric radio is checked, to pick
     * the register type.
     */
    private KeyguardManager keyguardManager;
    private FingerprintManagerCompat fingerprintManager;

    /**
     * Alias of this, so anonymous listeners can pass the activity where this would mean the
     * listener itself.
     */
    private PasswordRegistActivity activity;
    /**
     * Shared by every dialog built here; each dialog overwrites it with a new Message.
     */
    private Message message;
    /**
     * The three identifiers are sent unchanged by getHeaders as userId, branchNumber and
     * accountNumber.
     */
    private String userId, branchNumber, accountNumber;
    private PasswordRegistRequest passwordRegistRequest;
    /**
     * Fully qualified because it is a different class from the imported AppSettings, which is used
     * only through its static preference helpers.
     */
    private jp.co.renriza.appbanking.shinkin.android.session.AppSettings session = null;
    private AccountInfo2 accountInfo = null;
    /**
     * loginType values "0" and "2" make onSuccess save the user id. passbookUnusableFlg comes from
     * the launching intent and is only forwarded to PushSettingActivity.
     */
    private String loginType, passbookUnusableFlg;
    /** セキュア画面フラグ */
    private boolean secureScreen;

    @Override
    public void initViews() {
        activity = this;
        // The request receives this activity as its HeaderProvider, so its parameters come from
        // getHeaders below, as RequestExecutor reads every request's parameters.
        passwordRegistRequest = new PasswordRegistRequest(this);
        session = jp.co.renriza.appbanking.shinkin.android.session.AppSettings.getInstance2();
        accountInfo = AccountInfo2.getInstance();
        // Falls back to the adding user id when the session user id is empty, for example an empty
        // session id with an adding id present sends the adding id.
        userId = InputValidator.isNotEmpty(session.getUserId()) ? session.getUserId() : session.getAddingUserId(); // ユーザID
        branchNumber = accountInfo.getBranchNumber(); // 支店番号
        accountNumber = accountInfo.getAccountNumber(); // 口座番号
        loginType = session.getRegistrationPattern();
        // Stays null if the extra is absent, and null is forwarded as is.
        passbookUnusableFlg = getIntent().getStringExtra("passbookUnusableFlg");
        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        fingerprintManager = FingerprintManagerCompat.from(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_password_regist);
        secureScreen = true;
        titleView = (TextView) findViewById(com.google.firebase.R.id.title);
        passwordEdit = (EditText) findViewById(R.id.password);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password);
        clearPasswordButton = (RelativeLayout) findViewById(R.id.clear_password);
        clearConfirmPasswordButton = (RelativeLayout) findViewById(R.id.clear_confirm_password);
        registrationButton = (Button) findViewById(R.id.registration_btn);
        closeButton = (RelativeLayout) findViewById(R.id.close_btn);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        inputEveryTimeRadio = (RadioButton) findViewById(R.id.radio1);
        omitInputRadio = (RadioButton) findViewById(R.id.radio2);
        biometricRadio = (RadioButton) findViewById(R.id.radio3);

        // The mode radios start disabled and are enabled only by the text watchers once both
        // fields hold text.
        inputEveryTimeRadio.setEnabled(false);
        omitInputRadio.setEnabled(false);
        // Replaces the default radio circle with the selector image, as setRadioDrawable explains.
        setRadioDrawable(inputEveryTimeRadio);
        setRadioDrawable(omitInputRadio);

        // The biometric radio is made visible and restyled only on API 23+ with fingerprint
        // hardware. Otherwise it keeps its layout visibility and default drawable, yet the
        // watchers below still enable and disable it.
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            if (fingerprintManager.isHardwareDetected()) {
                biometricRadio.setVisibility(View.VISIBLE);
                biometricRadio.setEnabled(false);
                setRadioDrawable(biometricRadio);
            }
        }

        titleView.setText(R.string.password_regist_title);
    }

    /**
     * Left empty; every listener is registered in setupLayout.
     */
    @Override
    public void setupListeners() {

    }

    @Override
    public void setupLayout() {
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 何もしない
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 何もしない
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the password resets the whole form: the button is disabled, the radios
                // are disabled and the mode choice is dropped, so it must be picked again after
                // retyping.
                if (passwordEdit.getText().toString().isEmpty()) {
                    clearPasswordButton.setVisibility(View.GONE);
                    registrationButton.setEnabled(false);
                    registrationButton.setBackgroundResource(R.drawable.text_view_off_style);
                    inputEveryTimeRadio.setEnabled(false);
                    omitInputRadio.setEnabled(false);
                    biometricRadio.setEnabled(false);
                    // clearCheck fires onCheckedChanged, whose early return stops it from
                    // re-enabling the button here.
                    radioGroup.clearCheck();
                } else {
                    clearPasswordButton.setVisibility(View.VISIBLE);
                    // Radios are enabled only when both fields are non-empty. The button is
                    // enabled here only if a mode is already checked; otherwise the radio listener
                    // enables it later.
                    if (!confirmPasswordEdit.getText().toString().isEmpty()) {
                        if (inputEveryTimeRadio.isChecked() || omitInputRadio.isChecked() || biometricRadio.isChecked()) {
                            registrationButton.setEnabled(true);
                            registrationButton.setBackgroundResource(R.drawable.shape_button);
                        }
                        inputEveryTimeRadio.setEnabled(true);
                        omitInputRadio.setEnabled(true);
                        biometricRadio.setEnabled(true);
                    }
                }
            }
        });
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reads the field's own focus rather than the hasFocus argument; both give the
                // same state for this view.
                if (!passwordEdit.hasFocus()) {
                    // フォーカスが外れている
                    clearPasswordButton.setVisibility(View.GONE); // clearボタン非表示
                } else {
                    // フォーカスが当たっている
                    if (!passwordEdit.getText().toString().isEmpty()) {
                        clearPasswordButton.setVisibility(View.VISIBLE); // clearボタン表示
                    }
                }
            }
        });
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 何もしない
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 何もしない
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the password watcher with the fields swapped, so either field becoming
                // empty resets the mode choice and the button.
                if (confirmPasswordEdit.getText().toString().isEmpty()) {
                    clearConfirmPasswordButton.setVisibility(View.GONE);
                    registrationButton.setEnabled(false);
                    registrationButton.setBackgroundResource(R.drawable.text_view_off_style);
                    inputEveryTimeRadio.setEnabled(false);
                    omitInputRadio.setEnabled(false);
                    biometricRadio.setEnabled(false);
                    radioGroup.clearCheck();
                } else {
                    clearConfirmPasswordButton.setVisibility(View.VISIBLE);
                    if (!passwordEdit.getText().toString().isEmpty()) {
                        if (inputEveryTimeRadio.isChecked() || omitInputRadio.isChecked() || biometricRadio.isChecked()) {
                            registrationButton.setEnabled(true);
                            registrationButton.setBackgroundResource(R.drawable.shape_button);
                        }
                        inputEveryTimeRadio.setEnabled(true);
                        omitInputRadio.setEnabled(true);
                        biometricRadio.setEnabled(true);
                    }
                }
            }
        });
        confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!confirmPasswordEdit.hasFocus()) {
                    // フォーカスが外れている
                    clearConfirmPasswordButton.setVisibility(View.GONE); // clearボタン非表示
                } else {
                    // フォーカスが当たっている
                    if (!confirmPasswordEdit.getText().toString().isEmpty()) {
                        clearConfirmPasswordButton.setVisibility(View.VISIBLE); // clearボタン表示
                    }
                }
            }
        });

        clearPasswordButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // Setting empty text triggers the watcher above, which also disables the button
                // and clears the mode.
                passwordEdit.setText("");
                clearPasswordButton.setVisibility(View.GONE);
            }
        });

        clearConfirmPasswordButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // Same as the password clear button; the watcher resets the form.
                confirmPasswordEdit.setText("");
                clearConfirmPasswordButton.setVisibility(View.GONE);
            }
        });

        registrationButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.ShouryakuAction.touroku.name());

                // The register type must be set before requestPasswordRegist, which executes the
                // request. Biometric without a secure lock screen gives "passwordNoLogin", a lock
                // screen with no enrolled fingerprints gives "fingerprintNoLogin", and missing
                // managers give "otherError". Every other case gives null, and registration
                // proceeds in every case.
                if (biometricRadio.isChecked()) {
                    if (keyguardManager != null && fingerprintManager != null) {
                        if (!keyguardManager.isKeyguardSecure()) {
                            passwordRegistRequest.setRegisterType("passwordNoLogin");
                        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                            passwordRegistRequest.setRegisterType("fingerprintNoLogin");
                        } else {
                            passwordRegistRequest.setRegisterType(null);
                        }
                    } else {
                        passwordRegistRequest.setRegisterType("otherError");
                    }
                } else {
                    // Reset to null so a type left from an earlier biometric attempt is not
                    // resent.
                    passwordRegistRequest.setRegisterType(null);
                }

                /**
                 * パスワード登録API
                 */
                requestPasswordRegist();
            }
        });

        closeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.ShouryakuAction.close.name());

                showCloseConfirmDialog();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Returns early when the change came from clearCheck or a field is still empty.
                // This way only a real selection on a filled form logs an event and enables the
                // button.
                if (confirmPasswordEdit.getText().toString().isEmpty() || passwordEdit.getText().toString().isEmpty() || (!inputEveryTimeRadio.isChecked() && !omitInputRadio.isChecked() && !biometricRadio.isChecked())) {
                    return;
                }
                if (inputEveryTimeRadio.isChecked()) {
                    ScreenNames.trackEvent(activity, screenId, ScreenNames.ShouryakuAction.tsudoNyuryoku.name());
                } else if (omitInputRadio.isChecked()) {
                    ScreenNames.trackEvent(activity, screenId, ScreenNames.ShouryakuAction.getShouryakuTag());
                } else if (biometricRadio.isChecked()) {
                    ScreenNames.trackEvent(activity, screenId, ScreenNames.ShouryakuAction.seitaiNinshou.name());
                }
                // Enabling here covers choosing a mode after both fields were filled, since the
                // watchers enable the button only when a mode was already checked.
                registrationButton.setEnabled(true);
                registrationButton.setBackgroundResource(R.drawable.shape_button);
            }
        });
    }

    /**
     * パスワード登録APIを呼び出す
     */
    private void requestPasswordRegist() {
        /**
         * パスワード登録API
         */
        showNullMessage();
        // Both callbacks call hideProgress first, so the progress indicator ends whatever the
        // outcome.
        passwordRegistRequest.execute(activity, new ApiResponseHandler<AddAccountResponse>(this) {
            @Override
            public void onSuccess(AddAccountResponse response) {

                PasswordRegistActivity.this.hideProgress();

                // Tokens from the response replace the session's values. getCsrfToken must be
                // non-null here, or these lines throw.
                session.setAccessToken(response.getAccessToken()); // アクセストークン
                session.setCsrfToken(response.getCsrfToken().getToken()); // CSRFトークン
                session.setCsrfHeaderName(response.getCsrfToken().getHeaderName()); // CSRFヘッダ名
                session.setCsrfParameterName(response.getCsrfToken().getParameterName()); // CSRFパラメータ名
                // Stores the in-app key validity as a string; "0" later selects the alternate
                // caution message.
                AppSettings.putString(activity, "refreshTokenActiveDays", response.getRefreshTokenValidTime());

                // Saved only when the flag is "1", so any value stored earlier is kept when the
                // response has another value.
                if ("1".equals(response.getWebPassbookFlag())) {
                    AppSettings.putString(activity, "webPassbookFlag",
                            response.getWebPassbookFlag());
                }

                // For a web passbook or login type "0" or "2", the stored count becomes the
                // session count plus one. For example, a session count of 2 stores 3 under
                // "accountNumber", a preference key distinct from the field of that name.
                if ("1".equals(response.getWebPassbookFlag()) || "0".equals(loginType) || "2".equals(loginType)) {
                    AppSettings.putInt(PasswordRegistActivity.this, "accountNumber", session.getAccountCount() + 1);
                    ScreenNames.trackEvent(activity, "mainAccount", ScreenNames.ShouryakuAction.tourokuKanryou.name());

                    try {
                        AppSettings.putEncryptedUserId(activity, userId);
                    } catch (Exception e) {
                        // If encryption fails, a caution dialog is shown and nothing navigates,
                        // though the session tokens above are already replaced.
                        PasswordRegistActivity.this.showCautionDialog();

                        e.printStackTrace();
                        return;
                    }
                }

                // Input-every-time mode: the stored refresh token is emptied, the local omit flag
                // is "0", and the flow moves straight on to push settings with no dialog.
                if (!omitInputRadio.isChecked() && !biometricRadio.isChecked()) {
                    try {
                        AppSettings.putEncryptedRefreshToken(activity, "");
                    } catch (Exception e) {
                        PasswordRegistActivity.this.showCautionDialog();

                        e.printStackTrace();
                        return;
                    }

                    AppSettings.putString(activity, "passwordInputOmittedSet", "0");

                    Intent pushNoticeIntent = new Intent(PasswordRegistActivity.this, PushSettingActivity.class);
                    pushNoticeIntent.putExtra("pushSettingMigrate", "1");
                    pushNoticeIntent.putExtra("webPassbookFlag", response.getWebPassbookFlag());
                    pushNoticeIntent.putExtra("passbookUnusableFlg", passbookUnusableFlg);

                    // The screen finishes right after starting the next one, and
                    // overridePendingTransition(0, 0) suppresses the transition animation.
                    PasswordRegistActivity.this.startActivity(pushNoticeIntent);
                    PasswordRegistActivity.this.finish();
                    PasswordRegistActivity.this.overridePendingTransition(0, 0);
                    return;
                } else {
                    // Omit and biometric modes keep the refresh token on the device, so a failure
                    // here stops the flow before any flag is saved.
                    try {
                        // アプリ内キーを端末に保持
                        AppSettings.putEncryptedRefreshToken(activity, response.getRefreshToken());
                    } catch (Exception e) {
                        PasswordRegistActivity.this.showCautionDialog();

                        e.printStackTrace();
                        return;
                    }

                    if (omitInputRadio.isChecked()) {
                        // The local flag is "1" for omit input and "2" for biometric, while
                        // getHeaders sends "1" for both.
                        AppSettings.putString(activity, "passwordInputOmittedSet", "1");

                        message = new Message();
                        message.setMessageTitle("ご注意");
                        /**
                         * アプリ内キー有効期限が0かどうかでメッセージ表示内容が変わる
                         */
                        if ("0".equals(response.getRefreshTokenValidTime())) {
                            // A validity of "0" uses the message without a day count. For any
                            // other value, say "30", that value is formatted into I_ABK_01_001.
                            message.setMessageContent(PasswordRegistActivity.this.getString(R.string.I_ABK_01_021));
                        } else {
                            message.setMessageContent(PasswordRegistActivity.this.getString(R.string.I_ABK_01_001, response.getRefreshTokenValidTime()));
                        }

                        // Navigation waits for the dialog's button, so the screen stays until the
                        // user acknowledges the caution.
                        ClickGuardListener listener = new ClickGuardListener() {

                            @Override
                            public void onDoublePreventClick(View view) {
                                AlertDialogHelper.getDialog().dismiss();

                                // プッシュ通知設定
                                Intent pushNoticeIntent = new Intent(PasswordRegistActivity.this, PushSettingActivity.class);
                                pushNoticeIntent.putExtra("pushSettingMigrate", "1");
                                pushNoticeIntent.putExtra("webPassbookFlag", response.getWebPassbookFlag());
                                pushNoticeIntent.putExtra("passbookUnusableFlg", passbookUnusableFlg);
                                PasswordRegistActivity.this.startActivity(pushNoticeIntent);
                                PasswordRegistActivity.this.finish();
                                PasswordRegistActivity.this.overridePendingTransition(0, 0);
                            }
                        };

                        AlertDialogHelper.showMessage(activity, message, listener);
                        return;
                    } else {
                        // Biometric mode: the same caution flow, with the life_auth string passed
                        // as the first format argument to both messages.
                        AppSettings.putString(activity, "passwordInputOmittedSet", "2");

                        message = new Message();
                        message.setMessageTitle("ご注意");
                        /**
                         * アプリ内キー有効期限が0かどうかでメッセージ表示内容が変わる
                         */
                        if ("0".equals(response.getRefreshTokenValidTime())) {
                            // With validity "0" only life_auth is formatted in. Otherwise
                            // life_auth and the validity value fill I_ABK_01_002.
                            message.setMessageContent(PasswordRegistActivity.this.getString(R.string.I_ABK_01_022, PasswordRegistActivity.this.getString(R.string.life_auth)));
                        } else {
                            message.setMessageContent(PasswordRegistActivity.this.getString(R.string.I_ABK_01_002, PasswordRegistActivity.this.getString(R.string.life_auth), response.getRefreshTokenValidTime()));
                        }


                        ClickGuardListener listener = new ClickGuardListener() {

                            @Override
                            public void onDoublePreventClick(View view) {
                                AlertDialogHelper.getDialog().dismiss();

                                // プッシュ通知設定
                                Intent pushNoticeIntent = new Intent(PasswordRegistActivity.this, PushSettingActivity.class);
                                pushNoticeIntent.putExtra("pushSettingMigrate", "1");
                                pushNoticeIntent.putExtra("webPassbookFlag", response.getWebPassbookFlag());
                                pushNoticeIntent.putExtra("passbookUnusableFlg", passbookUnusableFlg);
                                PasswordRegistActivity.this.startActivity(pushNoticeIntent);
                                PasswordRegistActivity.this.finish();
                                PasswordRegistActivity.this.overridePendingTransition(0, 0);
                            }
                        };

                        AlertDialogHelper.showMessage(activity, message, listener);
                    }
                }
            }

            @Override
            public void onError(CheckResult checkResult, String responseData) {

                // On error the screen stays open with its inputs intact, so the user can change
                // them and submit again.
                PasswordRegistActivity.this.hideProgress();
                AlertDialogHelper.showCheckResult(activity, checkResult);
                return;
            }
        });
    }

    /**
     * ラジオボタンの画像を設定
     * @param radio ラジオボタン
     */
    private void setRadioDrawable(RadioButton radio) {
        // setCompoundDrawables uses the bounds already set on the drawable, so the 22dp square
        // bounds are set first, converted to pixels for the device density.
        Drawable drawable = ContextCompat.getDrawable(this,
                R.drawable.password_register_selector);
        drawable.setBounds(0, 0, DateUtils.dpToPx(this, 22.0F), DateUtils.dpToPx(this, 22.0F));
        radio.setCompoundDrawables(drawable, null, null, null);
        // ラジオボタンを消して画像のみ表示
        radio.setButtonDrawable(new ColorDrawable(0));
    }

    /**
     * 終了確認ダイアログを表示
     */
    private void showCloseConfirmDialog() {
        // The dialog's confirm listener closes this screen without an animation; the second button
        // gets no listener.
        message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(getString(R.string.I_A05_01_006));

        ClickGuardListener listener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                AlertDialogHelper.getDialog().dismiss();
                PasswordRegistActivity.this.finish();
                PasswordRegistActivity.this.overridePendingTransition(0, 0);
            }
        };

        AlertDialogHelper.showMessageWithButtons(activity, message, listener, null, true);
    }

    @Override
    public HashMap<String, String> getHeaders(String s) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("branchNumber", branchNumber);
        params.put("accountNumber", accountNumber);
        params.put("password", passwordEdit.getText().toString());
        if (inputEveryTimeRadio.isChecked()) {
            params.put("passwordInputOmittedSet", "0");
            params.put("authMethod", "0");
        } else {
            params.put("passwordInputOmittedSet", "1");
            if (omitInputRadio.isChecked()) {
                params.put("authMethod", "1");
            } else if (biometricRadio.isChecked()) {
                params.put("authMethod", "2");
            }
        }
        // The confirmation text is sent as typed; the two fields are not compared on this screen.
        params.put("confirmationPassword", confirmPasswordEdit.getText().toString());
        params.put("accountCd", "02");
        return params;
    }

    @Override
    public void onBackPressed() {
        showCloseConfirmDialog();
    }

}
