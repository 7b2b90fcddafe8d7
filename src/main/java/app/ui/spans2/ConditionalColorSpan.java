package app.ui.spans2;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

/**
 * Условный {@link ForegroundColorSpan}
 *
 * <p>Класс позволяет принимать решение о применении цвета в момент присваивания, а не отрисовки.
 */
public final class ConditionalColorSpan extends CharacterStyle {

    /**
     * The decision is fixed at construction. When enabled is false, the paint is left untouched
     * and the delegate is never consulted.
     */
    public final boolean enabled;
    public final CharacterStyle delegate;

    public ConditionalColorSpan(boolean enabled, ForegroundColorSpan delegate) {
        this.enabled = enabled;
        this.delegate = delegate;
    }

    @Override
    public void updateDrawState(@SuppressWarnings("NullableProblems") TextPaint tp) {
        if (enabled) {
            delegate.updateDrawState(tp);
        }
    }
}
