/*
 * Collects the branch and 7-character account number for a new account registration and stores
 * them for the following registration screens. initViews reads the shared AccountInfo2 singleton
 * and creates the branch request. initData binds the views and picks the title from the
 * main-account flag. setupListeners fills the spinner: a placeholder row first, then the branches
 * returned by the API. setupLayout wires the input rules, and the next button writes the chosen
 * branch and account into AccountInfo2 before opening CustomerInfoRegistActivity. The code relies
 * on initViews running before initData, and both before setupListeners and setupLayout, because
 * later steps use the fields the earlier ones set.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.entity.BranchInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.BranchList;
import jp.co.renriza.appbanking.shinkin.android.accountshare.menu.BranchSpinnerAdapter;
import jp.co.renriza.appbanking.shinkin.android.request.GetBranchInfoRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

/**
 * 口座情報登録画面
 */
public class AccountInfoRegistActivity extends BaseAppActivity implements HeaderProvider {

    /** 閉じるボタン */
    private RelativeLayout closeButton;
    /** 支店名 */
    private Spinner branchSpinner;

    /**
     * Title text view, looked up by a resource id from the Firebase R class rather than the app's
     * own R.
     */
    private TextView titleView;
    /** 口座番号[口座番号を選択] */
    private EditText accountNumberField;
    /** 口座削除ボタン */
    private RelativeLayout clearAccountButton;
    /** 次へボタン */
    private Button nextButton;
    /* 口座情報（登録用） */
    private AccountInfo2 registrationInfo = null;
    /** パラメータ.メイン口座有無フラグ */
    private String mainAccountFlag;
    /** 支店検索リンク */
    private RelativeLayout branchSearchLink;
    /**
     * Whole branch row; tapping anywhere on it opens the spinner's drop-down.
     */
    private RelativeLayout branchLayout;
    /**
     * Number of the selected branch; empty while the placeholder row is selected, and the next
     * button needs exactly 3 characters here.
     */
    private String selectedBranchNumber = "";
    /** 支店検索リクエスト */
    private GetBranchInfoRequest branchApi;

    /**
     * Backing list for the spinner: index 0 is the placeholder and API rows follow, so a spinner
     * position is also an index into this list.
     */
    private List<BranchInfo> branchInfos;

    /**
     * Set to this activity in initViews and used by the listeners, event tracking and dialogs.
     */
    private Context context;

    /**
     * Supplies no request headers; returns null for every request code.
     */
    @Override
    public HashMap<String, String> getHeaders(String requestCode) {
        return null;
    }


    /**
     * Shows the clear button only while the field has focus and holds at least one character;
     * otherwise hides it.
     */
    public void updateClearButtonVisibility(boolean isFocus, EditText accountNumberField, RelativeLayout clearAccountButton){
        if(isFocus && accountNumberField.getText().toString().length() > 0){
            clearAccountButton.setVisibility(View.VISIBLE);
        }else {
            clearAccountButton.setVisibility(View.GONE);
        }
    }

