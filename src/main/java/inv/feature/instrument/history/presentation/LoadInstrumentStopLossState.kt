/*
 * Loads one instrument's stop-loss state and publishes it to the view model's state as a list of
 * at most one item.
 */
package inv.feature.instrument.history.presentation

import app.result2.LoadResult
import app.stoploss.InstrumentStopLossState
import instrument.actions.InstrumentActionsStateHolder as InstrumentDetailHistoryViewModel

internal class LoadInstrumentStopLossState(
    private val viewModel: InstrumentDetailHistoryViewModel,
    private val instrumentId: String,
) {

    suspend operator fun invoke() {
        val data = viewModel.useCase.loadStopLossData(instrumentId)
        val state: List<InstrumentStopLossState> =
            if (data.isStopLossAvailable) listOf(data) else emptyList()
        viewModel.mutableState.value = LoadResult(state)
    }

}
