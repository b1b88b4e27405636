/*
 * Registers or changes the user's mail address before the flow moves on to password registration.
 * When AppSettings holds a unified user id (change mode), setupListeners first fetches the current
 * address, then loadContractText fetches the contract text. Otherwise (first registration) only
 * the contract text is loaded. The registration button is enabled once both inputs hold at least 3
 * characters. Its click validates the input, then startMailAuth opens MailAuthActivity and leaves
 * a code sender and an outcome callback in SessionManager. The sender stores the address,
 * confirmation and code in fields that getHeaders reads when the update request runs, and the
 * callback either moves on to PasswordRegistActivity or shows a notice and returns.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.request.GetContractRequest;
import jp.co.renriza.appbanking.shinkin.android.request.GetMailAddressRequest;
import jp.co.renriza.appbanking.shinkin.android.request.UpdateMailAddress2Request;
import jp.co.renriza.appbanking.shinkin.android.entity.AddMailAddressManagerInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.DepositBookLessContract;
import jp.co.renriza.appbanking.shinkin.android.entity.Mail;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.session.MailAuthPresenter;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.SettingActivity;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.view.MTextView;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinma.SessionManager;
import jp.co.renriza.appbanking.shinkinma.listener.ActivityCallback;
import jp.co.renriza.appbanking.shinkinma.listener.MailAuthSender;
import jp.co.renriza.appbanking.shinkinma.mc0101.activity.MailAuthActivity;

/**
 * Supplies request headers by key through getHeaders, and overrides showErrorOnly to choose, per
 * result identifier, which screen hosts the error dialog and what its button does.
 */
public class MailAddressRegistActivity extends BaseAppActivity implements HeaderProvider {

    /** mail address input */
    private EditText mailAddressInput;

    /** confirmation mail address input */
    private EditText confirmMailAddressInput;

    /** clears the mail address input */
    private RelativeLayout clearMailAddressButton;

    /** clears the confirmation mail address input */
    private RelativeLayout clearConfirmMailAddressButton;

    /** registration Button */
    private Button registrationButton;

    /** close Button */
    private RelativeLayout closeButton;

    /** back Button */
    private RelativeLayout backLayout;

    /** imageLayout */
    private LinearLayout imageLayout;

    /** oldMailLayout */
    private LinearLayout oldMailLayout;

    /** sender mail text */
    private MTextView senderMailText;

    /** old mail text */
    private MTextView oldMailText;

    /** mail authentication screen that sent the code */
    private MailAuthActivity mailAuthActivity;

    /** mailAuthAddress */
    private String mailAuthAddress;

    /** confirmMailAuthAddress */
    private String confirmMailAuthAddress;

    /** authenticationCode */
    private String authenticationCode;

    /** is from odd input confirm page */
    private boolean intentFromOddInputConfirm;

    /** current mail address, empty if none */
    private String oldMailAddress = "";

    /** passbookUnusableFlg extra, passed on to PasswordRegistActivity */
    private String passbookUnusableFlag;

    /** context menu group of the old mail address */
    private static final int OLD_MAIL_ADDRESS_GROUP_ID = 1;

    /** context menu group of the sender mail address */
    private static final int SENDER_MAIL_ADDRESS_GROUP_ID = 2;

    /** registers the new mail address */
    private UpdateMailAddress2Request addMailRequester;

    /** title */
    private TextView titleView;
    /**
     * dialog message
     */
    private Message dialogMessage;

    /**
     * Fetches the current mail address; setupListeners runs it only when a unified user id exists,
     * and it is created in initViews.
     */
    private GetMailAddressRequest mailRequester;

    /**
     * Section holding the contract text; loadContractText shows it only when that text is
     * non-empty and hides it otherwise.
     */
    private RelativeLayout contractLayout;
    private TextView contractText;

    /**
     * Loads the contract text shown above the form; created in initViews and run by
     * loadContractText.
     */
    GetContractRequest depositBookRequester;

