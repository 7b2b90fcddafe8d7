package util.time;

import java.time.format.DateTimeFormatter;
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

}
