/*
 * onDraw works out the content rectangle from padding, the extra offsets, the value text size and
 * the x-axis label height. It then applies a pending moveViewToX or re-clamps the current scroll,
 * and draws limit lines, the renderer's bars, the values and the x-axis, clipped to the content's
 * left and right edges. Values and labels map to pixels through pointValuesToPixel, which gives
 * each x unit the content width divided by the visible range and shifts every point by the touch
 * matrix's x translation. That translation stays between 0 and the content width minus the whole
 * content's width: with a 300 px width, a visible range of 5 and a total range of 10, each unit is
 * 60 px and the translation lies in [-300, 0]. Nothing is drawn until setData supplies data.
 */
package inv.charts.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import chart.data.BarData;
import chart.data.ChartData;
import chart.model.BarDataSetContract;
import chart.transform.DefaultValueFormatter;
import chart.transform.ViewPortHandler;
import inv.charts.animation.ChartAnimator;
import inv.charts.component.LimitLine;
import inv.charts.component.XAxis;
import inv.charts.component.YAxis;
import inv.charts.data.DataSet;
import inv.charts.data.Entry;
import renderer.BarChartRenderer;

/**
 * Stand-in for the chart library, of which the first commit holds parts under inv.charts (not served here).
 * A bar chart view: bars from [BarData] under an x-axis with labels, the axes' limit lines, and
 * each bar's value above it. A visible range of x units fills the width and the rest scrolls
 * sideways (the touch matrix's translation). This is the chart module's plain bar chart: no
 * zoom, highlight, legend or description.
 */
public class BarChart extends View {

    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ChartAnimator animator = new ChartAnimator(animation -> postInvalidateOnAnimation());
    private BarChartRenderer renderer;
    private BarData data;
    private float extraLeftOffset;
    private float extraTopOffset;
    private float extraRightOffset;
    private float extraBottomOffset;
    private boolean scaleEnabled = true;
    private float visibleXRangeMinimum = 0f;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float pendingMoveToX = Float.NaN;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint limitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final float[] matrixValues = new float[9];

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderer = new BarChartRenderer(this, animator, viewPortHandler);
        xAxis.setEnabled(true);
        axisLeft.setEnabled(true);
        axisRight.setEnabled(true);
        limitPaint.setStyle(Paint.Style.STROKE);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public BarChartRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(BarChartRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        renderer.initBuffers();
        invalidate();
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    /** The bars scroll but never zoom here; the flag is kept for the callers that set it. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    public void animateY(int durationMillis) {
        animator.animateY(durationMillis);
    }

    /** Scrolls so that [x] is the first value shown, as far as the content goes. */
    public void moveViewToX(float x) {
        pendingMoveToX = x;
        invalidate();
    }

    /** Shifts the content by [dx] pixels, kept within its ends. */
    public void scrollContentBy(float dx) {
        setTranslationXClamped(currentTranslation() + dx);
        invalidate();
    }

    private float axisMinX() {
        float barHalf = data == null ? 0.5f : data.barWidth / 2f;
        float min = data == null || data.getDataSetCount() == 0 ? 0f : data.xMin;
        return min - barHalf - xAxis.spaceMin;
    }

    private float axisMaxX() {
        float barHalf = data == null ? 0.5f : data.barWidth / 2f;
        float max = data == null || data.getDataSetCount() == 0 ? 0f : data.xMax;
        return max + barHalf;
    }

    private float visibleRange() {
        float total = Math.max(axisMaxX() - axisMinX(), 1f);
        float range = Math.min(total, visibleXRangeMaximum);
        return Math.max(range, Math.min(visibleXRangeMinimum, Float.MAX_VALUE));
    }

    private float pixelsPerX() {
        return viewPortHandler.contentRect.width() / visibleRange();
    }

    private float currentTranslation() {
        viewPortHandler.touchMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_X];
    }

    private void setTranslationXClamped(float translation) {
        float total = (axisMaxX() - axisMinX()) * pixelsPerX();
        float minTranslation = Math.min(0f, viewPortHandler.contentRect.width() - total);
        float clamped = Math.max(minTranslation, Math.min(0f, translation));
        viewPortHandler.touchMatrix.getValues(matrixValues);
        matrixValues[Matrix.MTRANS_X] = clamped;
        viewPortHandler.touchMatrix.setValues(matrixValues);
        viewPortHandler.transX = clamped;
    }

    private float yMin(YAxis axis) {
        return axis.customMin ? axis.min : (data == null ? 0f : Math.min(0f, data.yMin));
    }

    private float yMax(YAxis axis) {
        return axis.customMax ? axis.max : (data == null ? 1f : Math.max(data.yMax, yMin(axis) + 1f));
    }

