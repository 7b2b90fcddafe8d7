/*
 * Draws a dashed horizontal line across the plot at the close of the last entry, but only once the
 * frame is ready. The paint and a two-float scratch array are built once in the constructor and
 * reused on every frame, and onFailure does nothing.
 */
package chart;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

import androidx.activity.t_2;

import app.callback3.ResultCallback;
import chart.model2.OhlcCandle;
import chart.params.BindParams;
import chart.params.ChartFrame;

import kotlin.collections.CollectionsKt;

public final class DashedLineRenderer implements ResultCallback<OhlcCandle> {

    public final float[] points;
    public final Paint linePaint;

    public DashedLineRenderer(DashStyle config) {

        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(config.strokeWidth);
        paint.setColor(Color.BLACK);
        // Phase 0 starts the dash pattern at the left end of the line, and the intervals alternate
        // on and off lengths.
        PathEffect dashPathEffect = new DashPathEffect(config.intervals, 0f);
        paint.setPathEffect(dashPathEffect);
        linePaint = paint;
        points = new float[2];
    }

    @Override
    public final void onResult(ChartFrame frame) {

        if (!frame.isReady()) return;

        float[] points = this.points;

        // Kotlin last throws on an empty list, so a ready frame must hold at least one entry.
        float lastClose = CollectionsKt.last(frame.getEntries()).close;
        points[0] = 0f;
        points[1] = lastClose;

        // Maps one x,y pair from data space to screen space; x is 0 only to fill the pair, since
        // only the mapped y is read.
        frame.getPointMapper().mapPoints(points, points, points.length >> 1);

        float yPosition = points[1];

        frame.getCanvas().drawLine(frame.getPlotRect().left, yPosition, frame.getPlotRect().right, yPosition, linePaint);
    }

    @Override
    public final void onFailure(BindParams bindParams) {
    }

    /** Estilo dashed line renderer */
    public static final class DashStyle {
        /** Ancho de linea */
        public final float strokeWidth;
        public final float[] intervals;

        public DashStyle(float strokeWidth, float[] intervals) {
            this.strokeWidth = strokeWidth;
            this.intervals = intervals;
        }
    }
}
