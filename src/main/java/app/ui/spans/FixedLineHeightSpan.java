/*
 * Forces a line to a fixed pixel height by rescaling font metrics; LineHeightSpanFactory uses it
 * below API 29.
 */
package app.ui.spans;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import kotlin.math.MathKt;

public final class FixedLineHeightSpan implements LineHeightSpan {

    public final int height;

    public FixedLineHeightSpan(int height) {
        this.height = height;
    }

    @Override
    public void chooseHeight(
            CharSequence text,
            int start,
            int end,
            int spanstartv,
            int lineHeight,
            Paint.FontMetricsInt fm
    ) {
        int originalHeight = fm.descent - fm.ascent;
        // Non-positive metrics are left as they are, which also avoids dividing by zero.
        if (originalHeight <= 0) {
            return;
        }
        // Descent is scaled by the target-to-current ratio, and ascent is set so the total is
        // exactly height. For example, ascent -30, descent 10 and height 20 give descent 5 and
        // ascent -15.
        float ratio = this.height * 1.0f / originalHeight;
        fm.descent = MathKt.roundToInt(fm.descent * ratio);
        fm.ascent = fm.descent - this.height;
    }

}
