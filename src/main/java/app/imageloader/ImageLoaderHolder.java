/*
 * Keeps one process-wide Coil ImageLoader, created lazily on first request using double-checked
 * locking on a shared lock object.
 */
package app.imageloader;

import android.content.Context;

import coil.ImageLoader;

import kotlin.jvm.JvmStatic;

public final class ImageLoaderHolder {

    public static final ImageLoaderHolder lock = new ImageLoaderHolder();

    public static ImageLoader cachedLoader = null;

    @JvmStatic
    public static ImageLoader getImageLoader(Context context) {
        ImageLoader cached = cachedLoader;
        if (cached != null) return cached;
        synchronized (lock) {
            cached = cachedLoader;
            // The value is checked again under the lock, so two threads that race past the first
            // check build only one loader.
            if (cached == null) {
                Context appContext = context.getApplicationContext();

                // An Application that implements ImageLoaderFactory supplies the loader. Otherwise
                // a default loader is built from the passed context.
                ImageLoaderFactory factory =
                        (appContext instanceof ImageLoaderFactory)
                                ? (ImageLoaderFactory) appContext
                                : null;

                if (factory != null) {
                    cached = factory.newImageLoader();
                } else {
                    cached = new ImageLoader.Builder(context).build();
                }

                cachedLoader = cached;
            }
        }

        return cached;
    }
}
