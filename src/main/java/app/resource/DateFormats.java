/*
 * Shared formatters for a day with the month name, with or without a four-digit year, built
 * through DateFormatters.
 */
package app.resource;

import util.time.DateFormatters;

import java.time.format.DateTimeFormatter;

public final class DateFormats {
    public static final DateTimeFormatter DAY_MONTH_FORMAT = DateFormatters.ofPattern("d MMMM");
    public static final DateTimeFormatter DAY_MONTH_YEAR_FORMAT = DateFormatters.ofPattern("d MMMM yyyy");
}
