package app.time;

import util.time.DateFormatters;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

public final class DateParser {

    // Null when the text is not a date in any of the patterns, an empty text included
    public static LocalDateTime parse(String value) {
        try {
            return parseByLength(value);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // Picks the pattern from the length: full date, short date without leading zeros, or date-time with offset
    private static LocalDateTime parseByLength(String value) {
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
