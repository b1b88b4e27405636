/*
 * Builds and shows the app's message dialogs, a bottom-anchored tip popup included, all on one
 * AlertDialog kept in static state. Each show method builds that dialog again only when the
 * Context changes, calls show(), and then swaps in its own layout. After that it fills the title,
 * text and buttons and sets the window's position. Because the instance is shared, a new call
 * reuses and refills a dialog that may still be on screen. getDialog hands out that same instance
 * so callers can dismiss it.
 */
package jp.co.renriza.appbanking.shinkintc.ui.helper;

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
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.BitmapUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.view.MTextView;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkintc.R;

public class MessageDialog {
    /**
     * The one dialog shared by every show method. It stays null until the first show call.
     */
    private static AlertDialog dialog;
    /**
     * The Context the current dialog was built for. It is compared by reference to decide whether
     * to build a new one.
     */
    private static Context context;

    /**
     * Stores the new dialog in the static field as well as returning it. The default ColorDrawable
     * is transparent, so only the swapped-in layout's own background is seen.
     */
    private static AlertDialog createDialog(Context ctx) {
        dialog = new AlertDialog.Builder(ctx).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        return dialog;
    }

    /**
     * Returns null before any show call. Otherwise it returns whichever dialog was built last,
     * which may belong to an earlier Context.
     */
    public static AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Shared body of the confirm, fullscreen and simple variants. isFullscreen picks the layout,
     * showCancel controls the second button, and cancelable controls the back key. gravity 1
     * left-aligns the title, 2 centres it, and any other value keeps the layout's alignment.
     */
    private static void showMessageDialog(Context ctx, Message message, ClickGuardListener confirnClick, ClickGuardListener cancelClick, boolean isFullscreen, boolean showCancel, boolean cancelable, int gravity) {
        
        // A call from a different activity gets a new dialog bound to that Context. A repeat call
        // from the same one reuses the existing dialog.
        if (dialog == null || context != ctx) {
            context = ctx;
            dialog = createDialog(ctx);
        }
        
        // This check comes after the rebuild, so a finishing activity still becomes the stored
        // context even though nothing is shown.
        if (ctx instanceof BaseAppActivity &&((BaseAppActivity) ctx).isFinishing()) {
            return;
        }
        
        // show() runs before setContentView, so the layout set below replaces the content
        // AlertDialog puts in when it is first shown.
        dialog.show();
        // Touching outside never closes this dialog. The back key closes it only when cancelable
        // is true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        
        if (isFullscreen) {
            dialog.getWindow().setContentView(R.layout.dialog_fullscreen);
        } else {
            dialog.getWindow().setContentView(R.layout.dialog_normal_message);
            ImageView icon = (ImageView) dialog.getWindow().findViewById(R.id.message_icon);
            // Only the normal layout has an icon, so fullscreen messages show none.
            icon.setImageResource(message.getMessageIcon());
        }
        
        dialog.getWindow().setDimAmount(0.5f);
        WindowManager.LayoutParams wlParams = dialog.getWindow().getAttributes();
        // Sets centre gravity and a zero y offset again, because showTipToast may have left bottom
        // gravity and an upward offset on this same shared window.
        wlParams.gravity = Gravity.CENTER;
        wlParams.y = 0;
        dialog.getWindow().setAttributes(wlParams);
        TextView titleView = (TextView) dialog.getWindow().findViewById(R.id.message_title);
        titleView.setText(message.getMessageTitle());
        
        if (gravity == 1) {
            titleView.setGravity(Gravity.LEFT);
        } else if (gravity == 2) {
            titleView.setGravity(Gravity.CENTER);
        }
        
        TextView contentView = (TextView) dialog.getWindow().findViewById(R.id.message_content);
        // The message id is appended straight after the content with no separator. For example,
        // content "X" with id "E1" shows "XE1".
        contentView.setText(message.getMessageContent() + message.getMessageId());
        
        TextView confirmButton = (TextView) dialog.getWindow().findViewById(R.id.confirm);
        TextView cancelButton = (TextView) dialog.getWindow().findViewById(R.id.cancel);
        View dividerLine = (View) dialog.getWindow().findViewById(R.id.divider_line);

        // Used when the caller passes no confirm listener, so the button still closes the dialog.
        ClickGuardListener defaultConfirmClick = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                dialog.dismiss();
            }
        };

        if (confirnClick == null) {
            confirnClick = defaultConfirmClick;
        }

        confirmButton.setText(message.getConfirmText());
        
        // With showCancel false, the cancel button and its divider are hidden, leaving a single
        // confirm button.
        if (showCancel) {
            cancelButton.setText(message.getCancelText());
            
            if (cancelClick == null) {
                ClickGuardListener defaultCancelClick = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        dialog.dismiss();
                    }
                };
                cancelClick = defaultCancelClick;
            }
        } else {
            cancelButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }

        // This is reached with a null cancel listener only when the cancel button is hidden. The
        // hidden button still gets a dismissing listener.
        if (cancelClick == null) {
            cancelClick = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    dialog.dismiss();
                }
            };
        }

        confirmButton.setOnClickListener(confirnClick);
        cancelButton.setOnClickListener(cancelClick);
    }

    /**
     * Two buttons, left-aligned title, normal layout with icon. The back key does not close it.
     */
    public static void showConfirmMessage(Context ctx, Message message, ClickGuardListener confirnClick, ClickGuardListener cancelClick) {
        showMessageDialog(ctx, message, confirnClick, cancelClick, false, true, false, 1);
    }

    /**
     * Two buttons on the fullscreen layout with a centred title. The back key can close it.
     */
    public static void showFullscreenMessage(Context ctx, Message message, ClickGuardListener confirnClick, ClickGuardListener cancelClick) {
        showMessageDialog(ctx, message, confirnClick, cancelClick, true, true, true, 2);
    }

    /**
     * Same as showFullscreenMessage, but the caller picks the title alignment with the 1 or 2 code
     * that showMessageDialog understands.
     */
    public static void showFullscreenMessageWithGravity(Context ctx, Message message, ClickGuardListener confirnClick, ClickGuardListener cancelClick, int gravity) {
        showMessageDialog(ctx, message, confirnClick, cancelClick, true, true, true, gravity);
    }

    /**
     * Single-button mail layout that the back key cannot close. It uses the same reuse and
     * finishing checks as showMessageDialog.
     */
    public static void showMailMessage(Context ctx, Message message, ClickGuardListener confirnClick) {
        if (dialog == null || context != ctx) {
            context = ctx;
            dialog = createDialog(ctx);
        }
        
        if (ctx instanceof BaseAppActivity &&((BaseAppActivity) ctx).isFinishing()) {
            return;
        }
        
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(R.layout.dialog_mail_message);
        
        ImageView icon = (ImageView) dialog.getWindow().findViewById(R.id.message_icon);
        icon.setImageResource(message.getMessageIcon());
        
        dialog.getWindow().setDimAmount(0.5f);
        WindowManager.LayoutParams wlParams = dialog.getWindow().getAttributes();
        wlParams.gravity = Gravity.CENTER;
        wlParams.y = 0;
        dialog.getWindow().setAttributes(wlParams);
        // This view is the title. The same variable is reused below for the header and footer text
        // views.
        TextView contentView = (TextView) dialog.getWindow().findViewById(R.id.message_title);
        contentView.setText(message.getMessageTitle());
        
        // Content is expected as header, mail address and footer separated by blank lines
        String content = message.getMessageContent();
        // The content must hold at least two blank-line separators. For example, "A\n\nB\n\nC"
        // gives header "A", mail "B" and footer "C". Parts after the third are ignored.
        String[] contentArray = content.split("\n\n");

        contentView = (TextView) dialog.getWindow().findViewById(R.id.message_content_header);
        // Adds back one of the two line breaks the split removed, keeping a gap before the mail
        // text.
        contentView.setText(contentArray[0] + "\n");
        
        MTextView contentMailView = (MTextView) dialog.getWindow().findViewById(R.id.message_content_mail);
        // The mail part goes into the MTextView through setMText rather than setText.
        contentMailView.setMText(contentArray[1]);

        contentView = (TextView) dialog.getWindow().findViewById(R.id.message_content_bottom);
        // Adds back a line break above the footer to match the header's spacing.
        contentView.setText("\n" + contentArray[2]);
        
        TextView confirmButton = (TextView) dialog.getWindow().findViewById(R.id.confirm);

        ClickGuardListener defaultClick = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                dialog.dismiss();
            }
        };

        if (confirnClick == null) {
            confirnClick = defaultClick;
        }

        confirmButton.setText(message.getConfirmText());
        confirmButton.setOnClickListener(confirnClick);
    }

    /**
     * One confirm button with a left-aligned title. The back key does not close it.
     */
    public static void showSimpleMessage(Context ctx, Message message, ClickGuardListener confirnClick) {
        showMessageDialog(ctx, message, confirnClick, null, false, false, false, 1);
    }
    
    /**
     * Shows text in a popup that sits 20dp above the anchor's top edge, with no dim, and a touch
     * outside closes it. setCancelable is not called here, so the back key behaves as the last
     * dialog on this shared instance left it. ctx must be an Activity because of the casts below.
     */
    public static void showTipToast(Context ctx, View anchorView, String stringValue) {
        if (dialog == null || context != ctx) {
            context = ctx;
            dialog = createDialog(ctx);
        }
        
        if (ctx instanceof BaseAppActivity &&((BaseAppActivity) ctx).isFinishing()) {
            return;
        }
        
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setContentView(R.layout.tip_toast);
        
        TextView contentView = (TextView) dialog.getWindow().findViewById(R.id.message_content);
        contentView.setText(stringValue);
        
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlParams = window.getAttributes();
        
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // The anchor's top edge in screen pixels. dropY is the distance from that edge down to the
        // bottom of the full display.
        int yAxis = location[1];
        int height = ViewStyleHelper.getNavigationBarHeight(ctx);
        DisplayMetrics metric = BitmapUtils.getRealDisplayMetrics((Activity)ctx);
        int dropY = metric.heightPixels - yAxis;
        // realHeight removes the navigation bar height from dropY, for when the bar takes space
        // below the window.
        int realHeight = dropY - height;
        int customHeight = DateUtils.dpToPx(ctx, 20);
        View root = ((Activity)ctx).getWindow().getDecorView();
        
        // Offset from the bottom edge up to the anchor, minus the navigation bar when it takes up screen space
        Rect bounds = new Rect();
        root.getWindowVisibleDisplayFrame(bounds);
        int dropYOffset = 0;
        int bottomBound = bounds.bottom;
        // If the visible frame plus the bar height goes past the display height, the bar takes no
        // space, so the full dropY is used. Example: display 2000, bar 100, anchor top 1500. A
        // visible bottom of 2000 gives 500 plus 20dp. A visible bottom of 1900 gives 400 plus
        // 20dp.
        if (height + bottomBound > metric.heightPixels) {
            dropYOffset = dropY + customHeight;
        }
        else {
            dropYOffset = realHeight + customHeight;
        }
        // With bottom gravity, y lifts the window up from the bottom edge.
        wlParams.y = dropYOffset;
        window.setAttributes(wlParams);
    }
}
