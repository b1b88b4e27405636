/*
 * Lets the user pick one of three authentication methods, stored as "0" (password entered each
 * time), "1" (server authentication) or "2" (biometric), and links to the push, password change
 * and mail address screens. onCreateView finds and styles the views, initView builds the update
 * request and the system services, initData checks the radio that matches the stored setting, and
 * bindEvents attaches the listeners. onCreateView reads fingerprintManager, so initView must set
 * it before the view is created, and initData and bindEvents need the views found in onCreateView.
 * A radio touch sets authMethod: "0" calls the update API at once, while "1" and "2" first start
 * ServerAuthActivity with request code 1 and call the API only from onActivityResult on RESULT_OK.
 * The fragment is handed to the request as its header provider, so getHeaders reads authMethod,
 * and onSuccess stores the new setting and checks the matching radio.
 */
package jp.co.renriza.appbanking.shinkin.android.state.fragment;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.entity.UpdatePasswordInput;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.network.request.UpdatePasswordInputOmittedRequest;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PasswordChangeActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PushSettingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.MailAddressRegistActivity;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseFragment;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

/**
 * 認証方法設定処理
 */
public class AuthMethodSettingFragment extends BaseFragment implements HeaderProvider {
    /**
     * Created in initView with this fragment as its header provider; used only by
     * requestAuthMethodUpdate.
     */
    private UpdatePasswordInputOmittedRequest presenter;
    private BaseAppActivity activity;
    /**
     * Holds "0", "1" or "2", set by a radio touch before the update flow starts, and read later by
     * onActivityResult, getHeaders and onSuccess; it is null until the first touch that gets past
     * the checks.
     */
    private String authMethod;
    /**
     * この端末にパスワードが設定されているかを取得します。
     */
    private KeyguardManager keyguardManager;
    /**
     * 登録済みの指紋認証を取得します
     * 指紋センサーの使用状態を取得します。
     */
    private FingerprintManagerCompat fingerprintManager;
    // デフォルトキーラジオボタンを押下の場合
    private RadioButton defaultRadio;
    // サーバ認証ラジオボタンを押下の場合
    private RadioButton serverAuthRadio;
    // 生体認証インターフェース
    private RadioButton biometricRadio;
    // 通知設定境界
    private RelativeLayout noticeSetLayout;
    // パスワード変更境界
    private RelativeLayout passwordChangeLayout;

    /**
     * Replaces the standard radio circle with a 22dp selector drawable at the left edge. setBounds
     * is needed because setCompoundDrawables draws the drawable at the bounds it already has, and
     * the transparent button drawable hides the default circle.
     */
    private void styleRadioButton(RadioButton radioButton) {
        Drawable drawable_radio = ContextCompat.getDrawable(activity, R.drawable.password_register_selector);
        drawable_radio.setBounds(0, 0, DateUtils.dpToPx(activity, 22.0F),
                DateUtils.dpToPx(activity, 22.0F));
        radioButton.setCompoundDrawables(drawable_radio, null, null, null);
        radioButton.setButtonDrawable(new ColorDrawable(0));
    }

    // メールアドレス登録境界
    private RelativeLayout mailSetLayout;
    // バックボタン
    private RelativeLayout backLayout;

    @Override
    public void initView() {
        // The host activity must be a BaseAppActivity, or this cast throws.
        activity = (BaseAppActivity) getActivity();
        presenter = new UpdatePasswordInputOmittedRequest(this);
        keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        fingerprintManager = FingerprintManagerCompat.from(activity);
    }

    @Override
    public void initData() {
        // 現在設定済みの認証方法設定を取得し、ラジオボタンの状態に反映する
        String passwordInputValue = AppSettings.getInstance().getPasswordInputOmittedSet();
        // Any stored value other than "1" or "2", including null, falls back to the "input
        // required" radio.
        if ("1".equals(passwordInputValue)) {
            serverAuthRadio.setChecked(true);
        } else if ("2".equals(passwordInputValue)) {
            biometricRadio.setChecked(true);
        } else {
            defaultRadio.setChecked(true);
        }
    }

