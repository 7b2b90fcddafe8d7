package app.ui.relocation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import compose.modifier.h_2;

import app.geometry2.d_2;

/**
 * Brings the bounds returned by the given provider, relative to the given coordinates, into view.
 */
public interface RectRequester {

    /**
     * This is the Java form of a suspend function, so the continuation is where the caller resumes
     * once the request is made.
     */
    Object bringIntoView(h_2 contextRunner, Function0<d_2> rect2, Continuation<? super Unit> continuation);
}
