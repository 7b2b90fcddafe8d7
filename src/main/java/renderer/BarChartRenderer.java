/*
 * Fills a bar chart's bars. drawData reads the chart's BarData and keeps one BarBuffer per data
 * set in mBarBuffers. For each visible set, it feeds the entries into that set's buffer along with
 * the animator's phases and the data's bar width. It then converts the values to pixels through
 * the chart and draws each group of four floats as one rectangle. initBuffers sizes the buffers.
 * drawData calls it again when the number of sets changes, and rebuilds a single buffer when that
 * set's entry count changes.
 */
package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.BarBuffer;
import chart.data.BarData;
import chart.model.BarDataSetContract;
import chart.transform.ViewPortHandler;
import inv.charts.animation.ChartAnimator;
import inv.charts.charts.BarChart;

/**
 * Draws a bar chart's bars: each data set's entries go through a BarBuffer (left, top, right,
 * bottom in values), are turned into pixels by the chart and filled in the set's colour.
 */
public class BarChartRenderer {

    protected final BarChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    /**
     * Starts empty, so the first drawData call on data with at least one set finds a count
     * mismatch and calls initBuffers.
     */
    protected BarBuffer[] mBarBuffers = new BarBuffer[0];
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mChart = chart;
        this.mAnimator = animator;
        this.mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    /** One buffer a data set, four floats a bar. */
    public void initBuffers() {
        BarData data = mChart.getBarData();
        if (data == null) {
            mBarBuffers = new BarBuffer[0];
            return;
        }
        // For example, two sets of 3 and 5 entries give buffers of 12 and 20 floats.
        mBarBuffers = new BarBuffer[data.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            BarDataSetContract set = data.getDataSetByIndex(i);
            mBarBuffers[i] = new BarBuffer(set.getEntryCount() * 4, set.isStacked());
        }
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        if (mBarBuffers.length != data.getDataSetCount()) initBuffers();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSetContract set = data.getDataSetByIndex(i);
            if (set == null || !set.isVisible()) continue;
            BarBuffer buffer = mBarBuffers[i];
            if (buffer.buffer.length != set.getEntryCount() * 4) {
                buffer = new BarBuffer(set.getEntryCount() * 4, set.isStacked());
                mBarBuffers[i] = buffer;
            }
            buffer.phaseX = mAnimator.phaseX;
            buffer.phaseY = mAnimator.phaseY;
            buffer.barWidth = data.barWidth;
            buffer.feed(set);
            mChart.pointValuesToPixel(buffer.buffer);
            // The set's first colour fills all of its bars. A set with no colours draws opaque
            // black.
            mRenderPaint.setColor(set.getColors().isEmpty() ? 0xFF000000 : set.getColors().get(0));
            // The j + 3 bound skips a trailing group of fewer than four floats, so no index goes
            // past the buffer's end.
            for (int j = 0; j + 3 < buffer.buffer.length; j += 4) {
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
            }
        }
    }
}
