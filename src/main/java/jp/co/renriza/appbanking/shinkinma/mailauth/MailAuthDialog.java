/*
 * Configures a confirmation dialog that shows the address given to init and the sender address
 * from settings. Its two text buttons call onEnter or onExit on the account data object held by
 * SessionManager.
 */
package jp.co.renriza.appbanking.shinkinma.mailauth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.common.view.MTextView;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinma.R;
import jp.co.renriza.appbanking.shinkinma.SessionManager;

/**
 * init must run first, because the other methods use the dialog it stores. The context must be
 * an Activity, or the casts in the listeners throw ClassCastException.
 */
public class MailAuthDialog {
    protected Dialog dialog = null;
    protected Context context = null;
    protected String mailAddress = null;

    /**
     * Stores references only; nothing is configured or shown until the set and setup methods run
     * against the stored dialog.
     */
    public void init(Context context, Dialog dialog, String mailAddress) {
        this.context = context;
        this.dialog = dialog;
        this.mailAddress = mailAddress;
    }

    public void setNotCancelable() {
        this.dialog.setCancelable(false);
    }

    public void setNotCanceledOnTouchOutside() {
        this.dialog.setCanceledOnTouchOutside(false);
    }

    public void setDialogLayout() {
        this.dialog.setContentView(R.layout.dialog_mail_receiver_confirm);
    }

    public void setMailAddressText(MTextView titleText) {
        titleText.setMText(this.mailAddress);
    }

    /**
     * Reads the sender address from the settings data, not the address passed to init.
     */
    public void setSenderMailText(MTextView titleText) {
        titleText.setMText(SessionManager.getInstance().getSettingsData().getMailAddress());
    }

    /**
     * Dismisses the dialog before calling onEnter, so the account data receives the activity with
     * the dialog already closed.
     */
    public void setupCancelListener(TextView cancelText) {
        cancelText.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                dialog.dismiss();
                SessionManager.getInstance().getAccountData().onEnter((Activity) context);
            }

        });
    }

    /**
     * Unlike the cancel button, this one leaves the dialog open and calls onExit.
     */
    public void setupRetryListener(final TextView okText) {

        okText.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                SessionManager.getInstance().getAccountData().onExit((Activity) context);
            }
        });
    }

    public void setupViews() {

    }

}
