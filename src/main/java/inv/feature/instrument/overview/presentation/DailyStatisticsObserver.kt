/*
 * Collects the view model's bannerState into a DailyStatisticsCollector bound to the same
 * fragment.
 */
package inv.feature.instrument.overview.presentation

internal class DailyStatisticsObserver(
    private val fragment: InstrumentDetailOverviewFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel
            .bannerState
            .collect(DailyStatisticsCollector(fragment))
    }
}
