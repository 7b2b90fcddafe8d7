/*
 * Supplies fixed chart data: one Candle2 built when the class loads, and a list of 41 hard-coded
 * OHLC candles that is rebuilt on each call. Neither reads an external source; the only varying
 * input is the current time captured for the single candle.
 */
package app.companyprofile;

import app.candle.Candle2;

import chart.model2.OhlcCandle;

import inv.feature.instrument.overview.domain.model.CandleGranularity;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SampleCandles {
    /**
     * Built once per class load; its granularity is HOUR.
     */
    public static final Candle2 sampleBar;

    static {
        // The same BigDecimal instance fills all four price arguments.
        BigDecimal bigDecimal = BigDecimal.TEN;
        // Start and end come from two separate now() calls, so the end equals the start or falls
        // slightly after it; the span is not derived from the granularity.
        ZonedDateTime start = ZonedDateTime.now();
        Candle2 candle2 = new Candle2(bigDecimal, bigDecimal, bigDecimal, bigDecimal, start, ZonedDateTime.now(), CandleGranularity.HOUR);
        sampleBar = candle2;
    }

    /**
     * Each call creates new candle objects and a new list; the raw List holds only OhlcCandle
     * elements. In every row the second value is the largest and the third the smallest, which
     * fits open, high, low, close order. Prices fall from about 100 to a low of 47.21 and then
     * climb to highs near 185. Both timestamps of every candle are LocalDateTime.MIN, so code that
     * orders or spaces candles by time sees them all as equal.
     */
    public static List sampleCandles() {
        return CollectionsKt.listOf(new OhlcCandle[]{new OhlcCandle(100.2F, 102.92F, 94.4F, 94.7F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(94.95F, 98.08F, 88.87F, 91.16F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(85.5F, 86.84F, 65.33F, 83.8F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(84.01F, 84.68F, 67.9F, 72.5F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(72.0F, 87.62F, 70.89F, 84.5F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(84.76F, 89.6F, 83.03F, 84.5F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(84.45F, 86.69F, 71.86F, 73.6F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(72.88F, 79.69F, 66.1F, 73.21F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(73.51F, 81.3F, 72.52F, 75.52F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(75.2F, 76.84F, 70.85F, 76.23F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(76.07F, 78.7F, 71.42F, 72.25F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(71.9F, 74.47F, 47.21F, 54.9F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(54.02F, 67.77F, 53.58F, 61.5F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(62.0F, 76.84F, 59.9F, 75.91F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(76.38F, 77.45F, 60.57F, 62.88F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(62.34F, 77.7F, 62.18F, 76.9F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(77.2F, 80.98F, 71.15F, 73.5F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(73.7F, 74.49F, 68.41F, 72.35F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(72.3F, 75.97F, 66.5F, 72.3F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(71.5F, 75.67F, 66.75F, 74.5F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(74.4F, 77.98F, 72.22F, 75.3F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(76.0F, 92.7F, 72.95F, 90.53F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(90.25F, 110.7F, 89.66F, 102.9F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(103.5F, 105.67F, 96.23F, 101.26F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(101.0F, 101.78F, 82.2F, 96.5F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(96.27F, 107.38F, 92.7F, 107.0F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(107.5F, 114.19F, 105.35F, 109.9F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(109.3F, 125.78F, 106.0F, 123.55F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(121.5F, 135.98F, 118.41F, 132.56F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(132.36F, 142.0F, 125.35F, 133.0F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(133.38F, 141.35F, 127.85F, 139.15F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(140.0F, 145.6F, 134.27F, 143.5F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(143.96F, 156.25F, 143.6F, 145.34F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(146.0F, 152.44F, 145.54F, 147.4F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(147.9F, 163.42F, 141.6F, 158.7F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(159.99F, 185.34F, 157.1F, 173.25F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(173.4F, 181.68F, 163.34F, 172.2F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(172.59F, 174.98F, 155.7F, 156.0F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(155.65F, 165.99F, 155.23F, 159.8F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(160.77F, 168.45F, 147.62F, 165.2F, LocalDateTime.MIN, LocalDateTime.MIN), new OhlcCandle(166.0F, 172.39F, 155.03F, 155.93F, LocalDateTime.MIN, LocalDateTime.MIN)});
    }
}
