/*
 * Line-height span that rescales font metrics so each line is exactly lineHeight pixels tall.
 */
package text.spans;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import kotlin.math.MathKt;

public final class FixedLineHeightSpan implements LineHeightSpan {

    public final int lineHeight;

    public FixedLineHeightSpan(final int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public final void chooseHeight(final CharSequence text, final int start, final int end,
                             final int spanstartv, final int v, final Paint.FontMetricsInt fm) {

        final int originHeight = fm.descent - fm.ascent;

        // A non-positive height would divide by zero or flip the ratio, so the metrics are left
        // unchanged.
        if (originHeight <= 0) {
            return;
        }

        // Descent is scaled by the ratio and ascent is set so that descent minus ascent equals
        // lineHeight; e.g. ascent -30, descent 10, lineHeight 60: ratio 1.5, descent 15, ascent
        // -45.
        final float newLineHeight = lineHeight * 1.0f / originHeight;

        fm.descent = MathKt.roundToInt(fm.descent * newLineHeight);
        fm.ascent = fm.descent - lineHeight;
    }

}
