package inv.feature.melmero.impl.presentation.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Turns a view model's one-shot LiveData events into flows that a section delegate collects. */
object LiveDataFlowUtils {

    /**
     * Each value that [events] delivers while the flow is collected; the observer is added on
     * collection (on the main thread) and removed when the collection ends. A SingleLiveEvent
     * hands each value on once.
     */
    fun <T> flowSingleEvents(events: LiveData<T>): Flow<T> = callbackFlow {
        val observer = Observer<T> { value -> trySend(value) }
        events.observeForever(observer)
        awaitClose { events.removeObserver(observer) }
    }
}
