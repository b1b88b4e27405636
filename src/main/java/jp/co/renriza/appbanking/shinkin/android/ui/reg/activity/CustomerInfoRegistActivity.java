/*
 * Collects the customer's name, birthday, last four phone digits and, when the tel-number rule is
 * "2", a phone-number type, then submits them to open the next registration step. Text watchers,
 * focus listeners, the date picker and the spinner all funnel into updateNextButtonState, which
 * enables the next button only when every required value is present. On next, the
 * CustomerInfoValidator presenter runs the request and pulls its values through getHeaders, which
 * reads the views at that moment. initData and the listeners read userInfo, accountInfo and
 * mainAccountFlag, so initViews has to have run before them. A successful response may store a
 * user id in AppSettings and moves to AccountPwdRegistActivity.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.constants.AccountType;
import jp.co.renriza.appbanking.shinkin.android.entity.ConfirmInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.TelNumberTypeInfo;
import jp.co.renriza.appbanking.shinkin.android.accountshare.menu.TelNumberTypeSpinnerAdapter;
import jp.co.renriza.appbanking.shinkin.android.request.CustomerInfoValidator;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.KeyboardUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.dialog.DatePickerDialog;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;
import jp.quavalor.popinfo.sdk.Popinfo;

/**
 * Implements HeaderProvider so the request started from the next button can read the entered
 * values from this screen.
 */
