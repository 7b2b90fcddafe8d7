package util.time;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DateFormatter cache.
 */
public final class DateFormatters {

    /**
     * Shared across threads; ConcurrentHashMap allows concurrent lookups and puts without extra
     * locking.
     */
    public static final ConcurrentHashMap<String, DateTimeFormatter> FORMATTERS = new ConcurrentHashMap<>();
    public static final Locale RUSSIAN_LOCALE = new Locale("ru", "RU");

    /**
     * The formatter for the pattern in Russian, built once and then taken from the cache.
     */
    public static DateTimeFormatter ofPattern(String pattern) {
        return FORMATTERS.computeIfAbsent(pattern, key -> DateTimeFormatter.ofPattern(key, RUSSIAN_LOCALE));
    }

    public static String format(String pattern, TemporalAccessor value) {
        return ofPattern(pattern).format(value);
    }

    /**
     * Reads the text with the pattern; an offset in the text is read and left out of the result.
     * Throws DateTimeParseException when the text does not match.
     */
    public static LocalDateTime parseDateTime(String pattern, CharSequence text) {
        return LocalDateTime.parse(text, ofPattern(pattern));
    }

    /**
     * Reads a date-only text with the pattern, at the start of that day. Throws
     * DateTimeParseException when the text does not match.
     */
    public static LocalDateTime parseDate(String pattern, CharSequence text) {
        return LocalDate.parse(text, ofPattern(pattern)).atStartOfDay();
    }
}
