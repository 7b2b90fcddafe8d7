/*
 * Converts Candle2 lists into chart candle entries, scaling prices and attaching a range formatter
 * and a boundary label to each entry. The constructor loads the short month names once and shares
 * them across the formatters it creates. buildEntries passes each candle through toChartEntry,
 * picks its range formatter by the candle's granularity ordinal, and asks a caller-supplied
 * LabelFormatter for a label computed from the previous and current candles.
 */
package app.overview.format;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import app.overview.format.HourLabelFormatter;

import app.callback2.DateChangeUtils;
import app.candle.Candle2;
import chart.model2.OhlcCandle;

import errors.ErrorResultBuilder;

import metrics.ValueStore;

import metadata.ResponseMetadata;


import orderstate.OrderChangeStateResolver;

import orderstatus.OrderStatusUiMapper;

import responses.ResponseFooters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import textlayout.TextFormatter;

import ru.melrano.investor.R;

public final class ChartDataBuilder {

    /**
     * Indexed by Candle2 granularity ordinal in buildEntries, so the order must follow the enum
     * order, and an ordinal of 5 or more throws ArrayIndexOutOfBoundsException.
     */
    public final TextFormatter[] formatters;
    /**
     * Label formatters offered to callers of buildEntries; both MonthLabelFormatter entries use
     * the standalone month names, one in mode 0 and one in mode 1.
     */
    public final LabelFormatter[] scales;

    public ChartDataBuilder(@NonNull Context context) {
        final Resources resources = context.getResources();
        final String[] monthNames = resources.getStringArray(R.array.instrument_overview_month_short);
        final String[] monthNamesStandalone = resources.getStringArray(R.array.instrument_overview_month_short_standalone);

        formatters = new TextFormatter[] {
                new ValueStore(monthNames),
                new ValueStore(monthNames),
                new OrderChangeStateResolver(monthNames),
                new OrderStatusUiMapper(monthNames),
                new ErrorResultBuilder(monthNames),
        };
        scales = new LabelFormatter[]{
                new HourLabelFormatter(monthNames),
                new ResponseFooters(monthNames),
                new ResponseMetadata(monthNames),
                new MonthLabelFormatter(monthNamesStandalone, 0),
                new MonthLabelFormatter(monthNamesStandalone, 1),
                new DateChangeUtils(),
        };
    }

    /**
     * A NaN multiplier keeps the raw prices. Any other value acts as a percentage, so open 50 with
     * multiplier 200 becomes 50 * 200 / 100 = 100. Start and end times are converted without
     * scaling.
     */
    public static @NonNull OhlcCandle toChartEntry(@NonNull Candle2 item, float multiplier) {
        if (Float.isNaN(multiplier)) {
            return new OhlcCandle(
                    item.open.floatValue(),
                    item.high.floatValue(),
                    item.low.floatValue(),
                    item.close.floatValue(),
                    item.candleStart.toLocalDateTime(),
                    item.candleEnd.toLocalDateTime()
            );
        }

        return new OhlcCandle(
                item.open.floatValue() * multiplier / 100F,
                item.high.floatValue() * multiplier / 100F,
                item.low.floatValue() * multiplier / 100F,
                item.close.floatValue() * multiplier / 100F,
                item.candleStart.toLocalDateTime(),
                item.candleEnd.toLocalDateTime()
        );
    }

    public final @NonNull ArrayList<OhlcCandle> buildEntries(
            @NonNull List<Candle2> candles,
            float multiplier,
            LabelFormatter labeler) {
        final ArrayList<OhlcCandle> entries = new ArrayList<>(candles.size());

        // The first candle has no predecessor, so it gets a range formatter but no label. An empty
        // list throws IndexOutOfBoundsException here.
        final OhlcCandle firstEntry = toChartEntry(candles.get(0), multiplier);
        firstEntry.range = formatters[candles.get(0).granularity.ordinal()];
        entries.add(firstEntry);
        for(int i = 1, last = CollectionsKt.getLastIndex(candles); i <= last; ++i) {
            final Candle2 item = candles.get(i);

            final OhlcCandle entry = toChartEntry(item, multiplier);
            // The label may be null when no boundary lies between the two candles.
            entry.label = labeler.format(
                    candles.get(i - 1),
                    item
            );

            entry.range = formatters[item.granularity.ordinal()];

            entries.add(entry);
        }

        return entries;
    }
}
