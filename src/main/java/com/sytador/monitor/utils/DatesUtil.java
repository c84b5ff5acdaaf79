/*
 * Computes, from the current clock and as "yyyy-MM-dd" text: today's date, this week's Monday and
 * Sunday, this month's first and last day, this year's first and last day, and the last day of any
 * given month.
 */
package com.sytador.monitor.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 常用时间段的起止日期 ("yyyy-MM-dd"); weeks run Monday to Sunday.
 */
public class DatesUtil {

    static String format(Calendar c) {
        // Creates a fresh formatter per call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /**
     * getDayBegin and getDayEnd both give today's date, with no time part.
     */
    public static String getDayBegin() {
        return format(Calendar.getInstance());
    }

    public static String getDayEnd() {
        return format(Calendar.getInstance());
    }

    public static String getCurrentMonday() {
        Calendar c = Calendar.getInstance();
        // Gives the days since Monday: Sunday (1) gives 6, Monday (2) gives 0 and Wednesday (4)
        // gives 2.
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return format(c);
    }

    public static String getPreviousSunday() {
        Calendar c = Calendar.getInstance();
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Moves forward to the Sunday that closes the same week; from a Wednesday that is 6 - 2 =
        // 4 days ahead.
        c.add(Calendar.DAY_OF_MONTH, 6 - back);
        return format(c);
    }

    public static String getMinMonthDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(c);
    }

    public static String getMaxMonthDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(c);
    }

    public static String getBeginDayOfYear() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_YEAR, 1);
        return format(c);
    }

    public static String getEndDayOfYear() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        c.set(Calendar.DAY_OF_MONTH, 31);
        return format(c);
    }

    /** Last day of the given month (1-12), e.g. 2020, 2 gives "2020-02-29". */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() and day 1 stop today's day from spilling into the next month before
        // getActualMaximum runs. Month 13 rolls over to January of the next year.
        c.set(year, month - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(c);
    }
}
