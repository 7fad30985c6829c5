/*
 * Checks whether a string is a plain decimal number.
 */
package com.jalrovex.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Optional minus, digits, then an optional dot with digits: -3.5 and 12 match; +1, .5 and 1.
     * do not.
     */
    private static final Pattern NUM = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    /**
     * 是否为数字（整数或小数）
     */
    public static boolean isNum(String str) {
        return !TextUtils.isEmpty(str) && NUM.matcher(str).matches();
    }
}
