/*
 * Formats dates and times as strings using SimpleDateFormat patterns in the Russian locale.
 * Formatters are kept per thread in ThreadLocal fields, because a SimpleDateFormat holds mutable
 * state and must not be shared between threads. formatTime instead creates a fresh formatter on
 * each call. Both shown methods apply the current default time zone right before formatting.
 */
package app.money.speech;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.JvmStatic;

public final class DateFormats {

    /**
     * Raw ThreadLocals: each get returns a SimpleDateFormat created the first time that thread
     * asks for it, so callers must cast the result, as formatShortDate does.
     */
    public static final ThreadLocal dateTimeFormat;
    public static final ThreadLocal longDateFormat;
    public static final ThreadLocal monthYearFormat;
    public static final ThreadLocal shortDateFormat;

    static {
        new ThreadLocal() {
            @Override
            public final Object initialValue() {
                return new SimpleDateFormat("d MMM yyyy, HH:mm", Locales.RU_LOCALE);
            }
        };
        new ThreadLocal() {
            @Override
            public final Object initialValue() {
                return new SimpleDateFormat("d MMM yyyy", Locales.RU_LOCALE);
            }
        };
        new ThreadLocal() {
            @Override
            public final Object initialValue() {
                return new SimpleDateFormat("d MMM, HH:mm", Locales.RU_LOCALE);
            }
        };

        new ThreadLocal() {
            @Override
            public final Object initialValue() {
                return new SimpleDateFormat("HH:mm", Locales.RU_LOCALE);
            }
        };
        new ThreadLocal() {
            @Override
            public final Object initialValue() {
                return new SimpleDateFormat("d MMM", Locales.RU_LOCALE);
            }
        };
        new ThreadLocal() {
            @Override
            public final Object initialValue() {
                return new SimpleDateFormat("MMM", Locales.RU_LOCALE);
            }
        };
        // Pattern "MMM yyyy" gives an abbreviated month name followed by a four-digit year.
        monthYearFormat = new ThreadLocal() {
            @Override
            public final Object initialValue() {
                return new SimpleDateFormat("MMM yyyy", Locales.RU_LOCALE);
            }
        };
        // Pattern "d.MM.yyyy, HH:mm:ss" pads the month but not the day, so day 5 of month 3 begins
        // "5.03".
        dateTimeFormat = new ThreadLocal() {
            @Override
            public final Object initialValue() {
                return new SimpleDateFormat("d.MM.yyyy, HH:mm:ss", Locales.RU_LOCALE);
            }
        };
        // Pattern "dd MMMM yyyy" gives a two-digit day, the full month name and a four-digit year.
        longDateFormat = new ThreadLocal() {
            @Override
            public final Object initialValue() {
                return new SimpleDateFormat("dd MMMM yyyy", Locales.RU_LOCALE);
            }
        };
        // Read by formatShortDate, and its pattern "dd.MM.yyyy" pads both day and month to two
        // digits.
        shortDateFormat = new ThreadLocal() {
            @Override
            public final Object initialValue() {
                return new SimpleDateFormat("dd.MM.yyyy", Locales.RU_LOCALE);
            }
        };
    }

    @JvmStatic
    public static final String formatTime(Date date) {
        TimeZone tz = TimeZone.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locales.RU_LOCALE);
        sdf.setTimeZone(tz);
        return sdf.format(date);
    }

    @JvmStatic
    public static final String formatShortDate(long timeMillis) {
        String formatted;
        SimpleDateFormat format = (SimpleDateFormat) shortDateFormat.get();
        if (format != null) {
            TimeZone tz = TimeZone.getDefault();
            // Boxed to Long because DateFormat.format(Object) accepts a Number and treats it as
            // milliseconds since the epoch.
            Object time = timeMillis;
            // The zone is reset on every call because the cached formatter outlives any later
            // change to the default zone.
            format.setTimeZone(tz);
            formatted = format.format(time);
        } else {
            // Falls back to an empty string when the thread-local yields no formatter.
            formatted = "";
        }

        return formatted;
    }

}
