/*
 * Static helpers for the mail auth views. watchKeyboard ties field focus to whether the soft
 * keyboard is showing. The button helpers switch between a fixed disabled drawable and a
 * pressed-state background built at runtime from MailInfo's value and SessionManager's token. Both
 * of those must hold strings Color.parseColor accepts before setButtonOn runs.
 */
package jp.co.renriza.appbanking.shinkinma.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;

import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinma.R;
import jp.co.renriza.appbanking.shinkinma.SessionManager;
import jp.co.renriza.appbanking.shinkinma.common.MailInfo;

public final class ViewStyler {

    private static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    private static final int[] NOT_PRESSED_STATE = {-android.R.attr.state_pressed};

    /**
     * Adds a listener that is never removed and runs on every layout pass. When the keyboard is
     * open and no EditText has focus, the first argument is focused, so at least one field must be
     * passed.
     */
    public static void watchKeyboard(Activity activity, EditText... editTexts) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // Example: root height 2000 px, visible bottom 1300 → 700, so the first field gets
                // focus unless a text field already has it. The 200 threshold is in pixels, not dp.
                int heightDiff = decorView.getRootView().getHeight() - r.bottom;

                // A small hidden height means the soft keyboard is closed
                if (heightDiff < 200) {
                    for (EditText editText : editTexts) {
                        editText.clearFocus();
                    }
                } else if (!(activity.getCurrentFocus() instanceof EditText)) {
                    editTexts[0].requestFocus();
                }
            }
        });
    }

    /**
     * Returns quietly for a null view. Color.parseColor throws IllegalArgumentException for
     * strings it cannot parse. The not-pressed and pressed entries match disjoint states, so their
     * order does not change which drawable is drawn.
     */
    public static void setStateBackground(
            View view,
            String normalColor,
            String pressedColor,
            int cornerRadiusDp) {

        if (view == null) return;

        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.parseColor(normalColor));
        normal.setCornerRadius(DateUtils.dpToPx(view.getContext(), cornerRadiusDp));

        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(Color.parseColor(pressedColor));
        pressed.setCornerRadius(DateUtils.dpToPx(view.getContext(), cornerRadiusDp));

        StateListDrawable stateList = new StateListDrawable();
        stateList.addState(NOT_PRESSED_STATE, normal);
        stateList.addState(PRESSED_STATE, pressed);

        view.setBackground(stateList);
    }

    public static void applyDefaultBackground(View view) {
        // The pressed color is the token, which is the stored value with "98" placed after "#".
        // For a stored #RRGGBB value, that puts 98 in the alpha position of Color.parseColor's
        // #AARRGGBB form.
        setStateBackground(view, MailInfo.getInstance().getMailAddress(), SessionManager.getInstance().getToken(), 3);
    }

    /**
     * Uses a fixed drawable resource, so disabled buttons do not depend on the MailInfo colors.
     */
    public static void setButtonOff(Button button) {
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.text_view_off_style);
    }

    public static void setButtonOn(Button button) {
        button.setEnabled(true);
        applyDefaultBackground(button);
    }

}
