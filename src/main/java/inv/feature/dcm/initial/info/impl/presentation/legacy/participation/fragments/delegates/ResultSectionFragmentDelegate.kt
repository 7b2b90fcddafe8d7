/*
 * Connects the participation fragment's result section to its view model. The view model is
 * resolved on first use, and once the view exists its result states are fed into a ResultCollector
 * that rebuilds the section.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.delegates

import android.view.View
import org.koin.androidx.viewmodel.resolveViewModel
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.IboParticipationFragment
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.viewmodels.IboParticipationViewModel
import kotlinx.coroutines.launch

internal class ResultSectionFragmentDelegate(fragment: IboParticipationFragment) :
    FragmentDelegate<IboParticipationFragment>(fragment) {

    /**
     * A lazy without synchronization. It is resolved on first access against the fragment's
     * ViewModelStore and default creation extras, so its lifetime follows that store.
     */
    val viewModel =
        lazy(LazyThreadSafetyMode.NONE) {
            resolveViewModel(
                IboParticipationViewModel::class,
                fragment.viewModelStore,
                null, fragment.defaultViewModelCreationExtras,
                null,
                scope,
                null,
            )
        }

    override fun onViewCreated(view: View) {
        // Collection runs in the view lifecycle scope, so it ends with the view, and each new view
        // starts a fresh collector.
        viewLifecycleScope(fragment).launch {
            viewModel.value.resultFieldsStates.collect(ResultCollector(this@ResultSectionFragmentDelegate))
        }
    }
}
