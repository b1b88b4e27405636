/*
 * add2 sums two doubles as BigDecimals built from their Double.toString text, so 0.1 plus 0.2
 * returns 0.3 instead of 0.30000000000000004; NaN or infinite input throws NumberFormatException.
 */
package jp.co.renriza.appbanking.shinkinrav.util;

import java.math.BigDecimal;

public class MoneyMath {
    public static double add2(double val1, double val2){
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        return b1.add(b2).doubleValue();
    }

}
