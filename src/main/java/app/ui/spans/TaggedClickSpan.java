/*
 * Clickable text span that reports the clicked view and its fixed tag to a listener set after
 * construction.
 */
package app.ui.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaggedClickSpan extends ClickableSpan {

    public final Object tag;

    public Function2<? super View, Object, Unit> listener;

    public TaggedClickSpan(Object tag) {
        this.tag = tag;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the text's own appearance instead of the default link style
    }

    @Override
    public void onClick(View widget) {
        Function2<? super View, Object, Unit> listener = this.listener;
        // Clicks that arrive before a listener is set are ignored.
        if (listener == null) {
            return;
        }
        listener.invoke(widget, tag);
    }
}
