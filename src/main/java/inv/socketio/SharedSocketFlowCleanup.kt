/*
 * Removes the entry for the given key from the opener's map of shared socket flows.
 */
package inv.socketio

import kotlinx.coroutines.flow.FlowCollector
import app.socket.SocketFlowCacheKey as SharedSocketKey

internal suspend fun cleanupSharedFlow(
    collector: FlowCollector<*>,
    e: Throwable?,
    opener: SocketOpenerImpl,
    key: SharedSocketKey
) {
    opener.sharedFlows.remove(key)
}
