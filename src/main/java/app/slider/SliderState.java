/*
 * Holds state for a range selection over indexed chart points. valueToIndex maps a screen
 * coordinate to a clamped index, and reset clears the selected bounds and the listener's last
 * values. dispatchRange reports the selection in ascending order. The second constructor fills the
 * same untyped fields with BigInteger and String values, so the casts in these methods hold only
 * for objects built with the TransformHolder constructor.
 */
package app.slider;

import java.io.Serializable;
import java.math.BigInteger;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import chart.transform.PointMapper;
import chart.transform.TransformHolder;

import chart.params.RangeBounds;

import selection.ValueChangeListener;

public final class SliderState {
    public final Object transform;
    public final Object bounds;
    public final Serializable buffer;
    public Object listener;
    public int minIndex;
    public int maxIndex;

    public SliderState(TransformHolder transformHolder) {
        this.transform = transformHolder;
        this.bounds = new RangeBounds();
        // Both index limits start at -1, so until they are set, valueToIndex clamps every result
        // to -1.
        this.minIndex = -1;
        this.maxIndex = -1;
        this.buffer = new float[2];
    }

    public final int valueToIndex(float f) {
        float[] fArr = (float[]) this.buffer;
        fArr[0] = f;
        fArr[1] = 0.0f;
        PointMapper pointMapper = (PointMapper) this.transform;
        int length = fArr.length;
        // Maps one point in place, since a length of 2 shifted right by 1 gives 1. Only the x
        // result is used, and y is fixed at 0.
        pointMapper.mapPoints(fArr, fArr, length >> 1);
        // Subtracting 0.5 before rounding sends each unit interval [n, n+1) to n. For example,
        // mapped x 4.0 gives round(3.5) = 4, 4.9 gives round(4.4) = 4, and 5.0 gives 5. The result
        // is then clamped to [minIndex, maxIndex], and coerceIn throws if minIndex exceeds
        // maxIndex.
        return RangesKt.coerceIn(MathKt.roundToInt(fArr[0] - 0.5f), this.minIndex, this.maxIndex);
    }

    public final boolean reset() {
        RangeBounds rangeBounds = (RangeBounds) this.bounds;
        // The return value tells whether anything was cleared; inactive bounds are left untouched.
        if (!rangeBounds.isActive()) {
            return false;
        }
        rangeBounds.start = -1;
        rangeBounds.end = -1;
        ValueChangeListener valueChangeListener = (ValueChangeListener) this.listener;
        // The listener is optional here, so only its last values are cleared when one is set.
        if (valueChangeListener != null) {
            valueChangeListener.lastStart = -1;
            valueChangeListener.lastEnd = -1;
        }
        return true;
    }

    /**
     * Requires listener to be set, because it is dereferenced here without a null check.
     */
    public final void dispatchRange() {
        RangeBounds rangeBounds = (RangeBounds) this.bounds;
        // A backwards selection is swapped, so start 7 with end 3 is reported as (3, 7). Equal
        // bounds take the second branch unchanged.
        if (rangeBounds.start > rangeBounds.end) {
            ValueChangeListener valueChangeListener = (ValueChangeListener) this.listener;
            valueChangeListener.onRangeChanged(rangeBounds.end, rangeBounds.start);
            return;
        }
        ValueChangeListener valueChangeListener2 = (ValueChangeListener) this.listener;
        valueChangeListener2.onRangeChanged(rangeBounds.start, rangeBounds.end);
    }

    public SliderState(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3, String str, int i, int i2) {
        this.transform = bigInteger;
        this.bounds = bigInteger2;
        this.buffer = bigInteger3;
        this.listener = str;
        this.minIndex = i;
        this.maxIndex = i2;
    }
}
