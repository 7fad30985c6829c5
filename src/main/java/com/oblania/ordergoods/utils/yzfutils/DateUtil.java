/*
 * Date string helpers that parse and format with a caller-given pattern and Locale.CHINA, using
 * Calendar for the arithmetic and field reads.
 */
package com.oblania.ordergoods.utils.yzfutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 按格式取当前日期
     */
    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /**
     * 日期加减年、月、日
     *
     * @param format 日期格式
     * @param date   日期
     */
    public static String addOrSubDate(String format, String date, int year, int month, int day) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            // Unparseable input comes back unchanged instead of throwing.
            return date;
        }
        // Fields are added year, then month, then day. Calendar keeps the day in range, so day 31
        // plus one month lands on the last day of a shorter month before any days are added.
        calendar.add(Calendar.YEAR, year);
        calendar.add(Calendar.MONTH, month);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return sdf.format(calendar.getTime());
    }

    /**
     * 取日期的年、月或日
     *
     * @param type 0 年, 1 月, 2 日
     */
    public static int getYearOrMonthOrDay(String date, String format, int type) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            // 0 signals a parse failure, since no real year, month or day is 0.
            return 0;
        }
        switch (type) {
            case 0:
                return calendar.get(Calendar.YEAR);
            case 1:
                // Calendar months count from 0, so 1 is added to give 1 to 12.
                return calendar.get(Calendar.MONTH) + 1;
            // Any type other than 0 or 1 returns the day.
            default:
                return calendar.get(Calendar.DAY_OF_MONTH);
        }
    }
}
