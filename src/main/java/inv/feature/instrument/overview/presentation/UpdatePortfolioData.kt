/*
 * Loads one instrument's position summaries and maps them to PortfolioAssetData. Each outcome
 * reaches the view model state as a Result, and the call suspends until the loader's flow ends.
 */
package inv.feature.instrument.overview.presentation

import app.instrument.InstrumentId
import inv.util.flow.dematerialize
import inv.util.flow.materialize
import overview.ui.OverviewViewModel

internal suspend fun updatePortfolioData(
    viewModel: OverviewViewModel,
    instrumentId: String,
    instrumentType: String
) {
    PortfolioAssetFlow(
        viewModel.loader
            .loadItems(InstrumentId(instrumentId, instrumentType))
            .dematerialize(),
        viewModel
    )
        .materialize()
        .collect(PortfolioDataCollector(viewModel))
}
