/*
 * Adds to the mediator callbacks a state flow and a suspending initialize that produces an
 * InitializeAction.
 */
package app.paging;

import androidx.paging.RemoteMediator$InitializeAction;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface RemoteMediatorController<Key, Value>
        extends RemoteMediatorCallbacks<Key, Value>
{

    MutableStateFlow getState();

    Object initialize(
            Continuation<? super RemoteMediator$InitializeAction> $completion
    );

}
