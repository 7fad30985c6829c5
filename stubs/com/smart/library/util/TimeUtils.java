// Stand-in for com.smart.library.util.TimeUtils (time of day as "HH:mm:ss" and back).
package com.smart.library.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 时间: "HH:mm:ss" 与 Date 互转 */
public class TimeUtils {
    private static final String FORMAT = "HH:mm:ss";

    /** 当前时间 "HH:mm:ss" */
    public static String getSystemTimeHour() {
        return new SimpleDateFormat(FORMAT, Locale.getDefault()).format(new Date());
    }

    /** "HH:mm:ss" 转成 Date, 格式不对时为 null */
    public static Date strToDate(String time) {
        return new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(time, new ParsePosition(0));
    }
}
