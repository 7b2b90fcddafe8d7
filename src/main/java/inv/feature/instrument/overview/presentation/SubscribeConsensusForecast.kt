/*
 * Collects consensus forecasts for the screen's ISIN only while the lifecycle is at least RESUMED,
 * restarting on each resume, and passes every result to the rating collector.
 */
package inv.feature.instrument.overview.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

suspend fun InstrumentDetailOverviewViewModel.subscribeConsensusForecast(lifecycle: Lifecycle) {
    consensusForecastSource.observeConsensusForecast(screen.instrumentIsin).flowWithLifecycle(
        lifecycle = lifecycle,
        minActiveState = Lifecycle.State.RESUMED
    ).collect(ConsensusForecastRatingCollector(this))
}
