/*
 * Parses a "yyyy-MM" month into a Calendar and derives its length, its first weekday and whether
 * it is the current month. Unparsable text throws ParseException to the caller.
 */
package com.sytador.monitor.signdate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 月历计算, months as "yyyy-MM".
 */
public class DateUtil {

    static Calendar month(String yearMonth) throws ParseException {
        Calendar c = Calendar.getInstance();
        // Fields missing from the pattern default to day 1 at 00:00, which getFirstDayOfMonth
        // relies on. Trailing text such as "-17" is ignored.
        c.setTime(new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(yearMonth));
        return c;
    }

    public static int getDaysOfMonth(String yearMonth) throws ParseException {
        // For example, "2020-02" gives 29.
        return month(yearMonth).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Day of the month today. */
    public static int getToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static Boolean isThisMonth(String yearMonth) throws ParseException {
        Calendar c = month(yearMonth), now = Calendar.getInstance();
        return c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    /** Weekday of the 1st, 1 (Sunday) to 7 (Saturday). */
    public static int getFirstDayOfMonth(String yearMonth) throws ParseException {
        return month(yearMonth).get(Calendar.DAY_OF_WEEK);
    }
}
