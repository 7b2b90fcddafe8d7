/*
 * Adapts the Picasso interface m_2 to an ImageCallback that is held only weakly, so a pending load
 * does not keep the callback alive. Each event looks the callback up again and is dropped if the
 * callback is gone.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.m_2;

import java.lang.ref.WeakReference;

import app.widget.infoprocess.IllustrationLoadCallback;

public final class WeakImageTarget implements m_2 {
    /**
     * Once nothing else holds the callback, the garbage collector may clear it, and later events
     * are ignored.
     */
    public final WeakReference<ImageCallback> callbackRef;

    public WeakImageTarget(final IllustrationLoadCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void a(final Bitmap bitmap) {
        final ImageCallback callback = callbackRef.get();

        // A null callback means it was already collected, so the bitmap is not delivered.
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }

    @Override
    public final void b(final Drawable errorDrawable) {
        // The error drawable is not used; only the failure is reported.
        final ImageCallback callback = callbackRef.get();

        if (callback != null) {
            callback.onBitmapFailed();
        }
    }
}
