package app.ui.relocation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import app.geometry2.d_2;

public interface BringIntoViewSpec {

    /**
     * Returns the rectangle to use in place of the given one.
     */
    d_2 adjustRect(d_2 rect2);

   /**
    * Suspends while the container's bounds are scrolled into view.
    */
   Object scrollIntoView(Function0<d_2> container, Continuation<? super Unit> parameter);
}