public class CustomerInfoRegistActivity extends BaseAppActivity
        implements HeaderProvider {
    //region Component
    private TextView titleView;
    private RelativeLayout closeButtonLayout;
    private ImageView nodeFlowImage;

    private TextView branchNumberView;
    private TextView subjectView;
    private TextView accountView;

    private EditText customerNameInput;
    private RelativeLayout clearCustomerNameLayout;
    /**
     * Tapping this row opens the birthday picker; the chosen date is shown in birthdayView as
     * yyyy/MM/dd.
     */
    private RelativeLayout birthdayLayout;
    private TextView birthdayView;
    private TextView birthLabelView;

    private EditText phoneNumberInput;
    private RelativeLayout clearPhoneNumberLayout;
    private Button nextButton;

    /**
     * Only visible when the tel-number rule is "2"; its selection fills telNumberType, which
     * starts as an empty string and is sent as the telNumType header.
     */
    private Spinner telNumberTypeSpinner;
    private RelativeLayout telNumberTypeLayout;
    private View dividerView;
    //endregion

    private CustomerInfoRegistActivity activity;

    /**
     * Built in initViews with this activity; its execute is called from the next button and reads
     * values back through getHeaders.
     */
    private CustomerInfoValidator presenter;

    /**
     * Copied from accountInfo in initViews; "1" chooses the main flow image and is also sent as
     * the mainAccountFlag header.
     */
    private String mainAccountFlag;

    // 生日有没被选取过， 用来决定按钮可不可用
    private boolean birthSelected;

    /**
     * ユーザ情報
     */
    private AppSettings userInfo = null;

    /**
     * 口座情報
     */
    private AccountInfo2 accountInfo = null;

    /**
     * 電話種別
     */
    private String telNumberType = "";

    /** 登録画面フラグ */
    private boolean isRegistScreen;

    //region Logic

    /**
     * キャンセルダイアログを表示
     */
    private void showCancelDialog() {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(getString(R.string.I_A05_01_006));

        // Runs only when the user confirms; it dismisses the shared dialog before finishing so the
        // dialog does not outlive the activity, and the zero transition suppresses the close
        // animation.
        ClickGuardListener callback = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        };

        AlertDialogHelper.showMessageWithButtons(activity, message, callback, null, true);
    }

    /**
     * 生年月日の日付ピッカーを開く
     */
    private void showBirthPicker() {
        // today is read before set, so the picker's maximum is the current moment and its minimum
        // is 1 January 1900 (Calendar months are zero-based, so 0 is January).
        Calendar birth = Calendar.getInstance();
        Date today = birth.getTime();
        birth.set(1900, 0, 1);
        Date minDate = birth.getTime();
        // A previously chosen date such as "1985/03/07" splits into ["1985","03","07"] to preset
        // the picker; with nothing chosen it starts at 1980/1/1.
        String[] date = InputValidator.isNotEmpty(birthdayView.getText().toString())
                ? birthdayView.getText().toString().split("/") : new String[]{"1980", "1", "1"};

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.DatePickerListener() {
            @Override
            public void onDateSet(int year, int month, int day) {
                // Clearing the name field's focus makes its focus listener hide the name clear
                // button.
                customerNameInput.clearFocus();
                // The picker's month is zero-based, so year 1985, month 2, day 7 becomes
                // "1985/03/07".
                birthdayView.setText(year + "/" + padTwoDigits(month + 1) + "/" + padTwoDigits(day));
                // The only place birthSelected becomes true; without it the next button stays
                // disabled even though birthdayView has text.
                birthSelected = true;
                birthLabelView.setText(R.string.customer_info_regist_customer_birth);
                birthLabelView.setTextColor(getResources().getColor(R.color.black));
                // Under rule "2" the user is led to the type spinner next, otherwise straight to
                // the phone digits.
                if ("2".equals(userInfo.getTelNumRule())) {
                    telNumberTypeSpinner.performClick();
                } else {
                    phoneNumberInput.requestFocus();
                }
                // The keyboard is kept hidden while the spinner list opens and forced visible when
                // the phone field takes focus.
                if ("2".equals(userInfo.getTelNumRule())) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } else {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
                updateNextButtonState();
            }

            @Override
            public void onCancel() {
                // Cancelling only hides the keyboard; an earlier chosen date and birthSelected are
                // left as they were.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        dialog.show(getString(R.string.customer_info_regist_customer_birth), date, minDate, today);
    }

    /**
     * 日付フォーマット用
     */
    public String padTwoDigits(int num) {
        // Any value of 9 or less gets one leading zero, so 7 becomes "07" while 12 stays "12".
        String str = "" + num;
        if (num <= 9) {
            str = "0" + num;
        }
        return str;
    }

    /**
     * クリアボタンを表示
     */
    public void updateClearButtonVisibility(boolean hasFocus, EditText inputView, RelativeLayout clearButton) {
        // The clear button shows only while the field is focused and holds at least one character.
        if (!hasFocus || inputView.getText().toString().length() <= 0) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 次へボタンの有効状態を更新
     */
    public void updateNextButtonState() {
        // Under rule "2" a phone type must also be chosen; in both branches the phone text must be
        // exactly four characters, so "123" or "12345" keeps the button disabled.
        if ("2".equals(userInfo.getTelNumRule())) {
            if (!InputValidator.isNotEmpty(customerNameInput.getText().toString())
                    || phoneNumberInput.getText().toString().length() != 4
                    || !birthSelected || TextUtils.isEmpty(telNumberType)) {
                nextButton.setEnabled(false);
                // A disabled button also switches to the off-style background so its state is
                // visible.
                nextButton.setBackgroundResource(R.drawable.text_view_off_style);
            } else {
                nextButton.setEnabled(true);
                nextButton.setBackgroundResource(R.drawable.shape_button);
            }
        } else {
            if (!InputValidator.isNotEmpty(customerNameInput.getText().toString())
                    || phoneNumberInput.getText().toString().length() != 4
                    || !birthSelected) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.text_view_off_style);
            } else {
                nextButton.setEnabled(true);
                nextButton.setBackgroundResource(R.drawable.shape_button);
            }
        }
    }

    /**
     * 次の画面に遷移
     */
    public void goToAccountPwdRegist() {
        // Finishing here means back from the next screen does not return to this form.
        startActivity(new Intent(this, AccountPwdRegistActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public HashMap<String, String> getHeaders(String url) {
        // A fresh map is built on each call from the current view contents, so edits made before
        // the request are what get sent.
        HashMap<String, String> headers = new HashMap<>();
        // userId is only sent when one is already stored.
        if (InputValidator.isNotEmpty(this.userInfo.getUserId())) {
            headers.put("userId", userInfo.getUserId());
        }

        headers.put("mainAccountFlag", mainAccountFlag);
        headers.put("branchNumber", accountInfo.getBranchNumber());
        headers.put("accountNumber", accountInfo.getAccountNumber());
        headers.put("customerKanaName", customerNameInput.getText().toString());
        headers.put("birth", birthdayView.getText().toString());
        headers.put("telNum4DigitsDown", phoneNumberInput.getText().toString());
        // The account code "02" is fixed, matching the code used for the subject label in
        // initData.
        headers.put("accountCd", "02");
        String popinfoUserId = Popinfo.getPopinfoId(activity);
        // Null ids from Popinfo or the stored device token are sent as empty strings.
        headers.put("popinfoID", popinfoUserId != null ? popinfoUserId : "");
        String deviceToken = userInfo.getDeviceToken();
        headers.put("deviceToken", deviceToken != null ? deviceToken : "");
        // Stays an empty string when no type was chosen, including whenever the spinner is hidden.
        headers.put("telNumType", telNumberType);
        return headers;
    }
    //endregion

    // region BaseActivity overrides
    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the close button instead of leaving directly.
        showCancelDialog();
    }

    @Override
    public void initViews() {
        // Kept so the anonymous listeners below can reach the activity.
        activity = this;
        presenter = new CustomerInfoValidator(this);
        // Starts false so the next button stays disabled until a date is picked.
        birthSelected = false;
        userInfo = AppSettings.getInstance();
        accountInfo = AccountInfo2.getInstance();
        // Read once here; later changes to accountInfo's flag are not reflected in this field.
        mainAccountFlag = accountInfo.getMainAccountFlag();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_customer_info_regist);
        // The keyboard starts hidden so it does not cover the form on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        isRegistScreen = true;

        // タイトルバー
        titleView = (TextView) findViewById(com.google.firebase.R.id.title);
        closeButtonLayout = (RelativeLayout) findViewById(R.id.close_btn);

        // フローアイメージ
        nodeFlowImage = (ImageView) findViewById(R.id.node_flow_image);

        // 口座情報部
        branchNumberView = (TextView) findViewById(R.id.branch_number_value);
        subjectView = (TextView) findViewById(R.id.subject_value);
        accountView = (TextView) findViewById(R.id.account_value);

        // お客さま情報
        customerNameInput = (EditText) findViewById(R.id.customer_name);
        clearCustomerNameLayout = (RelativeLayout) findViewById(R.id.clear_customer_name);
        birthdayLayout = (RelativeLayout) findViewById(R.id.birthday_layout);
        birthdayView = (TextView) findViewById(R.id.customer_birthday);
        birthLabelView = (TextView) findViewById(R.id.customer_birth);

        // 電話番号
        phoneNumberInput = (EditText) findViewById(R.id.phone_number);
        clearPhoneNumberLayout = (RelativeLayout) findViewById(R.id.clear_phone_number);

        // 次へボタン
        nextButton = (Button) findViewById(R.id.button_next);
        telNumberTypeSpinner = (Spinner) findViewById(R.id.spinner_tel_number_type);
        telNumberTypeLayout = (RelativeLayout) findViewById(R.id.rl_tel_number_type);
        dividerView = findViewById(R.id.divider_tel_num_type);

        // UI設定
        titleView.setText(R.string.customer_info_regist_title);
        branchNumberView.setText(accountInfo.getBranchNumber());

        // 科目名称
        subjectView.setText(AccountType.fromCode("02").getLabel());

        // Branch and account numbers come from the shared AccountInfo2 instance and are shown
        // read-only.
        accountView.setText(accountInfo.getAccountNumber());

        // Flag "1" shows the main-account flow image; any other value, including null, shows the
        // sub-account image.
        if ("1".equals(mainAccountFlag)) {
            nodeFlowImage.setImageResource(R.drawable.navigationbar_customer_info);
        } else {
            nodeFlowImage.setImageResource(R.drawable.navigationbar_customer_info_sub);
        }

        if ("2".equals(userInfo.getTelNumRule())) {
            telNumberTypeLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            List<TelNumberTypeInfo> telNumberTypeInfoList = new ArrayList<>();
            // Position 0 is a placeholder entry, which is why the selection handler ignores it.
            telNumberTypeInfoList.add(new TelNumberTypeInfo(
                    getString(R.string.customer_info_regist_select_phone),
                    getString(R.string.customer_info_regist_select_type)
            ));
            // Each label from the resource array is used for both fields of its entry.
            String[] telTypeLabel = getResources().getStringArray(R.array.customer_info_regist_select_type);
            for (int i = 0; i < telTypeLabel.length; i++) {
                TelNumberTypeInfo telNumberTypeInfo = new TelNumberTypeInfo(
                        telTypeLabel[i],
                        telTypeLabel[i]
                );
                telNumberTypeInfoList.add(telNumberTypeInfo);
            }
            TelNumberTypeSpinnerAdapter adapter = new TelNumberTypeSpinnerAdapter(
                    telNumberTypeInfoList,
                    activity
            );
            telNumberTypeSpinner.setAdapter(adapter);

            telNumberTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Positions map to codes out of order: 1 gives "1", 2 gives "3" and 3 gives
                    // "2"; position 0 or any later position leaves telNumberType unchanged, so
                    // picking the placeholder again keeps an earlier choice.
                    switch (position) {
                        case 1:
                            telNumberType = "1";
                            break;
                        case 2:
                            telNumberType = "3";
                            break;
                        case 3:
                            telNumberType = "2";
                            break;
                    }
                    // After a real choice, focus and the keyboard move to the phone digits so the
                    // user can type at once.
                    if (0 != position) {
                        phoneNumberInput.requestFocus();
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(phoneNumberInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                    // Also runs on the initial placeholder selection, which keeps the button
                    // disabled while telNumberType is empty.
                    updateNextButtonState();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            // Without rule "2" the type row is hidden and telNumberType is never set.
            telNumberTypeLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupListeners() {
        // nothing
    }

    @Override
    public void setupLayout() {
        // The close event is tracked with screenId before the confirmation dialog opens.
        closeButtonLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.BirthAction.close.name());
                showCancelDialog();
            }
        });

        customerNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes true regardless of focus, so typing shows the clear button even before a
                // focus event arrives.
                updateClearButtonVisibility(true, customerNameInput, clearCustomerNameLayout);
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        customerNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's next action on the name field opens the birthday picker instead
                // of moving focus; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    KeyboardUtils.hideKeyboard(activity, customerNameInput);
                    showBirthPicker();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    return true;
                }
                return false;
            }
        });

        customerNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearButtonVisibility(hasFocus, customerNameInput, clearCustomerNameLayout);
            }
        });

        clearCustomerNameLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Setting empty text also fires the text watcher, which disables the next button
                // again.
                customerNameInput.setText("");
                clearCustomerNameLayout.setVisibility(View.GONE);
            }
        });

        // Same pattern as the name field: each change refreshes the clear button and the next
        // button.
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButtonVisibility(true, phoneNumberInput, clearPhoneNumberLayout);
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        phoneNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearButtonVisibility(hasFocus, phoneNumberInput, clearPhoneNumberLayout);
            }
        });

        // Clearing the digits fires the text watcher, so a length other than four disables the
        // next button.
        clearPhoneNumberLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                phoneNumberInput.setText("");
                clearPhoneNumberLayout.setVisibility(View.GONE);
            }
        });

        birthdayLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // The birthday row event is tracked before the picker opens.
                ScreenNames.trackEvent(activity, screenId, ScreenNames.BirthAction.birth.name());
                showBirthPicker();
            }
        });

        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Tracks the next event, then starts the request; both result callbacks call
                // hideProgress first.
                ScreenNames.trackEvent(activity, screenId, ScreenNames.BirthAction.next.name());
                showNullMessage();
                // The handler receives this activity; its callbacks decide whether the screen
                // stays, closes or moves on.
                presenter.execute(activity, new ApiResponseHandler<ConfirmInfo>(CustomerInfoRegistActivity.this) {
                    @Override
                    public void onError(CheckResult result, String message) {
                        hideProgress();

                        // エラーコード
                        int errorCode = result.getCode();
                        // Code 16017 shows the server message with an OK button that closes this
                        // screen; every other code goes through showCheckResult and the user stays
                        // on the form.
                        switch (errorCode) {
                            case 16017:
                                // OKボタン
                                ClickGuardListener callback = new ClickGuardListener() {
                                    @Override
                                    public void onDoublePreventClick(View v) {
                                        AlertDialogHelper.getDialog().dismiss();
                                        finish();
                                    }
                                };
                                // エラーコードメッセージ表示
                                AlertDialogHelper.showMessage(activity, result.getMessage(), callback);
                                break;
                            default:
                                // エラーの表示処理
                                AlertDialogHelper.showCheckResult(
                                        CustomerInfoRegistActivity.this,
                                        result);

                                break;
                        }
                    }

                    @Override
                    public void onSuccess(ConfirmInfo responseInfo) {
                        hideProgress();
                        // save user Id in memory to use later on.
                        if ("1".equals(accountInfo.getMainAccountFlag())) {
                            userInfo.setAddingUserId(responseInfo.getUserId());
                        } else {
                            AppLogger.info(
                                    getClass().toString(),
                                    "メモリ情報に追加中ユーザIDが設定しないこと。"
                            );
                        }

                        // Both account branches move on to the password registration screen.
                        goToAccountPwdRegist();
                    }
                });
            }
        });
    }
    //endregion
}
