/*
 * Shows a modal fingerprint prompt over a ServerAuthActivity and reports the outcome through
 * AuthResultListener. show() inflates the layout, wires the back key and cancel button, displays
 * the dialog and only then starts scanning, so messageView is set before any scan callback uses
 * it. Success and lockout close the dialog and notify the listener, while a rejected finger
 * updates the message and shakes it. cancelListening and dismissDialog stop the scan, and
 * dismissDialog also drops the dialog, so that instance cannot be shown again.
 */
package jp.co.renriza.appbanking.shinkin.android.fingerprint;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.okashin.appbanking.R;

public class FingerprintDialog {

    private ServerAuthActivity activity = null;
    private CancellationSignal cancellationSignal = null;
    private FingerprintManagerCompat fingerprintManager = null;
    private Dialog dialog = null;
    private AuthResultListener listener = null;
    private TextView messageView = null;

    public interface AuthResultListener {
        void onFailed();
        void onLockout();
        void onSucceeded();
    }

    /**
     * Touches outside the dialog do not close the prompt.
     */
    public FingerprintDialog(ServerAuthActivity activity, AuthResultListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.dialog = new Dialog(activity, R.style.style_dialog);
        this.dialog.setCanceledOnTouchOutside(false);

        // ダイアログの背景を透明にする
        Window window = this.dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void startAuthentication() {
        // Below API 23 no scan starts, so the shown dialog stays up until the cancel button, the
        // back key or dismissDialog closes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = FingerprintManagerCompat.from(activity);

            /**
             * キャンセル後はnullになるため、再度認証する際に生成し直す
             */
            if (cancellationSignal == null) {
                cancellationSignal = new CancellationSignal();
            }

            // No crypto object is passed and the flags are 0, so the scan only checks for an
            // enrolled finger and unlocks no key. The null handler leaves callback delivery to the
            // library's default.
            fingerprintManager.authenticate(null, 0, cancellationSignal, new
                    FingerprintManagerCompat.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errMsgId, CharSequence errString) {
                            super.onAuthenticationError(errMsgId, errString);
                            // Only the lockout code is handled; any other error leaves the dialog
                            // open and does not call the listener.
                            if (errMsgId == android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                                // ロックアウトの場合は認証ダイアログをクローズする
                                dialog.dismiss();
                                listener.onLockout();
                            }
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                            // A rejected finger does not end the scan, so the user can try again
                            // in the same dialog.
                            messageView.setText(activity.getString(R.string.fingerpoint_error_guidance_text));
                            listener.onFailed();

                            /**
                             * 認証エラー時は本文をシェイクするアニメーション
                             */
                            float nowPosX = messageView.getTranslationX();
                            // The nine keyframes alternate between the current offset and an
                            // absolute 50 px. That gives four out-and-back moves of 62.5 ms each,
                            // 500 ms in total, ending where it started.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(messageView, "translationX",
                                    nowPosX, 50.0F, nowPosX,
                                    50.0F, nowPosX, 50.0F,
                                    nowPosX, 50.0F, nowPosX);
                            animator.setDuration(500);
                            animator.start();
                        }

                        @Override
                        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                            super.onAuthenticationHelp(helpMsgId, helpString);
                        }

                        @Override
                        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            // The dialog is dismissed directly rather than through dismissDialog,
                            // so the dialog field stays set and the signal is not cancelled.
                            dialog.dismiss();
                            listener.onSucceeded();
                        }
                    }, null);
        }
    }

    /**
     * Stops any running scan. Extra calls do nothing more, because the signal is nulled after it
     * is cancelled.
     */
    public void cancelListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        fingerprintManager = null;
    }

    /**
     * Leaves the dialog field null, so show() on this instance would throw; another prompt needs a
     * new FingerprintDialog.
     */
    public void dismissDialog() {
        cancelListening();

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void show() {
        // Returns early while the dialog is visible, so a second call neither re-inflates the
        // layout nor starts a second scan.
        if (dialog.isShowing()) return;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_touch_pin_authentication, null);
        dialog.setContentView(view);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = false;
                // Back stops the scan, closes the prompt and finishes the activity with
                // RESULT_CANCELED. Other keys return false and keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissDialog();
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                    result = true;
                }
                return result;
            }
        });

        messageView = (TextView) view.findViewById(R.id.fingerpoint_message);
        // The guidance string is formatted with the app name as its argument.
        messageView.setText(activity.getString(R.string.fingerprint_guidance_text, activity.getString(R.string.app_name)));

        // キャンセルボタン
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        // Cancel only stops the scan and closes the dialog; unlike the back key, it neither calls
        // the listener nor finishes the activity.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        dialog.show();
        startAuthentication();
    }
}
