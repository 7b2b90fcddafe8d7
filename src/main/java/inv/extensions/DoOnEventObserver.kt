package inv.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.p

class DoOnEventObserver(
    private val event: Lifecycle.Event,
    private val lifecycle: Lifecycle,
    private val callback: () -> Unit
) : p {
    override fun j(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Runs on every matching event, not just the first. Evaluated before the ON_DESTROY check.
        if (this.event == event) callback()
        if (event == Lifecycle.Event.ON_DESTROY) lifecycle.c(this)
    }
}
