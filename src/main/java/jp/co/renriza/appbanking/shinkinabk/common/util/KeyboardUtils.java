/*
 * Hides the soft keyboard, either directly for a given view or in response to a touch.
 * hideKeyboardOnTouch acts on a touch-down when shouldHideKeyboard finds that the focused view is
 * an EditText and the touch fell outside its on-screen bounds.
 */
package jp.co.renriza.appbanking.shinkinabk.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void hideKeyboardOnTouch(MotionEvent ev, Activity activity) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = activity.getCurrentFocus();
            if (shouldHideKeyboard(view, ev)) {
                // A view not attached to a window has no token, so the hide request is skipped
                // then.
                if (view.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * フォーカス中の EditText の外側がタッチされたかを判定する。
     */
    public static boolean shouldHideKeyboard(View element, MotionEvent ev) {
        if ((element == null) || !(element instanceof EditText)) return false;
        final int[] location = new int[]{0, 0}; // x, y
        element.getLocationOnScreen(location);
        final int elementLeft = location[0];
        final int elementTop = location[1];
        final int buttonBottom = elementTop + element.getHeight();
        final int buttonRight = elementLeft + element.getWidth();
        // Both sides use screen coordinates, since getLocationOnScreen and getRawX/getRawY are
        // screen-relative. The tests are strict, so a touch exactly on an edge counts as outside:
        // a field at left 100 with width 200 keeps the keyboard only for raw x strictly between
        // 100 and 300.
        return !(
                (ev.getRawX() > elementLeft) && (ev.getRawX() < buttonRight) &&
                        (ev.getRawY() > elementTop) && (ev.getRawY() < buttonBottom));
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
