/*
 * Runs the mail code confirmation screen. init reads the intent extras, bindViews finds and fills
 * the views, and the setup methods attach listeners that check the six-character code, limit
 * resends and handle leaving. A valid code goes to the MailAuthSender held by SessionManager.
 * Resend requests are built here, and their responses come back through showError or
 * onResendSuccess. The screen also answers getHeaders for the requests it creates, using the
 * addresses and user id read in init.
 */
package jp.co.renriza.appbanking.shinkinma.mailauth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.view.MTextView;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.KeyboardUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinma.R;
import jp.co.renriza.appbanking.shinkinma.SessionManager;
import jp.co.renriza.appbanking.shinkinma.common.MailInfo;
import jp.co.renriza.appbanking.shinkinma.listener.MailAuthSender;
import jp.co.renriza.appbanking.shinkinma.ui.ExitConfirm;
import jp.co.renriza.appbanking.shinkinma.ui.ViewStyler;
import jp.co.renriza.appbanking.shinkinma.mail.request.SendAuthCodeRequest;
import jp.co.renriza.appbanking.shinkinma.mail.request.SendFirstAuthCodeRequest;
import jp.co.renriza.appbanking.shinkinma.mc0101.activity.MailAuthActivity;

/**
 * Drives the mail code confirmation screen and supplies request headers. Call init before
 * bindViews, and bindViews before any setup*Listener method.
 */
public class MailAuthScreen implements HeaderProvider {

    protected Context context = null;
    protected MailAuthActivity activity = null;
    protected RelativeLayout backLayout = null;
    protected MTextView mailAddressText = null;
    protected MTextView senderMailText = null;
    protected Button confirmButton = null;
    protected Button resendButton = null;
    protected EditText codeInput = null;
    protected RelativeLayout clearButton = null;
    /**
     * Counts successful resends only, since onResendSuccess holds its single increment; a failed
     * request does not use up the limit checked in setupResendListener.
     */
    protected int resendCount = 0;
    /**
     * Shared by the confirm checks and onMailRegistered; each use overwrites both title and
     * content before the dialog is shown.
     */
    protected Message message;

    protected String mailAddress;
    protected String mailAddressOld;
    protected String confirmMailAddress;
    protected String userId;
    /**
     * Chooses the request type in submitRequest and the follow-up path in onMailRegistered.
     */
    protected boolean isFirstRegist;
    protected SessionManager app;


    protected void setTitle(TextView titleText) {
        titleText.setText(context.getString(R.string.activity_mail_auth_title));
    }

    protected void setMailAddressText(MTextView mailAddressText) {
        mailAddressText.setMText(mailAddress);
    }

    protected void setSenderMailText(MTextView senderMailText) {
        senderMailText.setMText(app.getSettingsData().getMailAddress());
    }

    /**
     * The resend button starts enabled. bindViews gives the confirm button no state; only the text
     * watcher, focus loss, the clear button or updateConfirmButton set it.
     */
    protected void initResendButton(Button resendButton) {
        enableButton(resendButton);
    }

    /**
     * The context must be a MailAuthActivity, or the cast throws ClassCastException. A missing
     * isAppFirstRegistFlag extra counts as first registration. Missing string extras leave null
     * fields, which later reach getHeaders as null values.
     */
    public void init(Context context, Intent intent) {
        this.context = context;
        activity = (MailAuthActivity) context;
        MailInfo.getInstance();
        message = new Message();
        app = SessionManager.getInstance();
        mailAddress = intent.getStringExtra("MailAuthMailAddress");
        mailAddressOld = intent.getStringExtra("MailAddressOld");
        isFirstRegist = intent.getBooleanExtra("isAppFirstRegistFlag", true);
        confirmMailAddress = intent.getStringExtra("MailAuthConfirmMailAddress");
        userId = intent.getStringExtra("unifiedUserID");
        // Passes the settings user id, which MailInfo stores and turns into the token; ViewStyler
        // later parses both as button colors. The call throws if the id is null or empty.
        MailInfo.getInstance().setMailAddress(SessionManager.getInstance().getSettingsData().getUserId());
    }

