package inv.feature.market.main.composite.presentation.cell

import app.cells.BindableItem
import inv.feature.market.analytics.api.model.MarketTab

/**
 * The instrument kinds that the market's carousel cards and instrument list rows open, each with
 * the cell event it sends (the carousel's is handled by app.listeners.CellActionDispatcher, kind
 * 7), the market root page it opens and the tab it is logged as.
 */
enum class InvInstrumentsDir(val event: String, val pageId: String, val tab: MarketTab) {
    Stock("STOCKS_CLICK", "ALL_STOCK", MarketTab.STOCK),
    Bond("BONDS_CLICK", "ALL_BOND", MarketTab.BOND),
    Etf("FUNDS_CLICK", "ALL_FUND", MarketTab.FUNDS),
    Currency("CURRENCIES_CLICK", "ALL_CURRENCIES", MarketTab.CURRENCY),
}

/** Sends the event of [dir] from this cell to its container's listeners. */
internal fun BindableItem<*>.action(dir: InvInstrumentsDir) = dispatchEvent(dir.event)
