/*
 * Handles the mail-address lookup result for TopActivity and sends the user one of two ways,
 * hiding the progress indicator first in each case. A null or empty address opens a warning dialog
 * whose button, through MailRegistClickHandler, leads to address registration. A present address
 * installs MailRegistNavigator in SessionManager and shows MailAddressDialog. The mode fixed at
 * construction picks the warning text here and the next screen later in MailRegistNavigator.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.text.TextUtils;
import android.view.View;

import jp.co.renriza.appbanking.shinkin.android.entity.Mail;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinma.SessionManager;
import jp.co.renriza.appbanking.shinkinma.mail.dialog.MailAddressDialog;
import jp.co.okashin.appbanking.R;

class MailCheckCallback extends ApiResponseHandler<Mail> {
    final TopActivity activity;
    final int mode;

    MailCheckCallback(TopActivity topActivity, BaseActivity baseActivity, int mode) {
        super(baseActivity);
        this.activity = topActivity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Mail response) {
        this.activity.hideProgress();
        // The address is kept on the activity, where MailRegistNavigator reads it, and in
        // AppSettings, even when it is empty.
        this.activity.mailAddress = response.getMail();
        AppSettings.getInstance2().setMailAddress(response.getMail());
        if (TextUtils.isEmpty(this.activity.mailAddress)) {
            Message message = new Message();
            message.setMessageTitle("ご注意");
            // Mode 10104 selects E_A01_01_024; any other mode gets E_A01_01_014.
            if (this.mode == 10104) {
                message.setMessageContent(this.activity.getString(R.string.E_A01_01_024));
            } else {
                message.setMessageContent(this.activity.getString(R.string.E_A01_01_014));
            }
            boolean showCheckClose = true;
            AlertDialogHelper.showMessageWithButtons(this.activity.dialogHost, message, new MailRegistClickHandler(this), null, showCheckClose);
            return;
        }
        // The navigator is registered and the detail data cleared before the dialog is built, so
        // the session already holds them when the dialog appears.
        SessionManager.getInstance().setAccountData(new MailRegistNavigator(this));
        SessionManager.getInstance().setDetailData(null);
        this.activity.mailAddressDialog = new MailAddressDialog(this.activity, this.activity.mailAddress);
        this.activity.mailAddressDialog.show();
    }

    @Override
    public void onError(CheckResult checkResult, String errorCode) {
        this.activity.hideProgress();
        AlertDialogHelper.showCheckResultWithListeners(this.activity, checkResult, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
            }
        }, null);
    }
}
