package app.dates;

import app.time2.TimeComparator;
import util.time.TimeZones;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

/**
 * Количество полных дней от to до конца дня from (в зоне TimeZones.MOSCOW_ZONE) плюс один.
 * Если to не раньше конца дня from, результатом будет 0.
 */
public final class DaysLeft implements TimeComparator {

    /**
     * Example: from 10 Jan 15:00, to 8 Jan 12:00. End of from's day is 10 Jan 23:59:59.999999999,
     * two full days after to, so the result is 3. A to equal to that end of day gives 0.
     */
    @Override
    public final int compare(LocalDateTime from, LocalDateTime to) {
        LocalDateTime fromLocalDateTime = null;
        ZonedDateTime fromData = from.atZone(TimeZones.MOSCOW_ZONE);
        if (fromData != null) {
            ZonedDateTime fromDataZone = fromData.with(LocalTime.MAX);
            if (fromDataZone != null) {
                fromLocalDateTime = fromDataZone.toLocalDateTime();
            }
        }
        if (fromLocalDateTime == null) {
            return 0;
        } else {
            if (to.isBefore(fromLocalDateTime)) {
                long daysLeft = ChronoUnit.DAYS.between(to, fromLocalDateTime);
                return (int) daysLeft + 1;
            } else {
                return 0;
            }
        }
    }
}
