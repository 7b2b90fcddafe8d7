package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;

import app.widget.infoprocess.IllustrationLoadCallback;

public final class WeakImageTarget implements Target {
    /**
     * Held weakly so a pending load does not keep the callback alive; results arriving after it is
     * collected are dropped.
     */
    public final WeakReference<ImageCallback> callbackRef;

    public WeakImageTarget(final IllustrationLoadCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap, final com.squareup.picasso.Picasso.LoadedFrom from) {
        final ImageCallback callback = callbackRef.get();

        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }

    /**
     * The error drawable is ignored; only the failure itself is passed on.
     */
    @Override
    public final void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
        final ImageCallback callback = callbackRef.get();

        if (callback != null) {
            callback.onBitmapFailed();
        }
    }

    /** The placeholder stage is passed on as well; the placeholder drawable itself is not. */
    @Override
    public final void onPrepareLoad(final Drawable placeHolderDrawable) {
        final ImageCallback callback = callbackRef.get();

        if (callback != null) {
            callback.onPrepareLoad();
        }
    }
}
