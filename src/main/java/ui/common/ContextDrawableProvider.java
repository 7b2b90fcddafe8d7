/*
 * A ContextProvider that returns the drawable given at construction and ignores the context passed
 * to provide.
 */
package ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextDrawableProvider implements ContextProvider<Drawable> {
    public final Drawable drawable;

    public ContextDrawableProvider(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final Drawable provide(Context context) {
        return this.drawable;
    }
}
