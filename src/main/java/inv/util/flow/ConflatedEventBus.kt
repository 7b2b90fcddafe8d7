/*
 * Passes posted events through a StateFlow and skips nulls, so a slow collector sees only the
 * latest event.
 */
package inv.util.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ConflatedEventBus<T>(initialValue: T?) {
    private val state: MutableStateFlow<Pair<Int, T?>> =
        MutableStateFlow(Integer.MIN_VALUE to initialValue)

    val updates: Flow<T> = object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            state.collect { (_, event) ->
                if (event != null) {
                    collector.emit(event)
                }
            }
        }
    }

    constructor() : this(null)

    fun post(event: T) {
        // The rising counter makes each pair distinct, so posting an equal event again still emits
        // instead of being conflated away.
        val count = state.value.first + 1
        state.value = count to event
    }
}
