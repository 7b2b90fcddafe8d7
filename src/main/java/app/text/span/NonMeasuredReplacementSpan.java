package app.text.span;

import android.graphics.Paint;

/**
 * Base class for replacement spans that {@link SpanEditingUtils} and {@link SpanBackspaceHandler}
 * delete as a whole.
 */
public abstract class NonMeasuredReplacementSpan extends android.text.style.ReplacementSpan {
    
    public NonMeasuredReplacementSpan() {
        super();
    }

    /**
     * Final, so subclasses cannot supply a size; throw null raises a NullPointerException.
     */
    @java.lang.Override()
    public final int getSize(Paint paint, java.lang.CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
        paint.getFontMetricsInt(null);
        // Always fails: this span cannot be measured.
        throw null;
    }
}
