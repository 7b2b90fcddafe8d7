/*
 * Returns the delegate's current fragment each time it is invoked.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.FragmentDelegate

internal class FragmentProvider(private val delegate: FragmentDelegate<*>) :
    Function0<Any?> {
    override fun invoke() = delegate.fragment
}
