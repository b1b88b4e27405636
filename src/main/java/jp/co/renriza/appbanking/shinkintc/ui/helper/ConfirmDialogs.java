/*
 * Shows the flow's confirmation dialogs through the shared AlertDialogHelper, and finishes the
 * activity when the user confirms. Each confirm listener first closes the dialog that
 * AlertDialogHelper.getDialog() returns. The exit and logout variants then tell the handler held
 * by the TransactionFlowState singleton to go back, and only after that finish the activity. The
 * optional-confirm variant skips the handler and only finishes.
 */
package jp.co.renriza.appbanking.shinkintc.ui.helper;

import android.view.View;

import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.TransactionFlowState;

public class ConfirmDialogs {
    /**
     * Asks before leaving. On confirm it dismisses the dialog, runs the flow handler's onBack
     * while the activity is still alive, then finishes the activity.
     */
    public static void showExitConfirm(final BaseActivity activity) {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(activity.getString(R.string.I_TC01_01_00_001));
        AlertDialogHelper.showMessageWithButtons(activity, message, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // The dialog is closed before any flow handling or finish, so it is gone before
                // the activity that owns its window goes away.
                AlertDialogHelper.getDialog().dismiss();
                TransactionFlowState.getInstance().getHandler().onBack(activity);
                activity.finish();
            }
        }, null, true);
    }

    /**
     * When needConfirm is false the activity finishes at once with no dialog. When it is true a
     * different message is shown, and confirming only finishes. Unlike showExitConfirm, the flow
     * handler's onBack is never called on this path.
     */
    public static void finishWithOptionalConfirm(final BaseActivity activity, boolean needConfirm) {
        if (needConfirm) {
            Message message = new Message();
            message.setMessageTitle("確認");
            message.setMessageContent(activity.getString(R.string.I_TC01_01_00_002));
            AlertDialogHelper.showMessageWithButtons(activity, message, new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                    activity.finish();
                }
            }, null, true);
        } else {
            activity.finish();
        }
    }

    /**
     * Finishes with no dialog and without notifying the flow handler.
     */
    public static void closeActivity(BaseActivity activity) {
        activity.finish();
    }

    /**
     * Uses the same message and the same steps as showExitConfirm, so onBack runs before finish
     * here too.
     */
    public static void showLogoutConfirm(final BaseActivity activity) {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(activity.getString(R.string.I_TC01_01_00_001));
        AlertDialogHelper.showMessageWithButtons(activity, message, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                TransactionFlowState.getInstance().getHandler().onBack(activity);
                activity.finish();
            }
        }, null, true);
    }
}
