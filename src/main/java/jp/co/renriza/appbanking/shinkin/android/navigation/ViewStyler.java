package jp.co.renriza.appbanking.shinkin.android.navigation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.core.widget.TextViewCompat;

import jp.co.renriza.appbanking.shinkinabk.common.context.AppContextHolder;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkintc.TransactionFlowState;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;

public class ViewStyler extends ViewUtils {

    /**
     * Text may only shrink. It sizes uniformly from 1px up to the button's current text size, in
     * 1px steps.
     */
    public static void autoSizeButtons(Button... buttons) {
        for (Button button : buttons) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(button, 1);
            // The button's present size becomes the maximum, so a button already shrunk by an
            // earlier call cannot grow back.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(button,  1,
                    (int) button.getTextSize(), 1, TypedValue.COMPLEX_UNIT_PX);
        }
    }

    /**
     * Applies the background with the given color and the same color with alpha 0x98.
     */
    public static void showTip(View v, int yOffset, String cdTip) {
        // cdTip must be "#RRGGBB". The first character is dropped and "98" is put in as alpha,
        // e.g. "#3A98EF" becomes "#983A98EF". Null or empty input throws.
        ViewStyleHelper.applyButtonBackground(v, cdTip,
                StringUtils.concat("#", "98", cdTip.substring(1)), yOffset);
    }

    /**
     * 若取用當前流程的 CD Tip，則 cdTip 帶空字串 ""
     */
    public static void showDefaultTip(View v, String cdTip){
        // Null or empty falls back to the current flow's code.
        cdTip = TextUtils.isEmpty(cdTip) ? TransactionFlowState.getInstance().getRawCode() : cdTip;
        showTip(v, 3, cdTip);
    }

    /**
     * 背景圓角: 傳 "" 代表 不設定 此項
     */
    public static void setRoundedBackground(View v, String bgColor, String borderColor, int borderWidth, float cornerRadius) {
        if (v != null) {
            // The background must be a GradientDrawable, otherwise this throws; it is mutated
            // first, so other views built from the same resource keep their look.
            GradientDrawable gd = (GradientDrawable) v.getBackground().mutate();
            if (!TextUtils.isEmpty(bgColor)) {
                gd.setColor(Color.parseColor(bgColor));
            }

            if (!TextUtils.isEmpty(borderColor)) {
                // The width is used only when a border color is given. It is converted from dp
                // with the app context, and the radius with the view's context.
                gd.setStroke(DateUtils.dpToPx(AppContextHolder.getContext(),borderWidth), Color.parseColor(borderColor));
            }

            gd.setCornerRadius(DateUtils.dpToPx(v.getContext(), cornerRadius));
        }
    }


    /**
     * 設定 View 圓角 色彩
     *
     * @param backgroundColor           fill with background color (leave empty if not required e.g. BgColor="")
     * @param borderColor               set color of the border  e.g. '#3A98EF'
     * @param borderWidth               set width of border, e.g. 2
     * @param cornerRadiusDpInPxt2      four corner radii in dp: top-left, top-right, bottom-right, bottom-left
     */
    public static void setRoundedCornerRadii(View view, String backgroundColor, String borderColor, int borderWidth, float[] cornerRadiusDpInPxt2){
        if (view != null) {
            GradientDrawable gd = (GradientDrawable) view.getBackground().mutate();
            if (!TextUtils.isEmpty(backgroundColor)) {
                gd.setColor(Color.parseColor(backgroundColor));
            }

            if (!TextUtils.isEmpty(borderColor)) {
                gd.setStroke(DateUtils.dpToPx(AppContextHolder.getContext(),borderWidth), Color.parseColor(borderColor));
            }
            // Corners change only with exactly four values; any other length keeps the current
            // corners.
            if (cornerRadiusDpInPxt2!=null && cornerRadiusDpInPxt2.length==4 ){
                float topLeft = DateUtils.dpToPx(view.getContext(), cornerRadiusDpInPxt2[0]), topRight= DateUtils.dpToPx(view.getContext(), cornerRadiusDpInPxt2[1]),bottomRight = DateUtils.dpToPx(view.getContext(), cornerRadiusDpInPxt2[2]),bottomLeft= DateUtils.dpToPx(view.getContext(), cornerRadiusDpInPxt2[3]);
                // setCornerRadii takes an x and a y radius per corner, so each value is given
                // twice for round corners.
                gd.setCornerRadii(new float[]{topLeft,topLeft,topRight,topRight, bottomRight,bottomRight,bottomLeft,bottomLeft});
            }

        }

    }

}
