/*
 * Helpers for date strings, number formatting and dp-to-pixel conversion. Most date methods parse
 * with SimpleDateFormat, adjust a Calendar and format back to yyyyMMdd. Parse failures are logged
 * through AppLogger and usually replaced by the current date, or by an empty string where a method
 * says so. Except in convertDateFormat, formatters use the default locale. Calendar's default
 * lenient mode lets day 0 and month overflow roll into neighbouring months, which several methods
 * rely on.
 */
package jp.co.renriza.appbanking.shinkinabk.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日付関数ユーティリティクラス
 */
public class DateUtils {

    /**
     * 数値の文字列を指定したパターンで整形する。
     * 空の場合は「0」を返却する。
     *
     * @param numberStr 数字の文字列
     * @param pattern   パターン
     * @return 整形した文字列
     */
    public static String formatNumber(String numberStr, String pattern) {
        // Null or empty input yields "0" without formatting; otherwise BigDecimal parses the text,
        // so non-numeric input throws NumberFormatException. Example: "1234567" with pattern
        // "#,###" gives "1,234,567".
        if (TextUtils.isEmpty(numberStr)) {
            return "0";
        }

        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(new BigDecimal(numberStr));
    }

    /**
     * 8桁の日付「yyyyMMdd」を区切り文字付きの形式に変換。
     * formatDate("20180415","-")は「2018-04-15」に変換
     *
     * @param strDate   文字列の日付
     * @param separator 区切り
     * @return 変換された文字列の日付
     */
    public static String formatDateWithSeparator(String strDate, String separator) {
        String result;

        // スキップ処理
        if (TextUtils.isEmpty(strDate)) {
            result = "";
        } else if (strDate.length() != 8) {
            // Any length other than 8 is returned unchanged, so already-separated dates pass
            // through.
            result = strDate;
        } else {
            result = strDate.substring(0, 4) + separator + strDate.substring(4, 6) + separator + strDate.substring(6, 8);
        }

        return result;
    }


    /**
     * 指定文字列先頭から「0」の文字を削除
     *
     * @param source 変換処理の文字列
     * @return 0をトリムされた文字列
     */
    public static String trimLeadingZeros(String source) {

        if (TextUtils.isEmpty(source)) {
            return "0";
        }

        int length = source.length();
        // i starts at the last index so an all-zero string keeps its final digit: "000" leaves i
        // at 2 and becomes "0", while "00120" stops at j=2 and becomes "120".
        int i = length - 1;
        char[] cs = source.toCharArray();

        for (int j = 0; j < length; j++) {
            if ('0' != cs[j]) {
                i = j;
                break;
            }
        }
        source = source.substring(i, length);

        if (TextUtils.isEmpty(source)) {
            source = "0";
        }
        return source;
    }

