/*
 * Applies one regular typeface, loaded when the span is built, to both drawing and measuring, so
 * the measured text width matches what is drawn.
 */
package app.ui.spans2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import ru.melrano.investor.R;

import ui.common.FontLoader;

public final class FontSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public FontSpan(Context context) {
        this.typeface = Typeface.create(FontLoader.load(R.font.ds_sbsans_text_regular, context), Typeface.NORMAL);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
