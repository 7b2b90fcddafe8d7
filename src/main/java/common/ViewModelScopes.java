package common;

import java.time.LocalDateTime;

/**
 * Chart point labels: a candle's time as day, short month name and time of day, e.g. "12 Jan 14:05"
 * with the month names that the chart formatters are given.
 */
public final class ViewModelScopes {

    private ViewModelScopes() {
    }

    /** Appends the day of month, the month's entry of monthNames (January first) and HH:mm. */
    public static void appendFormatted(StringBuilder sb, String[] monthNames, LocalDateTime time) {
        sb.append(time.getDayOfMonth())
                .append(' ')
                .append(monthNames[time.getMonthValue() - 1])
                .append(' ');
        if (time.getHour() < 10) {
            sb.append('0');
        }
        sb.append(time.getHour()).append(':');
        if (time.getMinute() < 10) {
            sb.append('0');
        }
        sb.append(time.getMinute());
    }
}
