/*
 * Callbacks that set a load state per load type and register mediator listeners.
 */
package app.paging;

import androidx.paging.LoadType;

public interface RemoteMediatorCallbacks<Key, Value> {

    void setLoadState(
            LoadType type,
            RemoteMediatorListener<Key, Value> listener
    );

    void addCallback(RemoteMediatorListener<Key, Value> listener);

}
