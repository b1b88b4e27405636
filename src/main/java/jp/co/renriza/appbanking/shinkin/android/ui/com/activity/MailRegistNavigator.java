/*
 * Listener stored in SessionManager that decides where TopActivity goes after the mail-address
 * dialog. onEnter continues mail authentication when the callback's mode is 10104, and otherwise
 * opens RegularTransactionChosenActivity with the address under MailAuthMailAddress. onExit opens
 * MailAddressRegistActivity. The activity passed in only serves as the Intent context, while
 * TopActivity starts every screen.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.app.Activity;
import android.content.Intent;

import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.MailAddressRegistActivity;
import jp.co.renriza.appbanking.shinkinma.listener.ActivityListener;
import jp.co.renriza.appbanking.shinkintc.tc0101.activity.RegularTransactionChosenActivity;

class MailRegistNavigator implements ActivityListener {
    final MailCheckCallback checkCallback;

    MailRegistNavigator(MailCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    @Override
    public void onEnter(Activity activity) {
        if (this.checkCallback.mode == 10104) {
            this.checkCallback.activity.proceedMailAuth();
            return;
        }
        Intent intent = new Intent(activity, RegularTransactionChosenActivity.class);
        intent.putExtra("MailAuthMailAddress", this.checkCallback.activity.mailAddress);
        this.checkCallback.activity.startActivity(intent);
    }

    @Override
    public void onExit(Activity activity) {
        this.checkCallback.activity.startActivity(new Intent(activity, MailAddressRegistActivity.class));
    }
}
