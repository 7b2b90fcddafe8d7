/*
 * Contract for a label computed from two consecutive candles; null means no label.
 */
package app.overview.format;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.candle.Candle2;
import chart.model2.PriorityTimeLabel;

public interface LabelFormatter {
    @Nullable PriorityTimeLabel format(@NonNull Candle2 prev, @NonNull Candle2 next);
}
