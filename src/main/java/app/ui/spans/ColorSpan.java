/*
 * Text style span that colors text with a color resolved from a Context at draw time. The Context
 * must be handed in through setContext first.
 */
package app.ui.spans;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import app.resource2.ContextResolver;

public final class ColorSpan extends CharacterStyle implements UpdateAppearance, ContextAware {

    public Context context;

    public final ContextResolver<Integer> colorProvider;

    public ColorSpan(ContextResolver<Integer> colorProvider) {
        this.colorProvider = colorProvider;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint p) {
        // Until a Context is set, the paint keeps whatever color it already had.
        Context context_ = this.context;
        if (context_ != null) {
            p.setColor(((Number) colorProvider.resolve(context_)).intValue());
        }
    }
}
