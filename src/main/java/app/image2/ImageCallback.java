/*
 * Callback for the three stages of loading one bitmap: preparing, loaded and failed.
 */
package app.image2;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onPrepareLoad();
    void onBitmapLoaded(Bitmap bitmap);
    void onBitmapFailed();
}
