/*
 * Formats date ranges as ResourceText and converts epoch milliseconds to dates and times.
 * formatDatePeriod picks the shortest form the two dates allow, using the three formatters;
 * toLocalDate reads millis in TimeZones.MOSCOW_ZONE, while toEpochMillisAtTime works in the system
 * zone.
 */
package date.format2;

import util.time.DateFormatters;

import app.clicks2.ResourceText;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import ru.melrano.investor.R;

import util.time.TimeZones;

/**
 * Объект с методами для работы с датами.
 */
public final class DatePeriods {

    public static final DateTimeFormatter LONG_DATE_FORMATTER = DateFormatters.ofPattern("d MMMM yyyy");
    public static final DateTimeFormatter SHORT_DATE_FORMATTER = DateFormatters.ofPattern("d MMM");
    public static final DateTimeFormatter MEDIUM_DATE_FORMATTER = DateFormatters.ofPattern("d MMM yyyy");

    public static final ResourceText formatDatePeriod(LocalDate startDate, LocalDate endDate) {
        // Equal year and day of year mean the same date, which is shown once in the long form.
        if (startDate.getYear() == endDate.getYear() && startDate.getDayOfYear() == endDate.getDayOfYear()) {
            return new ResourceText.PlainText(endDate.format(LONG_DATE_FORMATTER));
        }

        // Within one month, only the start day number and the long-formatted end date go to the
        // short period string.
        if ((startDate.getYear() == endDate.getYear() && startDate.getMonth() == endDate.getMonth())) {
            return new ResourceText.ResIdText(R.string.reports_short_date_period, startDate.getDayOfMonth(), endDate.format(LONG_DATE_FORMATTER));
        }

        // Reached only when the years match and the months differ, so the start drops its year and
        // the end keeps it.
        if (startDate.getYear() == endDate.getYear() && startDate.getMonth() != endDate.getMonth()) {
            return new ResourceText.ResIdText(R.string.reports_long_date_period, startDate.format(SHORT_DATE_FORMATTER), endDate.format(MEDIUM_DATE_FORMATTER));
        }

        // Years differ, so both ends keep the year; the order is not checked, and a start after
        // the end still formats.
        return new ResourceText.ResIdText(R.string.reports_long_date_period, startDate.format(MEDIUM_DATE_FORMATTER), endDate.format(MEDIUM_DATE_FORMATTER));
    }

    public static LocalDate toLocalDate(long millis) {
        // Millis are read in TimeZones.MOSCOW_ZONE, so near midnight the resulting date can differ
        // from the device's local date.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), TimeZones.MOSCOW_ZONE).toLocalDate();
    }

    /**
     * Бит 1 маски выбирает системную зону, бит 2 — время {@link LocalTime#MIN} вместо переданного.
     */
    public static long toEpochMillisAtTime(long millis, LocalTime localTime, int defaultsMask) {
        ZoneId zone;
        if ((defaultsMask & 1) != 0) {
            zone = ZoneId.systemDefault();
        } else {
            zone = ZoneId.systemDefault();
        }
        // With bit 2 set the result is the start of that local day; otherwise localTime is used
        // and must not be null.
        LocalTime time = (defaultsMask & 2) != 0 ? LocalTime.MIN : localTime;
        // Only the date part of millis survives; its time of day is replaced by time, and the
        // result is mapped back to epoch millis in the same zone.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), zone)
            .toLocalDate()
            .atStartOfDay()
            .with(time)
            .atZone(zone)
            .toInstant()
            .toEpochMilli();
    }
}
