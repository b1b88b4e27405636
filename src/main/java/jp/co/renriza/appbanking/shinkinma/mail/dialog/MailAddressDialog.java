/*
 * Shows a mail-address dialog whose behaviour lives in a MailAuthDialog presenter. The constructor
 * takes the presenter from SessionManager.getDetailData, or makes a new one, and initialises it
 * with the context, this dialog and the address. onCreate then has the presenter apply layout and
 * cancel settings, fill the two text views and attach handlers to the two buttons, and back
 * presses are handed to it as well.
 */
package jp.co.renriza.appbanking.shinkinma.mail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.common.view.MTextView;
import jp.co.renriza.appbanking.shinkinma.R;
import jp.co.renriza.appbanking.shinkinma.SessionManager;
import jp.co.renriza.appbanking.shinkinma.mailauth.MailAuthDialog;

public class MailAddressDialog extends Dialog {
    private Context context = null;
    private MailAuthDialog presenter = null;

    public MailAddressDialog(Context context, String email) {
        super(context, R.style.style_dialog);
        this.context = context;
        presenter = SessionManager.getInstance().getDetailData();
        if (presenter == null) {
            presenter = new MailAuthDialog();
        }
        presenter.init(this.context,this,email);
    }

    private void bindViews() {
        // Runs ahead of the findViewById calls, which search whatever content view the dialog has
        // at that point.
        presenter.setDialogLayout();
        presenter.setNotCanceledOnTouchOutside();
        presenter.setNotCancelable();
        
        MTextView tvMailAddress = findViewById(R.id.mail);
        presenter.setMailAddressText(tvMailAddress);
        MTextView tvAuthMailAddress = findViewById(R.id.tv_sender_mailAddress);
        presenter.setSenderMailText(tvAuthMailAddress);
        TextView btnChangeMailAddress = findViewById(R.id.btn_mail_change);
        presenter.setupRetryListener(btnChangeMailAddress);
        TextView btnConfirm = findViewById(R.id.btn_confirm);
        presenter.setupCancelListener(btnConfirm);
        
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so Dialog's default cancel-on-back is skipped and only the
        // presenter's setupViews runs.
        presenter.setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }
}