    // 日付フォーマット「yyyy-MM-dd HH:mm:ss」を「yyyyMMdd」に変換
    public static String toDateOnly(String strDateTime) {
        // Example: "2018-04-15 09:30:00" becomes "20180415"; empty or unparsable input gives
        // today's date because nowIfEmpty is true.
        return convertDateString(strDateTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd", true);
    }

    /**
     * 日付を出力パターンの形式に変換して返却する。
     * 入力に不正な日付が渡された場合は nowIfEmpty= true の場合、現在日付を返却する。
     *
     * @param inputDateTime 日付文字列
     * @param inputPattern  入力パターン
     * @param outputPattern 出力パターン
     * @param nowIfEmpty    falseの場合は、変換失敗時に ""（空文字）を返却する。
     * @return 出力パターン形式の日付
     */
    public static String convertDateString(final String inputDateTime, final String inputPattern, final String outputPattern, final boolean nowIfEmpty) {
        // Empty input with nowIfEmpty true yields the current date.
        if (TextUtils.isEmpty(inputDateTime)) {
            return nowIfEmpty ? new SimpleDateFormat(outputPattern).format(new Date()) : "";
        }

        final SimpleDateFormat sdf = new SimpleDateFormat(inputPattern);
        Date date = null;
        try {
            // The default lenient parser rolls out-of-range fields rather than failing, so
            // "2018-02-30 00:00:00" parses as 2 March.
            date = sdf.parse(inputDateTime);
        } catch (ParseException e) {
            AppLogger.error(DateUtils.class.toString(), "convertDateString :" + e.toString());
        }
        // date stays null only when parsing threw; the flag then picks today or an empty string.
        if (date == null) {
            if (nowIfEmpty) {
                date = new Date();
            } else {
                return "";
            }
        }

        return new SimpleDateFormat(outputPattern).format(date);
    }

    /**
     * 日付をDate形式にして返却する。
     *
     * @param inputDateTime 日付文字列
     * @param inputPattern  入力パターン
     * @return Date形式の日付
     */
    public static Date parseDate(final String inputDateTime, final String inputPattern) {

        // Unlike convertDateString there is no empty-input shortcut, and a parse failure falls
        // back to the current date rather than null.
        final SimpleDateFormat sdf = new SimpleDateFormat(inputPattern);
        Date date = null;
        try {
            date = sdf.parse(inputDateTime);
        } catch (ParseException e) {
            AppLogger.error(DateUtils.class.toString(), "convertDateString :" + e.toString());
        }
        if (date == null) {
            return new Date();
        }

        return date;
    }

    /**
     * 文字列から正規表現に一致する部分を削除する。
     *
     * @param sourceRegex 対象の文字列
     * @param targetRegex 削除する正規表現
     * @return 削除後の文字列
     */
    public static String removeMatches(String sourceRegex, String targetRegex) {
        // targetRegex is a regular expression, not literal text: "2018/04/15" with "/" gives
        // "20180415", but "." would match every character.
        return sourceRegex.replaceAll(targetRegex, "");
    }

    /**
     * 指定dpからピクセルを計算。
     *
     * @param context アプリコンテキスト
     * @param dp      サイズ
     * @return ピクセル値
     */
    public static int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 is 28.0, giving 28.
        return (int) (dp * metrics.density + 0.5f);
    }

