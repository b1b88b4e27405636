/*
 * Widens only runs of half-width katakana with NFKC and keeps every other character as it is.
 */
package jp.co.renriza.appbanking.shinkin.android.navigation;

import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * カナ氏名変換。口座情報の半角カナ氏名を、来店予約画面へ渡す全角カナにする。
 */
public class KanaConverter {

    /**
     * U+FF61 to U+FF9F includes the voiced and semi-voiced marks, so a mark falls in its base
     * letter's run and NFKC merges the pair.
     */
    private static final Pattern HALF_WIDTH_KANA = Pattern.compile("[\\uFF61-\\uFF9F]+");

    /**
     * 半角カナを全角カナに変換する。濁点・半濁点は前の文字と合成し（ｶﾞ→ガ）、それ以外の文字はそのまま残す。
     *
     * @param kanaName カナ氏名
     * @return 変換後の氏名（nullの場合は空文字）
     */
    public static String convert(String kanaName) {
        if (kanaName == null) {
            return "";
        }
        Matcher matcher = HALF_WIDTH_KANA.matcher(kanaName);
        StringBuffer converted = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps any $ or backslash in the text literal.
            matcher.appendReplacement(converted,
                    Matcher.quoteReplacement(Normalizer.normalize(matcher.group(), Normalizer.Form.NFKC)));
        }
        matcher.appendTail(converted);
        return converted.toString();
    }
}
