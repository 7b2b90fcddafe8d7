/*
 * Draws a horizontal rule and a row of three rounded dots in a strip at the bottom of the bounds.
 * onFailure works out the rule's y, the centre of the dot row and the dot spacing from the bound
 * rectangle, and stores them in fields that onResult reads. onFailure must therefore run before
 * onResult, or all three values stay at 0.
 */
package chart;

import android.graphics.Color;
import android.graphics.Paint;

import app.callback3.ResultCallback;
import chart.model2.OhlcCandle;
import chart.params.BindParams;
import chart.params.ChartFrame;

public final class DotRowRenderer implements ResultCallback<OhlcCandle> {

    public final DotRowStyle style;
    public final Paint linePaint;
    public final Paint fillPaint;
    public float rowY;
    public float spacing;
    public float lineY;
    public final float radius;

    public DotRowRenderer(DotRowStyle config) {
        this.style = config;

        Paint linePaint1 = new Paint(1);
        linePaint1.setColor(Color.BLACK);
        linePaint1.setStyle(Paint.Style.STROKE);
        linePaint1.setStrokeWidth(config.strokeWidth);
        this.linePaint = linePaint1;

        Paint fillPaint1 = new Paint(1);
        fillPaint1.setColor(Color.BLACK);
        fillPaint1.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint1;

        float d = config.dotHeight;
        // Half the dot height, so each dot spans rowY plus or minus radius.
        radius = d / 2;
    }

    @Override
    public final void onResult(ChartFrame frame) {
        frame.getCanvas().drawLine(frame.getPlotRect().left, lineY, frame.getPlotRect().right, lineY, linePaint);

        float startX = frame.getPlotRect().left + style.margin;

        // Each step moves by margin plus a third of the bounds width; with plot left 0, margin 10
        // and width 300, the dots start at x 10, 120 and 230.
        for (int i = 0; i < 3; i++) {
            frame.getCanvas().drawRoundRect(startX, rowY - radius, startX + style.dotWidth, rowY + radius, style.cornerRadius, style.cornerRadius, fillPaint);
            startX = startX + style.margin + spacing;
        }
    }

    @Override
    public final void onFailure(BindParams bindParams) {
        float bottom = bindParams.bounds.bottom;
        // The rule sits areaHeight above the bottom; with bottom 500 and areaHeight 40, lineY is
        // 460 and rowY is 480.
        lineY = bottom - style.areaHeight;
        rowY = bottom - style.areaHeight / 2;
        // A third of the bounds width, not the plot width, sets the step between dots.
        spacing = bindParams.bounds.width() / 3;
    }

    /** Estilo dot renderer */
    public static final class DotRowStyle {
        /** Ancho de linea */
        public final float strokeWidth;
        /** Alto del área inferior */
        public final float areaHeight;
        /** Margen horizontal antes de cada punto */
        public final float margin;
        public final float dotHeight;
        public final float dotWidth;
        public final float cornerRadius;


        public DotRowStyle(float strokeWidth, float areaHeight, float margin, float dotHeight, float dotWidth, float cornerRadius) {
            this.strokeWidth = strokeWidth;
            this.areaHeight = areaHeight;
            this.margin = margin;
            this.dotHeight = dotHeight;
            this.dotWidth = dotWidth;
            this.cornerRadius = cornerRadius;
        }
    }
}
