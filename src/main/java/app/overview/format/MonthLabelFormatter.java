/*
 * Produces axis labels from a fixed set of tick months chosen by mode. The constructor fixes the
 * tick months once. format compares only the start months of the two candles and reads the tick
 * months and month names to build the label.
 */
package app.overview.format;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.candle.Candle2;
import chart.model2.PriorityTimeLabel;

import java.time.Month;

import kotlin.collections.ArraysKt;

public final class MonthLabelFormatter
        implements LabelFormatter {
    public final String[] monthNames;

    /**
     * Mode 1 marks only May and September; any other mode marks March, May, July, September and
     * November.
     */
    public final Month[] tickMonths;
    public final int mode;

    public MonthLabelFormatter(String[] monthNames, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.monthNames = monthNames;
                tickMonths = new Month[] {
                        Month.MAY,
                        Month.SEPTEMBER,
                };
                break;
            default:
                this.monthNames = monthNames;
                tickMonths = new Month[] {
                        Month.MARCH,
                        Month.MAY,
                        Month.JULY,
                        Month.SEPTEMBER,
                        Month.NOVEMBER,
                };
                break;
        }
    }

    // On a month change: the year for January, the month name for the tick months.
    @Override
    public @Nullable PriorityTimeLabel format(@NonNull Candle2 prev, @NonNull Candle2 next) {
        // Both branches apply the same rules and differ only through the tickMonths chosen in the
        // constructor.
        switch (mode) {
            case 0:
                PriorityTimeLabel result = null;
                // Only the Month is compared. Candles a year apart in the same month give null, as
                // do candles within one month.
                if (next.candleStart.getMonth() != prev.candleStart.getMonth()) {
                    if (next.candleStart.getMonth() == Month.JANUARY) {
                        result = new PriorityTimeLabel(
                                String.valueOf(next.candleStart.getYear()),
                                2
                        );
                    } else if (ArraysKt.contains(tickMonths, next.candleStart.getMonth())) {
                        result = new PriorityTimeLabel(
                                monthNames[next.candleStart.getMonthValue() - 1],
                                0
                        );
                    }
                }
                return result;
            default:
                PriorityTimeLabel result2 = null;
                if (next.candleStart.getMonth() != prev.candleStart.getMonth()) {
                    if (next.candleStart.getMonth() == Month.JANUARY) {
                        result2 = new PriorityTimeLabel(
                                String.valueOf(next.candleStart.getYear()),
                                2
                        );
                    } else if (ArraysKt.contains(tickMonths, next.candleStart.getMonth())) {
                        result2 = new PriorityTimeLabel(
                                monthNames[next.candleStart.getMonthValue() - 1],
                                0
                        );
                    }
                }
                return result2;
        }
    }
}
