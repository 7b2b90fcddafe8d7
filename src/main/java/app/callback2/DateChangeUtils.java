package app.callback2;

import app.candle.Candle2;
import app.overview.format.LabelFormatter;
import chart.model2.PriorityTimeLabel;

import java.time.Month;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.HashSet;

public final class DateChangeUtils implements LabelFormatter {
    public static HashSet toHashSet(Object... items) {
        final HashSet<Object> dest = new HashSet<>(items.length);
        dest.addAll(Arrays.asList(items));
        return dest;
    }

    @Override
    public PriorityTimeLabel format(Candle2 candle1, Candle2 candle2) {
        ZonedDateTime startTime = candle2.candleStart;
        if (startTime.getMonth() != candle1.candleStart.getMonth()) {
            if (startTime.getMonth() == Month.JANUARY)
                return new PriorityTimeLabel(String.valueOf(startTime.getYear()), 0);
        }
        return null;
    }
}
