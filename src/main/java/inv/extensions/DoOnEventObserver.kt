/*
 * An observer runs a callback each time the chosen lifecycle event arrives, and unregisters itself
 * from the lifecycle on ON_DESTROY.
 */
package inv.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver

class DoOnEventObserver(
    private val event: Lifecycle.Event,
    private val lifecycle: Lifecycle,
    private val callback: () -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (this.event == event) callback()
        // The removal check comes after the callback check, so a callback registered for
        // ON_DESTROY still fires once before removal.
        if (event == Lifecycle.Event.ON_DESTROY) lifecycle.removeObserver(this)
    }
}

/** Runs [callback] on each [event] of this lifecycle until it is destroyed. */
fun Lifecycle.doOnEvent(event: Lifecycle.Event, callback: () -> Unit) {
    addObserver(DoOnEventObserver(event, this, callback))
}
