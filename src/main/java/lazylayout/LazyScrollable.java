/*
 * Both Object-returning methods follow the Kotlin suspend convention: they take a Continuation and
 * return either a result or the suspension marker.
 */
package lazylayout;

import app.scroll.ScrollDirection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Scroll operations over a lazy list.
 */
public interface LazyScrollable {
    Object animateScrollBy(float delta, Continuation<? super Unit> continuation);

    ScrollDirection getScrollDirection();

    float getScrollOffset();

    boolean isAnimating();

    Object scrollToItem(int index, Continuation<? super Unit> continuation);
}
