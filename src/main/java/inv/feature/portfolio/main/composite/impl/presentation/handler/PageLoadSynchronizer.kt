/*
 * Keeps a loaded flag per item: resetItem stores false and broadcasts it, and observeItem seeds
 * each subscriber with the stored flag, then follows broadcasts for that item only.
 */
package inv.feature.portfolio.main.composite.impl.presentation.handler

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import logging.Logger2

class PageLoadTracker {

    /**
     * Shared by all items; with DROP_OLDEST, tryEmit never fails, and the one replayed pair may be
     * another item's.
     */
    internal val updates = MutableSharedFlow<Pair<String, Boolean>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    internal val loadStates = ConcurrentHashMap<String, Boolean>()

    fun resetItem(itemId: String) {
        Logger2.root.debug("onDataWiped($itemId)")
        loadStates[itemId] = false
        updates.tryEmit(itemId to false)
    }

    fun observeItem(itemId: String): Flow<Boolean> {
        return KeyFilterFlow(
            // Each new subscriber first receives the item's current load state
            upstream = updates.onSubscription {
                // Items with no stored state count as not loaded.
                val isLoaded = loadStates[itemId] ?: false
                emit(itemId to isLoaded)
            },
            itemKey = itemId
        ).let { SecondValueFlow(it) }
    }
}
