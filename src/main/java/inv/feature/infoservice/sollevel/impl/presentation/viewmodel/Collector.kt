/*
 * Routes each polled Result to the callbacks, and a failure also stops the polling.
 */
package inv.feature.infoservice.sollevel.impl.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.selection.SelectionMarketData

internal class Collector(
    private val onSuccess: (SelectionMarketData) -> Unit,
    private val viewModel: BaseSolleVelViewModel,
    private val onError: (Throwable) -> Unit,
) : FlowCollector<Result<SelectionMarketData>> {
    override suspend fun emit(value: Result<SelectionMarketData>) {
        value.onSuccess {
            onSuccess(it)
        }

        value.onFailure {
            // Cancellation is cooperative, so onError still runs here. The loop ends at its next
            // suspension.
            viewModel.cancelMarketDataUpdates()
            onError(it)
        }
    }
}
