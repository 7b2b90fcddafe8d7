/*
 * Relays the host fragment's own lifecycle events to FragmentDelegate instances. attachDelegates
 * pairs it with ViewLifecycleObserver, which handles view events.
 */
package inv.coreui.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import inv.coreui.fragment.FragmentDelegate

/**
 * Forwards fragment lifecycle callbacks to every delegate in list order; at onDestroy it
 * unregisters itself.
 */
class FragmentObserver(private val delegates: List<FragmentDelegate<*>>) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        delegates.forEach { it.onCreate() }
    }

    override fun onResume(owner: LifecycleOwner) {
        delegates.forEach { it.onResume() }
    }

    override fun onPause(owner: LifecycleOwner) {
        delegates.forEach { it.onPause() }
    }

    override fun onStart(owner: LifecycleOwner) {
        delegates.forEach { it.onStart() }
    }

    override fun onStop(owner: LifecycleOwner) {
        delegates.forEach { it.onStop() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        delegates.forEach { it.onDestroy() }
        // Removal releases the delegate list from the lifecycle. No further events arrive after
        // destroy.
        owner.lifecycle.removeObserver(this)
    }

}
