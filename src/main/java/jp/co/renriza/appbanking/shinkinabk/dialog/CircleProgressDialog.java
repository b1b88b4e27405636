/*
 * Shows a non-cancellable progress dialog with a transparent window and a text message. The
 * constructor only stores the message; onCreate, run when the dialog is first shown, inflates the
 * layout and initView binds the message view, so setMessageText works only after that first show.
 */
package jp.co.renriza.appbanking.shinkinabk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.R;

/**
 * CircleProgressDialog
 *
 *
 */
public class CircleProgressDialog extends AlertDialog {

	protected TextView messageView;
	protected String   message;

    /**
     * constructor
     *
     * @param context context
     * @param message メッセージ
     */
    public CircleProgressDialog(final Context context, final String message) {
        super(context);
        this.message = message;
    }
    /**
     * initView
     */
    private void initView() {
        // Looks the view up in the layout just set by onCreate, so it must run after
        // setContentView.
        messageView = (TextView) findViewById(R.id.message);
        messageView.setText(message);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * メッセージセット
     *
     * @param message message値
     */
    public void setMessageText(final String message) {
        // messageView is null until onCreate has run.
        messageView.setText(message);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_xprogressdialog_circle_progress);
        initView();
    }
}
