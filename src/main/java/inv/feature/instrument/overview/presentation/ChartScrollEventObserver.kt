/*
 * Sends chart scroll events to a ChartScrollEventCollector while the fragment's view is at least
 * started, and restarts collection each time it starts again.
 */
package inv.feature.instrument.overview.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeChartScrollEvent(fragment: InstrumentDetailOverviewFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.chartScrollEvents.collect(ChartScrollEventCollector(fragment))
    }
}
