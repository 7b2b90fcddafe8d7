/*
 * Paints one row box on a canvas: a rounded background, a middle band in the second fill with a
 * line at each edge, and two lines of centered text in each of three columns. The centered paints
 * and their font metrics are read once, at construction. The middle column takes its text and its
 * color from the ObjectMap, and the paint's own color is put back before returning.
 */
package textlayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import util.collections.ObjectMap;

public final class RowDrawer {
    public final PaintSet paints;
    public final RowStyle formatter;
    public final TextPaint rightPaint;
    public final TextPaint leftPaint;
    public final float rightLineHeight;
    public final float leftLineHeight;
    public final float rightAscent;
    public final float leftAscent;
    /**
     * Buffer of two segments, four values each; the y starts stay 0 from creation, so each draw
     * writes only x values and y ends.
     */
    public final float[] lines;

    public RowDrawer(RowStyle formatter, PaintSet paints) {
        this.formatter = formatter;
        this.paints = paints;
        rightPaint = paints.centerRightPaint;
        leftPaint = paints.centerLeftPaint;
        lines = new float[8];

        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        rightPaint.getFontMetrics(fontMetrics);
        // Ascent is negative, so descent minus ascent gives the full line height.
        rightLineHeight = fontMetrics.descent - fontMetrics.ascent;
        rightAscent = fontMetrics.ascent;
        leftPaint.getFontMetrics(fontMetrics);
        leftLineHeight = fontMetrics.descent - fontMetrics.ascent;
        leftAscent = fontMetrics.ascent;
    }

    public void drawRow(Canvas canvas, float startX, float endX, float rowHeight, float columnWidth, RowData leftData, RowData rightData, ObjectMap nodes) {
        float strokeWidth = paints.strokePaint.getStrokeWidth();
        float halfStrokeWidth = strokeWidth / 2;
        float halfColumnWidth = columnWidth / 2;
        canvas.drawRoundRect(startX, 0, endX, rowHeight, formatter.cornerRadius, formatter.cornerRadius, paints.primaryFill);
        // Example: startX 0, endX 300 and columnWidth 80 give a middle band from 80 to 220 and
        // text centers at 40, 150 and 260.
        float middleStartX = startX + columnWidth;
        float middleEndX = endX - columnWidth;
        canvas.drawRect(middleStartX, 0, middleEndX, rowHeight, paints.secondaryFill);
        // draw lines separating the column fields
        float lineOffsetX = middleStartX - halfStrokeWidth;
        // Each line's center moves half a stroke outward, so the line lies wholly outside the band
        // with one edge on its border.
        float lineEndX = middleEndX + halfStrokeWidth;
        float[] lines = this.lines;
        lines[0] = lineOffsetX;
        lines[2] = lineOffsetX;
        lines[3] = rowHeight;
        lines[4] = lineEndX;
        lines[6] = lineEndX;
        lines[7] = rowHeight;
        canvas.drawLines(lines, paints.strokePaint);
        // Example: baselineOffset 4, right ascent -10 and descent 3 put the first baseline at 14;
        // with a left ascent of -8 the second baseline is at 4 + 13 + 8 = 25.
        float firstLineHeight = -rightAscent + formatter.baselineOffset;
        float lineHeight = formatter.baselineOffset + rightLineHeight - leftAscent;
        float leftX = startX + halfColumnWidth;
        float rightX = endX - halfColumnWidth;
        float middleX = (startX + endX) / 2;
        // draw the data to the canvas

        // first row items
        canvas.drawText(leftData.leftText, leftX, firstLineHeight, rightPaint);
        canvas.drawText(rightData.leftText, rightX, firstLineHeight, rightPaint);
        int previousFirstRowColor = rightPaint.getColor();
        // nodes.size is used as a color int; saving and restoring the old color keeps the side
        // columns in their own color on later calls.
        rightPaint.setColor(nodes.size);
        canvas.drawText((String) nodes.keys, middleX, firstLineHeight, rightPaint);
        rightPaint.setColor(previousFirstRowColor);
        //  second row items
        canvas.drawText(leftData.rightText, leftX, lineHeight, leftPaint);
        canvas.drawText(rightData.rightText, rightX, lineHeight, leftPaint);
        int previousSecondRowColor = leftPaint.getColor();
        leftPaint.setColor(nodes.size);
        canvas.drawText((String) nodes.values, middleX, lineHeight, leftPaint);
        leftPaint.setColor(previousSecondRowColor);
    }

    /**
     * cornerRadius rounds the background and baselineOffset is the gap from the row top to the top
     * of the first text line.
     */
    public static final class RowStyle {
        public final float paddingX;
        public final float baselineOffset;
        public final float cornerRadius;

        public RowStyle(float paddingX, float baselineOffset, float cornerRadius) {
            this.paddingX = paddingX;
            this.baselineOffset = baselineOffset;
            this.cornerRadius = cornerRadius;
        }

    }

}
