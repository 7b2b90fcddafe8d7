/*
 * Collects the action button state only while the view is at least STARTED, restarting collection
 * each time it returns there.
 */
package inv.feature.instrument.main.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun InstrumentDetailMainFragment.observeActionButtonsVisibility() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectActionButtonsState()
    }
}

private suspend fun InstrumentDetailMainFragment.collectActionButtonsState() {
    viewModel.mainType.collect(ActionButtonsCollector(this@collectActionButtonsState))
}
