/*
 * Lets code subscribe and unsubscribe callbacks that receive MotionEvents; removal needs an equal
 * function object.
 */
package app.clicks2;

import android.view.MotionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TouchListenerRegistry {
    void addTouchListener(Function1<? super MotionEvent, Unit> function1);

    void removeTouchListener(Function1<? super MotionEvent, Unit> function1);
}
