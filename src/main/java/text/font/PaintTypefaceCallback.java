/*
 * Font callback wrapper that, when a typeface arrives, applies it to a given TextPaint through its
 * TextAppearance and then forwards the result to the wrapped callback; failures are forwarded
 * unchanged.
 */
package text.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.style.BondInfo;

public final class PaintTypefaceCallback extends BondInfo {
    public final BondInfo callback;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearance appearance;

    public PaintTypefaceCallback(TextAppearance appearance, Context context, TextPaint paint, BondInfo callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onRetrieved(Typeface aTypeface, boolean fromCache) {
        TextPaint textPaint = paint;
        // The paint is updated before forwarding, so the wrapped callback already sees the new
        // typeface on it.
        appearance.applyTypefaceToPaint(context, textPaint, aTypeface);
        callback.onRetrieved(aTypeface, fromCache);
    }

    @Override
    public void onFailed(int reason) {
        callback.onFailed(reason);
    }
}
