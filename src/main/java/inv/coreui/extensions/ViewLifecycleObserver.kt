/*
 * Reports each fragment view lifecycle to delegates, with creation as onViewCreated and
 * destruction as onStop.
 */
package inv.coreui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import inv.coreui.fragment.FragmentDelegate

class ViewLifecycleObserver(
    private val fragment: Fragment,
    private val delegates: List<FragmentDelegate<*>>,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // requireView succeeds because the view lifecycle is created only once the view exists.
        delegates.forEach { it.onViewCreated(fragment.requireView()) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        delegates.forEach { it.onStop() }
        // Self-removal lets the same instance be re-added to the next view's lifecycle.
        owner.lifecycle.removeObserver(this)
    }
}
