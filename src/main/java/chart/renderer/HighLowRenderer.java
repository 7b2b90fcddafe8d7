/*
 * Candle chart renderer that finds the value range of the candles in view and sets the drawing
 * geometry. computePoints scans candles from the start to the end index of the bind range. It uses
 * low and high prices for type 2 and close prices otherwise, and writes the min and max into the
 * caller's array. The other overrides derive sizes from the view rectangle and return a fixed
 * value range.
 */
package chart.renderer;

import android.graphics.RectF;

import app.callback3.CandleChartBase;
import app.text.identity.DensityUtils;
import chart.model2.OhlcCandle;
import chart.params.BindParams;

import java.util.List;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public class HighLowRenderer extends CandleChartBase<OhlcCandle> {
    @Override // app.callback3.CandleChartBase
    public final void computePoints(BindParams bindParams, float[] range) {
        List list = bindParams.data;
        int i = bindParams.startRange.index;
        int end = bindParams.endRange.index;
        // If the "type" option is missing, type falls back to 1, which takes the close-price
        // branch.
        Integer num = (Integer) options.get("type");
        int type = num != null ? num.intValue() : 1;
        float min = Float.MAX_VALUE;
        float max = -3.4028235E38f;
        // Type 2 spans the low..high range, any other type spans close prices.
        if (type == 2) {
            // Both ends are inclusive. Example: lows 5, 3, 4 and highs 9, 12, 8 give range {3,
            // 12}. If the start index is past the end, no candle is read and range gets
            // Float.MAX_VALUE as min and -Float.MAX_VALUE as max.
            if (i <= end) {
                while (true) {
                    OhlcCandle ohlcCandle = (OhlcCandle) list.get(i);
                    float low = ohlcCandle.low;
                    if (low < min) {
                        min = low;
                    }
                    float high = ohlcCandle.high;
                    if (high > max) {
                        max = high;
                    }
                    // The loop checks i == end before incrementing, so it stops at end and never
                    // reads past it.
                    if (i == end) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
        } else if (i <= end) {
            while (true) {
                float close = ((OhlcCandle) list.get(i)).close;
                if (close < min) {
                    min = close;
                }
                if (close > max) {
                    max = close;
                }
                if (i == end) {
                    break;
                } else {
                    i++;
                }
            }
        }
        // range must have at least two slots. Only indices 0 and 1 are written.
        range[0] = min;
        range[1] = max;
    }

    @Override // app.callback3.CandleChartBase
    public float calcContentWidth(RectF rectF) {
        // Divides the width by DensityUtils.dpToPx(8). Example: a width of 800 and a result of 16
        // from that call give 50.
        return rectF.width() / DensityUtils.dpToPx(8);
    }

    @Override // app.callback3.CandleChartBase
    public final float calcFitScale(RectF rectF) {
        // Half the rectangle's width, so a width of 600 gives 300.
        return rectF.width() * 0.5f;
    }

    @Override // app.callback3.CandleChartBase
    public ClosedFloatingPointRange getValueRange() {
        // A closed Kotlin float range from 10 to 100, returned the same whatever the data.
        return RangesKt.rangeTo(10.0f, 100.0f);
    }

    @Override // app.callback3.CandleChartBase
    public final void mapRects(RectF source, RectF target) {
        // Keeps left and right, moves the top down by dpToPx(8) and the bottom up by dpToPx(44). A
        // source shorter than those two together gives a target whose top lies below its bottom.
        target.set(source.left, source.top + DensityUtils.dpToPx(8), source.right, source.bottom - DensityUtils.dpToPx(44));
    }

    public final void setType(int type) {
        Integer num = type;
        options.put(num, "type");
    }
}
