package app.overview.format;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.candle.Candle2;
import chart.model2.PriorityTimeLabel;

import java.time.ZonedDateTime;

/**
 * Labels the day chart's ten-minute candles: the day and month name where a new day starts,
 * the hour ("14:00") where a new hour starts.
 */
public final class HourLabelFormatter implements LabelFormatter {
    public final String[] monthNames;

    public HourLabelFormatter(String[] monthNames) {
        this.monthNames = monthNames;
    }

    @Override
    public @Nullable PriorityTimeLabel format(@NonNull Candle2 prev, @NonNull Candle2 next) {
        ZonedDateTime start = next.candleStart;
        if (!start.toLocalDate().equals(prev.candleStart.toLocalDate())) {
            return new PriorityTimeLabel(start.getDayOfMonth() + " " + monthNames[start.getMonthValue() - 1], 1);
        }
        if (start.getHour() != prev.candleStart.getHour()) {
            return new PriorityTimeLabel((start.getHour() < 10 ? "0" : "") + start.getHour() + ":00", 0);
        }
        return null;
    }
}
