/*
 * Publishes Event2 values to every current collector of one shared flow.
 */
package app.events8

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventBus() : EventEmitter {
    /**
     * No replay, so events sent with no collector are lost; beyond 16 buffered events the oldest
     * are dropped, so emit never suspends.
     */
    override val events = MutableSharedFlow<Event2>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override suspend fun emit(event: Event2) {
        events.emit(event)
    }
    override fun tryEmit(event: Event2) = events.tryEmit(event)
}
