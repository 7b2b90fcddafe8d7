package inv.feature.melmero.impl.presentation.sections.instrument

import app.cells.Cell
import inv.feature.tradeoperations.impl.domain.models.TradeMarketData
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel
import inv.requkler.cell.CellContainer
import kotlinx.coroutines.flow.StateFlow

/** The chosen instrument's market data, as the order form receives it. */
internal val OrderViewModel.marketDataFlow: StateFlow<TradeMarketData?>
    get() = marketDataStream

/** Shows [item] as the section's only cell (see [CellContainer.updateCell]). */
internal fun CellContainer.insert(item: Cell, animate: Boolean) = updateCell(item, animate)
