/*
 * Reuses the mail authentication dialog as a mail receiver confirmation. It relabels both buttons
 * and two body texts after the base layout is applied, and sends the cancel button to the session
 * account data's onEnter instead of the base cancel behaviour.
 */
package jp.co.renriza.appbanking.shinkin.android.feature.apply.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinma.SessionManager;
import jp.co.renriza.appbanking.shinkinma.mailauth.MailAuthDialog;
import jp.co.okashin.appbanking.R;

public class MailReceiverConfirm extends MailAuthDialog {
    @Override
    public void setDialogLayout() {
        // The base layout is applied first so the texts set below overwrite the ones it placed;
        // the body lookup below relies on that layout's fixed nesting and child order.
        super.setDialogLayout();
        ((TextView) dialog.findViewById(R.id.btn_mail_change)).setText(R.string.mail_receiver_confirm_cancel);
        ((TextView) dialog.findViewById(R.id.btn_confirm)).setText(R.string.mail_receiver_confirm_sure);
        // ll_content > ScrollView > LinearLayout 内の文言を差し替える
        LinearLayout layout = (LinearLayout) ((ScrollView) ((LinearLayout) dialog.findViewById(R.id.ll_content))
                .getChildAt(0)).getChildAt(0);
        ((TextView) (layout.getChildAt(0))).setText(R.string.mail_receiver_confirm_article_multi);
        ((TextView) (layout.getChildAt(3))).setText(R.string.mail_receiver_confirm_attention_multi);
    }

    @Override
    public void setupCancelListener(TextView textView) {
        // The click handling goes through ClickGuardListener, whose onDoublePreventClick receives
        // the tap.
        textView.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // The dialog's context is cast to Activity, so the dialog must be built with an
                // Activity context or this tap throws ClassCastException.
                SessionManager.getInstance().getAccountData().onEnter((Activity) MailReceiverConfirm.this.context);
            }
        });
    }
}
