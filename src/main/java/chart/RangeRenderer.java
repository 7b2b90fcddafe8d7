/*
 * Draws the closing-price line of the visible candles together with a filled area beneath it down
 * to the content bottom, using gradient paints. onResult builds x,y pairs at x = index + 0.5, maps
 * them to pixels, then picks one of three layouts: a selection with two different ends splits the
 * line so the span between them becomes a separate highlighted path; a valid day offset highlights
 * everything from that candle to the end; otherwise one line and one area are drawn. The paints
 * depend on whether the chart is being interacted with and on how the start and end closes
 * compare. onFailure sets the clip rectangle and rebuilds the eight gradient shaders from it, so
 * the gradients follow the latest bounds.
 */
package chart;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.activity.t_2;

import java.util.List;

import app.callback3.ResultCallback;
import chart.model2.OhlcCandle;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.internal.ProgressionUtilKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import chart.params.BindParams;
import chart.params.ChartFrame;
import chart.transform.PointMapper;

public final class RangeRenderer implements ResultCallback<OhlcCandle> {

    public final RangeStyle style;

    /**
     * The four stroke paints share width, caps and joins and differ only in the gradient shader
     * that onFailure attaches; the four fill paints likewise differ only in their shaders.
     */
    public final Paint baseStrokePaint;

    public final Paint upStrokePaint;

    public final Paint flatStrokePaint;

    public final Paint downStrokePaint;

    public final Paint baseFillPaint;

    public final Paint upFillPaint;

    public final Paint flatFillPaint;

    public final Paint downFillPaint;
    /**
     * x,y pairs for the line and area, grown on demand and never shrunk.
     */
    public float[] points;

    public final Path linePath = new Path();

    public final Path areaPath = new Path();

    /**
     * The highlight paths are rewound only when a selection or day index exists, and they are
     * drawn only in those cases, so older contents never reach the canvas otherwise.
     */
    public final Path highlightLinePath = new Path();

    public final Path highlightAreaPath = new Path();

    public final float halfStrokeWidth;

    public final RectF clipBounds = new RectF();

    /**
     * Each IntRange supplies two colors, getFirst at the bottom of the gradient and getLast at the
     * top; the four plain ranges tint the stroke paints and the four fill ranges the fill paints.
     */
    public static final class RangeStyle {

        public final float strokeWidth;

        public final IntRange baseRange;

        public final IntRange upRange;

        public final IntRange downRange;

        public final IntRange flatRange;

        public final IntRange fillBaseRange;

        public final IntRange fillUpRange;

        public final IntRange fillDownRange;

        public final IntRange fillFlatRange;

        public RangeStyle(float strokeWidth, IntRange baseRange, IntRange upRange, IntRange downRange, IntRange flatRange, IntRange fillBaseRange, IntRange fillUpRange, IntRange fillDownRange, IntRange fillFlatRange) {
            this.strokeWidth = strokeWidth;
            this.baseRange = baseRange;
            this.upRange = upRange;
            this.downRange = downRange;
            this.flatRange = flatRange;
            this.fillBaseRange = fillBaseRange;
            this.fillUpRange = fillUpRange;
            this.fillDownRange = fillDownRange;
            this.fillFlatRange = fillFlatRange;
        }
    }

    public RangeRenderer(RangeStyle rangeStyle) {
        this.style = rangeStyle;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the fill paints start from a Paint without flags, so
        // only the strokes get it.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        float strokeWidth = rangeStyle.strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        this.baseStrokePaint = paint;
        this.upStrokePaint = new Paint(this.baseStrokePaint);
        this.flatStrokePaint = new Paint(this.baseStrokePaint);
        this.downStrokePaint = new Paint(this.baseStrokePaint);
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        this.baseFillPaint = paint2;
        this.upFillPaint = new Paint(this.baseFillPaint);
        this.flatFillPaint = new Paint(this.baseFillPaint);
        this.downFillPaint = new Paint(this.baseFillPaint);
        this.points = new float[4];
        // onFailure grows the clip rect by this much at top and bottom so a line running along an
        // edge is not cut.
        this.halfStrokeWidth = strokeWidth / 2.0f;
    }

