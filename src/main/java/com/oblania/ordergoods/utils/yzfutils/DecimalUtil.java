/*
 * Trims a decimal string's trailing zeros and then a bare dot; text without a dot after index 0 is
 * untouched.
 */
package com.oblania.ordergoods.utils.yzfutils;

public class DecimalUtil {

    /**
     * 去掉小数末尾的 0 和小数点, 如 "12.50" -> "12.5", "3.0" -> "3"
     */
    public static String subDotZero(String s) {
        if (s != null && s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
}
