/*
 * Exposes a Lifecycle that follows the process lifecycle but is held at or below ON_STOP while no
 * session is active. Process events become a Flow, which is combined with the session-active flow.
 * Each combined pair is fed to the registry on the main thread.
 */
package inv.feature.auth.compat.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.auth3.SessionController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import app.lifecycle4.LifecycleBridge
import app.lifecycle4.ProducerLifecycleObserver

class SessionAwareProcessLifecycleOwnerImpl(
    sessionController: SessionController,
) : LifecycleBridge {

    /**
     * Main.immediate keeps registry calls on the main thread, which LifecycleRegistry requires,
     * and skips a redispatch when the caller is already there.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        // combine emits once both flows have a value, then again on any change. For example, if
        // the session turns inactive while the process is resumed, ON_RESUME is re-sent and
        // coerced to ON_STOP.
        combine(
            sessionController.observeActive(),
            observe(ProcessLifecycleOwner.get()),
            transform = this::createEvent,
        ).launchIn(scope)
    }

    // Without an active session, every event before ON_STOP is raised to ON_STOP.
    private fun createEvent(isActive: Boolean, event: Lifecycle.Event): Unit = lifecycleRegistry.handleLifecycleEvent(
        if (isActive.not()) event.coerceAtLeast(Lifecycle.Event.ON_STOP) else event
    )

    private fun observe(owner: LifecycleOwner): Flow<Lifecycle.Event> = callbackFlow {
        // The observer gets this producer scope, which is where events enter the flow.
        val observer = ProducerLifecycleObserver(this)
        owner.lifecycle.addObserver(observer)
        // Keeps the flow open until collection stops, then detaches the observer from the process
        // lifecycle.
        awaitClose { owner.lifecycle.removeObserver(observer) }
    }

}