    public void bindViews() {
        backLayout = activity.findViewById(R.id.back_layout);
        TextView titleText = activity.findViewById(R.id.mail_auth_activity_title);
        setTitle(titleText);
        mailAddressText = activity.findViewById(R.id.activity_mail_auth_mail_address);
        setMailAddressText(mailAddressText);
        senderMailText = activity.findViewById(R.id.activity_mail_auth_senderMail);
        setSenderMailText(senderMailText);
        resendButton = activity.findViewById(R.id.button_resend);
        initResendButton(resendButton);
        confirmButton = activity.findViewById(R.id.button_confirm);
        codeInput = activity.findViewById(R.id.input_code);
        clearButton = activity.findViewById(R.id.clear_button);
        // Only codeInput is watched, so an opening keyboard focuses it and a closing keyboard
        // clears its focus.
        ViewStyler.watchKeyboard(activity, codeInput);
    }


    public void setupBackListener() {
        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // Asks for confirmation only when some code has been typed; an empty field
                // finishes the activity at once.
                ExitConfirm.confirmExit(activity, !codeInput.getText().toString().isEmpty());
            }
        });
    }

    public void setupClearListener() {
        clearButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                codeInput.setText("");
                clearButton.setVisibility(View.GONE);
                updateConfirmButton();
            }
        });
    }

    public void setupConfirmListener() {
        confirmButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // The checks run in a fixed order, and the first failure shows its message and
                // returns. For example, a five-character input that passes isValidInput gets the
                // length message, whatever isValidCode would report.
                String code = codeInput.getText().toString();
                if(!InputValidator.isValidInput(code)) {
                    message.setMessageTitle("入力エラー");
                    message.setMessageContent(activity.getString(R.string.W_MC01_01_02_001));
                    AlertDialogHelper.showMessage(activity, message, null);

                    return;
                }

                if(code.length() != 6) {
                    message.setMessageTitle("入力エラー");
                    message.setMessageContent(activity.getString(R.string.W_MC01_01_02_003));
                    AlertDialogHelper.showMessage(activity, message, null);

                    return;
                }

                if(!InputValidator.isValidCode(code)) {
                    message.setMessageTitle("入力エラー");
                    message.setMessageContent(activity.getString(R.string.W_MC01_01_02_002));
                    AlertDialogHelper.showMessage(activity, message, null);

                    return;
                }

                // The transfer data object handles submission and its result; this screen only
                // passes the addresses from init and the typed code.
                MailAuthSender sender = app.getTransferData();
                sender.submitCode(activity, mailAddress, confirmMailAddress, code);
            }
        });
    }

    public void setupFocusListener() {
        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus, including through onTouchOutside, reapplies the six-character rule
                // to the confirm button.
                if (!hasFocus) {
                    updateConfirmButton();
                }
            }
        });
    }

    public void setupTextWatcher() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing the sixth character enables confirm, and deleting one back to
                // five disables it. The clear button stays visible until the field is empty.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }

                if (s.length() == 6) {
                    enableButton(confirmButton);
                } else {
                    disableButton(confirmButton);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onTouchOutside(MotionEvent event) {
        // Clearing focus here fires the focus listener, which refreshes the confirm button.
        if (KeyboardUtils.shouldHideKeyboard(codeInput, event)) {
            codeInput.clearFocus();
        }
    }

    public void setupResendListener() {
        resendButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                final int maxCount = app.getSettingsData().getMaxResendCount();

                // Example with a maximum of 3: after three successful resends resendCount is 3, so
                // the fourth tap shows the warning and sends nothing. The warning builds a local
                // Message and leaves the shared field untouched.
                if (resendCount >= maxCount) {
                    Message message = new Message();
                    message.setMessageTitle("ご注意");
                    message.setMessageContent(context.getResources().getString(R.string.W_MC01_01_02_004, app.getSettingsData().getMailAddress()));
                    ClickGuardListener confirmListener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View view) {
                            AlertDialogHelper.getDialog().dismiss();
                        }
                    };
                    AlertDialogHelper.showMessageWithButtons(context, message, confirmListener, null, false);
                } else {
                    submitRequest();
                }
            }
        });
    }


    /**
     * Applies the same rule as the text watcher, so after any call confirm is enabled exactly when
     * the field holds six characters.
     */
    public void updateConfirmButton() {
        if (codeInput.getText().toString().length() == 6) {
            enableButton(confirmButton);
        } else {
            disableButton(confirmButton);
        }
    }

    /**
     * ViewStyler.setButtonOn enables the button again and builds its background from the MailInfo
     * value and the token colors.
     */
    protected void enableButton(Button button) {
        button.setEnabled(true);
        ViewStyler.setButtonOn(button);
    }

    protected void disableButton(Button button) {
        button.setEnabled(false);
        ViewStyler.setButtonOff(button);
    }

    /**
     * Sends SendAuthCodeRequest, which submitRequest uses when this is not the first registration.
     * Both response paths call hideProgress before showing an error or counting the resend.
     */
    public void sendMailAuthRequest() {
        RequestExecutor executor = new SendAuthCodeRequest(this);
        activity.showNullMessage();
        executor.execute(activity, new ApiResponseHandler<Object>(activity) {
            @Override
            public void onError(CheckResult result, String errorCode) {
                showError(result, errorCode);
            }

            @Override
            public void onSuccess(Object data) {
                onResendSuccess(data);
            }
        });
    }

    /**
     * Sends SendFirstAuthCodeRequest, which submitRequest uses on first registration; its handlers
     * match those in sendMailAuthRequest.
     */
    public void sendResendRequest() {
        RequestExecutor executor = new SendFirstAuthCodeRequest(this);

        activity.showNullMessage();
        executor.execute(activity, new ApiResponseHandler<Object>(activity) {
            @Override
            public void onError(CheckResult result, String errorCode) {
                showError(result, errorCode);
            }

            @Override
            public void onSuccess(Object data) {
                onResendSuccess(data);
            }
        });
    }

    public void submitRequest() {
        if (isFirstRegist) {
            sendResendRequest();
        } else {
            sendMailAuthRequest();
        }
    }

    protected void showError(CheckResult result, String errorCode) {
        activity.hideProgress();
        final ClickGuardListener listener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                AlertDialogHelper.getDialog().dismiss();
            }
        };
        AlertDialogHelper.showCheckResultWithListeners(context, result, listener, null);
    }

    protected void onResendSuccess(Object data) {
        activity.hideProgress();
        resendCount++;
        // Example: an interval of 60 seconds gives 60000 ms, during which the resend button stays
        // disabled.
        final long delayMillis = app.getSettingsData().getResendIntervalSeconds() * 1000;
        disableButton(resendButton);
        // A Handler made with no arguments is bound to the calling thread's looper, so the button
        // is re-enabled on that thread once the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enableButton(resendButton);
            }
        }, delayMillis);
    }

    public void showLayout() {
        activity.setContentView(R.layout.activity_mail_auth);
    }

    /**
     * On first registration, control goes straight to the history data's onEnter. Otherwise
     * notificationCode "0" shows a caution message, and any other value, including null, shows a
     * notice. Each dialog's button dismisses it and then calls onExit.
     */
    public void onMailRegistered(String notificationCode) {
        if (isFirstRegist) {
            app.getHistoryData().onEnter(activity);
        } else {
            if ("0".equals(notificationCode)) {
                message.setMessageTitle("ご注意");
                message.setMessageContent(activity.getResources().getString(R.string.I_MC01_01_02_006));
                ClickGuardListener listener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View view) {
                        AlertDialogHelper.getDialog().dismiss();
                        app.getHistoryData().onExit(activity);
                    }
                };
                AlertDialogHelper.showMessageWithButtons(activity, message, listener, null, false);
            } else {
                message.setMessageTitle("お知らせ");
                message.setMessageContent(activity.getResources().getString(R.string.I_MC01_01_02_005));
                ClickGuardListener listener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View view) {
                        AlertDialogHelper.getDialog().dismiss();
                        app.getHistoryData().onExit(activity);
                    }
                };
                AlertDialogHelper.showMessageWithButtons(activity, message, listener, null, false);
            }
        }
    }

    /**
     * Logs the failure and shows the result with a listener that only dismisses the dialog; the
     * screen stays open.
     */
    public void onMailRegisterError(CheckResult result, String errorCode) {
        AppLogger.debug("onMailAddressRegisterError", "メールアドレス登録API実行結果失敗");
        final ClickGuardListener listener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                AlertDialogHelper.getDialog().dismiss();
            }
        };
        AlertDialogHelper.showCheckResultWithListeners(context, result, listener, null);
    }

    /**
     * Uses the same rule as the back layout listener: leaving asks for confirmation only when the
     * code field is not empty.
     */
    public void onBackPressed() {
        ExitConfirm.confirmExit(activity, !codeInput.getText().toString().isEmpty());
    }

    @Override
    public HashMap<String, String> getHeaders(String requestId) {
        HashMap<String, String> headerMap = new HashMap<>();
        if ("MS01_01_01".equals(requestId)) {
            headerMap.put("userId", this.userId);
            headerMap.put("mail", this.mailAddress);
        } else if ("MS01_01_02".equals(requestId)) {
            headerMap.put("mail", this.mailAddress);
            headerMap.put("mailOld", this.mailAddressOld);
        }
        return headerMap;
    }
}
