/*
 * Returns the same wrapped fragment on every call; DetailViewModelLazy calls it to get its view
 * model store.
 */
package inv.feature.instrument.overview.presentation

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
