package text.spans;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public final class TypefaceMetricSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public TypefaceMetricSpan(@NonNull Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Applied while drawing and while measuring, so measured widths match the drawn glyphs.
     */
    @Override
    public final void updateDrawState(@NonNull TextPaint tp) {
        applyTypeface(tp);
    }

    @Override
    public final void updateMeasureState(@NonNull TextPaint textPaint) {
        applyTypeface(textPaint);
    }

    public final void applyTypeface(TextPaint paint) {
        Typeface old = paint.getTypeface();
        // With no typeface on the paint, there are no old styles to fake; only the span's own typeface is set.
        if (old == null) {
            paint.setTypeface(this.typeface);
            return;
        }
        int oldStyle = old.getStyle();
        // styles of the old typeface that the new one lacks are faked
        int fakeStyle = oldStyle & (~this.typeface.getStyle());
        // For example, an old bold italic over a new italic-only face leaves bold to be faked.
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A negative skew slants glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(this.typeface);
    }
}
