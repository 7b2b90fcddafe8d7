/*
 * Collects the view model's ratingState into a ConsensusForecastCollector bound to the same
 * fragment.
 */
package inv.feature.instrument.overview.presentation

internal class ConsensusForecastObserver(
    private val fragment: InstrumentDetailOverviewFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel
            .ratingState
            .collect(ConsensusForecastCollector(fragment))
    }
}
