/*
 * Draws candlestick bars for the visible candles: onResult sorts each visible candle into rising,
 * falling or unchanged lists by comparing close with open, then draws each list with its own paint
 * inside a clip rectangle. drawBars and drawEqualBars both fill the shared points buffer in chart
 * units, map it in place through the frame's PointMapper, and then draw wicks and bodies as line
 * segments or rounded-rectangle paths. The clip rectangle is only set by onFailure, so bars are
 * clipped to whatever bounds the last onFailure call stored.
 */
package chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.activity.t_2;

import java.util.ArrayList;
import java.util.Iterator;

import app.callback3.ResultCallback;
import chart.model2.OhlcCandle;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import palette.ColorSet;
import chart.params.BindParams;
import chart.params.ChartFrame;
import chart.transform.PointMapper;

public final class BarRenderer implements ResultCallback<OhlcCandle> {

    public final BarStyle style;

    public final Paint increasingPaint;

    public final Paint decreasingPaint;

    public final Paint equalPaint;

    /**
     * Half the stroke width: round caps extend each line end by this much, so line ends are pulled
     * in by it and the clip rect is grown by it vertically.
     */
    public final float halfStrokeWidth;
    /**
     * Scratch buffer of x,y floats reused by both draw methods; it only grows, so after a large
     * frame it can be longer than the floats actually used.
     */
    public float[] points;

    /**
     * Holds the rounded body rectangles for one drawBars call and is rewound at its start, so
     * bodies from the previous list are not drawn again.
     */
    public final Path path = new Path();

    /**
     * Entry indices of visible candles with close above open, refilled on each onResult; together
     * the three lists cover each visible index exactly once.
     */
    public final ArrayList increasingIndices = new ArrayList();

    public final ArrayList decreasingIndices = new ArrayList();

    public final ArrayList equalIndices = new ArrayList();

    public final RectF clipBounds = new RectF();
    /**
     * Float count passed to drawLines in drawBars: the wick floats plus four per body thin enough
     * to be drawn as a line.
     */
    public int writeIndex;

    public BarRenderer(BarStyle barStyle) {
        this.style = barStyle;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the other two paints are copies of this one, so they
        // share its fill style, round caps and stroke width and differ only in color.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float strokeWidth = barStyle.strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        ColorSet colors = barStyle.colors;
        paint.setColor(colors.upColor);
        this.increasingPaint = paint;
        this.halfStrokeWidth = strokeWidth / 2.0f;
        Paint paint2 = new Paint(this.increasingPaint);
        paint2.setColor(colors.downColor);
        this.decreasingPaint = paint2;
        Paint paint3 = new Paint(this.increasingPaint);
        paint3.setColor(colors.flatColor);
        this.equalPaint = paint3;
        this.points = new float[0];
    }

