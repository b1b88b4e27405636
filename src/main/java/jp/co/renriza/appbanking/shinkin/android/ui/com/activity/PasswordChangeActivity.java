/*
 * Lets the user change their login password from three inputs: current, new and a confirmation of
 * the new one. Each input has its own clear control, and the registration button is enabled only
 * while all three fields hold text. The activity hands itself to ModifyPasswordRequest and
 * implements HeaderProvider, whose getHeaders builds the parameter map from the fields' current
 * text. On success the new access token goes into the session settings and the refresh token is
 * stored encrypted, then a notice dialog closes the screen. setupLayout dereferences the views
 * found in initData, so it needs initData to have run first.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.entity.PasswordChangeOutput;
import jp.co.renriza.appbanking.shinkin.android.network.request.ModifyPasswordRequest;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * パスワードを変更
 * PasswordChangeActivity
 */
public class PasswordChangeActivity extends BaseAppActivity implements HeaderProvider {

    /**
     * Current, new and confirmation password inputs; their text is read fresh by getHeaders each
     * time it is called.
     */
    private EditText beforePasswordEdit;
    private EditText afterPasswordEdit;
    private EditText confirmPasswordEdit;
    /**
     * Clear ("x") controls for the three inputs; each is visible only while its field is non-empty
     * and, after a focus change, focused.
     */
    private RelativeLayout beforePasswordClear;
    private RelativeLayout afterPasswordClear;
    private RelativeLayout confirmPasswordClear;
    /**
     * Enabled only when all three inputs are non-empty; its background drawable is swapped
     * together with the enabled state.
     */
    private Button registrationButton;
    private ImageView backButton;
    /**
     * Reference to the activity for use inside anonymous listeners, where "this" would mean the
     * listener.
     */
    private PasswordChangeActivity activity;
    /**
     * Created once in initViews and reused for every tap of the registration button.
     */
    private ModifyPasswordRequest passwordChangeApi;

