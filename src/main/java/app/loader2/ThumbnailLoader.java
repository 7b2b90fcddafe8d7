package app.loader2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Loads a bitmap for the given uri
 */
public interface ThumbnailLoader {
    /**
     * Declared to throw any Exception, so callers must handle every failure.
     */
    Bitmap load(final Context context, final Uri uri) throws Exception;
}
