/*
 * Turns a flow of position-summary lists into a flow of PortfolioAssetData, giving each collection
 * a new PortfolioAssetMapCollector that emits one result per upstream list.
 */
package inv.feature.instrument.overview.presentation

import app.instrument.ui.PortfolioAssetData
import app.portfolio.model.PositionSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import overview.ui.OverviewViewModel

internal class PortfolioAssetFlow(
    private val upstream: Flow<List<PositionSummary>>,
    private val viewModel: OverviewViewModel
) : Flow<PortfolioAssetData> {

    override suspend fun collect(collector: FlowCollector<PortfolioAssetData>) {
        upstream.collect(PortfolioAssetMapCollector(collector, viewModel))
    }
}
