/*
 * Collects the kana name, branch, 7-digit account number and relationship of another person's
 * account so it can be shared, checks them on the device and then against the server. At start the
 * branch list is fetched and the relationship labels are filled in. Text watchers and spinner
 * listeners keep the Next button's enabled state current and move focus from field to field. A
 * Next tap validates in a fixed order and shows only the first error. If every check passes,
 * AccountShareCheckRequest runs with headers taken from getHeaders, and a success copies the
 * answers into the SharedAccountCache singleton and opens AccountShareRegisterActivity; cancel
 * paths clear that cache and finish.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.account.cache.SharedAccountCache;
import jp.co.renriza.appbanking.shinkin.android.accountshare.menu.BranchSpinnerAdapter;
import jp.co.renriza.appbanking.shinkin.android.accountshare.menu.RelationshipSpinnerAdapter;
import jp.co.renriza.appbanking.shinkin.android.request.AccountShareCheckRequest;
import jp.co.renriza.appbanking.shinkin.android.request.GetBranchInfoRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.navigation.ViewStyler;
import jp.co.renriza.appbanking.shinkin.android.entity.BranchInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.BranchList;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.okashin.appbanking.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSharedRegisterActivity extends BaseAppActivity implements HeaderProvider {

    /**
     * Set to this activity in initViews and used as the context for every dialog, for dp
     * conversion and for starting the next screen.
     */
    private Context appContext;
    /**
     * Process-wide cache from SharedAccountCache.getInstance(); it holds the answers for the next
     * screen, and each cancel or fatal error path clears it before finishing.
     */
    private SharedAccountCache sharedAccountStore;
    private RelativeLayout closeLayout;
    private RelativeLayout linkLayout;
    private EditText accountNumberInput;
    private EditText kanaNameInput;
    private EditText otherRelationshipInput;
    /**
     * Fetched in onResume rather than initViews, so the editor-action and spinner callbacks that
     * hide or show the keyboard depend on onResume having run.
     */
    private InputMethodManager inputMethodManager;
    private Button nextButton;
    private GetBranchInfoRequest branchLoader;
    private Spinner branchSpinner;
    private Spinner relationshipSpinner;
    private AccountShareCheckRequest sharedRegisterRequester;
    /**
     * Set only by the spinner listeners: an empty string when the placeholder row is chosen and
     * null before any selection. TextUtils.isEmpty treats both as missing.
     */
    private String branchName, relationship, branchNumber;
    private LinearLayout otherRelationshipLayout;
    private LinearLayout contentLayout;
    /**
     * Index 0 holds a placeholder BranchInfo, and server branches are appended after it. Spinner
     * positions therefore index this list directly, and position 0 means no branch.
     */
    private List<BranchInfo> branchInfos;
    /**
     * Like branchInfos, index 0 is a placeholder label, and the fixed labels are appended only
     * after the branch list loads successfully.
     */
    private List<String> relationshipLabels;
    private TextView titleView;
    private RelativeLayout clearKanaNameButton, clearAccountNumberButton, clearOtherRelationshipButton;

    /**
     * Asks for confirmation before leaving. Only the confirm button clears the shared cache and
     * finishes with no transition animation; the second listener is null.
     */
    private void showCancelDialog() {

        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(getString(R.string.I_A12_01_010));

        AlertDialogHelper.showMessageWithButtons(appContext, message,
                new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View view) {
                        AlertDialogHelper.getDialog().dismiss();
                        sharedAccountStore.clear();
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, null, true);
    }

    /**
     * Enables Next only when every field has a value: relationship, branch name and number, a
     * non-empty kana name, an account number of at least 7 characters, and free text if "その他" is
     * chosen. For example, "その他" with an empty free-text box keeps the button disabled. The
     * enabled rule is looser than the tap-time checks: an 8-character account number enables the
     * button, but the tap validation then rejects it.
     */
    public void updateNextButtonState() {
        if (!TextUtils.isEmpty(relationship) && !TextUtils.isEmpty(branchName) && !TextUtils.isEmpty(branchNumber)
                && !TextUtils.isEmpty(kanaNameInput.getText().toString())
                && accountNumberInput.getText().toString().length() >= 7 && !TextUtils.isEmpty(accountNumberInput.getText().toString())
                && (!"その他".equals(relationship)
                || !TextUtils.isEmpty(otherRelationshipInput.getText().toString()))) {
            nextButton.setEnabled(true);
            // The enabled look comes from ViewStyler, and the disabled look is set directly
            // through the background resource in the else branch.
            ViewStyler.showDefaultTip(nextButton, null);
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.shape_button_unenable);
        }
    }

    /**
     * Shows a field's clear button only when the field has focus and contains text. The text
     * watchers pass true for hasfocus, so typing alone decides visibility there, and focus loss
     * hides it through the focus listeners.
     */
    public void setClearButtonVisibility(boolean hasfocus, EditText editText, RelativeLayout buttonWrap) {
        if (hasfocus && editText.getText().toString().length() > 0) {
            buttonWrap.setVisibility(View.VISIBLE);
        } else {
            buttonWrap.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies request headers by identifier and returns an empty map for any other identifier.
     * Values are read from the inputs at call time, so they reflect the fields as they are when
     * the request builds its headers.
     */
    @Override
    public HashMap<String, String> getHeaders(String identifier) {
        HashMap<String, String> headers = new HashMap<>();
        if ("075".equals(identifier)) {
            headers.put("branchNumber", branchNumber);
            // accountCode is the fixed literal "02" for every request made with this identifier.
            headers.put("accountCode", "02");
            headers.put("accountNumber", accountNumberInput.getText().toString());
            headers.put("customerKanaName", kanaNameInput.getText().toString());
        }
        return headers;
    }

    /**
     * Error identifier "061" is handled as terminal: its close button clears the shared cache and
     * finishes this screen. Any other error only dismisses the dialog and leaves the form as
     * entered.
     */
    @Override
    public void showErrorOnly(CheckResult error) {
        ClickGuardListener closeListener;
        if ("061".equals(error.getIdentifier())) {
            closeListener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View view) {
                    sharedAccountStore.clear();
                    finish();
                    overridePendingTransition(0, 0);
                }
            };
            AlertDialogHelper.showCheckResultWithListeners(appContext,
                    error, closeListener, null);
        } else {
            closeListener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View view) {
                    AlertDialogHelper.getDialog().dismiss();
                }
            };
            AlertDialogHelper.showCheckResultWithListeners(AccountSharedRegisterActivity.this,
                    error, closeListener, null);
        }
    }


    @Override
    public void initViews() {
        // initData uses appContext and branchLoader, so this method must run before it.
        appContext = this;
        branchLoader = new GetBranchInfoRequest(this);
        sharedRegisterRequester = new AccountShareCheckRequest(this);
        sharedAccountStore = SharedAccountCache.getInstance();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shared_registration);
        contentLayout = (LinearLayout) findViewById(R.id.ll_account_share_register);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.sharing_account_services_title);
        branchSpinner = (Spinner) findViewById(R.id.spinner_shared_branch);
        nextButton = (Button) findViewById(R.id.shared_account_button_next);
        kanaNameInput = (EditText) findViewById(R.id.shared_kana_name);
        ViewUtils.setAutoSizeText((TextView) findViewById(R.id.tv_shared_kana_name_hint));

        accountNumberInput = (EditText) findViewById(R.id.shared_account_number);
        ViewUtils.setAutoSizeText(accountNumberInput);
        linkLayout = (RelativeLayout) findViewById(R.id.shared_link_text);
        closeLayout = (RelativeLayout) findViewById(R.id.close_btn);
        relationshipSpinner = (Spinner) findViewById(R.id.spinner_shared_relationship);
        otherRelationshipInput = (EditText) findViewById(R.id.shared_account_other_relationship);
        ViewUtils.setAutoSizeText((TextView) findViewById(R.id.tv_shared_account_other_relationship_hint));
        otherRelationshipLayout = (LinearLayout) findViewById(R.id.ll_other_relationship);

        // Called before the branch request starts; the branch request's callbacks call
        // hideProgress first.
        showNullMessage();
        branchInfos = new ArrayList<>();
        relationshipLabels = new ArrayList<>();
        // Placeholder row at index 0; the branch listener treats position 0 as no selection.
        branchInfos.add(new BranchInfo(getString(R.string.account_info_regist_dropdown_branch)));
        BranchSpinnerAdapter adapterBranch = new BranchSpinnerAdapter(branchInfos, appContext, getString(R.string.shared_account_number_branch));
        branchSpinner.setAdapter(adapterBranch);

        // Placeholder relationship row at index 0; the relationship listener maps position 0 to an
        // empty relationship.
        relationshipLabels.add(getString(R.string.relationship_info_regist_dropdown_relationship));
        RelationshipSpinnerAdapter adapterRelationship = new RelationshipSpinnerAdapter(relationshipLabels, appContext,
                getString(R.string.spinner_share_relationship));
        relationshipSpinner.setAdapter(adapterRelationship);

        // The form stays hidden until this request succeeds, because only onSuccess makes
        // contentLayout visible.
        branchLoader.execute(this, new ApiResponseHandler<BranchList>(this) {
            @Override
            public void onError(CheckResult error, String identifier) {
                hideProgress();
                ClickGuardListener closeListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View view) {
                        sharedAccountStore.clear();
                        finish();
                        overridePendingTransition(0, 0);
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(appContext,
                        error, closeListener, null);
            }

            @Override
            public void onSuccess(BranchList response) {
                hideProgress();
                contentLayout.setVisibility(View.VISIBLE);
                List<BranchInfo> branchResponses = response.getBranchInfoList();
                // Appends rather than replaces, so the placeholder stays at index 0 and spinner
                // positions line up with list indexes. The adapter got this same list, so it shows
                // the new rows without a new adapter.
                for (BranchInfo info : branchResponses) {
                    branchInfos.add(info);
                }
                // The labels are added only on success. "その他" must match the literal compared in
                // updateNextButtonState, the relationship listener and onSuccess, because choosing
                // it switches to the free-text field.
                relationshipLabels.add("配偶者");
                relationshipLabels.add("祖父");
                relationshipLabels.add("祖母");
                relationshipLabels.add("父");
                relationshipLabels.add("母");
                relationshipLabels.add("子");
                relationshipLabels.add("孫");
                relationshipLabels.add("兄弟姉妹");
                relationshipLabels.add("その他");
            }
        });
        clearKanaNameButton = (RelativeLayout) findViewById(R.id.clear_shared_customer_name);
        clearAccountNumberButton = (RelativeLayout) findViewById(R.id.clear_shared_account_number);
        clearOtherRelationshipButton = (RelativeLayout) findViewById(R.id.clear_shared_other_relationship);
    }

    @Override
    public void setupListeners() {
        // Keeps the kana name hint, clear button, text size and Next state in step with each edit.
        kanaNameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The hint TextView sits over the field and is shown only while the field is
                    // empty.
                    if (TextUtils.isEmpty(kanaNameInput.getText().toString())) {
                        findViewById(R.id.tv_shared_kana_name_hint).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.tv_shared_kana_name_hint).setVisibility(View.GONE);
                    }
                setClearButtonVisibility(true, kanaNameInput, clearKanaNameButton);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field resets the size to 15dp. This is the only path that makes the
                // text larger again, because the loop below only shrinks.
                if (s.length() == 0) {
                    kanaNameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DateUtils.dpToPx(appContext, 15.0F));
                } else {
                    // Shrink the text until it fits the field's inner width
                    int EditTextValueWidth = (int) (kanaNameInput.getWidth() - kanaNameInput.getPaddingLeft() - kanaNameInput.getPaddingRight());
                    int textSize = (int) kanaNameInput.getPaint().measureText(kanaNameInput.getText().toString());
                    int textSizeOrginal = (int) kanaNameInput.getTextSize();
                    // Steps the size down one pixel at a time until the measured text fits. For
                    // example, with a 300px inner width, text measuring 330px at 40px is set to
                    // 39px and remeasured, and this repeats until it measures 300px or less.
                    while (EditTextValueWidth < textSize) {
                        textSizeOrginal--;
                        kanaNameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeOrginal);
                        textSize = (int) kanaNameInput.getPaint().measureText(kanaNameInput.getText().toString());
                    }
                }
                // Runs after any resizing, so the button state matches the final text.
                updateNextButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        kanaNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both Next and Done close the keyboard and open the branch dropdown, moving the
                // user to the next field in form order.
                if (actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    inputMethodManager.hideSoftInputFromWindow(kanaNameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    kanaNameInput.clearFocus();
                    branchSpinner.performClick();
                    return true;
                }
                return false;
            }
        });

        accountNumberInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the clear button and Next state are updated for the account number; this
                // field has no hint toggle or size fitting here.
                setClearButtonVisibility(true, accountNumberInput, clearAccountNumberButton);
            }

            @Override
            public void afterTextChanged(Editable s) {

                updateNextButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        accountNumberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next or Done on the account number opens the relationship dropdown, the next
                // field in form order.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    inputMethodManager.hideSoftInputFromWindow(accountNumberInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    accountNumberInput.clearFocus();
                    relationshipSpinner.performClick();
                    return true;
                }
                return false;
            }
        });

        // Mirrors the kana name watcher for the free-text relationship field, with a 16dp reset
        // size.
        otherRelationshipInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(otherRelationshipInput.getText().toString())) {
                    findViewById(R.id.tv_shared_account_other_relationship_hint).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.tv_shared_account_other_relationship_hint).setVisibility(View.GONE);
                }
                setClearButtonVisibility(true, otherRelationshipInput, clearOtherRelationshipButton);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field resets the size to 16dp, the only path that makes the text larger
                // again.
                if (s.length() == 0) {
                    otherRelationshipInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DateUtils.dpToPx(appContext, 16.0F));
                } else {
                    // Shrink the text until it fits the field's inner width
                    int EditTextValueWidth = (int) (otherRelationshipInput.getWidth() - otherRelationshipInput.getPaddingLeft() - otherRelationshipInput.getPaddingRight());
                    int textSize = (int) otherRelationshipInput.getPaint().measureText(otherRelationshipInput.getText().toString());
                    int textSizeOrginal = (int) otherRelationshipInput.getTextSize();
                    // Same one-pixel shrink loop as the kana name, fitting the text to the inner
                    // width.
                    while (EditTextValueWidth < textSize) {
                        textSizeOrginal--;
                        otherRelationshipInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeOrginal);
                        textSize = (int) otherRelationshipInput.getPaint().measureText(otherRelationshipInput.getText().toString());
                    }
                }
                updateNextButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        branchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so it clears both branch values, which keeps Next
                // disabled and makes the tap validation report a missing branch.
                if (position > 0) {
                    branchNumber = branchInfos.get(position).getBranchNumber();
                    branchName = branchInfos.get(position).getBranchName();
                } else {
                    branchNumber = "";
                    branchName = "";
                }
                if (position != 0) {
                    // After a real branch is picked, focus moves to the account number and the
                    // keyboard is requested after 200ms, posted on the field's own queue.
                    accountNumberInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            accountNumberInput.requestFocus();
                            inputMethodManager
                                    .showSoftInput(accountNumberInput, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 200);
                }

                updateNextButtonState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        relationshipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen label, or an empty string for the placeholder at position 0.
                if (position > 0) {
                    relationship = relationshipLabels.get(position);
                } else {
                    relationship = "";
                }
                // Only "その他" shows the free-text field. It is unfocused here so the delayed
                // request below can give it focus.
                if ("その他".equals(relationship)) {
                    otherRelationshipLayout.setVisibility(View.VISIBLE);
                    otherRelationshipInput.clearFocus();
                    otherRelationshipInput.setVisibility(View.VISIBLE);
                } else {
                    otherRelationshipLayout.setVisibility(View.GONE);
                    otherRelationshipInput.setVisibility(View.GONE);
                    // Picking any other relationship clears the free text, so text left from an
                    // earlier "その他" choice is never stored and never trips the 20-character check
                    // on tap.
                    otherRelationshipInput.setText("");

                }
                // The layout is visible only after "その他" was just chosen, so focus and keyboard
                // move to the free-text field after 200ms.
                if (otherRelationshipLayout.getVisibility() == View.VISIBLE) {
                    otherRelationshipInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            otherRelationshipInput.requestFocus();
                            inputMethodManager.showSoftInput(otherRelationshipInput, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 200);
                }
                // Runs on every selection, because a change to or from "その他" changes which fields
                // are needed.
                updateNextButtonState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the close button instead of leaving at once.
        showCancelDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the keyboard hidden when the screen appears and resizes the layout when it opens,
        // so the fields below stay reachable.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    }

    @Override
    public void setupLayout() {
        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // Passes the next action's name with screenId to ScreenNames.trackEvent before any
                // validation, so it runs even when an input error follows.
                ScreenNames.trackEvent(appContext, screenId, ScreenNames.ShitenSelectAction.next.name());
                boolean hasError = false;
                Message message = new Message();
                String kanaName = kanaNameInput.getText().toString();
                String accountNumber = accountNumberInput.getText().toString();
                message.setMessageTitle("入力エラー");
                // The else-if chain stops at the first failure, so only one message is shown, in
                // this order: kana empty, longer than 20, kana rules, bad characters, bad format,
                // branch, account number, relationship, free-text length.
                if ((TextUtils.isEmpty(kanaName))) {
                    hasError = true;
                    message.setMessageContent(String.format(getString(R.string.shared_activity_input_required), getString(R.string.share_customer_name)));
                } else if (20 < kanaName.length()) {
                    hasError = true;
                    message.setMessageContent(String.format(getString(R.string.shared_activity_type_below), getString(R.string.share_customer_name), getString(R.string.customer_name_limit_length)));
                } else if (!InputValidator.isValidKanaName(kanaName)) {
                    hasError = true;
                    message.setMessageContent(String.format(getString(R.string.E_A12_01_014), getString(R.string.share_customer_name)));
                } else if(InputValidator.containsInvalidCharacter(kanaName)){
                    hasError = true;
                    message.setMessageContent(getString(R.string.E_A12_01_015, getString(R.string.share_customer_name)));
                } else if(InputValidator.hasInvalidFormat(kanaName)){
                    hasError = true;
                    message.setMessageContent(getString(R.string.E_A12_01_016, getString(R.string.share_customer_name)));
                }else if ((TextUtils.isEmpty(branchName) || TextUtils.isEmpty(branchNumber))) {
                    hasError = true;
                    message.setMessageContent(String.format(getString(R.string.shared_activity_input_required), getString(R.string.shared_account_number_branch)));
                } else if ((!InputValidator.isNumeric(accountNumberInput.getText().toString())) || accountNumber.length() != 7) {
                    hasError = true;
                    message.setMessageContent(String.format(getString(R.string.account_number_type_below), getString(R.string.shared_account_number), getString(R.string.account_number_limit_length)));
                } else if (TextUtils.isEmpty(relationship)) {
                    hasError = true;
                    message.setMessageContent(String.format(getString(R.string.shared_activity_input_required), getString(R.string.share_relationship)));
                } else if (20 < otherRelationshipInput.getText().toString().length()) {
                    hasError = true;
                    message.setMessageContent(String.format(getString(R.string.shared_activity_type_below), getString(R.string.list_of_answers), getString(R.string.customer_name_limit_length)));
                }
                if (hasError) {
                    AlertDialogHelper.showMessage(appContext, message,
                            new ClickGuardListener() {
                                @Override
                                public void onDoublePreventClick(View view) {
                                    AlertDialogHelper.getDialog().dismiss();
                                }
                            });
                } else {
                    // Called again before the check request, as in initData; the request callbacks
                    // call hideProgress first.
                    showNullMessage();
                    {
                        // The request builds its headers through getHeaders of this activity, so
                        // the current input values are what get checked.
                        sharedRegisterRequester.execute(AccountSharedRegisterActivity.this, new ApiResponseHandler<String>(AccountSharedRegisterActivity.this) {
                            @Override
                            public void onError(CheckResult error, String identifier) {
                                hideProgress();
                                // A failed check shows the server's result and leaves the form as
                                // entered for correction.
                                AlertDialogHelper.showCheckResult(appContext, error);

                            }

                            @Override
                            public void onSuccess(String response) throws JSONException {
                                hideProgress();
                                // getString throws JSONException if a key is missing, and
                                // onSuccess lets it propagate before anything is stored or the
                                // next screen opens.
                                JSONObject json = new JSONObject(response);
                                sharedAccountStore.setCustomerNumber(json.getString("sharedCustomerNumber"));
                                sharedAccountStore.setAccountName(json.getString("sharedAccountName"));
                                sharedAccountStore.setName(kanaNameInput.getText().toString());
                                sharedAccountStore.setBranchNumber(branchNumber);
                                sharedAccountStore.setBranchName(branchName);
                                sharedAccountStore.setAccountNumber(accountNumberInput.getText().toString());
                                // The stored relationship is the free text when "その他" is chosen,
                                // and the label otherwise.
                                String mRelationship = "その他".equals(relationship) ? otherRelationshipInput.getText().toString() : relationship;
                                sharedAccountStore.setRelationship(mRelationship);
                                // This screen isn't finished here, so returning from the next
                                // screen shows the form with its values still entered.
                                Intent intent = new Intent(appContext, AccountShareRegisterActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });

        linkLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(appContext, screenId, ScreenNames.ShitenSelectAction.shitenNo.name());
                // The link address comes from a string resource and opens in whatever app handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(getString(R.string.account_info_regist_link));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        closeLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // Passes the close action to ScreenNames.trackEvent, then asks for confirmation as
                // Back does.
                ScreenNames.trackEvent(appContext, screenId, ScreenNames.ShitenSelectAction.close.name());
                showCancelDialog();
            }
        });

        // Focus listeners handle the focus-loss case, hiding the clear button when the field loses
        // focus.
        kanaNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setClearButtonVisibility(hasFocus, kanaNameInput, clearKanaNameButton);
            }
        });

        clearKanaNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which shows the hint, resets the text size
                // and disables Next. The button is hidden here because the watcher leaves it
                // hidden for empty text.
                kanaNameInput.setText("");
                clearKanaNameButton.setVisibility(View.GONE);

            }
        });

        accountNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setClearButtonVisibility(hasFocus, accountNumberInput, clearAccountNumberButton);
            }
        });

        clearAccountNumberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher, which updates the Next state; the button is then
                // hidden explicitly.
                accountNumberInput.setText("");
                clearAccountNumberButton.setVisibility(View.GONE);
            }
        });

        otherRelationshipInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setClearButtonVisibility(hasFocus, otherRelationshipInput, clearOtherRelationshipButton);
            }
        });

        clearOtherRelationshipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the free-text watcher, which shows the hint, resets the size to
                // 16dp and updates Next.
                otherRelationshipInput.setText("");
                clearOtherRelationshipButton.setVisibility(View.GONE);
            }
        });
    }
}
