/*
 * Supplies a raw-typed MutableSharedFlow through one getter for implementers to provide.
 */
package app.events8;

import kotlinx.coroutines.flow.MutableSharedFlow;

public interface SharedFlowHolder {
    MutableSharedFlow getEvents();
}
