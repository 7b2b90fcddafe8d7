/*
 * Shows or hides the action buttons from the availability flow, collecting only while the view is
 * at least STARTED.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun InstrumentDetailOverviewFragment.actionButtonsStateCollector() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.actionAvailableFlow.collectLatest {
            binding.actionButtons.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
