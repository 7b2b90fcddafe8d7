/*
 * A Density that also reports a view size packed into a long, and takes a suspending block over an
 * AwaitPointerEventScope with a continuation for its result.
 */
package pointer.input;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.unit.Density;

public interface PointerInputScope extends Density {
    long getViewSize();

    <R> Object awaitPointerEventScope(
            Function2<? super AwaitPointerEventScope, ? super Continuation<? super R>, ? extends Object> awaitPointerEventScope,
            Continuation<? super R> continuation
    );
}
