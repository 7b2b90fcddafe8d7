/*
 * Builds, from one configuration, the paints a row box is drawn with: two fills, a line paint and
 * four text paints. Each text style comes from a span applied to a fresh TextPaint, which is then
 * copied into a centered twin with the same size, typeface and color. The fields hand out the
 * mutable paint objects themselves, so a color change by one reader, such as RowDrawer, is seen by
 * every other reader until it is reset.
 */
package textlayout;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import textstyle.StyleSpan2;

public final class PaintSet {
    public final Paint strokePaint;
    public final Paint primaryFill;
    public final Paint secondaryFill;
    public final TextPaint rightTextPaint;
    public final TextPaint centerRightPaint;
    public final TextPaint leftTextPaint;
    public final TextPaint centerLeftPaint;

    public PaintSet(PaintConfig config) {
        Paint primaryFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryFillPaint.setStyle(Paint.Style.FILL);
        primaryFillPaint.setColor(config.primaryColor);
        primaryFill = primaryFillPaint;

        Paint secondaryFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryFillPaint.setStyle(Paint.Style.FILL);
        secondaryFillPaint.setColor(config.secondaryColor);
        secondaryFill = secondaryFillPaint;

        TextPaint primaryTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // updateMeasureState sets size and typeface and updateDrawState sets color and other draw
        // attributes; both are needed for the paint to match the span.
        config.rightSpan.updateMeasureState(primaryTextPaint);
        config.rightSpan.updateDrawState(primaryTextPaint);
        primaryTextPaint.setTextAlign(Paint.Align.RIGHT); // set the text align to right
        rightTextPaint = primaryTextPaint;

        TextPaint secondaryTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        config.leftSpan.updateMeasureState(secondaryTextPaint);
        config.leftSpan.updateDrawState(secondaryTextPaint);
        secondaryTextPaint.setTextAlign(Paint.Align.LEFT); // set the text align to left
        leftTextPaint = secondaryTextPaint;

        // The copy is made after alignment is set, so only its alignment is then changed; later
        // changes to either paint do not reach the other.
        TextPaint primaryTextPaint2 = new TextPaint(primaryTextPaint);
        primaryTextPaint2.setTextAlign(Paint.Align.CENTER); // set the text align to center
        centerRightPaint = primaryTextPaint2;

        TextPaint secondaryTextPaint2 = new TextPaint(secondaryTextPaint);
        secondaryTextPaint2.setTextAlign(Paint.Align.CENTER); // set the text align to center
        centerLeftPaint = secondaryTextPaint2;

        // The style is FILL, yet drawLines still uses the stroke width for line thickness.
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(config.strokeWidth);
        strokePaint.setColor(config.strokeColor);
        this.strokePaint = strokePaint;
    }

    /**
     * Inputs read by PaintSet; the colors are packed ARGB ints, as Paint.setColor expects.
     */
    public static final class PaintConfig {
        public final MetricAffectingSpan rightSpan;
        public final MetricAffectingSpan leftSpan;
        public final int primaryColor;
        public final int secondaryColor;
        public final int strokeColor;
        public final float strokeWidth;

        public PaintConfig(StyleSpan2 rightSpan, StyleSpan2 leftSpan, int primaryColor, int secondaryColor, int strokeColor, float strokeWidth) {
            this.rightSpan = rightSpan;
            this.leftSpan = leftSpan;
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
            this.strokeColor = strokeColor;
            this.strokeWidth = strokeWidth;
        }

    }

}