    /** Turns value pairs (x, y, x, y, ...) into pixels, in place, on the left axis' scale. */
    public void pointValuesToPixel(float[] points) {
        float left = viewPortHandler.contentRect.left + currentTranslation();
        float bottom = viewPortHandler.contentRect.bottom;
        float height = viewPortHandler.contentRect.height();
        float min = yMin(axisLeft);
        float range = Math.max(yMax(axisLeft) - min, Float.MIN_VALUE);
        float perX = pixelsPerX();
        float minX = axisMinX();
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = left + (points[i] - minX) * perX;
            points[i + 1] = bottom - (points[i + 1] - min) / range * height;
        }
    }

    private float yToPixel(float y, YAxis axis) {
        float min = yMin(axis);
        float range = Math.max(yMax(axis) - min, Float.MIN_VALUE);
        return viewPortHandler.contentRect.bottom - (y - min) / range * viewPortHandler.contentRect.height();
    }

    private void computeContentRect() {
        labelPaint.setTextSize(xAxis.getTextSize());
        labelPaint.getTextBounds("0", 0, 1, textBounds);
        xAxis.mLabelHeight = xAxis.isEnabled() && xAxis.drawLabels ? textBounds.height() : 0;
        float bottomSpace = xAxis.isEnabled() && xAxis.drawLabels ? xAxis.mLabelHeight + xAxis.yOffset : 0f;
        float top = getPaddingTop() + extraTopOffset + valuePaint.getTextSize();
        viewPortHandler.contentRect.set(
                getPaddingLeft() + extraLeftOffset,
                top,
                getWidth() - getPaddingRight() - extraRightOffset,
                getHeight() - getPaddingBottom() - extraBottomOffset - bottomSpace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        valuePaint.setTextSize(DefaultValueFormatter.convertDpToPixel(12f));
        computeContentRect();
        if (!Float.isNaN(pendingMoveToX)) {
            setTranslationXClamped(-(pendingMoveToX - axisMinX()) * pixelsPerX());
            pendingMoveToX = Float.NaN;
        } else {
            setTranslationXClamped(currentTranslation());
        }
        canvas.save();
        canvas.clipRect(viewPortHandler.contentRect.left, 0, viewPortHandler.contentRect.right, getHeight());
        drawLimitLines(canvas, axisLeft);
        drawLimitLines(canvas, axisRight);
        renderer.drawData(canvas);
        drawValues(canvas);
        drawXAxis(canvas);
        canvas.restore();
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) return;
        for (Object item : axis.limitLines) {
            LimitLine line = (LimitLine) item;
            if (!line.isEnabled()) continue;
            float y = yToPixel(line.limit, axis);
            limitPaint.setColor(line.lineColor);
            limitPaint.setStrokeWidth(line.lineWidth);
            limitPaint.setPathEffect(line.dashPathEffect);
            canvas.drawLine(viewPortHandler.contentRect.left, y, viewPortHandler.contentRect.right, y, limitPaint);
        }
    }

    private void drawValues(Canvas canvas) {
        ChartData.ValueFormatter formatter = data.valueFormatter;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSetContract set = data.getDataSetByIndex(i);
            if (set == null || !set.isDrawValuesEnabled()) continue;
            if (set instanceof DataSet) {
                DataSet<?> dataSet = (DataSet<?>) set;
                valuePaint.setTextSize(dataSet.getValueTextSize());
                valuePaint.setColor(dataSet.getValueTextColor());
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry entry = set.getEntryForIndex(j);
                if (entry == null) continue;
                float[] point = {entry.x, entry.y * animator.phaseY};
                pointValuesToPixel(point);
                String text = formatter != null
                        ? formatter.getFormattedValue(entry.y, entry, i, viewPortHandler)
                        : DefaultValueFormatter.defaultFormatter.formatLabel(entry.y, null);
                float y = entry.y >= 0 ? point[1] - valuePaint.getTextSize() / 3f : point[1] + valuePaint.getTextSize();
                canvas.drawText(text == null ? "" : text, point[0], y, valuePaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        float bottom = viewPortHandler.contentRect.bottom;
        if (xAxis.drawAxisLine) {
            axisPaint.setColor(xAxis.getAxisLineColor());
            axisPaint.setStrokeWidth(xAxis.lineWidth);
            canvas.drawLine(viewPortHandler.contentRect.left, bottom, viewPortHandler.contentRect.right, bottom, axisPaint);
        }
        if (!xAxis.drawLabels) return;
        labelPaint.setColor(xAxis.getTextColor());
        float step = xAxis.granularity > 0 ? xAxis.granularity : 1f;
        float first = (float) Math.ceil(axisMinX() / step) * step;
        for (float x = first; x <= axisMaxX(); x += step) {
            float[] point = {x, 0f};
            pointValuesToPixel(point);
            canvas.drawText(xAxis.getValueFormatter().a(x), point[0], bottom + xAxis.yOffset + xAxis.mLabelHeight, labelPaint);
        }
    }
}
