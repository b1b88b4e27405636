/*
 * Turns raw term and rate strings into display text with Japanese units.
 */
package jp.co.renriza.appbanking.shinkinrav.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;

public class TermFormatter {
    /**
     * 期間をフォーマットする
     * @param value: input
     */
    public static String formatTerm(String value) {
        // Empty, null or non-digit input is returned unchanged.
        String result = value;
        // 全ての文字が数字の場合
        if(!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)){
            // 戻り値を変える
            int time = Integer.parseInt(value);
            int div = time / 12;
            int mod = time % 12;
            // Example: "30" gives div 2 and mod 6, so 2年6ヶ月; "24" gives 2年; "7" gives 7ヶ月.
            if (div > 0) {
                if (mod > 0) {
                    result  = StringUtils.concat(div +"年", mod + "ヶ月");
                }else{
                    result  = StringUtils.concat(div +"年");
                }
            } else {
                result  = StringUtils.concat(time +"ヶ月");
            }
        }
        return result;
    }


    /**
     * 利率をフォーマットする
     * @param value: input
     * @param format: format string e.g. #.000
     */
    public static String formatPercent (String value, String format) {
        String result;
        // With "#.000", a value of 1.5 yields 年1.500%, and 0.5 yields 年.500% because # drops the
        // leading zero; new BigDecimal throws for null or non-numeric text.
        DecimalFormat df = new DecimalFormat(format);
        result = StringUtils.concat("年", df.format(new BigDecimal(value)), "%");
        return result;
    }
}
