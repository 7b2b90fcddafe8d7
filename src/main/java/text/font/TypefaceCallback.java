/*
 * Font callback that hands the retrieved typeface, or the stored fallback typeface on failure, to
 * a consumer unless suppressed.
 */
package text.font;

import android.graphics.Typeface;

import app.style.BondInfo;

public final class TypefaceCallback extends BondInfo {
    public final Typeface typeface;
    public final TypefaceConsumer consumer;
    /**
     * Set to true to stop any later result from reaching the consumer.
     */
    public boolean suppressed;

    public TypefaceCallback(TypefaceConsumer aCallback, Typeface aTypeface) {
        typeface = aTypeface;
        consumer = aCallback;
    }

    @Override
    public final void onFailed(int reason) {
        if (!suppressed) consumer.accept(typeface);
    }

    @Override
    public final void onRetrieved(Typeface aTypeface, boolean fromCache) {
        if (!suppressed) consumer.accept(aTypeface);
    }

    public interface TypefaceConsumer {
        void accept(Typeface typeface);
    }
}
