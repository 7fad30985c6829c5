/*
 * Date helpers on SimpleDateFormat and Calendar in the device's default time zone: timestamp and
 * string conversions, yyyy-MM-dd strings for the start and end of the current and previous week,
 * month, quarter and year, and lists of upcoming days. Period methods shift a Calendar in place
 * through weekMonday or quarterFirst, then pass it to format.
 */
package com.jalrovex.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 当前时间戳（秒）
     */
    public static long getCurrentTime() {
        // Seconds, unlike the milliseconds the conversions below take and return; passed to
        // timeStamp2TimeStr it lands within weeks of the epoch.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 时间字符串（yyyy-MM-dd HH:mm:ss）转时间戳（毫秒），解析失败为0
     */
    public static Long timeStr2TimeStamp(String timeStr) {
        try {
            // A new SimpleDateFormat per call, as one instance must not be shared between threads;
            // parsing is lenient, so month 13 rolls into the next year instead of failing.
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(timeStr).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * 时间戳（毫秒）按格式转字符串
     */
    public static String timeStamp2TimeStr(Long timeStamp, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timeStamp));
    }

    /**
     * 时间字符串从一种格式转为另一种格式，解析失败时原样返回
     */
    public static String timeStr2TimeStr(String timeStr, String fromFormat, String toFormat) {
        try {
            Date date = new SimpleDateFormat(fromFormat, Locale.CHINA).parse(timeStr);
            return new SimpleDateFormat(toFormat, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return timeStr;
        }
    }

    public static String date2DateStr(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(date);
    }

    private static String format(Calendar calendar) {
        // Only the date part reaches the string, so the time of day left in the Calendar does not
        // matter.
        return date2DateStr(calendar.getTime());
    }

    public static String getTodayDate() {
        return format(Calendar.getInstance());
    }

    public static String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return format(calendar);
    }

    /**
     * 本周第一天（周一）
     */
    public static String getCurrentWeekFirstDate() {
        return format(weekMonday(Calendar.getInstance()));
    }

    public static String getCurrentMonthFirstDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar);
    }

    public static String getCurrentQuarterFirstDate() {
        return format(quarterFirst(Calendar.getInstance()));
    }

    public static String getCurrentYearFirstDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return format(calendar);
    }

    public static String getPreviousWeekFirstDate() {
        Calendar calendar = weekMonday(Calendar.getInstance());
        // This week's Monday minus 7 days is last week's Monday; minus 1 day, as below, is last
        // week's Sunday.
        calendar.add(Calendar.DATE, -7);
        return format(calendar);
    }

    public static String getPreviousWeekLastDate() {
        Calendar calendar = weekMonday(Calendar.getInstance());
        calendar.add(Calendar.DATE, -1);
        return format(calendar);
    }

    public static String getPreviousMonthFirstDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The day is set to 1 before the month is subtracted, so the result is always the first of
        // the previous month.
        calendar.add(Calendar.MONTH, -1);
        return format(calendar);
    }

    public static String getPreviousMonthLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The first of this month minus one day is the last day of the previous month, whatever
        // its length.
        calendar.add(Calendar.DATE, -1);
        return format(calendar);
    }

    public static String getPreviousQuarterFirstDate() {
        Calendar calendar = quarterFirst(Calendar.getInstance());
        // Quarter start minus three months is the previous quarter's start; from January to March
        // this reaches October of the previous year.
        calendar.add(Calendar.MONTH, -3);
        return format(calendar);
    }

    public static String getPreviousQuarterLastDate() {
        Calendar calendar = quarterFirst(Calendar.getInstance());
        calendar.add(Calendar.DATE, -1);
        return format(calendar);
    }

    public static String getPreviousYearFirstDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return format(calendar);
    }

    public static String getPreviousYearLastDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.add(Calendar.DATE, -1);
        return format(calendar);
    }

    /**
     * 从今天起的days天日期（yyyy-MM-dd）
     */
    public static List<String> getFutureDateList(int days) {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // days of 0 or less gives an empty list; the first entry is today.
        for (int i = 0; i < days; i++) {
            list.add(format(calendar));
            calendar.add(Calendar.DATE, 1);
        }
        return list;
    }

    /**
     * 从今天起的days天日期和星期（MM-dd 周X），与getFutureDateList一一对应
     */
    public static List<String> getFuturetDateAndWeekList(int days) {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        for (int i = 0; i < days; i++) {
            // DAY_OF_WEEK starts at SUNDAY = 1, so subtracting 1 indexes WEEKS, whose first label
            // is Sunday's.
            list.add(format.format(calendar.getTime()) + " " + WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            calendar.add(Calendar.DATE, 1);
        }
        return list;
    }

    private static Calendar weekMonday(Calendar calendar) {
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 周日算作一周的最后一天
        int offset = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        // SUNDAY is 1 and MONDAY 2, so Wednesday (4) gives 2 - 4 = -2 and Sunday gives -6, landing
        // on the Monday of a Monday-to-Sunday week whatever the locale's first weekday.
        calendar.add(Calendar.DATE, offset);
        return calendar;
    }

    private static Calendar quarterFirst(Calendar calendar) {
        int month = calendar.get(Calendar.MONTH);
        // Day 1 is set before the month: on the 31st of May (month 4) the target is 4 - 4 % 3 = 3,
        // April, and keeping day 31 would roll over into May.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - month % 3);
        return calendar;
    }
}
