/*
 * Shows a short message in a borderless dialog and positions it by a given view's top edge. The
 * dialog and its context are static and shared by every call, and a call with a different context
 * builds a new dialog for it. showTip shows the dialog first, then swaps in the tip layout, then
 * moves the window up from the bottom by the view's distance from the screen bottom.
 */
package jp.co.renriza.appbanking.shinkin.android.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.BitmapUtils;
import jp.co.okashin.appbanking.R;

public class TipDialog {

    private static AlertDialog dialog;
    private static Context context;

    private static AlertDialog createDialog(Context context){

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // A ColorDrawable with no color is transparent, so the default dialog frame is not drawn
        // behind the custom layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        return dialog;
    }

    public static void showTip(Context mContext, View v, String msg) {

        // Compared by reference: a dialog is tied to the window of the context that created it, so
        // a new activity gets a new dialog.
        if (dialog == null || context != mContext) {
            context = mContext;
            dialog = createDialog(context);
        }

        // Only a BaseAppActivity is checked for finishing; any other context goes on to show the
        // dialog.
        if (context instanceof BaseAppActivity) {
            if (((BaseAppActivity) context).isFinishing()) {
                return;
            }
        }
        // The content view is set after show() because AlertDialog installs its own content when
        // it is first shown, which would replace a layout set earlier.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setContentView(R.layout.tip_toast);
        // The tip layout must contain message_content, otherwise this lookup gives null and
        // setText throws.
        TextView message_tv = (TextView) dialog.getWindow().findViewById(R.id.message_content);
        message_tv.setText(msg);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // A dim amount of 0 leaves the screen behind the tip undimmed.
        dialogWindow.setDimAmount(0);

        int[] location = new int[2];

        v.getLocationOnScreen(location);
        int realY = location[1];
        // context must be an Activity here, otherwise this cast throws.
        Activity activity = ((Activity) context);
        DisplayMetrics dm = BitmapUtils.getRealDisplayMetrics(activity);
        int systemTopHeight = 0;

        int bottomSystemBarHeight = dm.heightPixels;
        Rect rect = new Rect();
        View view = activity.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // With systemTopHeight 0, lp.y becomes heightPixels - realY, e.g. 2400 - 1000 =
        // 1400.
        int navigateBarHeight = bottomSystemBarHeight - realY - systemTopHeight;
        // offset from the bottom edge (gravity is BOTTOM)
        lp.y = navigateBarHeight;
        dialogWindow.setAttributes(lp);
    }
}