    /**
     * Made visible in loadContractText's success path, on both the empty and non-empty contract
     * text branches.
     */
    private ScrollView scrollView;

    /**
     * Runs the contract request; an error shows a dialog whose button closes this screen, and
     * success fills or hides the contract section and reveals the form.
     */
    private void loadContractText() {
        // Skips the call while progressDialog is already showing, for example when the mail fetch
        // in setupListeners left it up, since that onSuccess does not hide it; a null
        // progressDialog also skips it, and hideProgress in either callback ends the wait.
        if (progressDialog != null && !progressDialog.isShowing()) {
            showNullMessage();
        }
        depositBookRequester.execute(this, new ApiResponseHandler<DepositBookLessContract>(
                this) {
            @Override
            public void onError(CheckResult result, String message) {
                // The progress is hidden before the error dialog opens, so the two are not on
                // screen together.
                hideProgress();
                // The only way out of the error dialog finishes the screen; without the contract
                // text the form is never revealed.
                final ClickGuardListener listener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        MailAddressRegistActivity.this.finish();
                    }
                };
                AlertDialogHelper
                        .showCheckResultWithListeners(MailAddressRegistActivity.this, result, listener,
                                null);
            }

            @Override
            public void onSuccess(DepositBookLessContract t) {
                hideProgress();
                // TextUtils.isEmpty treats null and "" alike, so a missing contract text takes the
                // GONE branch.
                if (!TextUtils.isEmpty(t.getContractText())) {
                    contractLayout.setVisibility(View.VISIBLE);
                    contractText.setText(t.getContractText());
                } else {
                    contractLayout.setVisibility(View.GONE);
                }
                // The scroll view is revealed whichever branch ran, so the form appears even
                // without contract text.
                scrollView.setVisibility(View.VISIBLE);
            }

        });

    }

    /**
     * Launches MailAuthActivity with the entered addresses, then registers in SessionManager the
     * sender that posts the code entered there and the callback that handles that screen's
     * outcome; the validation in the registration click runs first.
     */
    private void startMailAuth() {
        SessionManager.getInstance().setSummaryData(new MailAuthPresenter());

        Intent intent = new Intent(MailAddressRegistActivity.this,
                MailAuthActivity.class);

        // Change mode passes the fetched old address and the unified id; first registration passes
        // an empty old address and the adding user id, the same fallback getHeaders uses for its
        // "056" key.
        String unifiedUserId = AppSettings.getInstance2().getUnifiedUserId();
        if (InputValidator.isNotEmpty(unifiedUserId)) {
            intent.putExtra("isAppFirstRegistFlag", false);
            intent.putExtra("MailAddressOld", oldMailAddress);
            intent.putExtra("unifiedUserID", unifiedUserId);
        } else {
            intent.putExtra("isAppFirstRegistFlag", true);
            intent.putExtra("MailAddressOld", "");
            intent.putExtra("unifiedUserID", AppSettings.getInstance2().getAddingUserId());
        }

        // Both raw inputs go to the next screen; by now the click handler has already checked that
        // they are equal and well formed.
        intent.putExtra("MailAuthMailAddress",
                mailAddressInput.getText().toString());
        intent.putExtra(
                "MailAuthConfirmMailAddress",
                confirmMailAddressInput
                        .getText().toString());
        startActivity(intent);
        // sends the authentication code entered on the mail authentication screen
        SessionManager.getInstance().setTransferData(
                new MailAuthSender() {
                    @Override
                    public void submitCode(
                            MailAuthActivity mc0101,
                            String address, String confirmAddress,
                            String authenticationCode) {

                        // Kept so showErrorOnly can host the "056" error dialog on the
                        // authentication screen and hide that screen's progress.
                        MailAddressRegistActivity.this.mailAuthActivity = mc0101;

                        mc0101.showNullMessage();

                        // kept for the request headers
                        MailAddressRegistActivity.this.mailAuthAddress = address;
                        MailAddressRegistActivity.this.confirmMailAuthAddress = confirmAddress;
                        MailAddressRegistActivity.this.authenticationCode = authenticationCode;
                        // getHeaders reads the three fields just set when building the "056"
                        // headers, so they must be assigned before execute; a second submit
                        // overwrites them with the newer values.
                        addMailRequester.execute(MailAddressRegistActivity.this, new ApiResponseHandler<AddMailAddressManagerInfo>(MailAddressRegistActivity.this) {
                            @Override
                            public void onSuccess(AddMailAddressManagerInfo t) {
                                // On success the authentication screen stops its progress and
                                // shows the result's getMailResult text through showErrorMessage.
                                mc0101.hideProgress();
                                mc0101.showErrorMessage(t.getMailResult());
                            }

                            @Override
                            public void onError(CheckResult result, String message) {
                                // Errors from the update request are reported on the
                                // authentication screen, not on this one.
                                mc0101.hideProgress();
                                mc0101.showCheckResult(result, message);
                            }
                        });
                    }
                });

        // handles the outcome of the mail authentication screen
        SessionManager.getInstance().setHistoryData(
                new ActivityCallback() {

                    @Override
                    public void onEnter(Activity pre) {
                        // Called with the authentication screen as pre; moves on to password
                        // registration and passes along the passbookUnusableFlg extra read in
                        // initViews.
                        Intent intent2 = new Intent(
                                MailAddressRegistActivity.this,
                                PasswordRegistActivity.class);
                        intent2.putExtra("passbookUnusableFlg",
                                passbookUnusableFlag);
                        MailAddressRegistActivity.this
                                .startActivity(intent2);

                        // Both this screen and pre are finished so back navigation from password
                        // registration cannot return to either; overridePendingTransition(0, 0)
                        // suppresses the switch animation.
                        MailAddressRegistActivity.this.finish();
                        pre.finish();
                        MailAddressRegistActivity.this
                                .overridePendingTransition(0, 0);
                    }

                    @Override
                    public void onExit(Activity prePre) {
                        // Dialog Message
                        dialogMessage = new Message();
                        dialogMessage
                                .setMessageTitle("お知らせ");
                        dialogMessage
                                .setMessageContent(getString(jp.co.okashin.appbanking.R.string.I_A03_01_002));

                        // with button events
                        final ClickGuardListener listener = new ClickGuardListener() {
                            @Override
                            public void onDoublePreventClick(View v) {
                                AlertDialogHelper.getDialog().dismiss();

                                // clear the activity stack
                                ((SBApplication) getApplication())
                                        .finishActivitiesExceptTop();

                                // return to the settings screen if it is open, else to the main screen
                                if (((SBApplication) getApplication())
                                        .hasActivityNamed(SettingActivity.class
                                                .getSimpleName())) {
                                    // Reached only when SBApplication reports a SettingActivity by
                                    // simple class name; otherwise MainActivity is started
                                    // instead.
                                    Intent intent = new Intent(
                                            MailAddressRegistActivity.this,
                                            SettingActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(
                                            MailAddressRegistActivity.this,
                                            MainActivity.class);
                                    intent.putExtra("mainIndex", 2);
                                    startActivity(intent);
                                }
                            }
                        };
                        AlertDialogHelper.showMessageWithButtons(prePre,
                                dialogMessage, listener, null, false);
                    }
                });
    }

    /**
     * Toggles between change mode (old address and back button shown) and first registration
     * (image and close button shown); onBackPressed later reads which of back or close is visible.
     */
    private void updateOldMailVisibility() {
        if(InputValidator.isNotEmpty(AppSettings.getInstance2().getUnifiedUserId())) {
            //change mode
            oldMailLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
        } else {
            oldMailLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for confirmation before leaving; confirming dismisses the dialog and finishes without
     * animation. Used by the close button and by back presses in first registration mode.
     */
    private void showCloseConfirmDialog() {
        dialogMessage = new Message();
        dialogMessage.setMessageTitle("確認");//(title)
        dialogMessage.setMessageContent(getString(jp.co.okashin.appbanking.R.string.I_A05_01_006));//(content)

        ClickGuardListener linsteners = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                    MailAddressRegistActivity.this.finish();
                    MailAddressRegistActivity.this.overridePendingTransition(0, 0);
                }
            };

        AlertDialogHelper.showMessageWithButtons(MailAddressRegistActivity.this, dialogMessage, linsteners, null, true);
    }


    /**
     * Builds headers for a request key: "046" gets only a contract code, "056" gets the user id
     * plus the values stored by submitCode, and any other key gets the unified user id.
     */
    @Override
    public HashMap<String, String> getHeaders(String key) {
        HashMap<String, String> result = new HashMap<>();
        if("046".equals(key)) {
            result.put("contractCode", "CD_B01_04_002");
        } else if("056".equals(key)){
            // Same fallback as startMailAuth: with no unified user id, the adding user id of a
            // first registration is sent.
            String unifiedUserId = AppSettings.getInstance2().getUnifiedUserId();
            if(TextUtils.isEmpty(unifiedUserId)) {
                unifiedUserId = AppSettings.getInstance2().getAddingUserId();
            }
            result.put("userId", unifiedUserId);
            // These three fields stay null until submitCode has run at least once.
            result.put("mail", mailAuthAddress);
            result.put("confirmationMail", confirmMailAuthAddress);
            result.put("authenticationCode", authenticationCode);
        } else {
            // In first registration mode the unified user id is empty, and it is sent as it is.
            result.put("userId", AppSettings.getInstance2().getUnifiedUserId());
        }
        return result;
    }

    /**
     * Default error handling per identifier: "044" and "046" get a button that finishes this
     * screen, "056" goes to the authentication screen, and any other identifier shows a dialog
     * here with no listener.
     */
    @Override
    public void showErrorOnly(CheckResult result) {
        ClickGuardListener listener = null;
        BaseAppActivity activity = MailAddressRegistActivity.this;
        if("044".equals(result.getIdentifier())) {
            listener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    MailAddressRegistActivity.this.finish();
                }
            };
        } else if ("056".equals(result.getIdentifier())) {
            // For "056" the dialog is hosted by the screen kept in submitCode, whose progress is
            // hidden first.
            activity = mailAuthActivity;
            if(activity != null) {
                activity.hideProgress();
            }
        } else if("046".equals(result.getIdentifier())) {
            listener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                    MailAddressRegistActivity.this.finish();
                }
            };
        }

        AlertDialogHelper.showCheckResultWithListeners(activity, result, listener, null);
    }

    /**
     * Creates the requesters and reads the intent extras; setupListeners and loadContractText use
     * these requesters, so this must run before them.
     */
    @Override
    public void initViews() {
        mailRequester = new GetMailAddressRequest(this);
        addMailRequester = new UpdateMailAddress2Request(this);
        getIntent().getBooleanExtra("settingFlag", false);
        // Read later by the back button, to decide between PopinfoHelper.openTopActivity and a
        // plain finish.
        intentFromOddInputConfirm = getIntent().getBooleanExtra(
                "intentFromODDInputConfirmPage", false);
        passbookUnusableFlag = getIntent().getStringExtra(
                "passbookUnusableFlg");
        depositBookRequester = new GetContractRequest(this);
    }

    /**
     * Inflates the layout, binds the views, shows the sender address and sets change or first
     * registration mode; the registered context menus give both address texts a copy item on long
     * press.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // set content view
        setContentView(jp.co.okashin.appbanking.R.layout.activity_mail_address);

        // get all views
        titleView = (TextView) findViewById(com.google.firebase.R.id.title);
        mailAddressInput = (EditText) findViewById(jp.co.okashin.appbanking.R.id.mail_address);
        confirmMailAddressInput = (EditText) findViewById(jp.co.okashin.appbanking.R.id.confirm_mail_address);
        clearMailAddressButton = (RelativeLayout) findViewById(jp.co.okashin.appbanking.R.id.clear_mail_address);
        clearConfirmMailAddressButton = (RelativeLayout) findViewById(jp.co.okashin.appbanking.R.id.clear_confirm_mail_address);
        registrationButton = (Button) findViewById(jp.co.okashin.appbanking.R.id.registration_btn);
        closeButton = (RelativeLayout) findViewById(jp.co.okashin.appbanking.R.id.close_btn);
        oldMailLayout = (LinearLayout) findViewById(jp.co.okashin.appbanking.R.id.ll_old_mail);
        oldMailText = (MTextView) findViewById(jp.co.okashin.appbanking.R.id.tv_old_mail);
        imageLayout = (LinearLayout) findViewById(jp.co.okashin.appbanking.R.id.ll_image);
        senderMailText = (MTextView) findViewById(jp.co.okashin.appbanking.R.id.tv_senderMail);
        // The sender address comes from AppSettings, not from a request, so it is shown right away
        // in both modes.
        senderMailText.setMText(AppSettings.getInstance2().getSenderMailAddress());
        // Registering the two texts routes their long presses to onCreateContextMenu, which adds
        // the copy item for each.
        registerForContextMenu(senderMailText);
        registerForContextMenu(oldMailText);

        //initialize back button,close button,title
        backLayout = (RelativeLayout) findViewById(jp.co.okashin.appbanking.R.id.back_layout);
        titleView.setText(jp.co.okashin.appbanking.R.string.mail_address_regist_title);
        contractLayout = (RelativeLayout)findViewById(jp.co.okashin.appbanking.R.id.rel_mail_using_purpose);
        contractText = (TextView)findViewById(jp.co.okashin.appbanking.R.id.tv_mail_using_purpose);
        // Lets the contract text scroll inside its own bounds; the touch listener in setupLayout
        // keeps the outer ScrollView from taking over that gesture.
        contractText.setMovementMethod(ScrollingMovementMethod.getInstance());
        scrollView = (ScrollView)findViewById(jp.co.okashin.appbanking.R.id.sl_mail_address_register);
        // Must follow the view lookups above, since it changes the visibility of four of those
        // views.
        updateOldMailVisibility();
    }

    /**
     * Despite its name, starts the initial loads: in change mode the current address first, then
     * the contract text; in first registration mode only the contract text.
     */
    @Override
    public void setupListeners() {
        String unifiedUserId = AppSettings.getInstance2().getUnifiedUserId();
        if(InputValidator.isNotEmpty(unifiedUserId)) {
            showNullMessage();
            mailRequester.execute(this, new ApiResponseHandler<Mail>(MailAddressRegistActivity.this) {
                @Override
                public void onSuccess(Mail t) {
                    // The fetched address is used for the duplicate check in the click handler,
                    // for the MailAddressOld extra and for the copy menu.
                    oldMailAddress = t.getMail();
                    oldMailText.setMText(oldMailAddress);
                    // Asks the view to redraw so the new text is drawn.
                    oldMailText.invalidate();
                    // Progress is not hidden here, since loadContractText's callbacks end it.
                    loadContractText();
                }

                @Override
                public void onError(CheckResult result, String message) {
                    // A failed address fetch ends the flow: the dialog's button closes this screen
                    // before the contract text is ever requested.
                    hideProgress();
                    final ClickGuardListener listener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                            MailAddressRegistActivity.this.finish();
                        }
                    };
                    AlertDialogHelper.showCheckResultWithListeners(MailAddressRegistActivity.this, result,
                            listener, null);
                }
            });
        } else {
            // With no current address fetched, oldMailAddress keeps its initial value, so the
            // duplicate check in the click handler never matches a 3+ character input.
            loadContractText();
        }
    }

    /**
     * Wires the touch, text, focus and click listeners, and starts polling only in first
     * registration mode.
     */
    @Override
    public void setupLayout() {

        // On ACTION_DOWN and ACTION_MOVE the parents are asked not to intercept, so the outer
        // ScrollView lets the contract text scroll itself; ACTION_UP gives interception back.
        contractText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    contractText.getParent().requestDisallowInterceptTouchEvent(
                            true);
                if (event.getAction() == MotionEvent.ACTION_MOVE)
                    contractText.getParent().requestDisallowInterceptTouchEvent(
                            true);
                if (event.getAction() == MotionEvent.ACTION_UP)
                    contractText.getParent().requestDisallowInterceptTouchEvent(
                            false);
                // Returning false leaves the event to the TextView, whose ScrollingMovementMethod
                // does the actual scrolling.
                return false;
            }
        });
        /**
         * shows the clear button and enables registration while the mail address is typed
         */
        mailAddressInput.addTextChangedListener(new TextWatcher() {
            // An empty input hides the clear button and disables registration; otherwise the
            // button is enabled only when both inputs are at least 3 characters, for example "a@b"
            // with "a@" stays disabled.
            @Override
            public void afterTextChanged(Editable s) {
                // check valid
                if (mailAddressInput.getText().toString().isEmpty()) {
                    // empty: hide the clear button
                    clearMailAddressButton.setVisibility(View.GONE);
                    // disabled button
                    registrationButton.setEnabled(false);
                    registrationButton
                            .setBackgroundResource(jp.co.okashin.appbanking.R.drawable.text_view_off_style);
                } else {
                    // show the clear button
                    clearMailAddressButton.setVisibility(View.VISIBLE);

                    // The same length check runs in both watchers, since either field may be
                    // edited last; each reads both fields, not just s.
                    if (mailAddressInput.getText().toString().length() >= 3
                            && confirmMailAddressInput.getText().toString()
                            .length() >= 3) {

                        // active register Button.
                        registrationButton.setEnabled(true);
                        registrationButton
                                .setBackgroundResource(jp.co.okashin.appbanking.R.drawable.shape_button);

                    } else {
                        // an address is shorter than 3 characters, disable button
                        registrationButton.setEnabled(false);
                        registrationButton
                                .setBackgroundResource(jp.co.okashin.appbanking.R.drawable.text_view_off_style);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

        });
        // clear button follows the focus of the mail address input
        mailAddressInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Shows the clear button only while the input has focus and text, and hides it as soon
            // as focus leaves.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // lost focus: hide the clear button
                if (!mailAddressInput.hasFocus()) {
                    clearMailAddressButton.setVisibility(View.GONE);
                } else {
                    // focused: an empty input needs no clear button
                    if (!mailAddressInput.getText().toString().isEmpty()) {
                        // show clearButton
                        clearMailAddressButton.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        // same handling for the confirmation input
        confirmMailAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // Mirrors the first watcher: an empty confirmation hides its clear button and
                // disables registration whatever the other field holds.
                if (confirmMailAddressInput.getText().toString().isEmpty()) {
                    clearConfirmMailAddressButton.setVisibility(View.GONE);
                    registrationButton.setEnabled(false);
                    registrationButton
                            .setBackgroundResource(jp.co.okashin.appbanking.R.drawable.text_view_off_style);
                } else {
                    clearConfirmMailAddressButton.setVisibility(View.VISIBLE);
                    // Both lengths must be at least 3; the real checks on format and equality wait
                    // for the click.
                    if (mailAddressInput.getText().toString().length() >= 3
                            && confirmMailAddressInput.getText().toString()
                            .length() >= 3) {
                        registrationButton.setEnabled(true);
                        registrationButton
                                .setBackgroundResource(jp.co.okashin.appbanking.R.drawable.shape_button);

                    } else {
                        registrationButton.setEnabled(false);
                        registrationButton
                                .setBackgroundResource(jp.co.okashin.appbanking.R.drawable.text_view_off_style);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        // clear button follows the focus of the confirmation input
        confirmMailAddressInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus always hides the confirmation's clear button, whatever its text.
                if (!confirmMailAddressInput.hasFocus()) {
                    clearConfirmMailAddressButton.setVisibility(View.GONE);
                } else {

                    if (!confirmMailAddressInput.getText().toString()
                            .isEmpty()) {

                        clearConfirmMailAddressButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // delete input
        clearMailAddressButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // setText("") also fires the TextWatcher, which disables the registration button
                // because the input is now empty.
                mailAddressInput.setText("");
                clearMailAddressButton.setVisibility(View.GONE);
            }
        });
        // delete mailconfirm input
        clearConfirmMailAddressButton
                .setOnClickListener(new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        // As with the first input, clearing fires the watcher, which disables
                        // registration.
                        confirmMailAddressInput.setText("");
                        clearConfirmMailAddressButton.setVisibility(View.GONE);
                    }
                });

        // validate the input and start the mail authentication
        registrationButton.setOnClickListener(new ClickGuardListener() {
                                                  // Validates in order: allowed characters, mail
                                                  // format, equality with the confirmation, then
                                                  // difference from the current address. The first
                                                  // failure shows an input error dialog and returns,
                                                  // and only input passing every check reaches
                                                  // startMailAuth.
                                                  @Override
                                                  public void onDoublePreventClick(View v) {
                                                // The tap is tracked before validation, so it is
                                                // counted even when the input is rejected.
                                                ScreenNames.trackEvent(
                                                        MailAddressRegistActivity.this,
                                                        screenId,
                                                        ScreenNames.TourokuAction.touroku.name());
                                                      String address = mailAddressInput.getText().toString();
                                                      String confirmAddress = confirmMailAddressInput.getText().toString();
                                                      Message message = new Message();
                                                      message.setMessageTitle("入力エラー");
                                                      // Characters are checked before format, so input
                                                      // with forbidden characters gets the character
                                                      // message, not the format one.
                                                      if(!InputValidator.isValidMailCharacters(address)) {
                                                          message.setMessageContent(getResources()
                                                                  .getString(jp.co.okashin.appbanking.R.string.E_A01_01_004,
                                                                          getResources()
                                                                                  .getString(jp.co.okashin.appbanking.R.string.mail_address)));
                                                          AlertDialogHelper.showMessage(MailAddressRegistActivity.this, message, null);
                                                          return;
                                            }
                                            if(!InputValidator.isValidMailFormat(address)) {
                                                message.setMessageContent(getResources()
                                                        .getString(jp.co.okashin.appbanking.R.string.E_A03_01_002,
                                                                getResources()
                                                                        .getString(jp.co.okashin.appbanking.R.string.mail_address)));
                                                AlertDialogHelper.showMessage(MailAddressRegistActivity.this, message, null);
                                                return;
                                            }
                                            if(!address.equals(confirmAddress)) {
                                                message.setMessageContent(getResources()
                                                        .getString(jp.co.okashin.appbanking.R.string.W_A01_03_004,
                                                                getResources()
                                                                        .getString(jp.co.okashin.appbanking.R.string.password_regist_param_mail),
                                                                getResources()
                                                                        .getString(jp.co.okashin.appbanking.R.string.password_regist_param_confirm_mail),
                                                                getResources()
                                                        .getString(jp.co.okashin.appbanking.R.string.password_regist_param_mail)));
                                                AlertDialogHelper.showMessage(MailAddressRegistActivity.this, message, null);
                                                return;
                                            }
                                            // 現在のメールアドレスと同じメールアドレスが入力された場合
                                            if (address.equals(oldMailAddress)) {
                                                // Compares the new address with the one fetched in
                                                // setupListeners, so re-entering the current address
                                                // is rejected before any authentication starts.
                                                message.setMessageContent(getResources()
                                                                .getString(jp.co.okashin.appbanking.R.string.W_A01_03_003,
                                                                        getResources()
                                                                                .getString(jp.co.okashin.appbanking.R.string.old_mail_address),
                                                                        getResources()
                                                                                .getString(jp.co.okashin.appbanking.R.string.new_mail_address),
                                                                        getResources()
                        .getString(jp.co.okashin.appbanking.R.string.mail_address)));
                                                AlertDialogHelper.showMessage(MailAddressRegistActivity.this, message, null);
                                                return;
                                            }

                                            // Reached only after every check passed; the addresses
                                            // are read again from the inputs inside startMailAuth.
                                            startMailAuth();
                                                  }
                                              });
        // close Button
        closeButton
                .setOnClickListener(new ClickGuardListener() {
                    // The close tap is tracked, then the confirmation dialog decides whether to
                    // leave.
                    @Override
                    public void onDoublePreventClick(View v) {
                        ScreenNames.trackEvent(
                                MailAddressRegistActivity.this,
                                screenId,
                                ScreenNames.TourokuAction.close.name());
                        showCloseConfirmDialog();
                    }
                });

        //back Button click event
        backLayout
                .setOnClickListener(new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        ScreenNames.trackEvent(
                                MailAddressRegistActivity.this,
                                screenId,
                                ScreenNames.TourokuAction.back.name());
                        // Coming from the ODD input confirm page, back goes to the top screen
                        // through PopinfoHelper instead of just finishing.
                        if (intentFromOddInputConfirm) {
                            PopinfoHelper.openTopActivity(MailAddressRegistActivity.this);
                        } else {
                            finish();
                        }
                    }
                });
        // Polling starts only when there is no unified user id, that is in first registration
        // mode.
        if(TextUtils.isEmpty(AppSettings.getInstance2().getUnifiedUserId())) {
            PopinfoHelper.startPollingWithTargets(this, null, ScreenNames.formatEventKey(MailAddressRegistActivity.class, "load"));
        }
    }

    /**
     * Follows the visible button: with back shown (change mode) the screen finishes at once, and
     * with close shown the confirmation dialog is asked first.
     */
    @Override
    public void onBackPressed() {
        if(backLayout.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            showCloseConfirmDialog();
        }
    }

    /**
     * Item id 1 is the copy item added in onCreateContextMenu; its group id picks whether the old
     * or the sender address goes to the clipboard, and any other group copies an empty string.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        ClipboardManager clipboard;
        String selectStr = null;
        if(item.getItemId() == 1){
            if(item.getGroupId() == OLD_MAIL_ADDRESS_GROUP_ID){
                selectStr = this.oldMailAddress;
            }else if(item.getGroupId() == SENDER_MAIL_ADDRESS_GROUP_ID){
                selectStr = AppSettings.getInstance2().getSenderMailAddress();
            }else{
                selectStr = "";
            }
            clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip has a null label; only its plain text content matters to a paste.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, selectStr));
        }

        // Always defers to the superclass afterwards, so the copy is not reported as consumed
        // here.
        return super.onContextItemSelected(item);
    }

    /**
     * Clears the highlight set in onCreateContextMenu on both texts, whichever one opened the
     * menu.
     */
    @Override
    public void onContextMenuClosed(Menu menu) {
        oldMailText.setBackground(null);
        senderMailText.setBackground(null);
        super.onContextMenuClosed(menu);
    }

    /**
     * Highlights the pressed text and adds a single copy item under that text's group, so
     * onContextItemSelected knows which address to copy. The highlight needs API 23, since
     * Context.getColor(int) was added in Android M.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (v.getId() == jp.co.okashin.appbanking.R.id.tv_old_mail) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                oldMailText.setBackgroundColor(getColor(jp.co.okashin.appbanking.R.color.selected_text_high_light));
            }
            menu.add(OLD_MAIL_ADDRESS_GROUP_ID, 1, 1, "コピー");
        } else if (v.getId() == jp.co.okashin.appbanking.R.id.tv_senderMail) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                senderMailText.setBackgroundColor(getColor(jp.co.okashin.appbanking.R.color.selected_text_high_light));
            }
            menu.add(SENDER_MAIL_ADDRESS_GROUP_ID, 1, 1, "コピー");
        }
    }
}
