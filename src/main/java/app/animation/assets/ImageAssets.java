/*
 * Holds the image folder and image-asset map for a drawable, and keeps the map and a Context only
 * when its callback is a View.
 */
package app.animation.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.animation.model.ImageAsset;

import java.util.HashMap;
import java.util.Map;

import app.graphics2.UniqueLogger;

public final class ImageAssets {
    public static final Object lock = new Object();

    public final Context context;
    public final Map<String, ImageAsset> imageAssets;
    public final String imageFolder;

    public ImageAssets(Drawable.Callback callback, String imageFolder, Map<String, ImageAsset> imageAssets) {

        // A null or empty folder is stored unchanged; otherwise a slash is appended if missing, so
        // "images" becomes "images/" while "images/" stays as is.
        if (!TextUtils.isEmpty(imageFolder)) {
            char lastChar = imageFolder.charAt(imageFolder.length() - 1);
            if (lastChar != '/') {
                imageFolder += '/';
            }
        }

        this.imageFolder = imageFolder;

        // Without a View, the given map is dropped in favour of a new empty one and context stays
        // null, so lookups find nothing.
        if (!(callback instanceof View)) {
            UniqueLogger.recordOnce(
                    "LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap<>();
            context = null;
            return;
        }

        context = ((View) callback).getContext();
        this.imageAssets = imageAssets;
    }
}
