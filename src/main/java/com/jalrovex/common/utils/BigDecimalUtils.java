/*
 * Parses numbers into BigDecimal with a fixed count of decimal places and, by default, truncates
 * extra digits toward zero.
 */
package com.jalrovex.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    public static BigDecimal setScale2(String src) {
        return setScale(src, 2, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal setScale2(double src) {
        // The double passes through its string form, so 0.1 + 0.2 becomes "0.30000000000000004",
        // which truncates to 0.30.
        return setScale(src + "", 2, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal setScale2(float src) {
        return setScale(src + "", 2, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal setScale0(String src) {
        return setScale(src, 0, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal setScale(String src, int scale) {
        return setScale(src, scale, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal setScale(String src, int scale, int roundingMode) {
        // Null or empty input yields zero at the requested scale, for example 0.00 for scale 2,
        // while non-numeric text makes the BigDecimal constructor throw NumberFormatException.
        // With ROUND_DOWN, "-2.789" at scale 2 gives -2.78.
        return !TextUtils.isEmpty(src) ? new BigDecimal(src).setScale(scale, roundingMode) : new BigDecimal("0").setScale(scale, roundingMode);
    }
}