    /**
     * 日付の形式を変換する
     *
     * @param dateStr       変換前
     * @param patternBefore 変換前パターン
     * @param pattenAfter   変換後パターン
     * @return 変換後
     */
    public static String convertDateFormat(String dateStr, String patternBefore, String pattenAfter) {
        String result = "";
        if (InputValidator.isNotEmpty(dateStr)) {
            Locale locale = null;
            // From API 26 the display-category locale drives both formats, so month or weekday
            // names follow the display language; earlier versions use the single default locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                locale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                locale = Locale.getDefault();
            }
            SimpleDateFormat before = new SimpleDateFormat(patternBefore, locale);
            SimpleDateFormat after = new SimpleDateFormat(pattenAfter, locale);
            try {
                Date beforeDate = before.parse(dateStr);
                result = after.format(beforeDate);
            } catch (ParseException e) {
                // On a parse failure result stays "", the same as for empty input.
                e.printStackTrace();
            }

        }
        return result;
    }

    public static Date createDate(final int y, final int m, final int d) {
        final Calendar cal = Calendar.getInstance();
        // m is 1-based and converted to Calendar's 0-based month; the time of day keeps the
        // current clock, so two calls for the same day give different Date values.
        cal.set(y, m - 1, d);

        return cal.getTime();
    }

    public static Date parseDateString(final String yyyyMMdd) {
        String[] value = splitDateString(yyyyMMdd);

        // Example: "20180201" splits into "2018", "2" and "1" and yields 1 February 2018; a
        // non-digit part throws NumberFormatException.
        return createDate(Integer.parseInt(value[0]), Integer.parseInt(value[1]), Integer.parseInt(value[2]));
    }

    /**
     * 日付文字列をから年月日に切り分ける。
     *
     * @param yyyyMMdd 例: 20180201
     * @return 0→年、1→月、2→日付文字列（整形あり）
     */
    public static String[] splitDateString(String yyyyMMdd) {
        // 日付を分割
        String y1 = yyyyMMdd.substring(0, 4);
        String m1 = yyyyMMdd.substring(4, 6);
        // The day comes from the last two characters, and month and day each lose at most one
        // leading zero: "20181005" gives "10" and "5".
        String d1 = yyyyMMdd.substring(yyyyMMdd.length() - 2, yyyyMMdd.length());

        // ２桁じゃない場合、頭にゼロが無いかを確認
        if (m1.startsWith("0")) {
            m1 = m1.substring(1);
        }

        if (d1.startsWith("0")) {
            d1 = d1.substring(1);
        }

        return new String[]{y1, m1, d1};
    }

    public static String[] splitDate(final Date date) {
        final SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        // Formats the date first so it is split exactly like an eight-digit string.
        return splitDateString(f.format(date));
    }

    /**
     * 指定日付からパラメータ（日数）プラスした日付を求める関数。
     *
     * @param addDays 加える日付の件数
     * @return yyyyMMdd 返された後の日付
     */
    public static String addDays(final Date inputDate, final int addDays) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(inputDate);
        //パラメータ指定日数ぶん加える→減らす場合は（-)のマイナス入力
        calendar.add(Calendar.DAY_OF_MONTH, addDays);

        // Adding to DAY_OF_MONTH carries into month and year: 20180130 plus 3 days gives 20180202,
        // and a negative count goes backwards.
        final Date date = calendar.getTime();
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(date);
    }

    public static String getDateByIntervalFromDate(String date, final String pattern, int intervalDays) {
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date parsedDate = null;
        try {
            parsedDate = sdf.parse(date);
        } catch (ParseException e) {
            AppLogger.error(DateUtils.class.toString(), "getDateByIntervalFromDate :" + e.toString());
        }
        // An unparsable date is replaced by today, so the interval is then counted from the
        // current date.
        if (parsedDate == null) {
            parsedDate = new Date();
        }

        return DateUtils.addDays(parsedDate, intervalDays);
    }

    /**
     * 本日の日付からパラメータ（日数）プラスした日付を求める関数。
     *
     * @param intervalDays 加える日付の件数
     * @return yyyyMMdd 返された後の日付
     */
    public static String getDateByInterval(int intervalDays) {
        // Example: -1 yields yesterday in yyyyMMdd form.
        return addDays(new Date(), intervalDays);
    }

    /**
     * 日付に年プラスした日付を求める関数。
     *
     * @param addYears 加える年数
     * @return yyyyMMdd 返された後の日付
     */
    public static String addYears(String strDate, int addYears) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // The input must be in yyyy-MM-dd HH:mm:ss form, or parseDate substitutes today; adding
        // one year to 29 February lands on 28 February.
        final Date date = DateUtils.parseDate(strDate, "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //パラメータ指定年数ぶん加える→減らす場合は（-)のマイナス入力
        calendar.add(Calendar.YEAR, addYears);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 文字列の該当にちに月の最初を求める関数。
     *
     * @return yyyyMMdd 返された後の日付
     */
    public static String firstDayOfMonth(String year, String month) {

        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        final Calendar calendar = Calendar.getInstance();

        // 年を設定
        calendar.set(Calendar.YEAR, Integer.parseInt(year));
        // 月を設定
        calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        // 日を設定（１日固定）
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // month is 1-based: year "2018" and month "4" give 20180401, and non-numeric text throws
        // NumberFormatException.
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 文字列の該当にちに月の最後を求める関数。
     *
     * @return yyyyMMdd 返された後の日付
     */
    public static String lastDayOfMonth(String year, String month) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        final Calendar calendar = Calendar.getInstance();

        // 年を設定
        calendar.set(Calendar.YEAR, Integer.parseInt(year));
        // 月を設定
        calendar.set(Calendar.MONTH, Integer.parseInt(month));
        // 日を設定（0を指定して前月末指定）
        calendar.set(Calendar.DAY_OF_MONTH, 0);

        // MONTH was set to the 1-based number, which is the following month in 0-based terms, and
        // day 0 is the day before its 1st. So 2018 and "2" set March and yield 20180228, and month
        // "12" rolls to January of the next year and yields 20181231.
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 初期表示のフォーマットに日付を変換する
     *
     * @param editdate 変換前
     * @return 変換後
     */
    public static String convertDateTime(String editdate, String outputPattern) {
        // Same parsing as toDateOnly but with a caller-chosen output pattern; bad or empty input
        // formats the current time.
        return convertDateString(editdate, "yyyy-MM-dd HH:mm:ss", outputPattern, true);
    }

    /**
     * 先月の最初を求める関数。
     * <p>
     * 入力日付の前月の初日を算出する。
     *
     * @return yyyyMMdd 返された後の日付
     */
    public static String firstDayOfPreviousMonth(final String editDate) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        final Date date = DateUtils.parseDate(editDate, "yyyy-MM-dd HH:mm:ss");

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // 前月
        calendar.add(Calendar.MONTH, -1);
        // 日を設定
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // The month moves back before the day is set to 1, so a month-end input still works:
        // "2018-03-31 10:00:00" first becomes 28 February, then 20180201.
        return dateFormat.format(calendar.getTime());
    }


    /**
     * 先月の最後を求める関数。
     * <p>
     * 入力日付の前月の末日を算出する。
     *
     * @return yyyyMMdd 返された後の日付
     */
    public static String lastDayOfPreviousMonth(final String editDate) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        final Date date = DateUtils.parseDate(editDate, "yyyy-MM-dd HH:mm:ss");
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // 日を設定（0を指定して前月末指定）
        calendar.set(Calendar.DAY_OF_MONTH, 0);

        // Day 0 is the day before the 1st of the input's month: "2018-03-15 10:00:00" gives
        // 20180228.
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 現在の日付を任意のフォーマットで取得する関数。
     *
     * @param pattern 日付形式
     * @return 現在の時刻
     */
    public static String formatNow(final String pattern) {
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

    /**
     * 現在の日付を変換してから取得する。
     *
     * @param pattern パターン
     * @return 変更した後の日付と時刻
     */
    public static String formatCurrentTime(final String pattern) {
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Gives the same output as formatNow for the same pattern.
        return sdf.format(new Date());
    }


    /**
     * 当月の最初を求める関数。
     * <p> 入力日付の「月」の初日を算出する。
     *
     * @return yyyyMMdd 返された後の日付
     */
    public static String firstDayOfThisMonth(final String editDate) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        final Date date = DateUtils.parseDate(editDate, "yyyy-MM-dd HH:mm:ss");

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Adding zero months leaves the date as parsed, and only the day is reset: "2018-04-15
        // 10:00:00" gives 20180401.
        calendar.add(Calendar.MONTH, 0);
        // 日を設定
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        return dateFormat.format(calendar.getTime());
    }

    public static String formatJapaneseDate(String strDate) {
        String result;

        // スキップ処理
        if (TextUtils.isEmpty(strDate)) {
            result = "";
        } else if (strDate.length() != 8) {
            result = strDate;
        } else {
            // Leading zeros are kept: "20180405" becomes "2018年04月05日"; other lengths pass through
            // unchanged.
            result = strDate.substring(0, 4) + "年" + strDate.substring(4, 6) + "月" + strDate.substring(6, 8) + "日";
        }

        return result;
    }

    public static boolean isValidDate(String token, final String pattern) {
        if (TextUtils.isEmpty(token)) {
            return false;
        }

        final DateFormat dateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = dateFormat.parse(token);
            // The round trip rejects what the lenient parser would accept. "20180230" with
            // yyyyMMdd parses as 2 March, formats back as "20180302" and fails the comparison.
            // "20180415x" parses from its prefix but doesn't match the formatted text.
            return token.equals(dateFormat.format(date));
        } catch (ParseException e) {
            return false;
        }
    }
}
