/*
 * Converts between epoch milliseconds and date text in the device time zone, with or without hours
 * and minutes.
 */
package com.sytador.monitor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间戳互转: "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" with time.
 */
public class DateFormatUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    public static long str2Long(String dateStr, boolean withTime) {
        try {
            return new SimpleDateFormat(withTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            // Unparsable text returns 0, which is also the epoch, so callers cannot tell the two
            // apart.
            return 0;
        }
    }

    public static String long2Str(long timestamp, boolean withTime) {
        // With withTime false, the time of day is dropped.
        return new SimpleDateFormat(withTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).format(new Date(timestamp));
    }
}
