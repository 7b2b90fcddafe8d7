/*
 * Turns a ReportPeriod into a TimeSpan: a period with an end date becomes Period2(start, end), and
 * one without becomes a single Date2(start). Both dates go through toEpochMillis, which parses the
 * string, reads the result as Moscow local time and returns epoch milliseconds.
 */
package velnotro.reports.convert;

import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import app.instrument.model2.TimeSpan;
import app.time.DateParser;
import date.format2.DatePeriods;
import util.time.TimeZones;

import converter.Converter;

public final class ReportPeriodConverter extends Converter<ReportPeriod, TimeSpan> {
    public final DateParser parser;

    public ReportPeriodConverter(DateParser parser) {
        this.parser = parser;
    }

    @Override
    public TimeSpan convert(ReportPeriod reportPeriod) {
        String endFormatedDateString = reportPeriod.getPeriodEndDate();
        String startFormatedDateString = reportPeriod.getPeriodStartDate();

        // Only the end date decides the branch; the start date is converted in both branches, so
        // it must always parse.
        return endFormatedDateString != null ?
            new TimeSpan.Period2(toEpochMillis(startFormatedDateString), toEpochMillis(endFormatedDateString))
            : new TimeSpan.Date2(toEpochMillis(startFormatedDateString));
    }

    public final long toEpochMillis(String formatedDateString) {
        DateParser dateParser = this.parser;
        // getClass only forces a NullPointerException if parser is null; parsing goes through the
        // static DateParser.parse.
        dateParser.getClass();
        LocalDateTime localDateTime = DateParser.parse(formatedDateString);
        // A null result from DateParser.parse becomes IllegalArgumentException instead of being
        // returned.
        if (localDateTime == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        DateTimeFormatter format = DatePeriods.LONG_DATE_FORMATTER;
        // Pinning the local time to TimeZones.MOSCOW_ZONE makes the same string give the same
        // instant whatever the device time zone.
        Instant instant = localDateTime.atZone(TimeZones.MOSCOW_ZONE).toInstant();
        return instant.toEpochMilli();
    }
}
