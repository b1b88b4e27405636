/*
 * Button handler for the no-address warning from MailCheckCallback: it closes the shared dialog
 * held by AlertDialogHelper, then opens MailAddressRegistActivity from TopActivity.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Intent;
import android.view.View;

import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.MailAddressRegistActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;

class MailRegistClickHandler extends ClickGuardListener {
    final MailCheckCallback checkCallback;

    MailRegistClickHandler(MailCheckCallback mailCheckCallback) {
        this.checkCallback = mailCheckCallback;
    }

    @Override
    public void onDoublePreventClick(View v) {
        AlertDialogHelper.getDialog().dismiss();
        Intent intent = new Intent(this.checkCallback.activity, MailAddressRegistActivity.class);
        this.checkCallback.activity.startActivity(intent);
        // Passing 0 for both animations switches to the registration screen with no transition
        // animation.
        this.checkCallback.activity.overridePendingTransition(0, 0);
    }
}
