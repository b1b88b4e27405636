/*
 * Finishes an activity, first showing a confirmation dialog when the caller reports typed input.
 */
package jp.co.renriza.appbanking.shinkinma.ui;

import android.view.View;

import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinma.R;

public class ExitConfirm {
    public static void confirmExit(BaseActivity activity, boolean hasInput) {
        if (hasInput) {
            Message message = new Message();
            message.setMessageTitle("確認");
            message.setMessageContent(activity.getString(R.string.I_MC01_01_00_001));
            // This listener dismisses the shared dialog before finishing the activity; the second
            // listener is passed as null.
            AlertDialogHelper.showMessageWithButtons(activity, message, new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View view) {
                    AlertDialogHelper.getDialog().dismiss();
                    activity.finish();
                }
            }, null, true);
        } else {
            activity.finish();
        }
    }
}
