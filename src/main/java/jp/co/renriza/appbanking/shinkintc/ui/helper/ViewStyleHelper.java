/*
 * Helpers that shape views: button backgrounds with a pressed state, a coloured text span,
 * keyboard-driven focus, and the system navigation bar height. The theme background takes its two
 * colour strings from the TransactionFlowState singleton. enableButton and disableButton switch a
 * button between that theme background and a fixed drawable. MessageDialog.showTipToast uses
 * getNavigationBarHeight to place its popup.
 */
package jp.co.renriza.appbanking.shinkintc.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;

import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.TransactionFlowState;

public final class ViewStyleHelper {
    /**
     * StateListDrawable uses the first state set that matches. The not-pressed set is added first
     * and matches only when the view is not pressed, so a pressed view falls through to the
     * pressed entry.
     */
    private final static int[] stateNotPressed = {-android.R.attr.state_pressed};
    private final static int[] statePressed = {android.R.attr.state_pressed};

    /**
     * editTexts must hold at least one field, because the first one is focused when the keyboard
     * shows. The listener is never removed and runs on every layout pass of the window.
     */
    public static void addKeyboardFocusListener(Activity self, final EditText... editTexts) {
        final View decorView = self.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A small height difference means the soft keyboard is hidden
                    Rect actualPosition = new Rect();
                    decorView.getWindowVisibleDisplayFrame(actualPosition);
                    // The root view height minus the bottom of the visible frame is how much the
                    // keyboard, and any bar, covers. Below 200 pixels the keyboard counts as
                    // hidden and every field loses focus.
                    int heightDiff = decorView.getRootView().getHeight() - actualPosition.bottom;
                    if (heightDiff < 200) {
                        for (EditText edit : editTexts) {
                            edit.clearFocus();
                        }
                    } else {
                        editTexts[0].requestFocus();
                    }
                }
            }
        );
    }

    /**
     * Reads the system dimen for the bar height, or 0 if it is missing. This is the size the bar
     * would have, whether or not it is shown, so showTipToast checks the visible frame as well.
     */
    public static int getNavigationBarHeight(Context ctx) {
        int result = 0;
        int resourceId = ctx.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * start and end are character indices, with end exclusive. Because the span is exclusive at
     * both edges, text inserted at those edges later is not coloured.
     */
    public static SpannableStringBuilder createColoredSpan(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan coloredSpan = new ForegroundColorSpan(color);
        builder.setSpan(coloredSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Colours are strings that Color.parseColor accepts, such as "#RRGGBB", and cornerRadius is in
     * dp. A null view is ignored, but a colour string that cannot be parsed throws.
     */
    public static void applyButtonBackground(View view, String mainColor, String contrastColor, int cornerRadius) {
        if (view != null) {
            GradientDrawable notPress = new GradientDrawable();
            notPress.setColor(Color.parseColor(mainColor));
            notPress.setCornerRadius(DateUtils.dpToPx(view.getContext(), cornerRadius));
            GradientDrawable pressed = new GradientDrawable();
            pressed.setColor(Color.parseColor(contrastColor));
            pressed.setCornerRadius(DateUtils.dpToPx(view.getContext(), cornerRadius));
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(stateNotPressed, notPress);
            drawable.addState(statePressed, pressed);
            view.setBackground(drawable);
        }
    }

    public static void applyDefaultBackground(View view) {
        // Uses the theme colours with a 3dp corner radius.
        applyThemeBackground(view, 3);
    }

    public static void applyThemeBackground(View view, int cornerRadius) {
        // The raw code is the normal colour and the processed code is the pressed colour. Both
        // must be colour strings.
        applyButtonBackground(view, TransactionFlowState.getInstance().getRawCode() , TransactionFlowState.getInstance().getProcessedCode(), cornerRadius);
    }

    public static void disableButton(Button button) {
        button.setEnabled(false);
        // Replaces the theme background with a fixed drawable. enableButton puts the theme
        // background back.
        button.setBackgroundResource(R.drawable.text_view_off_style);
    }

    public static void enableButton(Button button) {
        button.setEnabled(true);
        applyDefaultBackground(button);
    }
}
