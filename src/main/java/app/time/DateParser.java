package app.time;

import app.lifecycle.DateFormats;

import java.time.LocalDateTime;

public final class DateParser {

    // Picks the pattern from the length: full date, short date without leading zeros, or date-time with offset
    public static LocalDateTime parse(String value) {
        int valueLength = value.length();
        if (valueLength == 10) {
            return DateFormats.parseDate("yyyy-MM-dd", value);
        } else if (valueLength < 10) {
            return DateFormats.parseDate("yyyy-M-d", value);
        } else {
            return DateFormats.parseOffsetDateTime("yyyy-MM-dd'T'HH:mmXXX", value);
        }
    }
}
