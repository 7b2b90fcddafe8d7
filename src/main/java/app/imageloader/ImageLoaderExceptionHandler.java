/*
 * A coroutine exception handler registered under the given context key and holding a Coil
 * RealImageLoader. Every uncaught exception passed to it is dropped without logging or rethrowing.
 */
package app.imageloader;

import coil.RealImageLoader;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ImageLoaderExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final RealImageLoader loader;

    public ImageLoaderExceptionHandler(CoroutineExceptionHandler.Key key, RealImageLoader loader) {
        super(key);
        this.loader = loader;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // Uncaught exceptions are ignored.
    }
}
