/*
 * Compares two local date-times, with a helper that compares a given time against the current time
 * in the zone held by TimeZones.MOSCOW_ZONE.
 */
package app.time2;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import util.time.TimeZones;

public interface TimeComparator {

    public final class TimeComparators {
        public static int compareToNow(TimeComparator comparator, LocalDateTime localDateTime) {
            LocalDateTime now = ZonedDateTime.now(TimeZones.MOSCOW_ZONE).toLocalDateTime();
            // The given time goes first and now second, so the sign of the result follows the
            // implementation's order.
            return comparator.compare(localDateTime, now);
        }
    }

    int compare(LocalDateTime localDateTime, LocalDateTime localDateTime2);
}
