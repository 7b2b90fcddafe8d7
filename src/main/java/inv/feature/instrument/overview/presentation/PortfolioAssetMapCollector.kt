/*
 * Maps each list of position summaries to one PortfolioAssetData, using the view model's mapper
 * for the items and forwarding the result to the wrapped collector.
 */
package inv.feature.instrument.overview.presentation

import app.instrument.ui.PortfolioAssetData
import app.portfolio.model.PositionSummary
import kotlinx.coroutines.flow.FlowCollector
import overview.ui.OverviewViewModel
import java.math.BigDecimal

internal class PortfolioAssetMapCollector(
    private val collector: FlowCollector<PortfolioAssetData>,
    private val viewModel: OverviewViewModel
) : FlowCollector<List<PositionSummary>> {

    public override suspend fun emit(value: List<PositionSummary>) {
        val realItems = value
        val items = viewModel.mapper.map(realItems)
        // More than one summary is read as multiple accounts.
        val multipleAccounts =
            realItems.size > 1
        // Sum starts at zero, so an empty list gives count 0 and multipleAccounts false; counts 2
        // and 3.5 give 5.5.
        var originalCount: BigDecimal = BigDecimal.ZERO

        realItems.forEach { realItem ->
            originalCount = originalCount.add(realItem.count)
        }
        val result = PortfolioAssetData(items, multipleAccounts, originalCount)
        collector.emit(result)
    }
}
