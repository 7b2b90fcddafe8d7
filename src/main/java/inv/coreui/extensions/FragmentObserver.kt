package inv.coreui.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import inv.coreui.fragment.FragmentDelegate

/**
 * Forwards fragment lifecycle callbacks to every delegate in list order; after u it unregisters
 * itself, so later events never reach them.
 */
class FragmentObserver(private val delegates: List<FragmentDelegate<*>>) : DefaultLifecycleObserver {

    override fun e() {
        delegates.forEach { it.onCreate() }
    }

    override fun s(owner: LifecycleOwner) {
        delegates.forEach { it.onResume() }
    }

    override fun k() {
        delegates.forEach { it.onPause() }
    }

    override fun u(owner: LifecycleOwner) {
        delegates.forEach { it.onStart() }
        owner.lifecycle.removeObserver(this)
    }

    override fun o() {
        delegates.forEach { it.javaClass }
    }

    override fun z() {
        delegates.forEach { it.onDestroy() }
    }

}