    @Override
    public void bindEvents() {
        noticeSetLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // 画面名を送信
                ScreenNames.trackEvent(activity, mTag, ScreenNames.PasswordShouryakuAction
                        .tsuchiSettei.name());
                // push受信設定画面へ遷移
                Intent pushInterent = new Intent(activity, PushSettingActivity.class);
                // pushTag
                pushInterent.putExtra("pushSettingMigrate", "2");
                startActivity(pushInterent);
            }
        });
        passwordChangeLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // 画面名を送信
                ScreenNames.trackEvent(activity, mTag, ScreenNames.PasswordShouryakuAction
                        .passwordHenkou.name());
                // パスワード変更画面へ遷移
                Intent passwordInterent = new Intent(activity, PasswordChangeActivity.class);
                startActivity(passwordInterent);
            }
        });
        // A touch listener is used instead of a click listener, and it returns true for every
        // event, so the RadioButton never toggles itself; the checked state changes only in
        // initData or after a successful update, and a failed update leaves the previous choice
        // checked.
        defaultRadio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ACTION_DOWNのみ処理する。
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // 既に「入力が必要」が選択されている場合、処理をスルー
                    if (defaultRadio.isChecked()) {
                        // Touching the option that is already checked is consumed without sending
                        // a request.
                        return true;
                    }
                    // 画面名を送信
                    ScreenNames.trackEvent(activity, mTag, ScreenNames.PasswordShouryakuAction
                            .tsudoNyuryoku.name());
                    // The password option needs no server authentication, so the update is sent
                    // right away.
                    authMethod = "0";
                    requestAuthMethodUpdate();
                }
                return true;
            }
        });

        serverAuthRadio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ACTION_DOWNのみ処理する。
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // 既に「入力が省略」が選択されている場合、処理をスルー
                    if (serverAuthRadio.isChecked()) {
                        return true;
                    }
                    // 画面名を送信
                    ScreenNames.trackEvent(activity, mTag, ScreenNames.PasswordShouryakuAction
                            .getPasswordShouryakuTag());
                    // Set before leaving the screen, so onActivityResult can pick its message and
                    // getHeaders can send the choice once authentication returns.
                    authMethod = "1";
                    // サーバー認証
                    Intent serverIntent = new Intent(activity, ServerAuthActivity.class);
                    // 設定画面フラグをtrueとして画面遷移する
                    serverIntent.putExtra("settingFlag", true);
                    // Request code 1 is the value that onActivityResult checks for.
                    startActivityForResult(serverIntent, 1);
                }
                return true;
            }
        });

        biometricRadio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // ACTION_DOWNのみ処理する
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    // すでに選択されている場合、処理をスルー
                    if (biometricRadio.isChecked()) {
                        return true;
                    }
                    // 画面名を送信
                    ScreenNames.trackEvent(activity, mTag, ScreenNames.PasswordShouryakuAction
                            .seitaiNinshou.name());

                    // 生体認証
                    if (keyguardManager != null && fingerprintManager != null) {
                        // アプリにおける生体認証の設定が可能かを判定。
                        // 端末にスクリーンロック設定がされていない場合、メッセージを表示し処理をスルーする。
                        if (!keyguardManager.isKeyguardSecure()) {
                            Message message = new Message();
                            message.setMessageContent(activity.getResources().getString(R.string.I_A01_03_007,
                                    activity.getResources().getString(R.string.life_auth)));
                            AlertDialogHelper.showMessage(activity, message, null);
                            return true;
                        }
                        // 生体認証機能の登録の有無を判定。
                        // 登録がされていない場合、メッセージを表示し処理をスルーする。
                        if (!fingerprintManager.hasEnrolledFingerprints()) {
                            Message message = new Message();
                            message.setMessageContent(activity.getResources().getString(R.string.I_A01_03_006,
                                    activity.getResources().getString(R.string.fingerprint),
                                    activity.getResources().getString(R.string.life_auth),
                                    activity.getResources().getString(R.string.fingerprint)));
                            AlertDialogHelper.showMessage(activity, message, null);
                            return true;
                        }
                        // The biometric choice takes the same server authentication route as
                        // option "1"; only the value of authMethod tells the two apart when the
                        // result comes back.
                        authMethod = "2";
                        Intent serverIntent = new Intent(activity, ServerAuthActivity.class);
                        // 設定画面フラグをtrueとして画面遷移する
                        serverIntent.putExtra("settingFlag", true);
                        startActivityForResult(serverIntent, 1);
                    } else {
                        Message message = new Message();
                        message.setMessageContent(activity.getResources().getString(R.string.I_A01_03_009,
                                activity.getResources().getString(R.string.life_auth),
                                activity.getResources().getString(R.string.life_auth)));
                        AlertDialogHelper.showMessage(activity, message, null);
                        return true;
                    }
                }
                return true;
            }
        });

        mailSetLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // 画面名を送信
                ScreenNames.trackEvent(activity, mTag, ScreenNames.PasswordShouryakuAction
                        .mailAddressHenkou.name());
                // メール登録画面遷移
                Intent mailInterent = new Intent(activity, MailAddressRegistActivity.class);
                // 設定画面フラグをtrueとして画面遷移する
                mailInterent.putExtra("settingFlag", true);
                // Logs the flag passed to the mail address registration screen.
                AppLogger.info(getClass().toString(), "メールアドレス登録画面へ遷移する時、渡すパラメータ: 「設定画面フラグ:true」");
                startActivity(mailInterent);
            }
        });

        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // 画面名を送信
                ScreenNames.trackEvent(activity, mTag, ScreenNames.PasswordShouryakuAction
                        .back.name());
                // Finishes the whole host activity, not just this fragment.
                activity.finish();
            }
        });
    }

    @Override
    public HashMap<String, String> getHeaders(String tag) {
        HashMap<String, String> headers = new HashMap<>();
        // passwordInputOmittedSet is "0" only for the password option; "1" and "2" both send "1",
        // and authMethod carries the exact choice. For example, authMethod "2" gives
        // passwordInputOmittedSet "1" and authMethod "2".
        if ("0".equals(authMethod)) {
            headers.put("passwordInputOmittedSet", "0");
        } else {
            headers.put("passwordInputOmittedSet", "1");
        }
        headers.put("authMethod", authMethod);
        return headers;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // サーバー認証からの復帰の場合
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                requestAuthMethodUpdate();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Message message = new Message();
                // "1" names option 2 (server authentication) in the message; any other value, in
                // practice "2", names option 3 (biometric).
                if ("1".equals(authMethod)) {
                    message.setMessageContent(getString(R.string.I_A01_03_008,getString(R.string.password_regist_option2)));
                } else {
                    message.setMessageContent(getString(R.string.I_A01_03_008,getString(R.string.password_regist_option3)));
                }
                AlertDialogHelper.showMessage(activity, message, null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The value returned by the base class is discarded, and this layout is used in its place.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        defaultRadio = (RadioButton) view.findViewById(R.id.radio1);
        serverAuthRadio = (RadioButton) view.findViewById(R.id.radio2);
        biometricRadio = (RadioButton) view.findViewById(R.id.radio3);
        // ラジオボタンのスタイル調整
        styleRadioButton(defaultRadio);
        styleRadioButton(serverAuthRadio);
        // 生体認証がイネーブルの場合のみ表示する
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            if (fingerprintManager.isHardwareDetected()) {
                biometricRadio.setVisibility(View.VISIBLE);
                styleRadioButton(biometricRadio);
            }
        }
        noticeSetLayout = (RelativeLayout) view.findViewById(R.id.notice_set);
        passwordChangeLayout = (RelativeLayout) view.findViewById(R.id.password_change);
        mailSetLayout = (RelativeLayout) view.findViewById(R.id.mail_set);
        backLayout = (RelativeLayout) view.findViewById(R.id.back_layout);

        // 遷移元が「SC_A01_02_01」以外の場合、バックボタンを非表示にする
        Bundle parameter = getArguments();
        // The back button stays visible only when the arguments carry FromActivityId
        // "SC_A01_02_01"; missing arguments or any other value hide it.
        if (parameter != null) {
            if (!"SC_A01_02_01".equals(parameter.getString("FromActivityId"))) {
                backLayout.setVisibility(View.GONE);
            }
        } else {
            backLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 認証方法設定更新API
     */
    public void requestAuthMethodUpdate() {
        // Each callback below starts with hideProgress to undo what is shown here.
        activity.showNullMessage();
        // The headers for this call come from getHeaders, so authMethod must be set before this
        // method is called.
        presenter.execute(activity, new ApiResponseHandler<UpdatePasswordInput>(activity) {
            @Override
            public void onError(CheckResult result, String message) {
                activity.hideProgress();
                // パスワードの場合のみリフレッシュトークンを保存場所を削除
                if ("0".equals(AppSettings.getInstance().getPasswordInputOmittedSet())) {
                    try {
                        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putEncryptedRefreshToken(activity, "");
                    } catch (Exception e) {
                        // If blanking the token throws, the caution dialog is shown and the
                        // server's error result is not displayed.
                        activity.showCautionDialog();
                        e.printStackTrace();
                        return;
                    }
                }
                AlertDialogHelper.showCheckResult(activity, result);
            }

            @Override
            public void onSuccess(UpdatePasswordInput responseEntity) {
                activity.hideProgress();
                // Branches on the method just requested; the radio is checked only here, after the
                // server accepts the change.
                if ("0".equals(authMethod)) {
                    defaultRadio.setChecked(true);
                    //パスワード入力有効期間（リフレッシュトークン有効日数）を取得、設置する
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "passwordInputOmittedSet", "0");
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "refreshTokenActiveDays", "");
                    try {
                        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putEncryptedRefreshToken(activity, "");
                    } catch (Exception e) {
                        // If blanking the token throws, the caution dialog is shown, but the radio
                        // and the two stored strings have already been updated.
                        activity.showCautionDialog();
                        e.printStackTrace();
                        return;
                    }
                } else if ("1".equals(authMethod)) {
                    serverAuthRadio.setChecked(true);
                    //パスワード入力省略フラグを変換保存する。
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "passwordInputOmittedSet", "1");
                    // The validity days come from the response. The warning then reads them
                    // through the session AppSettings: "0" selects I_ABK_01_021, and any other
                    // value is inserted into I_ABK_01_001.
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "refreshTokenActiveDays", responseEntity.getRefreshTokenValidTime());
                    // アラームダイアログ
                    Message message = new Message();
                    message.setMessageTitle("ご注意");
                    if ("0".equals(AppSettings.getInstance().getRefreshTokenActiveDays())) {
                        message.setMessageContent(getString(R.string.I_ABK_01_021));
                    } else {
                        message.setMessageContent(getString(R.string.I_ABK_01_001, AppSettings.getInstance().getRefreshTokenActiveDays()));
                    }
                    AlertDialogHelper.showMessage(activity, message, null);
                } else if ("2".equals(authMethod)) {
                    // The biometric option is stored in the same way as option "1", but its
                    // messages I_ABK_01_022 and I_ABK_01_002 also name the biometric
                    // authentication label.
                    biometricRadio.setChecked(true);
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "passwordInputOmittedSet", "2");
                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "refreshTokenActiveDays", responseEntity.getRefreshTokenValidTime());
                    // アラームダイアログ
                    Message message = new Message();
                    message.setMessageTitle("ご注意");
                    if ("0".equals(AppSettings.getInstance().getRefreshTokenActiveDays())) {
                        message.setMessageContent(getString(R.string.I_ABK_01_022 ,getString(R.string.life_auth)));
                    } else {
                        message.setMessageContent(getString(R.string.I_ABK_01_002,getString(R.string.life_auth) ,AppSettings.getInstance().getRefreshTokenActiveDays()));
                    }
                    AlertDialogHelper.showMessage(activity, message, null);
                }
            }
        });
    }
}
