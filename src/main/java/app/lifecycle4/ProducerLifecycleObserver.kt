/*
 * Forwards each lifecycle event to a coroutine producer's channel without suspending; an event
 * that a full or closed channel refuses is dropped.
 */
package app.lifecycle4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.ProducerScope

class ProducerLifecycleObserver(
    @JvmField val producer: ProducerScope<Lifecycle.Event>,
) : LifecycleEventObserver {

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        producer.trySend(event)
    }
}
