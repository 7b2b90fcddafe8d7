/*
 * Reports the public maxValue, 0 until set, as both the content width and a value range from 0 to
 * maxValue; for example, 50 gives width 50 and range 0..50.
 */
package overview.ui;

import android.graphics.RectF;

import chart.renderer.HighLowRenderer;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class MaxValueScale extends HighLowRenderer {
    public int maxValue;
    @Override
    public final float calcContentWidth(RectF viewBox) {
        return maxValue;
    }

    @Override
    public final ClosedFloatingPointRange getValueRange() {
        return RangesKt.rangeTo(0f, maxValue);
    }
}
