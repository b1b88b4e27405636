/*
 * Styling helpers for TextViews. enableAutoSize turns on uniform auto-sizing capped at each view's
 * current text size. applyFont loads a Roboto typeface from app assets by style name and assigns
 * it to every view given, and applyRegularFont is a shortcut for the Regular style.
 */
package jp.co.renriza.appbanking.shinkinrav.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public class FontUtils {
    /**
     * Public, mutable statics that are spliced into the asset path, so "Regular" loads
     * fonts/Roboto-Regular.ttf; reassigning them changes which file later calls load.
     */
    public static String regularStyle = "Regular";
    public static String boldStyle    = "Bold";

    /**
     * 文字サイズを自動調整する
     */
    public static void enableAutoSize(TextView... textViews) {
        for (TextView tv : textViews) {
            // 1 is TextViewCompat's uniform auto-size type.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, 1);
            // The range runs from 1 up to the current text size in steps of 1, and unit 0 is
            // TypedValue.COMPLEX_UNIT_PX, which matches getTextSize's pixels; a 42px view can
            // shrink to 1px but never grow.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, 1, (int)tv.getTextSize(), 1, 0);
        }
    }

    /**
     * 共通フォント適用メソッド
     */
    public static void applyFont(Context context, String style, TextView... textViews) {
        // createFromAsset throws if the asset is missing; one new Typeface is made on each call
        // and shared by all the views passed.
        Typeface tf = Typeface.createFromAsset(
                context.getAssets(),
                "fonts/Roboto-"+ style + ".ttf"
        );
        for (TextView tv : textViews) {
            tv.setTypeface(tf);
        }
    }

    /**
     * レギュラーフォント適用
     */
    public static void applyRegularFont(Context context, TextView... textViews) {
        applyFont(context, regularStyle, textViews);
    }
}
