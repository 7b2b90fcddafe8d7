/*
 * Draws a single polyline through the closing prices of the visible candles, one vertex per candle
 * at x = index + 0.5, mapped to pixels by the frame's PointMapper and stroked with round caps and
 * joins. The buffer and path are fields reused from frame to frame, and onFailure leaves the
 * renderer unchanged.
 */
package chart;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.activity.t_2;

import java.util.List;

import app.callback3.ResultCallback;
import chart.model2.OhlcCandle;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import chart.params.BindParams;
import chart.params.ChartFrame;
import chart.transform.PointMapper;

public final class LineRenderer implements ResultCallback<OhlcCandle> {

    public final Paint linePaint;
    /**
     * x,y pairs of the line; grown to fit and never shrunk, so it may hold more floats than count.
     */
    public float[] points;

    public final Path linePath = new Path();

    public static final class LineStyle {
        public final float strokeWidth;

        public LineStyle(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }
    }

    public LineRenderer(LineStyle lineStyle) {
        Paint paint = new Paint(1);
        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(lineStyle.strokeWidth);
        this.linePaint = paint;
        this.points = new float[4];
    }

    @Override
    public final void onResult(ChartFrame frame) {
        if (!frame.isReady()) {
            return;
        }
        // count is in floats, two per point. Example: visible 10 to 14 of entries 0 to 20 gives
        // 10, then start 9 and end 15 raise it to 14, seven points.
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
        float[] mapped = this.points;
        // Passes the whole buffer length, including any floats past count left from an earlier,
        // wider frame; only the first count floats are read afterwards.
        mapper.mapPoints(mapped, mapped, mapped.length >> 1);
        Path path = this.linePath;
        path.rewind();
        float[] points = this.points;
        path.moveTo(points[0], points[1]);
        // Starts at the second point because moveTo already placed the first; with a single point
        // the progression is empty and the path holds only that moveTo.
        IntProgression progression = RangesKt.step(RangesKt.until(2, count), 2);
        int first = progression.getFirst();
        int last = progression.getLast();
        int step = progression.getStep();
        if (step > 0 && first <= last || step < 0 && last <= first) {
            while (true) {
                float[] buffer = this.points;
                path.lineTo(buffer[first], buffer[first + 1]);
                if (first == last) {
                    break;
                }
                first += step;
            }
        }
        frame.getCanvas().drawPath(path, this.linePaint);
    }

    @Override
    public final void onFailure(BindParams bindParams) {
    }
}
