/*
 * Compose modifier node that answers rotary scroll events through two replaceable public
 * functions. The constructor's function goes into onRotaryEventHandler, which onRotaryPreEvent
 * calls. onRotaryEvent calls onRotaryPreEventHandler, which starts as null.
 */
package app.ui.rotary;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class RotaryEventNode extends Modifier.Node implements RotaryHandler {
    public Function1<? super RotaryScrollEvent, Boolean> onRotaryEventHandler;
    public Function1<? super RotaryScrollEvent, Boolean> onRotaryPreEventHandler;

    public RotaryEventNode(Function1 onRotaryPre) {
        this.onRotaryEventHandler = onRotaryPre;
        this.onRotaryPreEventHandler = null;
    }

    @Override // app.ui.rotary.RotaryHandler
    public final boolean onRotaryPreEvent(RotaryScrollEvent rotaryEvent) {
        Function1<? super RotaryScrollEvent, Boolean> function1 = this.onRotaryEventHandler;
        // When no function is set, the method returns false.
        if (function1 != null) {
            // A null Boolean returned by the function would throw NullPointerException when
            // unboxed.
            return function1.invoke(rotaryEvent).booleanValue();
        }
        return false;
    }

    @Override // app.ui.rotary.RotaryHandler
    public final boolean onRotaryEvent(RotaryScrollEvent rotaryEvent) {
        Function1<? super RotaryScrollEvent, Boolean> function1 = this.onRotaryPreEventHandler;
        if (function1 != null) {
            return function1.invoke(rotaryEvent).booleanValue();
        }
        return false;
    }
}
