/*
 * Stores touch callbacks in a HashSet, so adding an equal function twice keeps one entry and
 * removal matches by equals and hashCode.
 */
package app.clicks2;

import android.view.MotionEvent;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TouchListenerSet implements TouchListenerRegistry {
    public final HashSet<Function1<MotionEvent, Unit>> listeners = new HashSet<>();

    @Override
    public final void removeTouchListener(Function1<? super MotionEvent, Unit> listener) {
        listeners.remove(listener);
    }

    @Override
    public final void addTouchListener(Function1<? super MotionEvent, Unit> listener) {
        // The unchecked cast only changes the static type; erasure means nothing is checked at
        // runtime.
        listeners.add((Function1<MotionEvent, Unit>) listener);
    }
}
