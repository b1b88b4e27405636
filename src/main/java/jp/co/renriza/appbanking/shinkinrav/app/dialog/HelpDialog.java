/*
 * Shows a modal help dialog with a message supplied by the caller and a close control. The
 * constructor only stores the message, which onCreate copies into the text view when it builds the
 * content. Touching outside does not close the dialog, but the back key and a tap on the
 * right-hand layout do.
 */
package jp.co.renriza.appbanking.shinkinrav.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinrav.R;

/**
 * ヘルプダイアログ
 */
public class HelpDialog extends Dialog {

    private String message = "";

    public HelpDialog(Context context, String message){
        super(context, R.style.style_dialog);
        this.message = message;
    }

    /**
     * Builds the dialog content
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    /**
     * Initialize setContent
     */
    private void initContent() {
        setContentView(R.layout.rav_help_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        RelativeLayout layoutRight = (RelativeLayout) findViewById(R.id.layout_right);
        TextView tv_message = (TextView)findViewById(R.id.tv_message_content);
        // The stored message is applied only here, so changing the field after the dialog is
        // created does not update the text on screen.
        tv_message.setText(this.message);

        layoutRight.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Uses dismiss rather than cancel, so no OnCancelListener runs when the close
                // control is tapped.
                dismiss();
            }
        });
    }

}
