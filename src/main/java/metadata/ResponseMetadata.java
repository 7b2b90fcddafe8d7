package metadata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.candle.Candle2;
import app.overview.format.LabelFormatter;
import chart.model2.PriorityTimeLabel;

import java.time.DayOfWeek;
import java.time.ZonedDateTime;

/**
 * Labels the month chart's daily candles: the month name where a new month starts, the day and
 * month name ("12 Jan") on the first candle of each new week.
 */
public final class ResponseMetadata implements LabelFormatter {
    public final String[] monthNames;

    public ResponseMetadata(String[] monthNames) {
        this.monthNames = monthNames;
    }

    @Override
    public @Nullable PriorityTimeLabel format(@NonNull Candle2 prev, @NonNull Candle2 next) {
        ZonedDateTime start = next.candleStart;
        if (start.getMonth() != prev.candleStart.getMonth()) {
            return new PriorityTimeLabel(monthNames[start.getMonthValue() - 1], 1);
        }
        boolean newWeek = start.getDayOfWeek() == DayOfWeek.MONDAY
                || start.getDayOfWeek().compareTo(prev.candleStart.getDayOfWeek()) < 0;
        if (newWeek && !start.toLocalDate().equals(prev.candleStart.toLocalDate())) {
            return new PriorityTimeLabel(start.getDayOfMonth() + " " + monthNames[start.getMonthValue() - 1], 0);
        }
        return null;
    }
}
