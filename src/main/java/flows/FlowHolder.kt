package flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Holds the latest section handed to a composite delegate: collectors of [flow] get it replayed,
 * then every later one. [value] and [current] throw until the first [emit].
 */
class FlowHolder<T>(extraBufferCapacity: Int = 0) {

    private val mutableFlow = MutableSharedFlow<T>(
        replay = 1,
        extraBufferCapacity = extraBufferCapacity,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val flow: SharedFlow<T> = mutableFlow

    val value: T
        get() = mutableFlow.replayCache.last()

    fun current(): T = value

    /** The latest value, as [value]. */
    val state: T
        get() = value

    /** Never suspends: with a full buffer the oldest waiting value is dropped. */
    fun emit(value: T) {
        mutableFlow.tryEmit(value)
    }

    /** Hands the holder a new section, as [emit] does. */
    fun bind(value: T) = emit(value)

    /** Hands the holder a new state of the section, as [emit] does. */
    fun update(value: T) = emit(value)
}
