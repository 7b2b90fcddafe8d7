package overviewchart

import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment

/**
 * Reports each sideways scroll of the overview chart to the overview's view model.
 */
class ChartScrollListener(private val fragment: InstrumentDetailOverviewFragment) {

    fun onScrolled(distance: Float) {
        fragment.viewModel.chartScrollEvents.tryEmit(distance)
    }
}
