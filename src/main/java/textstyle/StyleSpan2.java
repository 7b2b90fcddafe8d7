package textstyle;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.TextAppearanceSpan;

/**
 * A text appearance whose colour is replaced by a fixed one: the appearance sets size and font,
 * then the colour is laid over it when drawing.
 */
public final class StyleSpan2 extends MetricAffectingSpan {
    public final int color;
    public final TextAppearanceSpan appearance;

    public StyleSpan2(int color, TextAppearanceSpan appearance) {
        this.color = color;
        this.appearance = appearance;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        appearance.updateDrawState(textPaint);
        textPaint.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        appearance.updateMeasureState(textPaint);
    }
}
