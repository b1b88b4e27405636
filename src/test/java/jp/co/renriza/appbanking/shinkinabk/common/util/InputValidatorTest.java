/*
 * Fixes InputValidator's rules at their edges by pairing accepted and rejected inputs: presence,
 * half-width digits, amounts, length ranges, password and code formats, mail addresses, kana
 * names, day ordering, URLs and colours. The day test runs the same sort, a pairwise swap driven
 * by isGreater, over a list with unset days.
 */
package jp.co.renriza.appbanking.shinkinabk.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputValidatorTest {

    @Test
    public void presenceAndDigits() {
        assertFalse(InputValidator.isNotEmpty(null));
        assertFalse(InputValidator.isNotEmpty(""));
        // A lone space counts as present; only null and "" are empty.
        assertTrue(InputValidator.isNotEmpty(" "));
        assertTrue(InputValidator.isEmpty(null));
        // telephone, account number, PIN: half-width digits only
        assertTrue(InputValidator.isNumeric("09012345678"));
        // A hyphen fails; so do full-width digits and the empty string in the next lines.
        assertFalse(InputValidator.isNumeric("090-12345678"));
        assertFalse(InputValidator.isNumeric("１２３４"));
        assertFalse(InputValidator.isNumeric(""));
        // limit amounts are regrouped with "," only when valid
        assertTrue(InputValidator.isValidAmount("9,999"));
        // A bare comma and a decimal point both fail, while comma-grouped digits pass.
        assertFalse(InputValidator.isValidAmount(","));
        assertFalse(InputValidator.isValidAmount("1.5"));
    }

    @Test
    public void passwordsAndCodes() {
        // Both bounds are inclusive: 7 characters fail, 8 and 32 pass, 33 fail, and null always
        // fails.
        assertFalse(InputValidator.isLengthInRange("1234567", 8, 32));
        assertTrue(InputValidator.isLengthInRange("12345678", 8, 32));
        assertTrue(InputValidator.isLengthInRange("12345678901234567890123456789012", 8, 32));
        assertFalse(InputValidator.isLengthInRange("123456789012345678901234567890123", 8, 32));
        assertFalse(InputValidator.isLengthInRange(null, 8, 32));
        assertTrue(InputValidator.isValidFormat("Abc123"));
        // A space or full-width letters fail the format; a symbol fails the code check.
        assertFalse(InputValidator.isValidFormat("abc 12"));
        assertFalse(InputValidator.isValidFormat("ａｂｃ１２３"));
        assertFalse(InputValidator.isValidCode("12345!"));
    }

    @Test
    public void mailAddresses() {
        // Dots and "+" are allowed in the local part; a non-ASCII character or a space is not.
        assertTrue(InputValidator.isValidMailCharacters("taro.y+bank@example.co.jp"));
        assertFalse(InputValidator.isValidMailCharacters("太郎@example.jp"));
        assertFalse(InputValidator.isValidMailCharacters("taro @example.jp"));
        assertTrue(InputValidator.isValidMailFormat("taro@example.co.jp"));
        // A domain without a dot, an empty local part or a doubled "@" fails the format.
        assertFalse(InputValidator.isValidMailFormat("taro@example"));
        assertFalse(InputValidator.isValidMailFormat("@example.jp"));
        assertFalse(InputValidator.isValidMailFormat("taro@@example.jp"));
        // 243 characters plus the 11 of "@example.jp" make 254, accepted; one more, 255, is
        // refused.
        String local = new String(new char[243]).replace('\0', 'a');
        assertTrue(InputValidator.isValidMailLength(local + "@example.jp"));
        assertFalse(InputValidator.isValidMailLength(local + "a@example.jp"));
    }

    @Test
    public void kanaNamesInTheSharedAccountOrder() {
        // Katakana names pass with a half-width space, and with a full-width space and the
        // long-vowel mark under isValidKana; kanji and half-width katakana fail.
        assertTrue(InputValidator.isValidKanaName("ヤマダ タロウ"));
        assertTrue(InputValidator.isValidKana("ヤマダ　ユーコ"));
        assertFalse(InputValidator.isValidKanaName("山田 太郎"));
        assertFalse(InputValidator.isValidKanaName("ﾔﾏﾀﾞ"));
        // The small ュ counts as an invalid character, while the full-size ユ does not.
        assertTrue(InputValidator.containsInvalidCharacter("ヤマダ ジュン"));
        assertFalse(InputValidator.containsInvalidCharacter("ヤマダ シユン"));
        // A leading space or a doubled space is a format error; a single space between names is
        // not.
        assertTrue(InputValidator.hasInvalidFormat(" ヤマダ"));
        assertTrue(InputValidator.hasInvalidFormat("ヤマダ  タロウ"));
        assertFalse(InputValidator.hasInvalidFormat("ヤマダ タロウ"));
        // Twenty characters are allowed; the twenty-first makes the name too long.
        assertFalse(InputValidator.isTooLong("アイウエオカキクケコサシスセソタチツテト"));
        assertTrue(InputValidator.isTooLong("アイウエオカキクケコサシスセソタチツテトナ"));
    }

    @Test
    public void notificationDaysSortNumericallyWithUnsetDaysLast() {
        // the pairwise swap of PushSettingActivity.formatDayList
        List<String> days = new ArrayList<>(Arrays.asList("", "10", "", "5"));
        // ["", "10", "", "5"] ends as ["5", "10", "", ""]: an unset day counts as greater than any
        // number so it moves back, and numbers compare by value, so 5 comes before 10.
        for (int i = 0; i < days.size(); i++) {
            for (int j = i + 1; j < days.size(); j++) {
                if (InputValidator.isGreater(days.get(i), days.get(j))) {
                    // The inner set returns the old value at i, and the outer set puts it at j,
                    // swapping the pair in one line.
                    days.set(j, days.set(i, days.get(j)));
                }
            }
        }
        assertEquals(Arrays.asList("5", "10", "", ""), days);
    }

    @Test
    public void pushLinksAndPassbookColours() {
        assertTrue(InputValidator.isValidUrl("https://www.service.example/info"));
        // A javascript: link and null are refused.
        assertFalse(InputValidator.isValidUrl("javascript:alert(1)"));
        assertFalse(InputValidator.isValidUrl(null));
        assertTrue(InputValidator.isValidColor("#1E5AA8"));
        // A colour may have 6 or 8 hex digits after "#"; without the "#" or empty, it fails.
        assertTrue(InputValidator.isValidColor("#801E5AA8"));
        assertFalse(InputValidator.isValidColor("1E5AA8"));
        assertFalse(InputValidator.isValidColor(""));
    }
}
