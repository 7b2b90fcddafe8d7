/*
 * Draws small markers onto an Android Canvas at a ChartPoint. The abstract base builds one
 * anti-aliased stroke Paint in the given color, and each subclass adds its own geometry, a width
 * reported through getWidth, and a draw method. Each marker owns a fresh ChartPoint whose x and y
 * are assigned elsewhere. y must be set before draw, or reading it throws.
 */
package app.forecast.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import unnamed.CommonUtils2;

public abstract class ChartMarker {
    public final ChartPoint position;
    public final Paint paint;

    public ChartMarker(ChartPoint chartPoint, int color) {
        this.position = chartPoint;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the 2dp stroke width applies to both marker shapes.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonUtils2.dpToPx(2.0f));
        paint.setColor(color);
        this.paint = paint;
    }

    public abstract float getWidth();

    public static final class PinMarker extends ChartMarker {
        public final float radius = CommonUtils2.dpToPx(3.0f);
        public final float stemLength;
        public final float stemOffset;
        public final float width = CommonUtils2.dpToPx(8.0f);

        @Override
        public float getWidth() {
            return this.width;
        }

        /**
         * top negates the stem length and offset so the stem points upward, since canvas y grows
         * downward. For example, at 1px per dp and y = 100, a top pin's stem runs from 96 to 75,
         * while its 3dp circle spans 97 to 103, leaving a 1px gap.
         */
        public PinMarker(boolean top, int color) {
            super(new ChartPoint(), color);
            float length = CommonUtils2.dpToPx(25.0f);
            this.stemLength = top ? -length : length;
            float offset = CommonUtils2.dpToPx(4.0f);
            this.stemOffset = top ? -offset : offset;
        }

        public void draw(Canvas canvas) {
            Paint paint = this.paint;
            // This sets ROUND caps on the marker's own paint, so the cap stays on for every later
            // use of that paint.
            paint.setStrokeCap(Paint.Cap.ROUND);
            ChartPoint chartPoint = this.position;
            float f = chartPoint.x;
            float y = chartPoint.getY();
            float y2 = this.stemOffset;
            float f2 = this.position.x;
            float y3 = this.position.getY();
            float f3 = this.stemLength;
            canvas.drawLine(f, y + y2, f2, y3 + f3, paint);
            canvas.drawCircle(this.position.x, this.position.getY(), this.radius, paint);
        }
    }

    public static final class TickMarker extends ChartMarker {
        public final float halfLength = CommonUtils2.dpToPx(2.0f);
        public final float width = CommonUtils2.dpToPx(2.0f);

        @Override
        public float getWidth() {
            return this.width;
        }

        public TickMarker(int color) {
            super(new ChartPoint(), color);
        }

        public void draw(Canvas canvas) {
            ChartPoint chartPoint = this.position;
            float f = chartPoint.x;
            float y = chartPoint.getY();
            float f2 = this.halfLength;
            float f3 = this.position.x;
            float y2 = this.position.getY();
            float f4 = this.halfLength;
            // Draws a vertical tick 2 × halfLength tall, centered on the point. For example, at y
            // = 100 and 1px per dp it runs from 98 to 102.
            canvas.drawLine(f, y - f2, f3, y2 + f4, this.paint);
        }
    }
}
