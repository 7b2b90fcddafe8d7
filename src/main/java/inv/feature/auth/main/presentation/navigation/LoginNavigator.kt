/*
 * Passes auth navigation events to a single flow, with RetryRequested given to the bus as its
 * starting event. sendEvent posts to the bus, and each resume of a lifecycle handed to
 * observeEvents posts RetryRequested again. observeEvents registers the navigator on that
 * lifecycle before returning the bus's updates.
 */
package inv.feature.auth.main.presentation.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import inv.util.flow.ConflatedEventBus
import kotlinx.coroutines.flow.Flow

class LoginNavigator : DefaultLifecycleObserver {
    private val events = ConflatedEventBus<AuthNavigationEvent>(AuthNavigationEvent.RetryRequested.INSTANCE)

    fun observeEvents(lifecycle: Lifecycle): Flow<AuthNavigationEvent> {
        // Each call adds this navigator as an observer of lifecycle.
        lifecycle.addObserver(this)
        return events.updates
    }

    fun sendEvent(event: AuthNavigationEvent) {
        events.post(event)
    }

    override fun onResume(owner: LifecycleOwner) {
        events.post(AuthNavigationEvent.RetryRequested.INSTANCE)
    }
}
