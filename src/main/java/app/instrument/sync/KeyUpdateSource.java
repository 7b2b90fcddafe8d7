/*
 * Supplies position state as a Kotlin Flow that collectors subscribe to.
 */
package app.instrument.sync;

import kotlinx.coroutines.flow.Flow;

import positions.PositionState;

public interface KeyUpdateSource {
    public abstract Flow<PositionState> positions();

}
