package app.lifecycle;

import java.time.OffsetDateTime;
import java.time.temporal.TemporalAccessor;
import java.time.format.DateTimeFormatter;

/**
 * Date-time texts sent to the server: an order's signing time goes both into the signed payload
 * and into the request, so both get one text made here, with the offset and without fractions.
 */
public final class DateFormats {
    private static final DateTimeFormatter OFFSET_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private DateFormats() {
    }

    public static String formatDateTime(OffsetDateTime dateTime) {
        return OFFSET_DATE_TIME.format(dateTime);
    }

    /** Request timestamps as the trade API takes them: ISO-8601 with the offset. */
    public static String format(OffsetDateTime time) {
        return time.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    public static String formatSimpleJwtDateTime(OffsetDateTime dateTime) {
        return OFFSET_DATE_TIME.format(dateTime);
    }

    /**
     * An account number masked for TalkBack: only its last four characters, spelled one by one as
     * formatAccountNumber spells them ("40817810" gives "7 8 1 0").
     */
    public static String maskNumber(String number) {
        int start = Math.max(0, number.length() - 4);
        return formatAccountNumber(number.substring(start));
    }

    /**
     * An account number as TalkBack reads it: its characters spaced one by one, so the number is
     * spoken digit by digit rather than as one large number.
     */
    public static String formatAccountNumber(String number) {
        StringBuilder spelled = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            if (i > 0) {
                spelled.append(' ');
            }
            spelled.append(number.charAt(i));
        }
        return spelled.toString();
    }

    /** A formatter for the pattern, in the default locale. */
    public static DateTimeFormatter getFormatter(String pattern) {
        return DateTimeFormatter.ofPattern(pattern);
    }

    /** The time as the pattern writes it. */
    public static String format(String pattern, TemporalAccessor time) {
        return getFormatter(pattern).format(time);
    }

    /** The text read with the pattern, which must carry the offset (for example XXX). */
    public static OffsetDateTime parseOffsetDateTime(String pattern, String text) {
        return OffsetDateTime.parse(text, getFormatter(pattern));
    }
}