    @Override
    public final void onResult(ChartFrame frame) {
        if (!frame.isReady()) {
            return;
        }
        // count is in floats, two per point, and each neighbor candle outside the view adds one
        // point. Example: visible 10 to 14 of entries 0 to 20 gives start 9, end 15 and count 14.
        int count = (frame.getLastVisible().index - frame.getFirstVisible().index + 1) * 2;
        int start = frame.getFirstVisible().index;
        int end = frame.getLastVisible().index;
        // One extra point on each side lets the line run past the visible edges
        if (frame.getFirstVisible().index > 0) {
            start--;
            count += 2;
        }
        if (frame.getLastVisible().index < CollectionsKt.getLastIndex(frame.getEntries())) {
            end++;
            count += 2;
        }
        Integer dayIndex;
        // The day highlight is computed only when not interacting and the frame holds a day_offset
        // extra; it counts back from the last entry and is dropped unless it lies within the
        // visible dataIndex range. Example: 100 entries with day_offset 5 give 94, kept only if
        // the visible dataIndex range includes 94.
        if (!frame.isInteracting()) {
            Number dayOffset = (Integer) frame.getExtra("day_offset");
            if (dayOffset != null) {
                int offset = dayOffset.intValue();
                dayIndex = CollectionsKt.getLastIndex(frame.getEntries()) - offset;
                int value = dayIndex.intValue();
                int firstDataIndex = frame.getFirstVisible().dataIndex;
                if (!(value <= frame.getLastVisible().dataIndex && firstDataIndex <= value)) {
                    dayIndex = null;
                }
            } else {
                dayIndex = null;
            }
        } else {
            dayIndex = null;
        }
        if (this.points.length < count) {
            this.points = new float[count];
        }
        List entries = frame.getEntries();
        if (start <= end) {
            int index = start;
            while (true) {
                float close = ((OhlcCandle) entries.get(index)).close;
                int offset = (index - start) * 2;
                float[] buffer = this.points;
                buffer[offset] = index + 0.5f;
                buffer[offset + 1] = close;
                if (index == end) {
                    break;
                }
                index++;
            }
        }
        PointMapper mapper = frame.getPointMapper();
        float[] points = this.points;
        mapper.mapPoints(points, points, points.length >> 1);
        // Bottom of the content bounds in pixels; every area outline closes down to this y.
        float bottom = frame.getContentBounds().bottom;
        Path linePath = this.linePath;
        linePath.rewind();
        Path areaPath = this.areaPath;
        areaPath.rewind();
        linePath.moveTo(points[0], points[1]);
        boolean hasSelection = frame.hasSelection();
        Path highlightAreaPath = this.highlightAreaPath;
        Path highlightLinePath = this.highlightLinePath;
        if (hasSelection || dayIndex != null) {
            highlightLinePath.rewind();
            highlightAreaPath.rewind();
        }
        // A selection whose two ends are equal skips this branch and is drawn like a frame without
        // a selection.
        if (frame.hasSelection() && frame.getSelectionStart() != frame.getSelectionEnd()) {
            int min = Math.min(frame.getSelectionStart(), frame.getSelectionEnd());
            int max = Math.max(frame.getSelectionStart(), frame.getSelectionEnd());
            // Offsets are in floats relative to start. Example: start 9 with a selection from 12
            // to 15 gives minOffset 6 and maxOffset 12.
            int minOffset = (min - start) * 2;
            int maxOffset = (max - start) * 2;
            // When minOffset is non-negative the last even offset not past it is minOffset itself,
            // so the outer line runs from the first point up to the selection start.
            int lastBefore = ProgressionUtilKt.getProgressionLastElement(0, minOffset, 2);
            if (lastBefore >= 0) {
                int offset = 0;
                while (true) {
                    linePath.lineTo(points[offset], points[offset + 1]);
                    if (offset == lastBefore) {
                        break;
                    }
                    offset += 2;
                }
            }
            // moveTo leaves a gap in linePath between the two selection ends, which the highlight
            // line fills.
            linePath.moveTo(points[maxOffset], points[maxOffset + 1]);
            int lastOffset = count - 2;
            int lastAfter = ProgressionUtilKt.getProgressionLastElement(maxOffset, lastOffset, 2);
            if (maxOffset <= lastAfter) {
                int offset = maxOffset;
                while (true) {
                    linePath.lineTo(points[offset], points[offset + 1]);
                    if (offset == lastAfter) {
                        break;
                    }
                    offset += 2;
                }
            }
            // The area copies the line, closes its right part down to bottom and back up at
            // maxOffset, then adds the left part as a separate outline from minOffset down and
            // back to the first point.
            areaPath.addPath(linePath);
            areaPath.lineTo(points[lastOffset], bottom);
            areaPath.lineTo(points[maxOffset], bottom);
            areaPath.lineTo(points[maxOffset], points[maxOffset + 1]);
            areaPath.moveTo(points[minOffset], points[minOffset + 1]);
            areaPath.lineTo(points[minOffset], bottom);
            areaPath.lineTo(points[0], bottom);
            areaPath.lineTo(points[0], points[1]);
            // The highlight line and area cover minOffset to maxOffset, so the outer and
            // highlighted parts meet at both selection ends.
            highlightLinePath.moveTo(points[minOffset], points[minOffset + 1]);
            int offset = minOffset + 2;
            int lastInside = ProgressionUtilKt.getProgressionLastElement(offset, maxOffset, 2);
            if (offset <= lastInside) {
                while (true) {
                    highlightLinePath.lineTo(points[offset], points[offset + 1]);
                    if (offset == lastInside) {
                        break;
                    }
                    offset += 2;
                }
            }
            highlightAreaPath.addPath(highlightLinePath);
            highlightAreaPath.lineTo(points[maxOffset], bottom);
            highlightAreaPath.lineTo(points[minOffset], bottom);
            highlightAreaPath.lineTo(points[minOffset], points[minOffset + 1]);
        } else if (dayIndex == null) {
            // Without a usable selection or day index the line runs through every point from
            // offset 2 to count - 2, and the area closes down to bottom along the last and first
            // x.
            IntProgression progression = RangesKt.step(RangesKt.until(2, count), 2);
            int first = progression.getFirst();
            int last = progression.getLast();
            int step = progression.getStep();
            if (step > 0 && first <= last || step < 0 && last <= first) {
                while (true) {
                    linePath.lineTo(points[first], points[first + 1]);
                    if (first == last) {
                        break;
                    }
                    first += step;
                }
            }
            areaPath.addPath(linePath);
            areaPath.lineTo(points[count - 2], bottom);
            areaPath.lineTo(points[0], bottom);
            areaPath.lineTo(points[0], points[1]);
        } else {
            // Everything after the day index is drawn as a separate highlighted part
            int dayOffset = (dayIndex.intValue() - start) * 2;
            int lastBefore = ProgressionUtilKt.getProgressionLastElement(0, dayOffset, 2);
            if (lastBefore >= 0) {
                int offset = 0;
                while (true) {
                    linePath.lineTo(points[offset], points[offset + 1]);
                    if (offset == lastBefore) {
                        break;
                    }
                    offset += 2;
                }
            }
            areaPath.addPath(linePath);
            areaPath.lineTo(points[dayOffset], bottom);
            areaPath.lineTo(points[0], bottom);
            areaPath.lineTo(points[0], points[1]);
            highlightLinePath.moveTo(points[dayOffset], points[dayOffset + 1]);
            int offset = dayOffset + 2;
            int lastOffset = count - 2;
            int lastAfter = ProgressionUtilKt.getProgressionLastElement(offset, lastOffset, 2);
            if (offset <= lastAfter) {
                while (true) {
                    highlightLinePath.lineTo(points[offset], points[offset + 1]);
                    if (offset == lastAfter) {
                        break;
                    }
                    offset += 2;
                }
            }
            highlightAreaPath.addPath(highlightLinePath);
            highlightAreaPath.lineTo(points[lastOffset], bottom);
            highlightAreaPath.lineTo(points[dayOffset], bottom);
            highlightAreaPath.lineTo(points[dayOffset], points[dayOffset + 1]);
        }
        Canvas canvas = frame.getCanvas();
        RectF rectF = this.clipBounds;
        // restoreToCount in finally undoes the clip even if a draw call throws.
        int saveCount = canvas.save();
        canvas.clipRect(rectF);
        try {
            // While interacting, a selection draws the outer part with the down paints and the
            // highlight with the base paints when the close at the lower selection end is at most
            // the close at the upper end, otherwise with the up paints; without a selection
            // everything uses the flat paints. Example: closes 10 at min and 12 at max pick the
            // base paints.
            if (frame.isInteracting()) {
                if (frame.hasSelection()) {
                    int min = Math.min(frame.getSelectionStart(), frame.getSelectionEnd());
                    int max = Math.max(frame.getSelectionStart(), frame.getSelectionEnd());
                    boolean rising = ((OhlcCandle) frame.getEntries().get(min)).close <= ((OhlcCandle) frame.getEntries().get(max)).close;
                    canvas.drawPath(areaPath, this.downFillPaint);
                    canvas.drawPath(highlightAreaPath, rising ? this.baseFillPaint : this.upFillPaint);
                    canvas.drawPath(linePath, this.downStrokePaint);
                    canvas.drawPath(highlightLinePath, rising ? this.baseStrokePaint : this.upStrokePaint);
                } else {
                    canvas.drawPath(areaPath, this.flatFillPaint);
                    canvas.drawPath(linePath, this.flatStrokePaint);
                }
            } else {
                Object startCandle;
                if (dayIndex != null) {
                    startCandle = frame.getEntries().get(dayIndex.intValue());
                } else {
                    startCandle = frame.getEntries().get(frame.getFirstVisible().index);
                }
                // Compares the start close, taken at the day index if any and else at the first
                // visible candle, with the last visible close: a lower start (-1) picks the base
                // paints, a higher one (1) the up paints, an equal one the down paints. Example:
                // 10 against 12 gives -1 and the base paints.
                int compareValues = ComparisonsKt.compareValues(Float.valueOf(((OhlcCandle) startCandle).close), Float.valueOf(((OhlcCandle) frame.getEntries().get(frame.getLastVisible().index)).close));
                Paint fillPaint = compareValues != -1 ? compareValues != 1 ? this.downFillPaint : this.upFillPaint : this.baseFillPaint;
                Paint strokePaint = compareValues != -1 ? compareValues != 1 ? this.downStrokePaint : this.upStrokePaint : this.baseStrokePaint;
                if (dayIndex == null) {
                    canvas.drawPath(areaPath, fillPaint);
                    canvas.drawPath(linePath, strokePaint);
                } else {
                    // With a day index the earlier part is drawn first in the down paints and the
                    // highlighted part on top in the chosen paints.
                    canvas.drawPath(areaPath, this.downFillPaint);
                    canvas.drawPath(linePath, this.downStrokePaint);
                    canvas.drawPath(highlightAreaPath, fillPaint);
                    canvas.drawPath(highlightLinePath, strokePaint);
                }
            }
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Stores the bounds grown by half a stroke at top and bottom as the clip rect, then gives each
     * of the eight paints a new vertical gradient spanning that rect, so the gradients track the
     * current bounds.
     */
    @Override
    public final void onFailure(BindParams bindParams) {
        RectF rectF = this.clipBounds;
        rectF.set(bindParams.bounds);
        rectF.inset(0.0f, -this.halfStrokeWidth);
        this.baseStrokePaint.setShader(createGradient(rectF, this.style.baseRange));
        this.upStrokePaint.setShader(createGradient(rectF, this.style.upRange));
        this.flatStrokePaint.setShader(createGradient(rectF, this.style.flatRange));
        this.downStrokePaint.setShader(createGradient(rectF, this.style.downRange));
        this.baseFillPaint.setShader(createGradient(rectF, this.style.fillBaseRange));
        this.upFillPaint.setShader(createGradient(rectF, this.style.fillUpRange));
        this.flatFillPaint.setShader(createGradient(rectF, this.style.fillFlatRange));
        this.downFillPaint.setShader(createGradient(rectF, this.style.fillDownRange));
    }

    // Vertical gradient from the first color at the bottom to the last color at the top.
    public static LinearGradient createGradient(RectF rectF, IntRange intRange) {
        // CLAMP repeats the end colors beyond the rect, and both ends share x 0, so the color
        // varies only with y.
        return new LinearGradient(0.0f, rectF.bottom, 0.0f, rectF.top, intRange.getFirst(), intRange.getLast(), Shader.TileMode.CLAMP);
    }
}
