/*
 * Waits until a view has a usable size. On each pre-draw pass it asks the ViewSizeResolver for a
 * size, and the first time one is available it resumes the waiting coroutine continuation with
 * that size.
 */
package app.coil.size;

import android.view.View;
import android.view.ViewTreeObserver;
import coil.size.Size;
import coil.size.ViewSizeResolver;
import kotlin.Result;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ViewPreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {

    public final ViewSizeResolver<View> viewSizeResolver;
    public final ViewTreeObserver viewTreeObserver;
    public final CancellableContinuation<Size> continuation;
    /**
     * Keeps the continuation from being resumed twice if pre-draw fires again after a size was
     * found.
     */
    public boolean resumed;

    public ViewPreDrawSizeListener(ViewSizeResolver<View> sizeResolver, ViewTreeObserver viewTreeObserver, CancellableContinuationImpl<Size> continuation) {
        this.viewSizeResolver = sizeResolver;
        this.viewTreeObserver = viewTreeObserver;
        this.continuation = continuation;
    }

    @Override
    public boolean onPreDraw() {
        Size size = ViewSizeResolver.f(this.viewSizeResolver);
        if (size != null) {
            ViewSizeResolver.c(this.viewSizeResolver, this.viewTreeObserver, this);
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(Result.constructor_impl(size));
            }
        }
        // Always true, so this listener never cancels the current draw pass.
        return true;
    }
}
