/*
 * Connects the participation fragment's RESULT section to its view model. Once the view exists, it
 * collects the view model's result flow with ResultCollector while the view lifecycle is at least
 * STARTED. The view model is created lazily on first access, inside the launched coroutine.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.IboParticipationFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.viewmodels.IboParticipationViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.resolveViewModel

internal class ResultSectionFragmentDelegate(
    fragment: IboParticipationFragment
) : FragmentDelegate<IboParticipationFragment>(fragment) {

    // The view model is resolved from the fragment's store within this delegate's scope
    private val viewModel: IboParticipationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Passes the delegate's Koin scope with the fragment's store and default creation extras;
        // the nulls leave the other optional arguments unset.
        resolveViewModel(
            IboParticipationViewModel::class,
            this.fragment.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    override fun onViewCreated(view: View) {
        // Uses the view lifecycle rather than the fragment's own, so collection ends when the view
        // is destroyed and a recreated view starts a new collector.
        val lifecycleOwner = fragment.viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Below STARTED the upstream collection is cancelled, and it restarts on return, so
            // the section is not updated while the view is stopped.
            viewModel.resultStateFlow.flowWithLifecycle(
                lifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collect(ResultCollector(this@ResultSectionFragmentDelegate))
        }
    }

}