    @Override
    public void initViews() {
        activity = this;
        // Built with this activity, which also serves as the HeaderProvider for the request
        // parameters.
        passwordChangeApi = new ModifyPasswordRequest(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_password_change);

        isVisible = true;

        beforePasswordEdit = findViewById(R.id.before_password);
        afterPasswordEdit = findViewById(R.id.after_password);
        confirmPasswordEdit = findViewById(R.id.after_confirm_password);
        registrationButton = findViewById(R.id.registration_btn);
        backButton = findViewById(R.id.back_btn);

        beforePasswordClear = findViewById(R.id.clear_before_password);
        afterPasswordClear = findViewById(R.id.clear_after_password);
        confirmPasswordClear = findViewById(R.id.clear_after_confirm_password);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setupLayout() {

        // 変更前 password入力エリア変更
        beforePasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the button from all three fields on each edit: emptying this field
                // always disables it, while filling it enables it only if the other two are
                // filled. For example, with new = "b" and confirmation empty, typing "a" here
                // shows the "x" but leaves the button disabled; one character in the confirmation
                // field then enables it.
                if (beforePasswordEdit.getText().toString().isEmpty()) {
                    // 「x」非表示
                    beforePasswordClear.setVisibility(View.GONE);
                    // 「登録」非活性化
                    registrationButton.setEnabled(false);
                    // Switching the drawable keeps the button's look in step with its enabled
                    // state.
                    registrationButton.setBackgroundResource(R.drawable.text_view_off_style);
                } else {
                    // 「x」表示
                    beforePasswordClear.setVisibility(View.VISIBLE);
                    // 未入力ではない場合
                    if (!afterPasswordEdit.getText().toString().isEmpty() && !confirmPasswordEdit.getText().toString().isEmpty()) {
                        // 「登録」活性化
                        registrationButton.setEnabled(true);
                        registrationButton.setBackgroundResource(R.drawable.shape_button);
                    }
                }
            }
        });

        // 変更後 password入力エリア変更
        afterPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the current-password watcher, with this field and the other two
                // swapped.
                if (afterPasswordEdit.getText().toString().isEmpty()) {
                    // 「x」非表示
                    afterPasswordClear.setVisibility(View.GONE);
                    // 「登録」非活性化
                    registrationButton.setEnabled(false);
                    registrationButton.setBackgroundResource(R.drawable.text_view_off_style);
                } else {
                    // 「x」表示
                    afterPasswordClear.setVisibility(View.VISIBLE);
                    // 未入力ではない場合
                    if (!beforePasswordEdit.getText().toString().isEmpty() && !confirmPasswordEdit.getText().toString().isEmpty()) {
                        // 「登録」活性化
                        registrationButton.setEnabled(true);
                        registrationButton.setBackgroundResource(R.drawable.shape_button);
                    }
                }
            }
        });

        // 確認用変更後 password入力エリア変更
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule again, for the confirmation field.
                if (confirmPasswordEdit.getText().toString().isEmpty()) {
                    // 「x」非表示
                    confirmPasswordClear.setVisibility(View.GONE);
                    // 「登録」非活性化
                    registrationButton.setEnabled(false);
                    registrationButton.setBackgroundResource(R.drawable.text_view_off_style);
                } else {
                    // 「x」表示
                    confirmPasswordClear.setVisibility(View.VISIBLE);
                    // 未入力ではない場合
                    if (!beforePasswordEdit.getText().toString().isEmpty() && !afterPasswordEdit.getText().toString().isEmpty()) {
                        // 「登録」活性化
                        registrationButton.setEnabled(true);
                        registrationButton.setBackgroundResource(R.drawable.shape_button);
                    }
                }
            }
        });

        // 変更前 password入力エリア
        beforePasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Hiding on focus loss means only the focused field shows its "x"; on regaining
                // focus it reappears only if the field still has text.
                if (!beforePasswordEdit.hasFocus()) {
                    // 「x」非表示
                    beforePasswordClear.setVisibility(View.GONE);
                } else {
                    // 未入力ではない場合
                    if (!beforePasswordEdit.getText().toString().isEmpty()) {
                        // 「x」表示
                        beforePasswordClear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 変更後 password入力エリア
        afterPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!afterPasswordEdit.hasFocus()) {
                    // 「x」非表示
                    afterPasswordClear.setVisibility(View.GONE);
                } else {
                    // 未入力ではない場合
                    if (!afterPasswordEdit.getText().toString().isEmpty()) {
                        // 「x」表示
                        afterPasswordClear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 確認用変更後 password入力エリア
        confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!confirmPasswordEdit.hasFocus()) {
                    // 「x」非表示
                    confirmPasswordClear.setVisibility(View.GONE);
                } else {
                    // 未入力ではない場合
                    if (!confirmPasswordEdit.getText().toString().isEmpty()) {
                        // 「x」表示
                        confirmPasswordClear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 変更前 password入力エリアのデータ削除
        beforePasswordClear.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Setting empty text fires this field's TextWatcher, which also disables the
                // registration button; the explicit hide below repeats what the watcher does.
                beforePasswordEdit.setText("");
                //「x」非表示
                beforePasswordClear.setVisibility(View.GONE);
            }
        });

        // 変更後 password入力エリアのデータ削除
        afterPasswordClear.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // As above: clearing triggers the watcher, which disables the button.
                afterPasswordEdit.setText("");
                //「x」非表示
                afterPasswordClear.setVisibility(View.GONE);
            }
        });

        // 確認用変更後 password入力エリアのデータ削除
        confirmPasswordClear.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // As above, for the confirmation field.
                confirmPasswordEdit.setText("");
                //「x」非表示
                confirmPasswordClear.setVisibility(View.GONE);
            }
        });
        // 登録ボタンタップ
        registrationButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // トラッキング
                ScreenNames.trackEvent(activity, screenId, ScreenNames.TourokuBackAction.touroku.name());
                showNullMessage();
                // apiを呼び出す
                passwordChangeApi.execute(activity, new ApiResponseHandler<PasswordChangeOutput>(activity) {
                    @Override
                    public void onSuccess(PasswordChangeOutput passwordChangeOutput) {
                        hideProgress();
                        // The session access token is replaced before the refresh token is
                        // persisted, so it has already changed when the save below fails.
                        AppSettings.getInstance().setAccessToken(passwordChangeOutput.getAccessToken());
                        try {
                            // Fully qualified because a different AppSettings class is imported
                            // under the same simple name.
                            jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putEncryptedRefreshToken(activity, passwordChangeOutput.getRefreshToken());
                        } catch (Exception e) {
                            // Returning here skips the success notice, so the screen stays open
                            // after the caution dialog.
                            showCautionDialog();
                            e.printStackTrace();
                            return;
                        }
                        Message message = new Message();
                        message.setMessageTitle("お知らせ");
                        message.setMessageContent(getString(R.string.I_A01_03_002));
                        // The notice's OK handler dismisses the dialog first and only then closes
                        // this screen.
                        ClickGuardListener clickGuardListener = new ClickGuardListener() {
                            @Override
                            public void onDoublePreventClick(View v) {
                                // ダイアログ閉じる
                                AlertDialogHelper.getDialog().dismiss();
                                // 画面を閉じる
                                finish();
                                // Zero resources turn off the exit animation.
                                overridePendingTransition(0, 0);
                            }
                        };
                        AlertDialogHelper.showMessage(activity, message, clickGuardListener);
                    }

                    @Override
                    public void onError(CheckResult checkResult, String failureStatus) {
                        hideProgress();
                        // Shows the result the server reported; the fields keep their text, so the
                        // user can edit and tap again.
                        AlertDialogHelper.showCheckResult(activity, checkResult);
                    }
                });
            }
        });

        // 戻るボタンタップ
        backButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // トラッキング
                ScreenNames.trackEvent(activity, screenId, ScreenNames.TourokuBackAction.back.name());
                // Back closes at once with no confirmation, discarding whatever was typed.
                finish();
            }
        });
    }


    /**
     * @see HeaderProvider#getHeaders(String)
     */
    @Override
    public HashMap<String, String> getHeaders(String formName) {
        // The formName argument is not used, and the same four parameters are returned for any
        // form. The three passwords are sent exactly as typed, with no comparison of new and
        // confirmation here. The authentication method comes from the session settings.
        HashMap<String, String> paramMap = new HashMap<>();
        // 変更前 アカウントパスワード
        paramMap.put("passwordBeforeChange", beforePasswordEdit.getText().toString());
        // 変更後 アカウントパスワード
        paramMap.put("passwordAfterChange", afterPasswordEdit.getText().toString());
        // 変更後 アカウントパスワード(確認用)
        paramMap.put("confirmationPassword", confirmPasswordEdit.getText().toString());
        // 認証方式
        paramMap.put("authMethod", AppSettings.getInstance().getPasswordInputOmittedSet());
        return paramMap;
    }
}
