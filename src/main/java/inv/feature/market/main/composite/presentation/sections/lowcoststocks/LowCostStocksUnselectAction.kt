/*
 * Callable passed to each LowCostStockCell that, when invoked, tells the delegate's view model to
 * unselect the LOW_COST_STOCKS type.
 */
package inv.feature.market.main.composite.presentation.sections.lowcoststocks

import inv.feature.techcollection.api.domain.model.TechCollectionType

internal class LowCostStocksUnselectAction(
    private val delegate: LowCostStocksFragmentDelegate
) : () -> Unit {

    override fun invoke() {
        delegate.viewModel.unselectType(TechCollectionType.LOW_COST_STOCKS)
    }
}
