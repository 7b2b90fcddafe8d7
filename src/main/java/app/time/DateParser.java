package app.time;

import util.time.DateFormatters;

import java.time.LocalDateTime;

public final class DateParser {

    // Picks the pattern from the length: full date, short date without leading zeros, or date-time with offset
    public static LocalDateTime parse(String value) {
        int valueLength = value.length();
        if (valueLength == 10) {
            return DateFormatters.parseDate("yyyy-MM-dd", value);
        } else if (valueLength < 10) {
            return DateFormatters.parseDate("yyyy-M-d", value);
        } else {
            return DateFormatters.parseDateTime("yyyy-MM-dd'T'HH:mmXXX", value);
        }
    }
}
