package app.ui.relocation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.geometry2.d_2;

/**
 * Scrolls until the given rectangle is visible; it suspends, with the continuation passed last.
 */
public interface RectScroller {

    //suspend
    Object scrollToRect(
            d_2 rect,
            Continuation<? super Unit> cont
    );
}
