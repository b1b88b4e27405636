/*
 * Checks the account password for the branch and account stored in AccountInfo2, then routes the
 * user onward from the server's answer. The next button is enabled only for a 4-character
 * password. With main-account flag "1", a main-account check request runs first and then the
 * password request. For any other flag, the password request runs directly. getHeaders supplies
 * each request's headers by request code, reading the field values at request time. On success,
 * the response status is stored in AppSettings as the registration pattern. That pattern, together
 * with the passbook flags, decides whether the user goes to mail address registration, the
 * agreement screen, or the main screen, or whether this screen just closes.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.entity.PassWordConfirmInfo;
import jp.co.renriza.appbanking.shinkin.android.request.AccountPasswordRegistRequest;
import jp.co.renriza.appbanking.shinkin.android.request.MainAccountRegisteredCheckRequest;
import jp.co.renriza.appbanking.shinkin.android.state.TokenState;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

/**
 * パスワード登録画面
 */
public class AccountPwdRegistActivity extends BaseAppActivity implements HeaderProvider {

    /** 閉じるボタン */
    private RelativeLayout closeButton;
    /** 次へボタン */
    private Button nextButton;
    /**
     * Title text view, looked up by a resource id from the Firebase R class.
     */
    private TextView titleView;
    /* ログイン情報 */
    private AppSettings loginInfo = null;
    /* 登録情報 */
    private AccountInfo2 registrationInfo = null;
    /** パスワード行の画像 */
    private ImageView flowImage;
    /** パスワードのクリアボタン */
    private RelativeLayout clearButton;
    /** パスワードフィールド */
    private EditText passwordField;
    
    /** パラメータ.メイン口座有無フラグ */
    private String mainAccountFlag;
    /** パラメータ.支店番号 */
    private String branchNumber;
    /** パラメータ.口座番号 */
    private String accountNumber;
    /** 口座パスワード認証ＡＰＩ */
    private AccountPasswordRegistRequest passwordConfirmApi;
    /** [メイン口座登録済みチェック]API */
    private MainAccountRegisteredCheckRequest mainAccountCheckApi;
    /**
     * This activity, kept for the listeners, dialogs and requests.
     */
    private AccountPwdRegistActivity context;

    /**
     * Builds headers per request code; any code other than "036" or "032" gets an empty map.
     */
    @Override
    public HashMap<String, String> getHeaders(String requestCode)
    {
        HashMap<String, String> headers = new HashMap<String, String>();
        // ヘッダのセット
        if ("036".equals(requestCode))
        {
            // ユーザーID
            if (InputValidator.isNotEmpty(loginInfo.getUserId())) {
                headers.put("userId", loginInfo.getUserId());
            } else {
                headers.put("userId", loginInfo.getAddingUserId());
            }

            headers.put("mainAccountFlag", mainAccountFlag);
            headers.put("branchNumber", branchNumber);
            headers.put("accountNumber", accountNumber);
            // The password is read from the field when the headers are built, so the current input
            // is sent.
            headers.put("accountCypherNum", passwordField.getText().toString());
            headers.put("accountCd", "02");
        }
        else if ("032".equals(requestCode))
        {
            //メイン口座登録チェック
            headers.put("branchNumber", branchNumber);
            headers.put("accountNumber", accountNumber);
        }

        // Callers always receive a map, never null, from this method.
        return headers;
    }

