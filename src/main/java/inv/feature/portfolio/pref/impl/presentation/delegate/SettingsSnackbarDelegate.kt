/*
 * Shows settings error results as snackbars once the host fragment's view exists. The view model
 * and config source are resolved lazily from this delegate's Koin scope on first use.
 * onViewCreated starts collecting the view model's errorFlow in the fragment's viewLifecycleScope.
 * Each emitted result goes to a SnackbarResultCollector, which reads bpiConfigSource back from
 * this delegate.
 */
package inv.feature.portfolio.pref.impl.presentation.delegate

import android.view.View
import config.BpiConfigSource
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.pref.impl.presentation.SettingsFragment
import inv.feature.portfolio.pref.impl.presentation.SettingsViewModel2 as SettingsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class SettingsSnackbarDelegate(fragment: SettingsFragment) : FragmentDelegate<SettingsFragment>(fragment) {
    // The view model is owned by the host fragment and resolved in this delegate's Koin scope
    private val vm: SettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            SettingsViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            scope = scope
        )
    }

    /**
     * Internal so SnackbarResultCollector can read the snackbar duration.
     */
    internal val bpiConfigSource: BpiConfigSource by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<BpiConfigSource>()
    }

    override fun onViewCreated(view: View) {
        // A new collection is launched each time a view is created.
        fragment.viewLifecycleScope.launch {
            vm.errorFlow.collect(
                SnackbarResultCollector(this@SettingsSnackbarDelegate)
            )
        }
    }
}
