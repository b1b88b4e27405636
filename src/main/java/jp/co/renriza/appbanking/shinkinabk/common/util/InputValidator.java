/*
 * Static, stateless string checks, most of them one regular expression that must match the whole
 * string. Several public names only call isNotEmpty or isValidFormat, so changing either of those
 * two changes every alias at once. The kana checks each cover one rule: isValidKana covers the
 * allowed characters, containsInvalidCharacter the small kana, hasInvalidFormat the spacing and
 * isTooLong the length.
 */
package jp.co.renriza.appbanking.shinkinabk.common.util;

import android.webkit.URLUtil;

/**
 * Input and value checks shared by the screens and requests. Every check is false for null, except
 * isEmpty. Several names are the same check under the name each caller uses.
 */
public class InputValidator {

    /** Longest mail address accepted (RFC 5321). */
    private static final int MAIL_MAX_LENGTH = 254;

    /** Longest customer kana name, as on the account share screen. */
    private static final int KANA_NAME_MAX_LENGTH = 20;

    /** Non-null and at least one character. */
    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    public static boolean isEmpty(String value) {
        // A string of spaces is not empty here; only null and "" are.
        return !isNotEmpty(value);
    }

    public static boolean hasValue(String value) {
        return isNotEmpty(value);
    }

    public static boolean isNonEmpty(String value) {
        return isNotEmpty(value);
    }

    public static boolean hasText(String value) {
        return isNotEmpty(value);
    }

    public static boolean isValid(String value) {
        return isNotEmpty(value);
    }

    public static boolean isValidInput(String value) {
        return isNotEmpty(value);
    }

    public static boolean isInputValid(String value) {
        return isNotEmpty(value);
    }

    public static boolean isInputAvailable(String value) {
        return isNotEmpty(value);
    }

    public static boolean isMailAddressFilled(String value) {
        return isNotEmpty(value);
    }

    /** Half-width digits only, at least one. */
    public static boolean isNumeric(String value) {
        // String.matches needs the whole string to match, so "12a" is false, and full-width digits
        // fail too.
        return value != null && value.matches("[0-9]+");
    }

    /** An amount as typed or shown: digits, with or without "," group separators. */
    public static boolean isValidAmount(String value) {
        // Commas are removed wherever they stand, and then the digit check runs: "1,000" becomes
        // "1000" and passes, while "," becomes "" and fails.
        return value != null && isNumeric(value.replace(",", ""));
    }

    /** Half-width letters and digits only, at least one (passwords, authentication codes). */
    public static boolean isValidFormat(String value) {
        return value != null && value.matches("[0-9A-Za-z]+");
    }

    public static boolean isValidCharacters(String value) {
        return isValidFormat(value);
    }

    public static boolean isValidCode(String value) {
        return isValidFormat(value);
    }

    public static boolean isLengthInRange(String value, int min, int max) {
        // Both bounds are inclusive, so min 1 and max 4 accept lengths 1 to 4; the length counts
        // UTF-16 chars.
        return value != null && min <= value.length() && value.length() <= max;
    }

    /** Only characters that may stand in a mail address: half-width letters, digits and symbols. */
    public static boolean isValidMailCharacters(String value) {
        // Only the character set is checked, so "a@b@c" passes here; isValidMailFormat is the
        // check that allows a single @.
        return value != null && value.matches("[0-9A-Za-z.!#$%&'*+/=?^_`{|}~@-]+");
    }

    /** local@domain, the domain with at least one dot. */
    public static boolean isValidMailFormat(String value) {
        return value != null && value.matches("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+");
    }

    public static boolean isMailAddressFormatValid(String value) {
        return isValidMailFormat(value);
    }

    public static boolean isValidMailLength(String value) {
        // There is only an upper bound, so "" passes this check.
        return value != null && value.length() <= MAIL_MAX_LENGTH;
    }

    /** Full-width katakana, the long vowel mark and spaces. */
    public static boolean isValidKana(String value) {
        return value != null && value.matches("[\\u30A1-\\u30FA\\u30FC \\u3000]+");
    }

    public static boolean isValidKanaName(String value) {
        return isValidKana(value);
    }

    /** Small katakana, which a bank's kana name does not hold. */
    public static boolean containsInvalidCharacter(String value) {
        // True when any one of the listed small katakana appears anywhere; for example "キャ" is
        // true.
        return value != null && value.matches(".*[ァィゥェォッャュョヮヵヶ].*");
    }

    /** A space at either end, or two in a row. */
    public static boolean hasInvalidFormat(String value) {
        // Half-width and full-width spaces count alike: " ア" and "ア  イ" are true, and "ア イ" is
        // false.
        return value != null && value.matches("[ \\u3000].*|.*[ \\u3000]|.*[ \\u3000]{2}.*");
    }

    public static boolean isTooLong(String value) {
        // 20 characters pass and 21 are too long.
        return value != null && value.length() > KANA_NAME_MAX_LENGTH;
    }

    /** An http or https address. */
    public static boolean isValidUrl(String value) {
        return isNotEmpty(value) && URLUtil.isNetworkUrl(value);
    }

    /** A colour that Color.parseColor reads: #RRGGBB or #AARRGGBB. */
    public static boolean isValidColor(String value) {
        return value != null && value.matches("#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})");
    }

    /**
     * Order of notification days ("1" to "31"): true when first comes after second. An empty day
     * comes after every set day, so the set days lead the list.
     */
    public static boolean isGreater(String first, String second) {
        if (isEmpty(first) || isEmpty(second)) {
            // When either side is empty, the answer is whether second is set: ("", "3") is true,
            // while ("3", "") and ("", "") are false. Otherwise the days compare as numbers, so
            // "10" comes after "9"; a day that is not a number makes parseInt throw
            // NumberFormatException.
            return isNotEmpty(second);
        }
        return Integer.parseInt(first) > Integer.parseInt(second);
    }
}