    @Override
    public void initViews()
    {
        context = this;
        isVisible = true;

        // The password request is created once; the main-account check request is created again on
        // each verifyAccount call.
        passwordConfirmApi = new AccountPasswordRegistRequest(this);
        /* ログイン情報 */
        loginInfo = AppSettings.getInstance2();
        /* 登録情報 */
        registrationInfo  = AccountInfo2.getInstance();
        /* パラメータ.メイン口座有無フラグ */
        mainAccountFlag   = registrationInfo.getMainAccountFlag();
        /* パラメータ.支店番号 */
        branchNumber  = registrationInfo.getBranchNumber();
        /* パラメータ.口座番号 */
        accountNumber = registrationInfo.getAccountNumber();
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_account_pwd_regist);
        titleView = findViewById(com.google.firebase.R.id.title);
        /* 閉じるボタン */
        closeButton = findViewById(R.id.close_btn);
        /** パスワード行の画像 */
        flowImage = findViewById(R.id.node_flow_image);
        /** パスワードのクリアボタン */
        clearButton = findViewById(R.id.clear_button);
        /** パスワードフィールド */
        passwordField = findViewById(R.id.password);
        /* 次へボタン */
        nextButton = findViewById(R.id.button_next);
        titleView.setText(getString(R.string.account_pwd_regist_title));
        // Flag "1" selects the main-account variant of the flow image; any other value, including
        // null, selects the sub variant.
        if ("1".equals(mainAccountFlag)) {
            flowImage.setImageResource(R.drawable.navigationbar_account_pwd);
        }else {
            flowImage.setImageResource(R.drawable.navigationbar_account_pwd_sub);
        }
    }

    @Override
    public void setupListeners()
    {
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public void setupLayout()
    {
        closeButton.setOnClickListener(new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View v)
            {
                ScreenNames.trackEvent(context, screenId, ScreenNames.CloseNextAction.close.name());
                showCancelDialog();
            }
        });
        
        clearButton.setOnClickListener(new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View v)
            {
                passwordField.setText("");
                clearButton.setVisibility(View.GONE);
            }
        });
        
        passwordField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after)
            {
                // Do Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start,int before, int count)
            {
                // The clear button shows as soon as the field has any text.
                if (s.length() > 0)
                {
                    clearButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    clearButton.setVisibility(View.GONE);
                }
                // Exactly 4 characters enables next; for example, 3 or 5 characters disable it.
                if(s.length() == 4){
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.shape_button);
                }else{
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.text_view_off_style);
                }
            }
            

            @Override
            public void afterTextChanged(Editable s)
            {
                // Do Nothing
            }
        });
        
        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Hides the clear button when focus leaves the field, even if text remains.
                if (hasFocus && passwordField.getText().toString().length() > 0)
                {
                    clearButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        
        nextButton.setOnClickListener(new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View v)
            {
                ScreenNames.trackEvent(context, screenId, ScreenNames.CloseNextAction.next.name());
                showNullMessage();
                // Main account ("1") goes through the main-account check first; any other value
                // goes straight to the password request.
                if ("1".equals(mainAccountFlag)) {
                    //メイン口座とみなす場合、メイン口座チェックAPIを呼び出す
                    verifyAccount();
                }
                else {
                    registerAccount();
                }
            }
        });
    }

    /**
     * キャンセルダイアログの表示..
     */
    private void showCancelDialog()
    {
        // 確認ダイアログの設定
        Message alertMessage = new Message();
        alertMessage.setMessageTitle("\u78ba\u8a8d");
        alertMessage.setMessageContent(getString(R.string.I_A05_01_006));
        ClickGuardListener closeListner = new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View v)
            {
                // ダイアログの削除
                AlertDialogHelper.getDialog().dismiss();
                
                // 自身の終了
                finish();
                overridePendingTransition(0, 0);
            }
        };
        AlertDialogHelper.showMessageWithButtons(context, alertMessage, closeListner, null, true);
    }
    
    /**
     * [メイン口座登録済みチェック]APIを実行する
     */
    private void verifyAccount()
    {
        mainAccountCheckApi = new MainAccountRegisteredCheckRequest(this);
        mainAccountCheckApi.execute(context, new ApiResponseHandler<Object>(this) {
            // On success, the check leaves hiding the progress to registerAccount's handlers,
            // which run next.
            @Override
            public void onSuccess(Object data)
            {
                // メイン口座登録済みチェックの場合 - 口座パスワード認証 API を続行（登録）
                registerAccount();
            }
            
            // A failed check still lets the user continue: the first button resends the password
            // request, and the second closes the screen.
            @Override
            public void onError(CheckResult error, String errorString) {
                // プログレスの非表示
                AccountPwdRegistActivity.this.hideProgress();
                ClickGuardListener retryClickEvent =
                    new ClickGuardListener()
                    {
                        @Override
                        public void onDoublePreventClick(View v)
                        {
                            // ダイアログの削除
                            AlertDialogHelper.getDialog().dismiss();
                            
                            showNullMessage();
                            registerAccount();
                        }
                    };
                ClickGuardListener backClickEvent = new ClickGuardListener()
                {
                    @Override
                    public void onDoublePreventClick(View v)
                    {
                        // ダイアログの削除
                        AlertDialogHelper.getDialog().dismiss();
                        // 画面の終了
                        finish();
                    }
                };
                
                // エラー情報を確認する
                AlertDialogHelper.showMessageWithButtons(context, error.getMessage(), retryClickEvent, backClickEvent, true);
            }
        });
    }
    
    /**
     * 口座パスワード認証APIを実行する
     */
    private void registerAccount()
    {
        // Both handlers hide the progress first; success then routes on the stored pattern and the
        // response flags.
        passwordConfirmApi.execute(context, new ApiResponseHandler<PassWordConfirmInfo>(this) {
            @Override
            public void onSuccess(PassWordConfirmInfo data)
            {
                AccountPwdRegistActivity.this.hideProgress();
                // Saves the response status as the registration pattern; every branch below, and
                // handleWebPassbookInfo, reads it back from loginInfo.
                loginInfo.setRegistrationPattern(data.getStatus());
                // A main account goes to mail address registration and passes the
                // passbook-unusable flag along.
                if ("1".equals(mainAccountFlag)) {
                    //メイン口座とみなす場合、メールアドレス登録画面に移る
                    // 画面遷移先指定
                    Intent nextPage = new Intent(AccountPwdRegistActivity.this, MailAddressRegistActivity.class);
                    // パラメータの設定
                    nextPage.putExtra("passbookUnusableFlg", data.getPassbookUnusableFlg());
                    // 画面の遷移
                    startActivity(nextPage);
                    // 自身の終了
                    finish();
                    overridePendingTransition(0, 0);
                }
                else {
                    // Stores the account count plus one, except when the pattern is "1" and the
                    // web passbook flag is not "1". For example, pattern "1" with flag "0" stores
                    // nothing, and pattern "0" with a count of 2 stores 3.
                    if ("1".equals(loginInfo.getRegistrationPattern()) && !"1".equals(data.getWebPassbookFlag())) {

                    }else {
                        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putInt(AccountPwdRegistActivity.this, "accountNumber", loginInfo.getAccountCount() + 1);
                    }

                    // Pattern "1" goes to web passbook handling. Pattern "0" marks the web part
                    // for reload, then finishes or goes to web passbook handling depending on the
                    // passbook-unusable flag. Pattern "2" marks the reload and finishes. Any other
                    // value navigates nowhere.
                    if ("1".equals(loginInfo.getRegistrationPattern()))
                    {
                        handleWebPassbookInfo(data);
                    }
                    else if ("0".equals(loginInfo.getRegistrationPattern()))
                    {
                        //口座リフレッシュリクエストのフラグをtrueにする
                        AppSettings.getInstance2().setNeedReloadWebPart(true);
                        // A passbook-unusable flag that is neither "1" nor "0" leaves the screen
                        // open.
                        if ("1".equals(data.getPassbookUnusableFlg())) {
                            finishRegistration();
                        }else if ("0".equals(data.getPassbookUnusableFlg())) {
                            handleWebPassbookInfo(data);
                        }
                    }
                    else if ("2".equals(loginInfo.getRegistrationPattern()))
                    {
                        //口座リフレッシュリクエストのフラグをtrueにする
                        AppSettings.getInstance2().setNeedReloadWebPart(true);
                        finishRegistration();
                    }
                }
            }
            
            @Override
            public void onError(CheckResult error, String errorString)
            {
                // プログレスの非表示
                AccountPwdRegistActivity.this.hideProgress();
                showRegistError(error);
            }
        });
    }

    /**
     * Web passbook flag "1" saves the flag to preferences and finishes registration. Flag "0"
     * sends pattern "1" to the agreement screen and shows a choice dialog for pattern "0". Any
     * other combination does nothing.
     */
    private void handleWebPassbookInfo(PassWordConfirmInfo data) {
        if ("1".equals(data.getWebPassbookFlag()))
        {
            ///////////////////////////////////////////////////////////
            // 口座データが設定される
            ///////////////////////////////////////////////////////////
            jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(context, "webPassbookFlag", data.getWebPassbookFlag());
            finishRegistration();

        }
        else if ("0".equals(data.getWebPassbookFlag()))
        {
            if ("1".equals(loginInfo.getRegistrationPattern()))
            {
                goToAgreement();
            }
            else if ("0".equals(loginInfo.getRegistrationPattern()))
            {
                Message alertMessage = new Message();
                String message = getString(R.string.I_A03_01_001);
                String highLight = getString(R.string.I_A03_01_001_high_light);
                alertMessage.setMessageTitle("\u78ba\u8a8d");
                alertMessage.setMessageContent(message);
                alertMessage.setIsHighLight(true);

                // The highlighted span is found by searching the message text. For example, a
                // highlight of length 4 found at index 10 gives start 10 and end 14; if it is not
                // found, start is -1 and end is length - 1.
                alertMessage.setHighLightStart(message.indexOf(highLight));
                alertMessage.setHighLightEnd(message.indexOf(highLight) + highLight.length());
                alertMessage.setConfirmText(getString(R.string.confirm_passbook_less_apply_go_accountlist));
                alertMessage.setCancelText(getString(R.string.cancel_passbook_less_apply));
                // First listener: dismisses the dialog and finishes registration.
                ClickGuardListener closeRight = new ClickGuardListener()
                {
                    @Override
                    public void onDoublePreventClick(View v)
                    {
                        // ダイアログの削除
                        AlertDialogHelper.getDialog().dismiss();
                        finishRegistration();
                    }
                };

                // Second listener: dismisses the dialog and goes to the agreement screen.
                ClickGuardListener closeLeft = new ClickGuardListener()
                {
                    @Override
                    public void onDoublePreventClick(View v)
                    {
                        // ダイアログの削除
                        AlertDialogHelper.getDialog().dismiss();

                        // When the web-view balance flag is "1", marks the top refresh as READY
                        // before leaving for the agreement screen.
                        if ("1".equals(loginInfo.getWebViewBalanceFlag())) {
                            loginInfo.setTopRefreshProcess(TokenState.READY);
                        }
                        goToAgreement();
                    }
                };
                // 確認ダイアログの表示
                AlertDialogHelper.showMessageWithButtons(context, alertMessage, closeRight, closeLeft, true);
            }
        }
    }

    /**
     * When the web-view balance flag is not "1", opens MainActivity at index 0.
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in the task.
     * Otherwise it only marks the top refresh as READY and relies on finishing to return to the
     * screen underneath.
     */
    private void finishRegistration()
    {
        if (!"1".equals(loginInfo.getWebViewBalanceFlag())) {
            Intent nextPage = new Intent(context, MainActivity.class);
            nextPage.putExtra("mainIndex", 0);
            nextPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // 画面の遷移
            startActivity(nextPage);
        }else {
            loginInfo.setTopRefreshProcess(TokenState.READY);
        }

        // 自身の終了
        finish();
        overridePendingTransition(0, 0);
    }
    
    /**
     * Agreement画面へ遷移..
     */
    private void goToAgreement()
    {
        // Opens the agreement screen, finishes this one with no animation, and stores nothing
        // first.
        Intent nextPage = new Intent(context, AgreementActivity.class);
        startActivity(nextPage);
        finish();
        overridePendingTransition(0, 0);
    }
    
    /**
     * 口座登録エラー内容を表示
     * 
     * @param error
     *            エラー結果
     */
    public void showRegistError(CheckResult error)
    {
        // Error code 16017 gets a dialog whose button closes the screen; every other error gets
        // the default dialog and the user stays here to retry.
        if (16017 == error.getCode())
        {
            ClickGuardListener backClickEvent = new ClickGuardListener()
            {
                @Override
                public void onDoublePreventClick(View v)
                {
                    // ダイアログの削除
                    AlertDialogHelper.getDialog().dismiss();
                    
                    // 画面の終了
                    finish();
                }
            };
            AlertDialogHelper.showMessage(context, error.getMessage(), backClickEvent);
        }
        else
        {
            // エラー情報を確認する
            AlertDialogHelper.showCheckResult(context, error);
        }
    }
}