    /**
     * Enables next only when both lengths match exactly, for example account "1234567" with branch
     * "001"; "123456" or an empty branch disables it. Only lengths are checked, not the
     * characters.
     */
    public void updateNextButtonState(){
        if( accountNumberField.getText().toString().length() == 7
                && selectedBranchNumber.length() == 3){
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.shape_button);
            return;
        }
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.text_view_off_style);
    }

    /**
     * Shows the error dialog; its button dismisses the dialog and closes this screen.
     */
    @Override
    public void showErrorOnly(CheckResult errorInfo) {
        AlertDialogHelper.showCheckResultWithListeners(this, errorInfo, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                finish();
            }
        },null);
    }



    @Override
    public void initViews()
    {
        context = this;
        /* ログイン情報 */
        AppSettings.getInstance2();
        /* 登録情報 */
        registrationInfo  = AccountInfo2.getInstance();
        /* パラメータ.メイン口座有無フラグ */
        mainAccountFlag   = registrationInfo.getMainAccountFlag();

        // Branch request created once here; setupListeners executes it.
        branchApi = new GetBranchInfoRequest(this);
        branchInfos = new ArrayList<>();
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_account_info_regist);
        titleView = findViewById(com.google.firebase.R.id.title);
        /* 閉じるボタン */
        closeButton = findViewById(R.id.close_btn);
        accountNumberField = findViewById(R.id.account_number);
        clearAccountButton = findViewById(R.id.clear_account_number);
        branchSearchLink = findViewById(R.id.branch_search_link);
        nextButton = findViewById(R.id.button_next);
        branchSpinner = findViewById(R.id.spinner_branch);
        branchLayout = findViewById(R.id.rl_branch);

        if ("1".equals(mainAccountFlag)) {
            titleView.setText(R.string.account_info_regist_title);
        }else {
            titleView.setText(R.string.account_info_regist_sub_title);
        }
    }

    @Override
    public void setupListeners()
    {
        showNullMessage();

        // Placeholder row at index 0, so position 0 means that no branch is chosen.
        branchInfos.add(new BranchInfo(getString(R.string.account_info_regist_dropdown_branch)));
        // The adapter gets the same list object that onSuccess later appends the API branches to.
        BranchSpinnerAdapter branchAdapter = new BranchSpinnerAdapter(branchInfos, context, null);
        branchSpinner.setAdapter(branchAdapter);

        branchApi.execute(this, new ApiResponseHandler<BranchList>(this) {
            @Override
            public void onError(CheckResult error, String message) {
                AccountInfoRegistActivity.this.hideProgress();
                ClickGuardListener successListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        finish();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(AccountInfoRegistActivity.this, error, successListener, null);
            }

            @Override
            public void onSuccess(BranchList data) {
                AccountInfoRegistActivity.this.hideProgress();
                // Appends after the placeholder, so the branch at position 1 is the first API
                // entry.
                for (BranchInfo dto : data.getBranchInfoList()) {
                    branchInfos.add(dto);
                }

                // The selection listener is attached only after the list has loaded, so every
                // position it sees maps to a loaded entry.
                branchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Position 0 (placeholder) clears the branch number, so next is disabled
                        // again.
                        if (position > 0) {
                            selectedBranchNumber = branchInfos.get(position).getBranchNumber();
                        } else {
                            selectedBranchNumber = "";
                        }
                        updateNextButtonState();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing immediately.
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
                ScreenNames.trackEvent(context, screenId, ScreenNames.ShitenNextAction.close.name());
                showCancelDialog();
            }
        });

        accountNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes true for focus because the text changes only while the user edits the
                // field.
                updateClearButtonVisibility(true, accountNumberField, clearAccountButton);
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        
        accountNumberField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                updateClearButtonVisibility(b, accountNumberField, clearAccountButton);
            }
        });

        clearAccountButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // Clearing the text triggers onTextChanged, which disables next because the length
                // is now 0.
                accountNumberField.setText("");
                clearAccountButton.setVisibility(View.GONE);
            }
        });

        branchSearchLink.setOnClickListener(new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View v)
            {

                ScreenNames.trackEvent(context, screenId, ScreenNames.ShitenNextAction.shitenNo.name());
                // Opens the branch-search address from resources in an external viewer through
                // ACTION_VIEW.
                Uri uri = Uri.parse(getString(R.string.account_info_regist_link));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        nextButton.setOnClickListener(new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View v)
            {
                ScreenNames.trackEvent(context, screenId, ScreenNames.ShitenNextAction.next.name());
                Intent nextPage = new Intent(AccountInfoRegistActivity.this, CustomerInfoRegistActivity.class);
                // Writes branch and account into the shared AccountInfo2 before starting the next
                // screen; AccountPwdRegistActivity reads these values back in its initViews.
                registrationInfo.setBranchNumber(selectedBranchNumber);
                registrationInfo.setAccountNumber(accountNumberField.getText().toString());
                startActivity(nextPage);
                // Finishes this screen and suppresses the transition animation, so back from the
                // next screen does not return here.
                finish();
                overridePendingTransition(0, 0);
            }
        });

        branchLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // Forwards the row tap to the spinner so the whole row opens the list.
                branchSpinner.performClick();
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
        // Only the first button has a listener, which dismisses the dialog and closes the screen
        // with no animation.
        AlertDialogHelper.showMessageWithButtons(context, alertMessage, closeListner, null, true);
    }
}
