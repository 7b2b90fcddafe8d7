/*
 * Adapts a LiveData to a Flow through an observer that stays registered for as long as the flow is
 * collected.
 */
package inv.feature.melmero.impl.presentation.util

import androidx.lifecycle.LiveData
import channelcallback.ChannelCallback
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun LiveData<Any?>.asFlow(): Flow<Any?> = channelFlow {
    val callback = ChannelCallback(this)
    observeForever(callback)
    // Removing the observer when the channel closes keeps it from outliving the collector.
    awaitClose { removeObserver(callback) }
}
