/*
 * Forces every line covered by this span to a fixed pixel height read from a dimension resource,
 * by rewriting the font metrics the text layout passes to chooseHeight.
 */
package app.companyprofile;

import android.content.Context;
import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import kotlin.math.MathKt;

import ru.melrano.investor.R;

public final class MarginLineHeightSpan implements LineHeightSpan {
    public final Context context;

    public MarginLineHeightSpan(Context context) {
        this.context = context;
    }

    // Scales ascent and descent proportionally so the line is as tall as the xsmall margin.
    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
        int targetHeight = (int)this.context.getResources().getDimension(R.dimen.ds_margin_xsmall);
        int fontHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        // A zero or negative font height would divide by zero or invert the scale, so the metrics
        // are left untouched.
        if (fontHeight <= 0) {
            return;
        }
        // Example: a target of 8 with ascent -12 and descent 4 gives a font height of 16, a new
        // descent of round(8/16*4)=2 and an ascent of 2-8=-6, which keeps the 3:1 split.
        int descent = MathKt.roundToInt((float)targetHeight * 1.0f / (float)fontHeight * fontMetricsInt.descent);
        fontMetricsInt.descent = descent;
        fontMetricsInt.ascent = descent - targetHeight;
    }
}
