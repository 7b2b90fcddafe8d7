/*
 * Observer contract that runs a block under observation and adds or removes recorded reads of
 * GetSelectionQuery objects and writes of StateCallbacks.
 */
package snapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface StateObserver {
    void observe(Function0<Unit> block);

    void recordRead(GetSelectionQuery scopedObject2);

    void recordWrite(StateCallbacks callbacks2);

    void removeRead(GetSelectionQuery scopedObject2);

    void removeWrite(StateCallbacks callbacks2);
}
