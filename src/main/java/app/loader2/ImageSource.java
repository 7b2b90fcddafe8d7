/*
 * Declares an image source that reports its size for a uri, returns previews for a page and rect,
 * and can be released.
 */
package app.loader2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageSource {

    Point getSize(final Context context, final Uri uri) throws Exception;

    Bitmap getPreview(int pageIndex, Rect rect);

    boolean isReady();

    void release();
}
