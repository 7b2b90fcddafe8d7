/*
 * Forwards each consensus-forecast result into the view model's rating flow: a success is assigned
 * directly as a loaded value, while a failure is wrapped and handed to the shared state helper.
 */
package inv.feature.instrument.overview.presentation

import app.result2.LoadResult
import helpers.StateUpdates as MiscHelpers
import forecast.ConsensusForecast
import kotlinx.coroutines.flow.FlowCollector

class ConsensusForecastRatingCollector(
    private val viewModel: InstrumentDetailOverviewViewModel,
) : FlowCollector<Result<ConsensusForecast>> {

    override suspend fun emit(value: Result<ConsensusForecast>) {
        value.onSuccess { viewModel.ratingFlow.value = LoadResult(it) }
        value.onFailure { error ->
            MiscHelpers.emitState(LoadResult.Failure(error), viewModel.ratingFlow)
        }
    }
}
