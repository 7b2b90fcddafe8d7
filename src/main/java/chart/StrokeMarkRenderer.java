package chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.callback3.ResultCallback;
import chart.model2.OhlcCandle;
import chart.params.BindParams;
import chart.params.ChartFrame;

/**
 * Draws the marker for the selected candle: a vertical guide line, a thick high-to-low wick, and
 * the body as a rounded rect or a flat line.
 */
public final class StrokeMarkRenderer implements ResultCallback<OhlcCandle> {

    public final StrokeStyle config;
    public final Paint paint;
    public final float[] points;
    public final float[] linePoints;
    public final float halfWidth;

    public StrokeMarkRenderer(StrokeStyle config) {
        this.config = config;

        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(config.strokeWidth);
        paint.setColor(config.color);
        this.paint = paint;
        // Used to inset the flat body line so its round caps stay within the body edges.
        halfWidth = config.strokeWidth / 2;

        // Four (x, y) pairs in data units, mapped in place to pixels each frame. The array is
        // reused to avoid allocating.
        points = new float[8];
        linePoints = new float[4];
    }

    @Override
    public final void onResult(ChartFrame frame) {

        if (!frame.hasSelection()) {
            return;
        }

        OhlcCandle candle = frame.getEntries().get(frame.getSelectedIndex());

        float[] points = this.points;

        // Centro de la vela y apertura.
        points[0] = frame.getSelectedIndex() + 0.5f;
        points[1] = candle.open;
        // Borde izquierdo del cuerpo y máximo.
        points[2] = frame.getSelectedIndex() + 0.17f;
        points[3] = candle.high;
        // Borde derecho del cuerpo y mínimo.
        points[4] = frame.getSelectedIndex() + 1f - 0.17f;
        points[5] = candle.low;
        // Cierre; la x no se usa.
        points[6] = 0f;
        points[7] = candle.close;

        // 8 >> 1 = 4 pairs. After this call every entry is in screen pixels.
        frame.getPointMapper().mapPoints(points, points, points.length >> 1);

        float[] linePoints = this.linePoints;

        // Línea vertical desde el área del gráfico hasta el fondo.
        linePoints[0] = points[0];
        // Starts one stroke width below the plot top, so the round cap (half a width) is not cut
        // by the clip below.
        linePoints[1] = frame.getPlotRect().top + config.strokeWidth;
        linePoints[2] = points[0];
        linePoints[3] = frame.getChartRect().bottom;

        Canvas canvas = frame.getCanvas();
        // The clip is undone in finally, so a throw while drawing still restores the canvas.
        int save = canvas.save();
        canvas.clipRect(
                frame.getChartRect().left,
                frame.getPlotRect().top,
                frame.getChartRect().right,
                frame.getPlotRect().bottom);
        try {

            // Reset every frame because the steps below widen the shared paint.
            paint.setStrokeWidth(config.strokeWidth);
            canvas.drawLines(linePoints, paint);

            paint.setStrokeWidth(3f * config.strokeWidth);
            canvas.drawLine(points[0], points[3], points[0], points[5], paint);

            // Si el cuerpo no tiene altura significativa, dibujar una línea horizontal;
            // en otro caso, dibujar un rectángulo redondeado.
            if (-config.strokeWidth <= points[1] - points[7] && points[1] - points[7] <= (config.strokeWidth)) {
                float middleY = (points[1] + points[7]) / 2;
                canvas.drawLine(points[2] + 3f * halfWidth, middleY, points[4] - 3f * halfWidth, middleY, paint);
            } else {
                paint.setStrokeWidth(2f * config.strokeWidth);
                canvas.drawRoundRect(points[2], points[1], points[4], points[7], config.cornerRadius, config.cornerRadius, paint);
            }

        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final void onFailure(BindParams bindParams) {
    }

    /**
     * Estilo del trazo renderer.
     *
     * @param strokeWidth --> Ancho de línea.
     * @param color --> Color.
     */
    public static final class StrokeStyle {
        /** Ancho de línea */
        public final float strokeWidth;
        public final int color;
        /** Radio de curvatura del cuerpo */
        public final float cornerRadius;

        public StrokeStyle(float strokeWidth, float cornerRadius, int color) {
            this.strokeWidth = strokeWidth;
            this.color = color;
            this.cornerRadius = cornerRadius;
        }
    }
}
