/*
 * Declares a rectangle adjustment step and a suspending scroll that receives the container bounds
 * lazily through a provider.
 */
package app.ui.relocation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import app.geometry2.Rect2;

public interface BringIntoViewSpec {

    Rect2 adjustRect(Rect2 rect2);

   Object scrollIntoView(Function0<Rect2> container, Continuation<? super Unit> parameter);
}
