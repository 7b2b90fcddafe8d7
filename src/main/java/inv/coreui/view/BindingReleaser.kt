/*
 * Clears the delegate's binding when the observed lifecycle is destroyed, then unregisters itself
 * so that it runs at most once for each registration.
 */
package inv.coreui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import app.clicks2.ViewBindingDelegate
import androidx.viewbinding.ViewBinding

class BindingReleaser<T : ViewBinding>(
    private val bindingRef: ViewBindingDelegate<T>,
    private val lifecycle: Lifecycle,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        bindingRef.binding = null
        lifecycle.removeObserver(this)
    }
}
