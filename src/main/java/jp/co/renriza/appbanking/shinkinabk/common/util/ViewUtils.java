/*
 * Static helpers that change views in place. They fit text to a view's width, hide cursors, enable
 * uniform auto-sizing, and recolour a view's GradientDrawable background from int colours or
 * colour strings. Both background methods read the app-wide context from AppContextHolder to turn
 * the stroke width from dp into pixels.
 */
package jp.co.renriza.appbanking.shinkinabk.common.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import jp.co.renriza.appbanking.shinkinabk.common.context.AppContextHolder;

public class ViewUtils {

    /**
     * 文字縮小
     * @param textView TextView
     */
    public static void autoShrinkText(TextView textView) {
        if (textView != null) {
            textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    float viewWidth = v.getWidth();
                    float textWidth = textView.getPaint().measureText(textView.getText().toString());
                    float textSize = textView.getTextSize();
                    // Runs on every layout pass and measures the text as one line against the full
                    // view width, padding included. It only ever shrinks: 250px of text at 40px in
                    // a 200px view drops to 32px.
                    if (textWidth > viewWidth) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewWidth * textSize / textWidth);
                    }
                }
            });
        }
    }

    /**
     * 複数のEditTextのカーソルを非表示にする
     * @param editTexts EditText
     */
    public static void hideCursors(EditText... editTexts) {
        // The array itself must not be null; null entries are skipped.
        for(EditText editText: editTexts) {
            if(editText != null) {
                editText.setCursorVisible(false);
            }
        }
    }

    /**
     * 文字の大きさを自動調整をかける
     * @param textviews 対象TextViewのリスト
     */
    public static void setAutoSizeText(TextView... textviews) {
        for (TextView textView : textviews) {
            // Uniform auto-sizing is switched on first, then its range is set from 1px up to the
            // view's current size in 1px steps. The text therefore never grows past the size it
            // had when this ran. Entries must not be null.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 1, ((int) textView.getTextSize()), 1, TypedValue.COMPLEX_UNIT_PX);
        }
    }

    /**
     * ViewのBackgroundStyleをセットする
     *
     * @param view View　背景用のview
     * @param color Int 設定する背景色
     * @param strokeColor Int 設定するストロークの色
     * @param strokeWidth Int 設定するストロークの幅（dp）
     */
    public static void setBackgroundStyle(View view, int color, int strokeColor, int strokeWidth) {
        if (view != null) {
            // mutate gives this view its own drawable state, so recolouring does not spread to
            // other views that share the background resource. The background must be a non-null
            // GradientDrawable or this line throws.
            GradientDrawable background = (GradientDrawable) view.getBackground().mutate();

            // Color.TRANSPARENT means leave unchanged. For the stroke this also means strokeWidth
            // is ignored.
            if (color != Color.TRANSPARENT) {
                background.setColor(color);
            }

            if (strokeColor != Color.TRANSPARENT) {
                background.setStroke(DateUtils.dpToPx(AppContextHolder.getContext(), strokeWidth), strokeColor);
            }
        }
    }

    /**
     * BackgroundStyle設定共通処理
     *
     * @param view View ビュー
     * @param backgroundColor String 背景色
     * @param strokeColor String 線色
     * @param strokeWidth Int 線幅
     */
    public static void setBackgroundStyleHex(
            View view,
            String backgroundColor,
            String strokeColor,
            int strokeWidth) {

        if (view != null) {
            GradientDrawable background = (GradientDrawable) view.getBackground().mutate();

            // A null or empty string leaves that part unchanged. Any other string goes to
            // Color.parseColor, which throws IllegalArgumentException on text it cannot parse,
            // such as a missing '#'.
            if (!TextUtils.isEmpty(backgroundColor)) {
                background.setColor(Color.parseColor(backgroundColor));
            }
            if (!TextUtils.isEmpty(strokeColor)) {
                background.setStroke(
                        DateUtils.dpToPx(AppContextHolder.getContext(), strokeWidth),
                        Color.parseColor(strokeColor));
            }
        }
    }
}
