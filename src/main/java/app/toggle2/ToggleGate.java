/*
 * Reads and sets an on/off flag through suspend-style calls taking a Continuation.
 */
package app.toggle2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ToggleGate {

    Object isEnabled(Continuation<? super Boolean> continuation);

    Object setEnabled(boolean enabled, Continuation<? super Unit> continuation);

}
