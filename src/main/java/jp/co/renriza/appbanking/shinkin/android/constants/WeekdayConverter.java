/*
 * Converts between weekday digits and Japanese weekday names. Two static maps hold the same pairs
 * in opposite directions, from 0 for 日曜日 up to 6 for 土曜日.
 */
package jp.co.renriza.appbanking.shinkin.android.constants;

import java.util.HashMap;
import java.util.Map;

public class WeekdayConverter {

    private static final Map<String, String> digitByName = new HashMap<String, String>();
    private static final Map<String, String> nameByDigit = new HashMap<String, String>();

    static {
        nameByDigit.put("", "");
        nameByDigit.put("0", "日曜日");
        nameByDigit.put("1", "月曜日");
        nameByDigit.put("2", "火曜日");
        nameByDigit.put("3", "水曜日");
        nameByDigit.put("4", "木曜日");
        nameByDigit.put("5", "金曜日");
        nameByDigit.put("6", "土曜日");

        digitByName.put("", "");
        digitByName.put("日曜日", "0");
        digitByName.put("月曜日", "1");
        digitByName.put("火曜日", "2");
        digitByName.put("水曜日", "3");
        digitByName.put("木曜日", "4");
        digitByName.put("金曜日", "5");
        digitByName.put("土曜日", "6");
    }

    /**
     * For example, toDigit("火曜日") gives "2", while a name missing from the map, or null, gives
     * null.
     */
    public static String toDigit(String weekdayName) {
        return digitByName.get(weekdayName);
    }

    public static String toWeekdayName(String digit) {
        return nameByDigit.get(digit);
    }

}
