package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.FragmentDelegate

/** Supplies the fragment that owns the view model store of ProfileApplicationDelegate */
class ApplicationViewModelOwnerProvider(
    private val delegate: FragmentDelegate<*>,
) : () -> Any? {
    /**
     * Reads the delegate's fragment on each call rather than holding it.
     */
    override fun invoke(): Any? = delegate.fragment
}
