/*
 * Precomputes, from a MeasureStyle and a PaintSet, values for sizing and clipping a box of text
 * rows: line heights and ascents of both text paints, the doubled corner radius and stroke width,
 * and radius arrays that round only the top or only the bottom corners. It also makes an empty
 * Path and an empty width cache, which this class itself never fills.
 */
package textlayout;

import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;

import java.util.HashMap;

public final class TextMeasure {
    public final PaintSet paintSet;
    public final MeasureStyle style;
    public final TextPaint rightPaint;
    public final TextPaint centerRightPaint;
    public final TextPaint leftPaint;
    public final TextPaint centerLeftPaint;
    public final float rowHeight;
    public final float doubleCornerRadius;
    public final float doubleStrokeWidth;
    public final float[] cornerRadii;
    public final float[] cornerRadiiFull;
    public final float rightLineHeight;
    public final float leftLineHeight;
    public final float rightAscent;
    public final float leftAscent;
    public final Path clipPath;
    public final HashMap<String, Float> widthCache;

    public TextMeasure(MeasureStyle style, PaintSet paintSet) {
        this.style = style;
        this.paintSet = paintSet;
        rightPaint = paintSet.rightTextPaint;
        centerRightPaint = paintSet.centerRightPaint;
        leftPaint = paintSet.leftTextPaint;
        centerLeftPaint = paintSet.centerLeftPaint;
        // Path.addRoundRect takes eight radii, an x and a y for each corner from top-left
        // clockwise; this array rounds only the two top corners, cornerRadiiFull only the two
        // bottom ones.
        cornerRadii = new float[]{style.fillRadius, style.fillRadius, style.fillRadius, style.fillRadius, 0, 0, 0, 0};
        cornerRadiiFull = new float[]{0, 0, 0, 0, style.fillRadius, style.fillRadius, style.fillRadius, style.fillRadius};
        clipPath = new Path();
        widthCache = new HashMap<>();

        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        rightPaint.getFontMetrics(fontMetrics);
        rightLineHeight = fontMetrics.descent - fontMetrics.ascent;
        rightAscent = fontMetrics.ascent;
        leftPaint.getFontMetrics(fontMetrics);
        leftLineHeight = fontMetrics.descent - fontMetrics.ascent;
        leftAscent = fontMetrics.ascent;
        // One right-paint line plus top padding: ascent -10, descent 3 and topPadding 4 give 17.
        rowHeight = rightLineHeight + style.topPadding;
        doubleCornerRadius = 2 * style.cornerRadius;
        doubleStrokeWidth = 2 * style.strokeWidth;
    }

    public static final class MeasureStyle {
        public final float topPadding;
        public final float bottomPadding;
        public final float cornerRadius;
        public final float innerPadding;
        public final float fillRadius;
        public final float strokeWidth;
        public final float gap;

        public MeasureStyle(float topPadding, float bottomPadding, float cornerRadius, float innerPadding, float fillRadius, float strokeWidth, float gap) {
            this.topPadding = topPadding;
            this.bottomPadding = bottomPadding;
            this.cornerRadius = cornerRadius;
            this.innerPadding = innerPadding;
            this.fillRadius = fillRadius;
            this.strokeWidth = strokeWidth;
            this.gap = gap;
        }

    }

}
