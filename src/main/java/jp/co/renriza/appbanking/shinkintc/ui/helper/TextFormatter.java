/*
 * Static text helpers for colour hex strings, month counts written as years and months, date
 * shifting and formatting, percent labels and number strings. formatMonthCount turns a plain count
 * into years-and-months text, and parseMonthCount turns that text back into a zero-padded count;
 * for example "14" becomes "1年2ヶ月", which becomes "014". padLeftWithZeros is used by getHexColor
 * and parseMonthCount. The class extends DateUtils, so DateUtils' static helpers can also be
 * reached through it.
 */
package jp.co.renriza.appbanking.shinkintc.ui.helper;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;

public final class TextFormatter extends DateUtils {
    /**
     * Drops the alpha byte and builds red, green and blue as hex text. Each channel is masked,
     * shifted down and passed through padLeftWithZeros. For example, a red channel of 5 becomes
     * "5" and then "05".
     */
    public static String getHexColor(Context context, int colorId) {
        StringBuffer sb = new StringBuffer();
        int newRGB = context.getResources().getColor(colorId);
        String newRed = padLeftWithZeros(Integer.toHexString((newRGB & 0xFF0000) >> 16), 2);
        String newGreen = padLeftWithZeros(Integer.toHexString((newRGB & 0xFF00) >> 8), 2);
        String newBlue = padLeftWithZeros(Integer.toHexString(newRGB & 0xFF), 2);
        sb.append(newRed);
        sb.append(newGreen);
        sb.append(newBlue);
        return sb.toString();
    }

    // Formats a month count as years and months
    public static String formatMonthCount(String value) {
        String result = value;
        // Empty or non-digit input is returned unchanged. Example: "26" gives 2 years and 2
        // months. "24" gives years only, and "5" or "0" gives months only.
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            int totalMonths = Integer.parseInt(value);
            int year = totalMonths / 12;
            int month = totalMonths % 12;
            if (year <= 0) {
                result = StringUtils.concat(totalMonths + "ヶ月");
            } else if (month <= 0) {
                result = StringUtils.concat(year + "年");
            } else {
                result = StringUtils.concat(year + "年", month + "ヶ月");
            }
        }
        return result;
    }

    // Converts a years/months text back to a zero-padded month count
    public static String parseMonthCount(String s) {
        // Empty input, or input made only of digits, skips parsing and yields "000".
        int resultCount = 0;
        if (InputValidator.isNotEmpty(s) && !TextUtils.isDigitsOnly(s)) {
            String timeElement;
            String[] numList;
            if (s.contains("年")) {
                // For "1年2ヶ月" the split gives "1" and "2ヶ月", so the total is 12 + 2 = 14. For "3年"
                // the split gives just "3", so the total is 36.
                numList = s.split("年");
                String numTime = numList[0];
                if (InputValidator.isNotEmpty(numTime)) {
                    resultCount += Integer.parseInt(numTime) * 12;
                }
                if (numList.length > 1) {
                    timeElement = numList[1];
                    timeElement = timeElement.replace("ヶ月", "");
                    if (InputValidator.isNotEmpty(timeElement)) {
                        resultCount += Integer.parseInt(timeElement);
                    }
                }
            } else {
                timeElement = s.replace("ヶ月", "");
                if (InputValidator.isNotEmpty(timeElement)) {
                    resultCount += Integer.parseInt(timeElement);
                }
            }
        }
        // Pads to at least three digits, for example 14 becomes "014". Totals of 1000 or more keep
        // all their digits.
        return TextFormatter.padLeftWithZeros(resultCount + "", 3);
    }

    /**
     * calendarField is a Calendar constant such as Calendar.MONTH, and amount may be negative. If
     * parsing fails, the stack trace is printed and the amount is added to the current time
     * instead.
     */
    public static Date addToDate(String baseDateStr, String dateFormat, int amount, int calendarField) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        try {
            Date baseDate = simpleDateFormat.parse(baseDateStr);
            calendar.setTime(baseDate);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(calendarField, amount);
        return calendar.getTime();
    }

    /**
     * Makes a new SimpleDateFormat on each call, using the default locale.
     */
    public static String formatDate(Date date, String dateFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        return simpleDateFormat.format(date);
    }

    /**
     * Pads only non-empty, digit-only strings shorter than length. For example, "7" with length 3
     * becomes "007". Any other input is returned as given.
     */
    public static String padLeftWithZeros(String input, int length) {
        if (InputValidator.isNotEmpty(input) && TextUtils.isDigitsOnly(input) && input.length() < length) {
            for (int i = input.length(); i < length; ++i) {
                input = "0" + input;
            }
        }
        return input;
    }

    /**
     * value must be a number BigDecimal can parse. For example, "1.5" with format "0.00" gives
     * 年1.50%.
     */
    public static String formatPercent(String value, String format) {
        return StringUtils.concat("年", new DecimalFormat(format).format(new BigDecimal(value)), "%");
    }

    /**
     * Empty input gives "". Otherwise the text goes through BigDecimal, so "0012.50" becomes
     * "12.50".
     */
    public static String toPlainNumber(String number) {
        String result = "";
        if (InputValidator.isNotEmpty(number)) {
            result = new BigDecimal(number).toString();
        }
        return result;
    }
}
