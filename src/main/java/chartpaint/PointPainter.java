package chartpaint;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a chosen point of the price chart: a dot in the chart's colour inside a ring of the
 * popup background, so it stands out on the line.
 */
public final class PointPainter {
    public final ChartBackgroundParams params;
    public final Paint ringPaint;
    public final Paint dotPaint;

    public PointPainter(ChartBackgroundParams params) {
        this.params = params;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(params.backgroundColor);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(params.chartColor);
    }

    public void drawPoint(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, params.cornerRadius, ringPaint);
        canvas.drawCircle(x, y, Math.max(params.cornerRadius - params.padding, 0f), dotPaint);
    }

    /** The ring's radius is cornerRadius; the dot is padding smaller. */
    public static final class ChartBackgroundParams {
        public final float padding;
        public final float cornerRadius;
        public final int backgroundColor;
        public final int chartColor;

        public ChartBackgroundParams(float padding, float cornerRadius, int backgroundColor, int chartColor) {
            this.padding = padding;
            this.cornerRadius = cornerRadius;
            this.backgroundColor = backgroundColor;
            this.chartColor = chartColor;
        }
    }
}
