package ru.pellalor.platform.clickstream.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Time stamps of the clickstream library. Dates are text in one sortable format, so the database
 * can compare them as strings.
 */
public final class TimeFormatUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String TIME_STAMP = "timeStamp";

    private TimeFormatUtils() {
    }

    public static String formatDate(Date date) {
        // SimpleDateFormat is not thread-safe, so every call builds its own.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    public static String getCurrentFormatDate() {
        return formatDate(new Date());
    }

    public static long getSystemNanoTime() {
        return System.nanoTime();
    }

    /**
     * Puts the current time into the request's meta map, just before it is sent.
     */
    @SuppressWarnings("unchecked")
    public static void addTimeStampToMap(Map<String, String> map) {
        ((Map<String, String>) map).put(TIME_STAMP, getCurrentFormatDate());
    }
}
