/*
 * Obtains an AssetManager from the Context of a drawable callback that is a View; for any other
 * callback, including null, it logs a one-time message and leaves assets null. The font extension,
 * loader and both maps are created at construction and, being final, are never replaced.
 */
package app.animation.assets;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import app.graphics2.UniqueLogger;

import app.animation.support.DealFormatter;

public final class FontAssets {
    public final String fontExtension = ".ttf";
    public final AssetManager assets;
    public final DealFormatter fontLoader = new DealFormatter();
    public final HashMap fontMap = new HashMap<>();
    public final HashMap fontCache = new HashMap<>();

    public FontAssets(Drawable.Callback callback) {
        Context context = null;
        if (callback instanceof View) {
            context = ((View) callback).getContext();
        } else {
            UniqueLogger.recordOnce("LottieDrawable must be inside of a view for images to work.");
        }

        if (context != null) {
            assets = context.getAssets();
        } else {
            assets = null;
        }
    }
}