    @Override
    public final void onResult(ChartFrame frame) {
        if (!frame.isReady()) {
            return;
        }
        ArrayList increasing = this.increasingIndices;
        increasing.clear();
        ArrayList decreasing = this.decreasingIndices;
        decreasing.clear();
        ArrayList equal = this.equalIndices;
        equal.clear();
        // Walks the visible range inclusively, breaking before index++ at lastIndex; nothing is
        // classified when first exceeds last. Example: open 10 with close 12 goes to increasing,
        // close 9 to decreasing, close 10 to equal.
        int index = frame.getFirstVisible().index;
        int lastIndex = frame.getLastVisible().index;
        if (index <= lastIndex) {
            while (true) {
                OhlcCandle candle = (OhlcCandle) frame.getEntries().get(index);
                float open = candle.open;
                float close = candle.close;
                if (close > open) {
                    increasing.add(Integer.valueOf(index));
                } else if (close < open) {
                    decreasing.add(Integer.valueOf(index));
                } else {
                    equal.add(Integer.valueOf(index));
                }
                if (index == lastIndex) {
                    break;
                }
                index++;
            }
        }
        Canvas canvas = frame.getCanvas();
        RectF rectF = this.clipBounds;
        // The save count lets restoreToCount in finally undo the clip even if a draw call throws,
        // so later drawing on this canvas is not clipped.
        int saveCount = canvas.save();
        canvas.clipRect(rectF);
        try {
            // drawBars and drawEqualBars reuse the same points buffer, so each call must finish
            // drawing before the next one refills it.
            drawBars(frame, canvas, this.increasingPaint, increasing);
            drawBars(frame, canvas, this.decreasingPaint, decreasing);
            drawEqualBars(frame, canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Stores the bind bounds as the clip rectangle and grows it by half a stroke at top and bottom
     * through a negative inset, so wicks ending at an edge keep their round caps. Example: top 0
     * and bottom 200 with stroke 4 give a clip from -2 to 202.
     */
    @Override
    public final void onFailure(BindParams bindParams) {
        RectF rectF = this.clipBounds;
        rectF.set(bindParams.bounds);
        rectF.inset(0.0f, -this.halfStrokeWidth);
    }

    // The first half of the buffer holds the wick lines, the second half the body rectangles.
    public final void drawBars(ChartFrame frame, Canvas canvas, Paint paint, ArrayList indices) {
        // Lays out each candle as a wick segment and a body, maps everything to pixels, then draws
        // wide bodies as rounded rectangles in path and thin ones as lines. Example with two
        // candles: size is 16 and bodyStart 8; position 0 uses floats 0 to 3 for its wick and 8 to
        // 11 for its body, position 1 uses 4 to 7 and 12 to 15.
        if (indices.isEmpty()) {
            return;
        }
        Path path = this.path;
        path.rewind();
        int size = indices.size() * 8;
        int bodyStart = size / 2;
        // Thin-body lines are compacted from bodyStart upward; writeIndex never passes the body
        // slot being read, since both advance by 4 and writeIndex only when a line is written, and
        // the current body's values are read before being replaced.
        this.writeIndex = bodyStart;
        if (this.points.length < size) {
            this.points = new float[size];
        }
        Iterator it = indices.iterator();
        int position = 0;
        while (it.hasNext()) {
            Object item = it.next();
            int nextPosition = position + 1;
            // position turns negative only after int overflow past Integer.MAX_VALUE elements, in
            // which case the Kotlin helper throws.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            int index = ((Number) item).intValue();
            int wickOffset = position * 4;
            int bodyOffset = bodyStart + wickOffset;
            // In chart units each candle spans x from index to index + 1: the wick sits at the
            // center and the body from index + 0.17 to index + 0.83, so for index 3 that is 3.5
            // and 3.17 to 3.83.
            float x = index;
            float center = 0.5f + x;
            OhlcCandle ohlcCandle = (OhlcCandle) frame.getEntries().get(index);
            float open = ohlcCandle.open;
            float[] buffer = this.points;
            buffer[wickOffset + 0] = center;
            buffer[wickOffset + 1] = ohlcCandle.high;
            buffer[wickOffset + 2] = center;
            buffer[wickOffset + 3] = ohlcCandle.low;
            buffer[bodyOffset + 0] = x + 0.17f;
            buffer[bodyOffset + 1] = open;
            buffer[bodyOffset + 2] = index + 1 - 0.17f;
            buffer[bodyOffset + 3] = ohlcCandle.close;
            position = nextPosition;
        }
        PointMapper mapper = frame.getPointMapper();
        float[] mapped = this.points;
        // Passes size >> 1, the number of x,y pairs, so after this call the height test below
        // compares pixel heights with the stroke width.
        mapper.mapPoints(mapped, mapped, size >> 1);
        // Visits bodyStart, bodyStart + 4, up to size - 4, one body per step; the guard skips the
        // loop when the progression is empty.
        IntProgression progression = RangesKt.step(RangesKt.until(bodyStart, size), 4);
        int first = progression.getFirst();
        int last = progression.getLast();
        int step = progression.getStep();
        if (step > 0 && first <= last || step < 0 && last <= first) {
            while (true) {
                float[] buffer = this.points;
                float openY = buffer[first + 1];
                float closeY = buffer[first + 3];
                float height = openY - closeY;
                float strokeWidth = this.style.strokeWidth;
                // Bodies whose pixel height lies within plus or minus strokeWidth count as thin.
                // Example: stroke 4, openY 100 and closeY 102.5 give height -2.5, so a line is
                // written at y 101.25 from left + 2 to right - 2, the inset keeping the round caps
                // inside the body edges.
                if (height <= strokeWidth && -strokeWidth <= height) {
                    // A body thinner than the stroke is appended after the wicks as a horizontal line
                    float middle = (openY + closeY) / 2;
                    int target = this.writeIndex;
                    float left = buffer[first + 0];
                    float half = this.halfStrokeWidth;
                    buffer[target] = left + half;
                    buffer[target + 1] = middle;
                    buffer[target + 2] = buffer[first + 2] - half;
                    buffer[target + 3] = middle;
                    this.writeIndex = target + 4;
                } else {
                    float cornerRadius = this.style.cornerRadius;
                    path.addRoundRect(buffer[first + 0], openY, buffer[first + 2], closeY, cornerRadius, cornerRadius, Path.Direction.CW);
                }
                if (first == last) {
                    break;
                }
                first += step;
            }
        }
        // The fill paint draws the path as solid bodies; drawLines then draws floats 0 to
        // writeIndex, which are all the wicks followed by the thin-body lines, at the same stroke
        // width.
        canvas.drawPath(path, paint);
        canvas.drawLines(this.points, 0, this.writeIndex, paint);
    }

    // Candles with equal open and close are drawn as a wick plus a horizontal line.
    public final void drawEqualBars(ChartFrame frame, Canvas canvas) {
        // Writes 8 floats per candle, a vertical wick and a horizontal line at the open price,
        // which equals the close for these candles, then maps and draws them all as lines.
        // Example: position 2 uses floats 16 to 23, and for index 5 the wick is at x 5.5 and the
        // line runs from 5.17 to 5.83 before mapping.
        ArrayList indices = this.equalIndices;
        if (indices.isEmpty()) {
            return;
        }
        int size = indices.size() * 8;
        if (this.points.length < size) {
            this.points = new float[size];
        }
        int position = 0;
        for (Object item : indices) {
            int nextPosition = position + 1;
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            int index = ((Number) item).intValue();
            int offset = position * 8;
            float x = index;
            float center = 0.5f + x;
            OhlcCandle ohlcCandle = (OhlcCandle) frame.getEntries().get(index);
            float open = ohlcCandle.open;
            float[] buffer = this.points;
            buffer[offset + 0] = center;
            buffer[offset + 1] = ohlcCandle.high;
            buffer[offset + 2] = center;
            buffer[offset + 3] = ohlcCandle.low;
            buffer[offset + 4] = x + 0.17f;
            buffer[offset + 5] = open;
            buffer[offset + 6] = index + 1 - 0.17f;
            buffer[offset + 7] = open;
            position = nextPosition;
        }
        PointMapper mapper = frame.getPointMapper();
        float[] mapped = this.points;
        mapper.mapPoints(mapped, mapped, size >> 1);
        // Steps through each 8-float block and pulls only the horizontal line's x ends in by half
        // a stroke so its round caps end at the body edges; the wick keeps its full length.
        IntProgression progression = RangesKt.step(RangesKt.until(0, size), 8);
        int first = progression.getFirst();
        int last = progression.getLast();
        int step = progression.getStep();
        if (step > 0 && first <= last || step < 0 && last <= first) {
            while (true) {
                float[] buffer = this.points;
                float half = this.halfStrokeWidth;
                buffer[first + 4] += half;
                buffer[first + 6] -= half;
                if (first == last) {
                    break;
                }
                first += step;
            }
        }
        // Draws exactly size floats, so older data further along in a larger buffer is ignored.
        canvas.drawLines(this.points, 0, size, this.equalPaint);
    }

    /**
     * colors supplies the up, down and flat colors of the three paints; strokeWidth sets the line
     * width and the thin-body threshold, and cornerRadius both radii of the body rectangles.
     */
    public static final class BarStyle {
        public final float strokeWidth;
        public final float cornerRadius;
        public final ColorSet colors;

        public BarStyle(float strokeWidth, float cornerRadius, ColorSet colors) {
            this.strokeWidth = strokeWidth;
            this.cornerRadius = cornerRadius;
            this.colors = colors;
        }
    }
}
