// Stand-in for com.smart.library.util.Collections (exact decimal arithmetic for quantities and prices).
package com.smart.library.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** 精确的加减乘除 */
public class Collections {
    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** 除法, 保留 10 位小数 */
    public static double div(double v1, double v2) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
