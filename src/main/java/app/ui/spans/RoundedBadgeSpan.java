/*
 * Replaces a run of text with a pill-shaped badge. getSize reserves the text width plus horizontal
 * padding on both sides, and draw paints a rounded background of that width with the text inside
 * it. Both colors are resolved from the Context given through setContext.
 */
package app.ui.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;

import app.resource2.ColorResolver;
import app.resource2.ContextResolver;

public final class RoundedBadgeSpan extends ReplacementSpan implements LineHeightSpan, ContextAware {

    public Context context;

    public final ContextResolver<Integer> backgroundColor;
    public final ContextResolver<Integer> textColor;

    public final float horizontalPadding;
    public final float cornerRadius;

    public RoundedBadgeSpan(
            ColorResolver backgroundColor,
            ColorResolver textColor,
            float padding,
            float cornerRadius
    ) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.horizontalPadding = padding;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Left empty, so the badge does not alter line height.
     */
    @Override
    public void chooseHeight(
            CharSequence text,
            int start,
            int end,
            int spanstartv,
            int lineHeight,
            Paint.FontMetricsInt fm
    ) {
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float width = paint.measureText(text, start, end);
        // The fractional part is dropped: a text width of 40.6 with padding 8 gives 56.
        return (int) (width + 2 * horizontalPadding);
    }

    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint
    ){
        Context context_ = this.context;
        // With no Context set, neither the background nor the text is drawn, though the space from
        // getSize is still reserved.
        if (context_ != null) {
            paint.setColor(((Number) backgroundColor.resolve(context_)).intValue());
            float width = paint.measureText(text, start, end) + 2 * horizontalPadding;
            // The background spans the full line from top to bottom, while the text sits on
            // baseline y, shifted right by the padding.
            RectF bounds = new RectF(x, top, x + width, bottom);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            paint.setColor(((Number) textColor.resolve(context_)).intValue());
            canvas.drawText(text, start, end, x + horizontalPadding, y, paint);
        }
    }
}
