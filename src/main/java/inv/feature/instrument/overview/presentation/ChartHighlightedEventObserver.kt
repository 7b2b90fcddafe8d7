/*
 * Passes each non-null chart highlight from the view model to a ChartHighlightCollector, and
 * collects only while the fragment's view is at least started.
 */
package inv.feature.instrument.overview.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun observeChartHighlightedEvent(fragment: InstrumentDetailOverviewFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.chartHighlight.filterNotNull().collect(ChartHighlightCollector(fragment))
    }
}
