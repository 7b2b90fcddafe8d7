/*
 * Declares one suspending call, written with an explicit Continuation parameter, that takes a
 * rectangle.
 */
package app.ui.relocation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.geometry2.Rect2;

public interface RectScroller {

    //suspend
    Object scrollToRect(
            Rect2 rect,
            Continuation<? super Unit> cont
    );
}
