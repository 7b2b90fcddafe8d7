/*
 * Turns a stored drawable resource id into a Drawable through ContextCompat.getDrawable on each
 * call, so the result follows the passed context's theme and configuration.
 */
package app.resource2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public final class DrawableResolver implements ContextResolver<Drawable> {

    @DrawableRes
    public final int drawableRes;

    public DrawableResolver(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public final Drawable resolve(Context context) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
