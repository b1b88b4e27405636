package jp.co.renriza.appbanking.shinkinabk.common.util;

public class StringUtils {

    /**
     * フォーマットされた文字列の生成 【joinWithSeparator】
     *
     * @param arg1 int
     * @param arg2 int
     * @param arg3 int
     * @param sepa String
     * @return String
     */
    public static String joinWithSeparator(int arg1, int arg2, int arg3, String sepa) {
        // For example, (1, 2, 3, "-") gives "1-2-3".
        return arg1 + sepa + arg2 + sepa + arg3;
    }

    /**
     * フォーマットされた文字列の生成 【concat】
     *
     * @param inputs String...
     * @return String result
     */
    public static String concat(String... inputs) {
        StringBuilder result = new StringBuilder();
        // A null or empty argument list gives "". Null elements are appended as "null".
        if (inputs != null && inputs.length != 0) {
            for (String input : inputs) {
                result.append(input);
            }
        }

        return result.toString();
    }


    /**
     * フォーマットされた文字列の生成 【两位数字】
     *
     * @param input int
     * @return String
     */
    public static String toTwoDigits(int input){
        String result = input + "";
        // Only values up to 9 are padded, so 7 gives "07" and 123 stays "123".
        if(input <= 9){
            result = "0" + input;
        }
        return result;
    }

    /**
     * 指定文字數 * 連結
     *
     * @param stars int
     * @return String
     */
    public static String repeatStars(int stars) {
        String starMark = "*";

        String starString = "";
        // Zero or a negative count gives "".
        if (0 < stars) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < stars; i++) {
                builder.append(starMark);
            }
            starString = builder.toString();
        }
        return starString;
    }

    /**
     * 指定文字を削除
     *
     * @param str String
     * @return str
     */
    public static String trimTrailing(String str) {
        // Nullもしくは、Empty文字の場合
        if (str == null || "".equals(str)) {
            return "";
        } else {
            // 末尾の全角スペースもしくは半角＊の文字列を削除
            return str.replaceAll("[\u3000*]*$", "");
        }
    }
}
