/*
 * Checks that TextFormatter turns a month count into years-and-months text and back into a
 * three-digit zero-padded count, and that adding months to a yyyyMMdd date with addToDate, then
 * printing it with formatDate, gives the maturity date.
 */
package jp.co.renriza.appbanking.shinkintc.ui.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The period and maturity rules of a new deposit: the period text the screens show and the month count
 * sent back to the bank, and the maturity date (operation date plus the months, as the content input
 * screen computes it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextFormatterTest {

    @Test
    public void periodTextReadsAsYearsAndMonthsAndGoesBackToThreeDigitMonths() {
        assertEquals("2年6ヶ月", TextFormatter.formatMonthCount("30"));
        assertEquals("2年", TextFormatter.formatMonthCount("24"));
        assertEquals("6ヶ月", TextFormatter.formatMonthCount("6"));
        assertEquals("030", TextFormatter.parseMonthCount("2年6ヶ月"));
        assertEquals("024", TextFormatter.parseMonthCount("2年"));
        assertEquals("006", TextFormatter.parseMonthCount("6ヶ月"));
    }

    @Test
    public void maturityIsTheOperationDatePlusTheMonthsKeptInsideShortMonths() {
        assertEquals("20271214", maturity("20261214", 12));
        // Expects January 31 plus one month to end on February 28 of 2026 rather than spill over
        // into March.
        assertEquals("20260228", maturity("20260131", 1));
        // Thirty months on is February 2028, a leap year, so the expected day is the 29th.
        assertEquals("20280229", maturity("20250831", 30));
    }

    private static String maturity(String operationDate, int months) {
        return TextFormatter.formatDate(TextFormatter.addToDate(operationDate, "yyyyMMdd", months, Calendar.MONTH), "yyyyMMdd");
    }
}
