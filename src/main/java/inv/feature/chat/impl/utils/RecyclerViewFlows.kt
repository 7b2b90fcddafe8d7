/*
 * Exposes scrolling as a cold flow of first visible item positions, one per scroll callback.
 */
package inv.feature.chat.impl.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun RecyclerView.firstVisibleItems(): Flow<Int> {
    return callbackFlow {
        // The layout manager must be a LinearLayoutManager; anything else, or none, makes the cast
        // throw when collection starts.
        val callback = ScrollListener(
            scope = this,
            manager = layoutManager as LinearLayoutManager,
        )
        addOnScrollListener(callback)
        // Keeps the flow open until the collector cancels, then removes the listener.
        awaitClose { removeOnScrollListener(callback) }
    }
}
