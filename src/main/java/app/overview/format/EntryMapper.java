package app.overview.format;

import androidx.annotation.NonNull;

import app.candle.Candle2;
import chart.model2.OhlcCandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a candle list into a list of chart entries.
 */
public interface EntryMapper {
    @NonNull ArrayList<OhlcCandle> map(@NonNull List<Candle2> candles);
}
