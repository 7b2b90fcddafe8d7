package responses;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.candle.Candle2;
import app.overview.format.LabelFormatter;
import chart.model2.PriorityTimeLabel;

import java.time.ZonedDateTime;

/**
 * Labels the week chart's hourly candles with the day and month name ("12 Jan") where a new day
 * starts.
 */
public final class ResponseFooters implements LabelFormatter {
    public final String[] monthNames;

    public ResponseFooters(String[] monthNames) {
        this.monthNames = monthNames;
    }

    @Override
    public @Nullable PriorityTimeLabel format(@NonNull Candle2 prev, @NonNull Candle2 next) {
        ZonedDateTime start = next.candleStart;
        if (start.toLocalDate().equals(prev.candleStart.toLocalDate())) {
            return null;
        }
        return new PriorityTimeLabel(start.getDayOfMonth() + " " + monthNames[start.getMonthValue() - 1], 0);
    }
}
